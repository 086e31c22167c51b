package com.pelratro.app.companion.database.model.webshop

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * Purpose: This table is the linker between [RoomWebShopSearchEntity]
 * and [RoomArticleEntity].
 *
 * This is how we remember which articles returned for which search.
 */
@Entity(
    tableName = "WebShopArticleCache",
    primaryKeys = [
        "webShopSearchEntityId",
        "articleEntityId",
    ],
    foreignKeys = [
        ForeignKey(
            entity = RoomWebShopSearchEntity::class,
            parentColumns = [
                "queryParameters",
                "page",
            ],
            childColumns = [
                "webShopSearchEntityId",
                "page"
            ],
            onUpdate = ForeignKey.CASCADE,
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index(value = [
            "webShopSearchEntityId",
            "page",
        ]),
    ],
)
/**
 * The foreign key targets the search's composite key, so webShopSearchEntityId holds the
 * queryParameters string. Deleting a search page drops its links. Page is not in the primary key,
 * so an article is linked to only one page per query.
 */
data class RoomWebShopArticleCacheEntity(
    val webShopSearchEntityId: String,
    val page: Int,
    val articleEntityId: String,
)
