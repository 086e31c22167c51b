package app.errors2

import org.altbeacon.beacon.c_2

fun c_2.isStale(): Boolean =
    ((System.currentTimeMillis() - o()) / 1000) > 2
