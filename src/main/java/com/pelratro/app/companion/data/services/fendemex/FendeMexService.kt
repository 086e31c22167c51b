package com.pelratro.app.companion.data.services.fendemex

import api.Endpoint

import app.auth.BearerToken

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import com.pelratro.app.companion.data.services.dallabex.ArticleByBarcodeResponse
import com.pelratro.app.companion.data.services.fendemex.models.FendeMexAdviceNoteRequestBody
import com.pelratro.app.companion.data.services.fendemex.models.FendeMexAdviceNoteResponse
import com.pelratro.app.companion.data.services.fendemex.models.FendeMexArticleRequestBody
import com.pelratro.app.companion.data.services.fendemex.models.FendeMexCalculateRequestBody
import com.pelratro.app.companion.data.services.fendemex.models.FendeMexCalculateResponse
import com.pelratro.app.companion.networking.NetworkResponse

/**
 * Scan & go service interface.
 */
interface FendeMexService {
    /**
     * Calculate the basket.
     */
    @Endpoint("/fendemex/basket/calculate")
    @POST("/fendemex/basket/calculate")
    suspend fun calculate(
        @Header("Authorization") token: BearerToken,
        @Body body: FendeMexCalculateRequestBody
    ): NetworkResponse<FendeMexCalculateResponse>

    /**
     * Create new advice note.
     */
    @Endpoint("/fendemex/adviceNote/create")
    @POST("/fendemex/adviceNote/create")
    suspend fun createAdviceNote(
        @Header("Authorization") token: BearerToken,
        @Body body: FendeMexAdviceNoteRequestBody
    ): NetworkResponse<FendeMexAdviceNoteResponse>

    /**
     * Get an article by barcode
     */
    @Endpoint("/fendemex/article-by-barcode")
    @POST("/fendemex/fendemex/article-by-barcode")
    suspend fun getArticleByBarcode(
        @Header("Authorization") token: BearerToken,
        @Body body: FendeMexArticleRequestBody
    ): NetworkResponse<ArticleByBarcodeResponse>

    /**
     * Get an article by barcode from Price Checker endpoint
     */
    @Endpoint("/fendemex/price-checker/article-by-barcode")
    @POST("/fendemex/price-checker/article-by-barcode")
    suspend fun getArticleByBarcodeFromDallaBex(
            @Header("Authorization") token: BearerToken,
            @Body body: FendeMexArticleRequestBody
    ): NetworkResponse<ArticleByBarcodeResponse>
}
