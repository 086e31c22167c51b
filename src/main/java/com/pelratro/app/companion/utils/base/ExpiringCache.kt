/*
 * Two-level cache that keeps a value in memory and in a CloudConfigurationStore. It asks the
 * subclass's refresh for a new value when the stored one is too old or when neither level holds
 * anything. The age limit is set by cacheLifeTime and is measured from the store's lastUpdated
 * time, and until cacheLifeTime is called every get refreshes. clear empties both levels.
 */
package com.pelratro.app.companion.utils.base

import storage.cache.CloudConfigurationStore
import org.joda.time.DateTime
import org.joda.time.Days
import java.util.Date
import java.util.concurrent.TimeUnit

abstract class ExpiringCache<Args, T>(
    protected val source: CloudConfigurationStore<T>
) {
    var cache: T? = null

    // Subclasses store and read the memory copy through these as well as through cache itself.
    @JvmName("putCache")
    fun setCache(value: T?) {
        cache = value
    }

    @JvmName("readCache")
    fun getCache(): T? = cache

    private var time: Long? = null
    private var timeUnit: TimeUnit? = null


    fun cacheLifeTime(timeUnit: TimeUnit, value: Long) {
        this.timeUnit = timeUnit
        time = value
    }

    /**
     * Refreshes when the cache has expired or nothing is cached or stored,
     * otherwise returns the cached value or the stored one.
     */
    open suspend fun get(key: Args): Result<T?> {
        if (isCacheExpired()) {
            return refresh(key)
        }
        // The store can be read twice here: once for this check and once for the value returned
        // below.
        if (cache == null && source.get() == null) {
            return refresh(key)
        }
        return Result.success(cache ?: source.get())
    }

    abstract suspend fun refresh(key: Args): Result<T>

    suspend fun clear() {
        this.cache = null
        source.clear()
    }

    open fun isCacheExpired(): Boolean {
        return when {
            time == null -> {
                true
            }
            timeUnit == null -> {
                true
            }
            timeUnit == TimeUnit.DAYS -> {
                // Counts calendar days, so with time 1 a value stored late yesterday has already
                // expired. The absolute value also treats a lastUpdated in the future as old.
                val diff = kotlin.math.abs(Days.daysBetween(DateTime.now().toLocalDate(), DateTime(source.lastUpdated()).toLocalDate()).days)
                diff.toLong() >= time!!
            }
            else -> {
                val now = Date().time
                val lastUpdated = source.lastUpdated()
                val diff = now - lastUpdated
                // convert truncates. With HOURS and time 2, an age of 2.9 hours becomes 2, which
                // is not greater than 2, so the value stays fresh until it is 3 hours old.
                val convertedDiff = timeUnit!!.convert(diff, TimeUnit.MILLISECONDS)
                convertedDiff > time!!
            }
        }
    }

    suspend fun isCachedOrStored(): Boolean {
        return when {
            cache != null -> {
                true
            }
            source.get() != null -> {
                true
            }
            else -> false
        }
    }
}
