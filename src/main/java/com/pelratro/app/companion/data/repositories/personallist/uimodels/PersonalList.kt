/*
 * Turns a UI personal list into Room cache rows, with one article row per ArticleUi stored under
 * the list's id.
 */
package com.pelratro.app.companion.data.repositories.personallist.uimodels

import com.pelratro.app.companion.database.model.productrecommendations.RoomPersonalList
import com.pelratro.app.companion.database.model.productrecommendations.RoomPersonalListArticleEntity
import java.util.Date

/**
 * fetchDate is set to the current time on every conversion. Only article ids are written, not
 * details, so readers must join the details back in from cached articles.
 */
fun PersonalListUi.toCacheEntity(): RoomPersonalList = RoomPersonalList(
    listId = listId,
    fetchDate = Date(),
    articleCount = articleCount,
    editableByCustomer = editableByCustomer,
    globallyVisible = globallyVisible,
    lastEditTime = lastEditTime,
    name = name,
    readOnlyForEmployees = readOnlyForEmployees,
    store = store,
    listArticles = articles.map { article -> article.toCacheEntity(listId) }
)

/**
 * listId comes from the caller because ArticleUi does not hold one.
 */
fun ArticleUi.toCacheEntity(listId: String): RoomPersonalListArticleEntity = RoomPersonalListArticleEntity(
    listId = listId,
    shopVariantId = shopVariantId,
    shopBundleId = shopBundleId
)
