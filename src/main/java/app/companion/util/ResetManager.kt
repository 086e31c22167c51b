/*
 * Keeps a synchronized list of Resettable objects. resetAll resets each one in registration order
 * under the lock, then empties the list, so objects must register again.
 */
package app.companion.util

import java.util.LinkedList

class ResetManager {

    private val resettables = LinkedList<Resettable>()

    fun register(managed: Resettable) {
        synchronized(resettables) { resettables.add(managed) }
    }

    fun resetAll() {
        synchronized(resettables) {
            val iterator: MutableIterator<Resettable> = resettables.iterator()
            while(iterator.hasNext()) {
                val resettable: Resettable = iterator.next()
                resettable.reset()
            }
            resettables.clear()
        }
    }

}
