/*
 * Pairs a Koin container with a platform-safe hash map keyed by any object.
 */
package app.koin

import org.koin.core.Koin
import org.koin.mp.KoinPlatformTools

internal class InstanceRegistry(private val _koin: Koin) {
    private val instances = KoinPlatformTools.safeHashMap<Any, Any>()
}
