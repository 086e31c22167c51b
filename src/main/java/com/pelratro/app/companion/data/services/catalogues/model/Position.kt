/*
 * Holds a hotspot's box (left, top, width, height) and its icon coordinates. The same type can be
 * filled from JSON or from a stored RoomPositionEntity.
 */
package com.pelratro.app.companion.data.services.catalogues.model

import com.pelratro.app.companion.database.model.catalogue.RoomPositionEntity
import com.google.gson.annotations.SerializedName

data class Position(
    @SerializedName("left") val left: Double,
    @SerializedName("top") val top: Double,
    @SerializedName("width") val width: Double,
    @SerializedName("height") val height: Double,
    @SerializedName("iconLeft") val iconLeft: Double,
    @SerializedName("iconTop") val iconTop: Double,
) {
    /**
     * Copies all six values from the entity by name, with no scaling or unit conversion.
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
