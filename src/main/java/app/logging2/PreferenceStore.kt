/*
 * Holds one value in memory behind a mutex, so set, clear and get each run one at a time. Null
 * counts as absent: storing null makes get return Absent.
 */
package app.logging2

class PreferenceStore : ValueStore {
    private class ValueLock : MutexHolder()

    private val guard: ValueLock = ValueLock()
    private var value: Any? = null
    suspend fun <T> runLocked(action: () -> T): T =
        guard.withLock(action)

    override suspend fun set(item: Any?) {
        runLocked {
            value = item
            ValueStore.ValueState.Present(item)
        }
    }


    override suspend fun clear() {
        runLocked {
            value = null
            ValueStore.ValueState.Absent()
        }
    }


    override suspend fun get(): ValueStore.ValueState =
        runLocked {
            // The check and the read happen under one lock, so a concurrent clear cannot break the
            // !!.
            if (this.value != null) {
                ValueStore.ValueState.Present(this.value!!)
            } else {
                ValueStore.ValueState.Absent()
            }
        }
}
