package com.pelratro.app.companion.data.services.catalogues.model

import com.pelratro.app.companion.database.model.catalogue.RoomPositionEntity
import t1.c_2

data class Position(
    @c_2("left") val left: Double,
    @c_2("top") val top: Double,
    @c_2("width") val width: Double,
    @c_2("height") val height: Double,
    @c_2("iconLeft") val iconLeft: Double,
    @c_2("iconTop") val iconTop: Double,
) {
    /**
     * Copies all six coordinates one-to-one from the stored entity, so a saved hotspot rebuilds
     * the same Position.
     */
    constructor(roomPositionEntity: RoomPositionEntity) : this(
        left = roomPositionEntity.left,
        top = roomPositionEntity.top,
        width = roomPositionEntity.width,
        height = roomPositionEntity.height,
        iconLeft = roomPositionEntity.iconLeft,
        iconTop = roomPositionEntity.iconTop,
    )
}
