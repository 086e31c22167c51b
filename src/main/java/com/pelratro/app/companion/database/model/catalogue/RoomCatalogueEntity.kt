/*
 * Room entity for the catalogue table, where each row points through listId to a parent
 * RoomCataloguesEntity id. Both foreign-key actions cascade: deleting a parent deletes its
 * catalogues, and changing a parent id rewrites their listId. The hand-written equals and hashCode
 * compare content, not identity.
 */
package com.pelratro.app.companion.database.model.catalogue

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.util.Date

@Entity(
    tableName = "catalogue",
    foreignKeys = [
        ForeignKey(
            entity = RoomCataloguesEntity::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("listId"),
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ]
)
/**
 * listId, url, sequenceCurrent and sequenceSoon are val and fixed after construction, while the
 * other columns stay mutable.
 */
open class RoomCatalogueEntity(
    @PrimaryKey
    var id: Int,
    val listId: Long,
    var name: String?,
    val url:String?,
    var previewUrl : String?,
    val sequenceCurrent: Int?,
    val sequenceSoon: Int?,
    var validFrom : Date?,
    var validTo : Date?,
    var visibleFrom : Date?,
    var visibleTo : Date?,
    var groupSlug : String?,
    var slug : String?,
    var isNew : Boolean,
    var isFromNativeBanner: Boolean,
    var minSizeSuffix: String?,
    var maxSizeSuffix: String?
) {

    // listId is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomCatalogueEntity) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (url != other.url) return false
        if (previewUrl != other.previewUrl) return false
        if (sequenceCurrent != other.sequenceCurrent) return false
        if (sequenceSoon != other.sequenceSoon) return false
        if (validFrom != other.validFrom) return false
        if (validTo != other.validTo) return false
        if (visibleFrom != other.visibleFrom) return false
        if (visibleTo != other.visibleTo) return false
        if (groupSlug != other.groupSlug) return false
        if (slug != other.slug) return false
        if (isNew != other.isNew) return false
        // isFromNativeBanner is compared here even though it is left out of the hash. This is
        // consistent, because equal objects still produce equal hashes.
        if (isFromNativeBanner != other.isFromNativeBanner) return false
        if (minSizeSuffix != other.minSizeSuffix) return false
        if (maxSizeSuffix != other.maxSizeSuffix) return false
        return true
    }

    // isFromNativeBanner is not part of the hash
    override fun hashCode(): Int {
        // The hash starts from the Int id itself, then folds in each remaining field with the
        // factor 31.
        var result = id
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (previewUrl?.hashCode() ?: 0)
        // A null sequence value hashes the same as 0, but equals still tells them apart. The only
        // cost is more hash collisions, never a wrong result.
        result = 31 * result + (sequenceCurrent ?: 0)
        result = 31 * result + (sequenceSoon ?: 0)
        result = 31 * result + (validFrom?.hashCode() ?: 0)
        result = 31 * result + (validTo?.hashCode() ?: 0)
        result = 31 * result + (visibleFrom?.hashCode() ?: 0)
        result = 31 * result + (visibleTo?.hashCode() ?: 0)
        result = 31 * result + (groupSlug?.hashCode() ?: 0)
        result = 31 * result + (slug?.hashCode() ?: 0)
        result = 31 * result + isNew.hashCode()
        result = 31 * result + (minSizeSuffix?.hashCode() ?: 0)
        result = 31 * result + (maxSizeSuffix?.hashCode() ?: 0)
        return result
    }
}
