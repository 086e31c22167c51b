/*
 * Room entity for feature_introduction_messages. Each row holds an optional language tag, title
 * and content for one feature introduction and links to it through featureId.
 */
package com.pelratro.app.companion.database.model.veldevo

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * featureId must match a feature_introduction id. CASCADE deletes a parent's messages with it and
 * rewrites their featureId when the parent id changes.
 */
@Entity(
    tableName = "feature_introduction_messages",
    foreignKeys = [
        ForeignKey(
            entity = RoomVeldeVoEntity::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("featureId"),
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ]
)
/**
 * id defaults to 0, so Room generates the key when a new message is inserted.
 */
class RoomVeldeVoMessageEntity(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var languageTag: String? = null,
    val featureId: String,
    var title: String? = null,
    var content: String? = null
) {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomVeldeVoMessageEntity) return false

        // The generated id takes part, so an unsaved copy with id 0 never equals its stored row,
        // whose id Room assigned.
        if (id != other.id) return false
        if (languageTag != other.languageTag) return false
        if (featureId != other.featureId) return false
        if (title != other.title) return false
        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (languageTag?.hashCode() ?: 0)
        result = 31 * result + featureId.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        return result
    }
}
