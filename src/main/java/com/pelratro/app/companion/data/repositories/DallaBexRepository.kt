/*
 * Declares suspend operations to look up an article by barcode with a bearer token, returning a
 * Result, and to read, set and delete a Boolean status kept per card holder.
 */
package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken
import com.pelratro.app.companion.data.models.dallabex.ArticleByBarcode
import com.pelratro.app.companion.data.models.dallabex.FendeMexArticleRequestData

interface DallaBexRepository {
    suspend fun getArticleByBarCode(token: BearerToken, body: FendeMexArticleRequestData): Result<ArticleByBarcode>
    suspend fun getStatus(cardHolderId: String): Boolean
    suspend fun deleteStatus()
    suspend fun deleteStatus(cardHolderId: String)
    suspend fun setStatus(cardHolderId: String, shouldShow: Boolean)
}
