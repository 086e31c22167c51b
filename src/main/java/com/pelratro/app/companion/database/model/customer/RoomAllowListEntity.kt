/*
 * Links allow-list ids to cards. The composite key lets one list cover many cards, and rows follow
 * their card's deletion or id change.
 */
package com.pelratro.app.companion.database.model.customer

import androidx.room.Entity
import androidx.room.ForeignKey

@Entity(
    tableName = "allow_list",
    primaryKeys = ["allowListId", "cardId"],
    foreignKeys = [
        ForeignKey(
            entity = RoomCustomerCardEntity::class,
            parentColumns = ["cardId"],
            childColumns = ["cardId"],
            onUpdate = ForeignKey.CASCADE,
            onDelete = ForeignKey.CASCADE
        )
    ])
data class RoomAllowListEntity (
	var allowListId: String,
	var cardId:String
)
