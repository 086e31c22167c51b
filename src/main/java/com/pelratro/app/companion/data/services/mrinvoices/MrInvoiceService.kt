/*
 * Declares Retrofit GET calls for customer invoices, their articles and PDFs, and each call sends
 * the bearer token as the Authorization header. Apart from the first page, every call takes a
 * complete URL through @Url rather than a fixed path.
 */
package com.pelratro.app.companion.data.services.mrinvoices

import api.Endpoint
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url
import app.auth.BearerToken
import com.pelratro.app.companion.data.services.mrinvoices.models.MrInvoiceArticlesWrapper
import com.pelratro.app.companion.data.services.mrinvoices.models.MrInvoicesWrapper
import com.pelratro.app.companion.networking.NetworkResponse

interface MrInvoiceService {

    /**
     * Retrofit leaves out the cdmAccountId query when businessId is null, and callers that omit
     * limit request 30.
     */
    @Endpoint("/v1/customer/invoices")
    @GET("/v1/customer/invoices")
    suspend fun loadMrInvoices(
        @Header("Authorization")
        idamBearerToken: BearerToken,
        @Query("cdmAccountId") businessId: String?,
        @Query("limit")
        limit: Int = 30
    ): NetworkResponse<MrInvoicesWrapper>

    @Endpoint("/v1/customer/invoices/nextPage")
    @GET
    suspend fun nextMrInvoices(
        @Header("Authorization")
        idamBearerToken: BearerToken,
        @Url next: String?
    ): NetworkResponse<MrInvoicesWrapper>

    @GET
    suspend fun invoiceArticles(
        @Header("Authorization")
        idamBearerToken: BearerToken,
        @Url url: String?
    ): NetworkResponse<MrInvoiceArticlesWrapper>

    /**
     * Returns the raw Retrofit response, so the caller checks the status and then reads and closes
     * the body.
     */
    @GET
    suspend fun downloadPdf(
        @Header("Authorization")
        bearerToken: BearerToken,
        @Url url: String
    ): Response<ResponseBody>
}
