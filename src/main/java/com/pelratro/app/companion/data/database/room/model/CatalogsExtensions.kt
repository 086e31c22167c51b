/*
 * Builds Room catalogue entities from network catalogue models. The top-level functions share
 * their entity class names, so call sites read like constructors. A hotspot entity nests a
 * position entity built by the position function here. Each function copies fields one to one,
 * except for a few that are reshaped or set to fixed values.
 */
package com.pelratro.app.companion.data.database.room.model

import com.pelratro.app.companion.data.services.catalogues.model.Catalogue
import com.pelratro.app.companion.data.services.catalogues.model.Hotspot
import com.pelratro.app.companion.data.services.catalogues.model.Position
import com.pelratro.app.companion.database.model.catalogue.RoomCatalogueEntity
import com.pelratro.app.companion.database.model.catalogue.RoomCatalogueHotspotEntity
import com.pelratro.app.companion.database.model.catalogue.RoomPositionEntity

/**
 * isNew defaults to true, while the caller must always state isFromNativeBanner. Both size
 * suffixes are always stored as null.
 */
fun RoomCatalogueEntity(
    listId: Long,
    catalogue: Catalogue,
    isNew: Boolean = true,
    isFromNativeBanner: Boolean
): RoomCatalogueEntity = RoomCatalogueEntity(
    id = catalogue.id,
    listId = listId,
    name = catalogue.name,
    url = catalogue.url,
    previewUrl = catalogue.previewUrl,
    sequenceCurrent = catalogue.sequenceCurrent,
    sequenceSoon = catalogue.sequenceSoon,
    validFrom = catalogue.validFrom,
    validTo = catalogue.validTo,
    visibleFrom = catalogue.visibleFrom,
    visibleTo = catalogue.visibleTo,
    groupSlug = catalogue.groupSlug,
    slug = catalogue.slug,
    isNew = isNew,
    isFromNativeBanner = isFromNativeBanner,
    minSizeSuffix = null,
    maxSizeSuffix = null
)

/**
 * The caller supplies spreadId, which links the hotspot to its spread row; the Hotspot itself does
 * not provide it.
 */
fun RoomCatalogueHotspotEntity(spreadId: Long, hotspot: Hotspot): RoomCatalogueHotspotEntity =
    RoomCatalogueHotspotEntity(
        id = hotspot.id,
        spreadId = spreadId,
        title = hotspot.title,
        type = hotspot.type,
        position = RoomPositionEntity(hotspot.position),
        url = hotspot.url,
        slideShow = hotspot.slideShow?.map { it.url },
        pageNumber = hotspot.pageNumber?.toInt(),
        videoId = hotspot.videoId,
        videoProvider = hotspot.videoProvider,
        videoUrl = hotspot.videoUrl,
        videoOverlayContent = hotspot.videoOverlayContent,
        videoAutoPlay = hotspot.videoAutoPlay,
        videoShowPreview = hotspot.videoShowPreview,
        videoLoop = hotspot.videoLoop
    )

/**
 * Copies the hotspot and icon coordinates field for field.
 */
fun RoomPositionEntity(position: Position): RoomPositionEntity = RoomPositionEntity(
    left = position.left,
    top = position.top,
    width = position.width,
    height = position.height,
    iconLeft = position.iconLeft,
    iconTop = position.iconTop
)
