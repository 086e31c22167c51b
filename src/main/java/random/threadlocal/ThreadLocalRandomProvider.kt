package random.threadlocal

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : r6.a_2() {
    /**
     * until is exclusive; from must be less than until or nextInt throws.
     */
    override fun e(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)
    override fun f(): Random = ThreadLocalRandom.current()
}
