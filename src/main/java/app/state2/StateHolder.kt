/*
 * Runs an action under a mutex; the finally releases it even when the action throws.
 */
package app.state2

import kotlinx.coroutines.sync.Mutex

abstract class StateHolder {

    val mutex = Mutex(false)

    suspend fun <T> withLock(action: () -> T): T {
        mutex.lock()
        try {
            return action()
        } finally {
            mutex.unlock()
        }
    }

}
