package com.pelratro.app.companion.database.model.orderlist

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Each article needs an order_list row with its listId. Deleting or rekeying that row deletes or
 * rekeys the article.
 */
@Entity(
    tableName = "order_list_article",
    foreignKeys = arrayOf(
        ForeignKey(
            childColumns = arrayOf("listId"),
            entity = RoomOrderListEntity::class,
            parentColumns = arrayOf("listId"),
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    )
)
/**
 * id defaults to a random UUID, so inserts without an id add rows.
 */
data class RoomOrderListArticleEntity(
    @PrimaryKey
    var id: String = UUID.randomUUID().toString(),
    var listId: String,
    var shopBundleId: String?,
    var shopVariantId: String?
)
