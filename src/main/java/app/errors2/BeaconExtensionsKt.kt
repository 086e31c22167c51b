/*
 * A beacon counts as stale once three whole seconds pass since its last detection.
 */
package app.errors2

import org.altbeacon.beacon.Beacon

fun Beacon.isStale(): Boolean =
    ((System.currentTimeMillis() - lastCycleDetectionTimestamp) / 1000) > 2
