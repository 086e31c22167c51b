/*
 * Hotspot row loaded together with its products. Room's @Relation fills products with the rows of
 * RoomHotspotProductEntity whose hotspotId equals this hotspot's id, mapped to RoomHotspotProduct.
 * Every other parameter is forwarded to RoomCatalogueHotspotEntity. The class has no equals or
 * hashCode of its own, so products play no part in comparison.
 */
package com.pelratro.app.companion.database.model.catalogue

import androidx.room.Relation

class RoomCatalogueHotspot(
    id: Int,
    spreadId: Long,
    title: String?,
    type: String?,
    position: RoomPositionEntity,
    url: String?,
    @Relation(
        parentColumn = "id",
        entity = RoomHotspotProductEntity::class,
        entityColumn = "hotspotId"
    )
    var products: List<RoomHotspotProduct>?,
    slideShow: List<String>?,
    pageNumber: Int?,
    videoId: String?,
    videoProvider: String?,
    videoUrl: String?,
    videoOverlayContent: Boolean?,
    videoAutoPlay: Boolean?,
    videoShowPreview: Boolean?,
    videoLoop: Boolean?
) : RoomCatalogueHotspotEntity(
    id = id,
    spreadId = spreadId,
    title = title,
    type = type,
    position = position,
    url = url,
    slideShow = slideShow,
    pageNumber = pageNumber,
    videoId = videoId,
    videoProvider = videoProvider,
    videoUrl = videoUrl,
    videoOverlayContent = videoOverlayContent,
    videoAutoPlay = videoAutoPlay,
    videoShowPreview = videoShowPreview,
    videoLoop = videoLoop
)
