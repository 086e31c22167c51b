/*
 * Implements RandomProvider by delegating to the calling thread's ThreadLocalRandom, avoiding a
 * shared generator.
 */
package random.threadlocal

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : random.RandomProvider() {
    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)
    override fun random(): Random = ThreadLocalRandom.current()
}
