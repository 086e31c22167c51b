/*
 * Runs a block under a coroutine Mutex, suspending callers until the lock frees.
 */
package app.logging2

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

abstract class MutexHolder {
    open val mutex: Mutex = Mutex()

    open suspend fun <T> withLock(action: () -> T): T {
        mutex.withLock {
            return action()
        }
    }
}
