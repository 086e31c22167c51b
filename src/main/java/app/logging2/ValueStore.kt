/*
 * Suspending single-value store whose get reports a Present item or Absent.
 */
package app.logging2

interface ValueStore {
    suspend fun set(item: Any?)
    suspend fun clear()
    suspend fun get(): ValueState

    sealed class ValueState {
        data class Present(val item: Any?) : ValueState()
        class Absent : ValueState()
    }
}
