/*
 * Returns the Random currently held by its own RandomThreadLocal instance.
 */
package random

import java.util.Random

class ThreadLocalRandomProvider : RandomProvider() {
    private val threadLocal = RandomThreadLocal()

    override fun random(): Random = threadLocal.get()
}
