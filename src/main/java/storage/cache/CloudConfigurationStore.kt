package storage.cache

/**
 * The stored copy behind an ExpiringCache: get() reads what is stored (null when nothing is),
 * clear() removes it, and lastUpdated() is when it was last written, in epoch milliseconds, from
 * which the cache works out whether its lifetime has run out.
 */
interface CloudConfigurationStore<T> {

    suspend fun get(): T?

    suspend fun clear()

    fun lastUpdated(): Long
}
