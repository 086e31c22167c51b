package app.promotions

import app.eligibility2.GetSelectedCustomer
import com.pelratro.app.companion.data.repositories.RankedPromotionsV2Repository

class PromotionsExpiryChecker(
    private val promotionsRepository: RankedPromotionsV2Repository,
    private val getSelectedCustomer: GetSelectedCustomer,
) {
    /**
     * A failed customer lookup still checks expiry with a null barcode number, as does a customer with no
     * selected card.
     */
    suspend fun checkFirstPageExpired() = with(getSelectedCustomer()) {
        if (isFailure) {
            promotionsRepository.isFirstPageExpired(null)
        } else {
            val barcodeNumber = getOrThrow().selectedCard?.barcodeNumber
            promotionsRepository.isFirstPageExpired(barcodeNumber)
        }
    }


}
