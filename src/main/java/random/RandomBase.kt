/*
 * Builds bounded integers from two abstract sources, nextInt and nextBits. It rejects out-of-range
 * draws when the width overflows, uses a nextBits call for power-of-two widths, and otherwise
 * takes an unbiased modulo. The companion forwards every call to a platform-created default
 * instance.
 */
package random

import platform.Platforms
import java.io.Serializable

public abstract class RandomBase {

    public abstract fun nextBits(bitCount: Int): Int

    public abstract fun nextInt(): Int

    public open fun nextInt(until: Int): Int = nextInt(0, until)

    public open fun nextInt(from: Int, until: Int): Int {
        RandomMath.checkBounds(from, until)
        val n = until - from
        // A negative width means until minus from overflowed, so whole-range values are drawn
        // until one lands in range.
        if (n <= 0 && n != Int.MIN_VALUE) {
            var rnd: Int
            do {
                rnd = nextInt()
            } while (rnd !in from until until)
            return rnd
        } else if (n and (-n) == n) { //n is a power of 2
            return from + nextBits(RandomMath.log2(n))
        }
        var bits: Int
        var v: Int
        do {
            bits = nextInt() ushr 1  // drop the sign bit
            v = bits % n
        } while (bits - v + (n - 1) < 0)
        return from + v
    }

    /**
     * Default instance, delegating to the platform's random generator.
     */
    public companion object Default : RandomBase(), Serializable {
        private val defaultRandom: RandomBase = Platforms.implementations.createDefaultStrategy()

        override fun nextInt(until: Int): Int = defaultRandom.nextInt(until)
        override fun nextInt(from: Int, until: Int): Int = defaultRandom.nextInt(from, until)
        override fun nextInt(): Int = defaultRandom.nextInt()
        override fun nextBits(bitCount: Int): Int = defaultRandom.nextBits(bitCount)
    }

}
