/*
 * Builds a one-line log string from a Play app update's availability, priority, version code and
 * install status.
 */
package app.errors2

import com.google.android.play.core.appupdate.AppUpdateInfo

fun AppUpdateInfo.describeUpdate(): String =
    "Update availability: ${updateAvailability()} " +
            "Update priority: ${updatePriority()} " +
            "Available version code: ${availableVersionCode()} " +
            "Install status: ${installStatus()}"
