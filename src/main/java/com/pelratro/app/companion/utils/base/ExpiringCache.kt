package com.pelratro.app.companion.utils.base

import storage.cache.CloudConfigurationStore
import org.joda.time.DateTime
import org.joda.time.Days
import java.util.Date
import java.util.concurrent.TimeUnit

abstract class ExpiringCache(
    protected val source: CloudConfigurationStore
) {
    var cache: Any? = null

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
    open suspend fun get(key: Any?): Result<Any?> {
        if (isCacheExpired()) {
            return refresh(key)
        }
        // A refresh happens only when both the memory copy and the store are empty.
        if (cache == null && source.get() == null) {
            return refresh(key)
        }
        return Result.success(cache ?: source.get())
    }

    abstract suspend fun refresh(key: Any?): Result<Any?>

    suspend fun clear() {
        this.cache = null
        source.clear()
    }

    open fun isCacheExpired(): Boolean {
        return when {
            // With no lifetime set the cache always counts as expired, so every get() call
            // refreshes.
            time == null -> {
                true
            }
            timeUnit == null -> {
                true
            }
            timeUnit == TimeUnit.DAYS -> {
                // A day-based lifetime counts whole days between the two dates and uses >=, so a
                // lifetime of 1 day expires once the day difference reaches 1.
                val diff = kotlin.math.abs(Days.daysBetween(DateTime.now().F(), DateTime(source.lastUpdated()).F()).s())
                diff.toLong() >= time!!
            }
            else -> {
                val now = Date().time
                val lastUpdated = source.lastUpdated()
                val diff = now - lastUpdated
                val convertedDiff = timeUnit!!.convert(diff, TimeUnit.MILLISECONDS)
                // The conversion truncates and the comparison is strict. With a 1-hour lifetime,
                // 119 minutes converts to 1 and is not yet expired.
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
