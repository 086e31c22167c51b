/*
 * Holds one value behind a coroutine mutex. setValue and clear replace it, and get reports it as
 * Present or Empty, each inside runLocked so reads and writes never interleave. Storing null makes
 * get report Empty.
 */
package app.state2

class StateFlowStore : StateStore {

    private val store = Store2()

    private var value: Any? = null


    override suspend fun setValue(value: Any?) {
        runLocked {
            this.value = value
            StateStore.State2.Present(value)
        }
    }

    override suspend fun clear() {
        runLocked {
            this.value = null
            StateStore.State2.Empty()
        }
    }

    override suspend fun get(): StateStore.State2 = runLocked {
        this.value?.let {
            StateStore.State2.Present(it)
        } ?: StateStore.State2.Empty()
    }


    suspend fun <T> runLocked(action: () -> T): T {
        return store.withLock {
            action()
        }
    }

    private class Store2 : StateHolder()
}
