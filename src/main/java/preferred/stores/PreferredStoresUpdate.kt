package preferred.stores

/**
 * Refreshes the preferred stores of the selected customer; PreferredStoresUpdater implements it.
 */
interface PreferredStoresUpdate {
    suspend operator fun invoke(): Result<Unit>
}
