/*
 * Holds a mutable rectangle as four doubles, plus separate left and top values for an icon.
 */
package com.pelratro.app.companion.database.model.catalogue

data class RoomPositionEntity(
    var left: Double,
    var top: Double,
    var width: Double,
    var height: Double,
    var iconLeft: Double,
    var iconTop: Double,
)
