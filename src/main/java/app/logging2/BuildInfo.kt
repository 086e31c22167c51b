/*
 * Describes the running build: version name, application id, base URL, flavor and build type, plus
 * boolean shortcuts derived from type and flavor. Implementers supply the abstract values and both
 * version methods, while the nested enums turn config strings into typed values.
 */
package app.logging2

interface BuildInfo {

    /**
     * NO_LEVELS carries -1 and is the default level for getAppVersion.
     */
    enum class VersionLevel(val inVersionPart: Int) {
        UP_TO_MAJOR(0), UP_TO_MINOR(1), UP_TO_PATCH(2), NO_LEVELS(-1)
    }

    enum class Flavor(val value: String) {
        METRO("metro"),
        MAKRO("makro");

        companion object {
            /**
             * Matches case-insensitively by lowercasing the input, so "MAKRO" returns MAKRO; any
             * other string throws RuntimeException.
             */
            fun fromValue(value: String): Flavor =
                when (value.lowercase()) {
                    METRO.value -> METRO
                    MAKRO.value -> MAKRO
                    else -> throw RuntimeException("Error mapping flavor type: $value")
                }
        }

    }

    enum class BuildType(val value: String) {
        DEBUG("debug"),
        NIGHTLY("nightly"),
        BETA("beta"),
        STAGING("staging"),
        RELEASE("release");

        companion object {
            /**
             * Same lowercase match as Flavor.fromValue: "Nightly" yields NIGHTLY, while an
             * unlisted value such as "qa" throws.
             */
            fun fromValue(value: String): BuildType =
                when (value.lowercase()) {
                    DEBUG.value -> DEBUG
                    NIGHTLY.value -> NIGHTLY
                    BETA.value -> BETA
                    STAGING.value -> STAGING
                    RELEASE.value -> RELEASE
                    else -> throw RuntimeException("Error mapping build type: $value")
                }
        }
    }
    val versionName: String
    val applicationId: String
    /**
     * Each is-property compares buildType, so exactly one of these five is true for any build.
     */
    val isBeta: Boolean
        get() = buildType == BuildType.BETA
    val isDebug: Boolean
        get() = buildType == BuildType.DEBUG
    val isNightly: Boolean
        get() = buildType == BuildType.NIGHTLY
    val isStaging: Boolean
        get() = buildType == BuildType.STAGING
    val isRelease: Boolean
        get() = buildType == BuildType.RELEASE
    /** The order details' payment row still shows a placeholder, so only debug builds show it. */
    val isPaymentEnabled: Boolean
        get() = isDebug
    val flavor: Flavor
    val isMakro: Boolean
        get() = flavor == Flavor.MAKRO
    val buildType: BuildType
    fun getAppVersion(level: VersionLevel = VersionLevel.NO_LEVELS): String
    fun getVersionAtLevel(input: String, level: VersionLevel): String
    val baseUrl: String
}
