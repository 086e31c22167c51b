package app.promotions

import app.eligibility2.GetSelectedCustomer
import com.pelratro.app.companion.data.repositories.RankedPromotionsV2Repository

class GetRankedPromotions internal constructor(
    private val getSelectedCustomer: GetSelectedCustomer,
    private val rankedPromotionsV2Repository: RankedPromotionsV2Repository,
) {

    /**
     * A missing customer, failed lookup or absent card all pass a null barcode, never a failure.
     */
    suspend operator fun invoke() =
        rankedPromotionsV2Repository.areThereAnyPromotedArticles(
            // use the barcode of the selected card of the selected customer
            getSelectedCustomer().getOrNull()?.selectedCard?.barcodeNumber
        )

}
