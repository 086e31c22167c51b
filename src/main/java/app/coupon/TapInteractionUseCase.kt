package app.coupon

/**
 * Sends the coupon web portal's TAPPED interaction.
 */
interface TapInteractionUseCase {
    suspend operator fun invoke(): Result<Unit>
}
