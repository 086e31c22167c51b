package app.coupon

/**
 * Sends the coupon web portal's SHOWN interaction.
 */
interface ShownInteractionUseCase {
    suspend operator fun invoke(): Result<Unit>
}
