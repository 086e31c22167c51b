/*
 * Converts kickback data between the domain Kickback model and its Room entities in both
 * directions. Writing splits a Kickback into a summary row, which embeds the date, and separate
 * target rows, each keyed by a customerId from the caller. Reading rebuilds a Kickback from a
 * RoomKickback that already carries its targets.
 */
package com.pelratro.app.companion.data.database.room.model

import com.pelratro.app.companion.data.models.kickback.Kickback
import com.pelratro.app.companion.database.model.kickback.KickbackDateRoomEntity
import com.pelratro.app.companion.database.model.kickback.RoomKickback
import com.pelratro.app.companion.database.model.kickback.RoomKickbackEntity
import com.pelratro.app.companion.database.model.kickback.RoomTargetEntity

import java.util.Date

/**
 * Throws NullPointerException when kickbackDate or its end is null. After that check kickbackDate
 * is smart-cast, so start is read as it is.
 */
internal fun KickbackDateRoomEntity(kickbackDate: Kickback.KDate?): KickbackDateRoomEntity {
    return KickbackDateRoomEntity(end = kickbackDate?.end!!, start = kickbackDate.start)
}

internal fun RoomKickbackEntity(kickback: Kickback, customerId: String): RoomKickbackEntity {
    return RoomKickbackEntity(
        customerId = customerId,
        currentKickback = kickback.currentKickback,
        currentRevenue = kickback.currentRevenue,
        date = KickbackDateRoomEntity(kickback.date),
    )
}

/**
 * Throws NullPointerException when target or its label is null. Percentage and value are
 * copied as they are.
 */
internal fun RoomTargetEntity(target: Kickback.Target?, customerId: String): RoomTargetEntity {
    return RoomTargetEntity(
        customerId = customerId,
        targetBenefitLabel = target?.targetBenefitLabel!!,
        targetPercentage = target.targetPercentage,
        targetValue = target.targetValue,
    )
}

/**
 * A null start or end becomes the time of this call, so a stored row with no start reads back as
 * starting now.
 */
internal fun KickbackDateRoomEntity.toKDate(): Kickback.KDate {
    return Kickback.KDate(
        start = start ?: Date(),
        end = end ?: Date(),
    )
}

/**
 * Targets keep their stored order, and the date goes through toKDate.
 */
internal fun RoomKickback.toKickBack(): Kickback {
    return Kickback(
        currentKickback = currentKickback,
        currentRevenue = currentRevenue,
        date = date.toKDate(),
        targets = targets.map { it.toTarget() },
    )
}

internal fun RoomTargetEntity.toTarget(): Kickback.Target {
    return Kickback.Target(
        targetBenefitLabel = targetBenefitLabel,
        targetPercentage = targetPercentage,
        targetValue = targetValue,
    )
}
