/*
 * Declares the contract for loading ranked promotion pages for a barcode number and for querying
 * or clearing what has been stored for those pages, where each barcode number may be null.
 */
package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken
import com.pelratro.app.companion.data.models.promotions.RankedPromotionPage
import com.pelratro.app.companion.data.models.stores.Store

interface RankedPromotionsV2Repository {

    suspend fun getPromotedArticles(
        token: BearerToken,
        businessId: String?,
        barcodeNumber: String?,
        cardholderId: String?,
        store: Store,
        filter: List<String>,
        otherParameters: Map<String, String>,
        pageNumber: Int,
        articleLimit: Int? = null
    ): Result<RankedPromotionPage>

    suspend fun getLatestPageNumber(barcodeNumber: String?): Int?

    suspend fun areThereAnyPromotedArticles(barcodeNumber: String?): Boolean

    /**
     * Reports whether the stored first page for this barcode number counts as expired.
     */
    suspend fun isFirstPageExpired(barcodeNumber: String?): Boolean

    suspend fun deleteAll()
}
