/*
 * Room entity for the feature_introduction table. Each row is keyed by a String id and holds
 * optional version, country, button, timestamp, feature keys and tag, plus a wasShown flag. equals
 * and hashCode use the same seven fields, so two rows that differ only in visibilityFeature or
 * presentationFeature count as equal.
 */
package com.pelratro.app.companion.database.model.veldevo

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Open so RoomVeldeVo can reuse these columns and add the related messages.
 */
@Entity(tableName = "feature_introduction")
open class RoomVeldeVoEntity(
    @PrimaryKey var id: String,
    var appVersion: String? = null,
    var country: String? = null,
    var buttonType: String? = null,
    var timestamp: String? = null,
    val visibilityFeature: String? = null,
    val presentationFeature: String? = null,
    var tag: String? = null,
    var wasShown: Boolean = false
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is-check also accepts subclasses such as RoomVeldeVo.
        if (other !is RoomVeldeVoEntity) return false

        if (id != other.id) return false
        if (appVersion != other.appVersion) return false
        if (country != other.country) return false
        if (buttonType != other.buttonType) return false
        if (timestamp != other.timestamp) return false
        if (tag != other.tag) return false
        if (wasShown != other.wasShown) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the fields in the order equals checks them, using the multiplier 31; a null
        // field adds 0.
        var result = id.hashCode()
        result = 31 * result + (appVersion?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (buttonType?.hashCode() ?: 0)
        result = 31 * result + (timestamp?.hashCode() ?: 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + wasShown.hashCode()
        return result
    }
}
