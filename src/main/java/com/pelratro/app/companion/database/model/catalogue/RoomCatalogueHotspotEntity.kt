/*
 * Maps one clickable hotspot on a catalogue spread to a row of the catalogue_hotspot table, with
 * its link, slideshow, page target and video playback settings held as nullable columns. Each row
 * hangs off a spread through spreadId, and equals and hashCode compare every stored field, so two
 * loaded copies of the same row match.
 */
package com.pelratro.app.companion.database.model.catalogue

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Deleting a spread removes its hotspots, and changing a spread's id rewrites spreadId here,
 * because both actions cascade.
 */
@Entity(
    tableName = "catalogue_hotspot",
    foreignKeys = [
        ForeignKey(
            entity = RoomCatalogueSpreadEntity::class,
            parentColumns = ["id"],
            childColumns = ["spreadId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ]
)
/**
 * The id is not generated, so the caller must supply it. Position is embedded, so its fields
 * become columns of this same table. slideShow is a List<String>, which Room can only store
 * through a type converter.
 */
open class RoomCatalogueHotspotEntity(
    @PrimaryKey
    var id: Int,
    var spreadId: Long,
    var title: String?,
    var type: String?,
    @Embedded()
    var position: RoomPositionEntity,
    var url: String?,
    var slideShow: List<String>?,
    var pageNumber: Int?,
    val videoId:String?,
    val videoProvider:String?,
    val videoUrl:String?,
    val videoOverlayContent:Boolean?,
    val videoAutoPlay:Boolean?,
    val videoShowPreview:Boolean?,
    val videoLoop:Boolean?


) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomCatalogueHotspotEntity) return false

        if (id != other.id) return false
        if (spreadId != other.spreadId) return false
        if (title != other.title) return false
        if (type != other.type) return false
        if (position != other.position) return false
        if (url != other.url) return false
        if (slideShow != other.slideShow) return false
        if (pageNumber != other.pageNumber) return false

        if (videoId != other.videoId) return false
        if (videoProvider != other.videoProvider) return false
        if (videoUrl != other.videoUrl) return false
        if (videoOverlayContent != other.videoOverlayContent) return false
        if (videoAutoPlay != other.videoAutoPlay) return false
        if (videoShowPreview != other.videoShowPreview) return false
        if (videoLoop != other.videoLoop) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + spreadId.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + position.hashCode()
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (slideShow?.hashCode() ?: 0)
        // Null and zero both add 0 here, so they hash alike while equals still tells them apart,
        // which the hash contract allows.
        result = 31 * result + (pageNumber ?: 0)
        result = 31 * result + (videoId?.hashCode() ?: 0)
        result = 31 * result + (videoProvider?.hashCode() ?: 0)
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        result = 31 * result + (videoOverlayContent?.hashCode() ?: 0)
        result = 31 * result + (videoAutoPlay?.hashCode() ?: 0)
        result = 31 * result + (videoShowPreview?.hashCode() ?: 0)
        result = 31 * result + (videoLoop?.hashCode() ?: 0)
        return result
    }
}
