/*
 * Fetches product categories for a customer and store from the webshop service, stores them
 * through the Room DAO stamped with the fetch time, and reads them back as ArticleCategories.
 * loadCategories is the only path that writes. It maps each network outcome to a Result and calls
 * saveCategories only on a successful response that has a body. So getAllCategories gives nothing
 * for a customer and store until a load has succeeded for them, or once clearCategories has run.
 */
package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken
import com.pelratro.app.companion.core.Timestamp
import com.pelratro.app.companion.data.errors.categories.CategoriesErrors
import com.pelratro.app.companion.data.models.categories.ArticleCategories
import com.pelratro.app.companion.data.models.categories.RoomArticleCategoryEntities
import com.pelratro.app.companion.data.models.categories.toCategories
import com.pelratro.app.companion.data.services.webshop.WebshopMarsService
import com.pelratro.app.companion.data.services.webshop.models.Categories
import com.pelratro.app.companion.data.services.webshop.models.WebshopLocale
import com.pelratro.app.companion.database.model.categories.CategoriesDao
import com.pelratro.app.companion.database.model.categories.RoomCategoriesEntity
import com.pelratro.app.companion.networking.NetworkResponse
import java.util.Date

class CategoriesRepositoryImpl(
    private val categoriesDao: CategoriesDao,
    private val webshopMarsService: WebshopMarsService,
) : CategoriesRepository {

    private suspend fun saveCategories(
        categories: Categories,
        customerId: String,
        locationId: Int,
    ) {
        // The timestamp is the current wall-clock time in milliseconds, and inside apply the name
        // id refers to this entity's id, which ties the category rows to it.
        RoomCategoriesEntity(
            customerId = customerId,
            storeId = locationId,
            timestamp = Timestamp(Date().time),
        ).apply {
            categoriesDao.insert(this, RoomArticleCategoryEntities(id, categories))
        }
    }

    override suspend fun clearCategories() {
        categoriesDao.deleteAll()
    }

    override suspend fun getAllCategories(
        customerId: String,
        storeId: Int,
    ): ArticleCategories? {
        // The result is null whenever the DAO returns null for this customer and store pair.
        return categoriesDao.getAll(customerId, storeId)?.toCategories()
    }

    override suspend fun loadCategories(
        token: BearerToken,
        assortment: String,
        country: String,
        customerId: String,
        storeId: Int,
    ): Result<Unit> {
        return when (
            val response =
                webshopMarsService.getCategories(
                    token,
                    country,
                    assortment,
                    customerId,
                    WebshopLocale(country),
                    storeId,
                )
        ) {
            is NetworkResponse.Success -> {
                // A success with a null body is still reported as a failure, with
                // CategoriesErrors.EmptyResponse, and nothing is saved.
                response.body?.let { categories ->
                    saveCategories(categories, customerId, storeId)
                    Result.success(Unit)
                } ?: Result.failure(CategoriesErrors.EmptyResponse)
            }
            is NetworkResponse.Error -> Result.failure(response.apiError)
            else -> Result.failure(Throwable())
        }
    }
}
