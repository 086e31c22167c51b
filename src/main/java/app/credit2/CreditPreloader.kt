package app.credit2

/**
 * Implementation of [CreditPreloadable] that delegates to [CreditDataUseCase].
 */
class CreditPreloader(
    private val getCreditDataUseCase: CreditDataUseCase,
) : CreditPreloadable {
    override suspend fun preloadCreditData() {
        // The result is discarded, so load failures go unreported here.
        getCreditDataUseCase.loadCredit(refresh = true)
    }
}
