/*
 * Keeps bearer tokens in an in-memory map keyed by string, and find, put and clear each run their
 * work inside the lock through runGuarded. Results come back as ValueStore.ValueState: Present
 * with the token after a hit or a store, Absent after a miss or a clear.
 */
package app.cache

import app.auth.BearerToken
import app.logging2.MutexHolder
import app.logging2.ValueStore

class ResultCache {

    private val lock = CacheLock()
    private val entries = mutableMapOf<String, BearerToken>()

    // Serialises every access to the cache entries
    private class CacheLock : MutexHolder()

    suspend fun find(key: String): ValueStore.ValueState = runGuarded { findEntry(key) }

    suspend fun put(key: String, value: BearerToken) {
        runGuarded { storeEntry(key, value) }
    }

    suspend fun clear() {
        runGuarded { clearAll() }
    }

    suspend fun <T> runGuarded(block: () -> T): T = lock.withLock(block)

    private fun findEntry(key: String): ValueStore.ValueState {
        // containsKey is checked first, so getValue is only reached for a key that exists and
        // cannot throw here.
        return if (entries.containsKey(key)) ValueStore.ValueState.Present(entries.getValue(key))
        else ValueStore.ValueState.Absent()
    }

    private fun storeEntry(key: String, value: BearerToken): ValueStore.ValueState {
        entries[key] = value
        return ValueStore.ValueState.Present(value)
    }

    private fun clearAll(): ValueStore.ValueState {
        entries.clear()
        return ValueStore.ValueState.Absent()
    }
}
