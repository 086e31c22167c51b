/*
 * Builds the display model of a personal list from either the service response or the Room cache.
 * The cache row holds only article ids, so the cache constructors differ in how they get details:
 * none at all, a given list of webshop articles, or cached Room articles converted on the fly.
 * Each lookup takes the first detail entry whose shopVariantId matches. An id with no match leaves
 * the details null, and an empty detail list leaves every article without details.
 */
package com.pelratro.app.companion.data.repositories.personallist.uimodels

import com.pelratro.app.companion.data.database.room.model.toWebshopArticle
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.data.services.tailoredAssortment.model.PersonalList
import com.pelratro.app.companion.database.model.productrecommendations.RoomPersonalList
import com.pelratro.app.companion.database.model.webshop.RoomArticle
import java.util.Date

/**
 * articleCount is copied from the source and is never derived from articles.size, so the two
 * values are not tied together here.
 */
data class PersonalListUi(
    val articleCount: Int,
    val articles: List<ArticleUi>,
    val editableByCustomer: Boolean,
    val globallyVisible: Boolean,
    val lastEditTime: Date,
    val listId: String,
    val name: String,
    val readOnlyForEmployees: Boolean,
    val store: Int?
) {
    /**
     * Maps a service PersonalList field by field and converts each article through ArticleUi's
     * Article constructor.
     */
    constructor(response: PersonalList) : this(
        articleCount = response.articleCount,
        articles = response.articles.map { ArticleUi(it) },
        editableByCustomer = response.editableByCustomer,
        globallyVisible = response.globallyVisible,
        lastEditTime = response.lastEditTime,
        listId = response.listId,
        name = response.name,
        readOnlyForEmployees = response.readOnlyForEmployees,
        store = response.store
    )

    /**
     * Used when only the cached list is available, so every article carries ids only.
     */
    constructor(cache: RoomPersonalList) : this(
        articleCount = cache.articleCount,
        articles = cache.listArticles.map {
            // articleDetails is null for every entry; the UI gets bundle and variant ids but no
            // webshop data.
            ArticleUi(
                shopBundleId = it.shopBundleId,
                shopVariantId = it.shopVariantId,
                articleDetails = null
            )
        },
        editableByCustomer = cache.editableByCustomer,
        globallyVisible = cache.globallyVisible,
        lastEditTime = cache.lastEditTime,
        listId = cache.listId,
        name = cache.name,
        readOnlyForEmployees = cache.readOnlyForEmployees,
        store = cache.store
    )

    /**
     * Details are matched by shopVariantId alone, and bundle id plays no part. For example, cached
     * ids v1 and v2 with details for [v1] give v1 its details and leave v2 with null. Two list
     * entries that share a variant id get the same details object.
     */
    constructor(cache: RoomPersonalList, articles: List<WebshopArticle>) : this(
        articleCount = cache.articleCount,
        articles = cache.listArticles.map { personalListArticle ->
            ArticleUi(
                shopBundleId = personalListArticle.shopBundleId,
                shopVariantId = personalListArticle.shopVariantId,
                articleDetails = articles.firstOrNull { details ->
                    details.shopVariantId == personalListArticle.shopVariantId
                }
            )
        },
        editableByCustomer = cache.editableByCustomer,
        globallyVisible = cache.globallyVisible,
        lastEditTime = cache.lastEditTime,
        listId = cache.listId,
        name = cache.name,
        readOnlyForEmployees = cache.readOnlyForEmployees,
        store = cache.store
    )

    // Cached list paired with the cached articles that supply its details
    constructor(cache: Pair<RoomPersonalList, List<RoomArticle>>) : this(
        articleCount = cache.first.articleCount,
        articles = cache.first.listArticles.map { personalListArticle ->
            ArticleUi(
                shopBundleId = personalListArticle.shopBundleId,
                shopVariantId = personalListArticle.shopVariantId,
                articleDetails = cache.second.firstOrNull { articleDetails ->
                    articleDetails.shopVariantId == personalListArticle.shopVariantId
                }?.toWebshopArticle()
            )
        },
        editableByCustomer = cache.first.editableByCustomer,
        globallyVisible = cache.first.globallyVisible,
        lastEditTime = cache.first.lastEditTime,
        listId = cache.first.listId,
        name = cache.first.name,
        readOnlyForEmployees = cache.first.readOnlyForEmployees,
        store = cache.first.store
    )
}
