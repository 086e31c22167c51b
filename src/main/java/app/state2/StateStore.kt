/*
 * Contract for one stored value, whose state is either Present with an item or Empty.
 */
package app.state2

interface StateStore {

    sealed class State2 {
        data class Present(val item: Any?) : State2()
        class Empty : State2()
    }

    suspend fun setValue(value: Any?)
    suspend fun clear()
    suspend fun get(): State2
}
