/*
 * Use case that, when invoked as a function, deletes every stored ranked promotion through the
 * repository.
 */
package app.promotions

import com.pelratro.app.companion.data.repositories.RankedPromotionsV2Repository

class ClearRankedPromotions internal constructor(
    private val rankedPromotionsRepository: RankedPromotionsV2Repository,
) {

    suspend operator fun invoke() {
        rankedPromotionsRepository.deleteAll()
    }

}
