/*
 * Gives each tracking state a fixed integer rawValue, which the DAO writes into its state updates.
 */
package com.pelratro.app.companion.database.model.tracking

enum class RoomTrackingState(val rawValue: Int) {
    ACTIVE(1),
    FINISHED(2),
    ON_HOLD(3),
    SENDING_FAILED(4),
}
