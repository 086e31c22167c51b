/*
 * Supplies the passwordless login redirect settings: a URI scheme built from build flags and
 * flavor, host and path prefixes from string resources, and the stored device UUID, all read once
 * at construction.
 */
package com.pelratro.app.companion.data.models

import android.content.Context
import app.auth.PasswordlessRedirection
import app.logging2.BuildInfo
import app.settings.DeviceUUIDPreference
import com.pelratro.app.companion.R

internal class CompanionPasswordlessRedirection(
    val context: Context,
    val versionProvider: BuildInfo,
    deviceUUIDPreference: DeviceUUIDPreference,
) : PasswordlessRedirection {
    /**
     * The first true flag wins: nightly yields "beta", isMakro yields "staging", and every other
     * case yields an empty suffix.
     */
    private val buildType = when {
        versionProvider.isStaging -> ""
        versionProvider.isNightly -> "beta"
        versionProvider.isMakro -> "staging"
        versionProvider.isBeta -> ""
        else -> ""
    }
    /**
     * For example, nightly with flavor value f gives "companionappbeta-f"; an empty suffix gives
     * "companionapp-f".
     */
    override val scheme: String = "companionapp$buildType-${versionProvider.flavor.value}"
    override val host: String = context.getString(R.string.PASSWORDLESS_LOGIN_REDIRECT_URL_HOST)
    override val successPath: String = context.getString(R.string.PASSWORDLESS_LOGIN_REDIRECT_URL_SUCCESS_PATH_PREFIX)
    override val expiredPath: String = context.getString(R.string.PASSWORDLESS_LOGIN_REDIRECT_URL_EXPIRED_PATH_PREFIX)
    override val deviceUUID: String = deviceUUIDPreference.deviceUUID
}
