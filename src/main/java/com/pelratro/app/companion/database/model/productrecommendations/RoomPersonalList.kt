/*
 * Read model for one personal list: every personal_list column is passed to
 * RoomPersonalListEntity, and listArticles holds the personal_list_article rows with the same
 * listId. Room fills listArticles with a second query, so PersonalListsDao marks its reads of this
 * type @Transaction to keep both queries consistent.
 */
package com.pelratro.app.companion.database.model.productrecommendations

import androidx.room.Relation
import java.util.Date

class RoomPersonalList(
    listId: String,
    fetchDate: Date,
    articleCount: Int,
    editableByCustomer: Boolean,
    globallyVisible: Boolean,
    lastEditTime: Date,
    name: String,
    readOnlyForEmployees: Boolean,
    store: Int?,
    @Relation(
        entity = RoomPersonalListArticleEntity::class,
        entityColumn = "listId",
        parentColumn = "listId"
    )
    val listArticles: List<RoomPersonalListArticleEntity>
) : RoomPersonalListEntity(
    listId,
    fetchDate,
    articleCount,
    editableByCustomer,
    globallyVisible,
    lastEditTime,
    name,
    readOnlyForEmployees,
    store
)
