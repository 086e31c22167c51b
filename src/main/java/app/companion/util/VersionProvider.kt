/*
 * Supplies fixed BuildInfo values and trims version strings to a VersionLevel. A version is padded
 * to three dot-separated parts, and the parts the level asks for are taken and rejoined with dots.
 */
package app.companion.util

import app.logging2.BuildInfo
import app.logging2.BuildInfo.BuildType
import app.logging2.BuildInfo.Flavor
import app.logging2.BuildInfo.VersionLevel

class VersionProvider : BuildInfo {
    override val versionName: String
        get() = "3.63 (32436)"
    override val baseUrl: String
        get() = "32436"
    override val applicationId: String
        get() = "com.example.customer.digitalcard"
    override val buildType = BuildType.fromValue("release")
    override val flavor = Flavor.fromValue("metro")
    private val versionSeparator = "."

    /**
     * Always trims the literal "3.63", not versionName.
     */
    override fun getAppVersion(upToLevel: VersionLevel): String {
        return getVersionAtLevel("3.63", upToLevel)
    }

    /**
     * Each part is fetched by the index that its level's inVersionPart gives. NO_LEVELS returns
     * the input unchanged.
     */
    override fun getVersionAtLevel(version: String, upToLevel: VersionLevel): String {
        return when (upToLevel) {
            VersionLevel.UP_TO_MAJOR -> versionPart(version, upToLevel.inVersionPart)
            VersionLevel.UP_TO_MINOR -> "${versionPart(version, VersionLevel.UP_TO_MAJOR.inVersionPart)}$versionSeparator${versionPart(version, VersionLevel.UP_TO_MINOR.inVersionPart)}"
            VersionLevel.UP_TO_PATCH -> "${versionPart(version, VersionLevel.UP_TO_MAJOR.inVersionPart)}$versionSeparator${versionPart(version, VersionLevel.UP_TO_MINOR.inVersionPart)}$versionSeparator${versionPart(version, VersionLevel.UP_TO_PATCH.inVersionPart)}"
            VersionLevel.NO_LEVELS -> version
        }
    }

    /**
     * An empty version is treated as "1", which pads to "1.0.0". An index past the last part
     * throws.
     */
    private fun versionPart(version: String, index: Int): String {
        return padVersion(version.ifEmpty { "1" })
            .split(versionSeparator)[index]
    }

    /**
     * Kotlin's String.split matches "." literally, so "3.63" splits into two parts and becomes
     * "3.63.0". Versions with three or more parts are returned unchanged.
     */
    private fun padVersion(version: String): String {
        return when (version.split(versionSeparator).size) {
            1 -> "$version.0.0"
            2 -> "$version.0"
            else -> version
        }
    }
}
