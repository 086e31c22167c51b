package random

/**
 * Bit and range helpers shared by the random generators.
 */
internal object RandomMath {
    /**
     * Throws when the range [from, until) is empty.
     */
    fun checkBounds(from: Int, until: Int) = require(until > from) {
        "Random range is empty: [$from, $until)."
    }

    /**
     * Position of the highest set bit, i.e. floor(log2(value)) for a positive value.
     */
    fun log2(value: Int): Int = 31 - Integer.numberOfLeadingZeros(value)

    /**
     * The bitCount upper bits of value, shifted down; zero when bitCount is zero.
     */
    fun upperBits(value: Int, bitCount: Int): Int =
        value.ushr(32 - bitCount) and (-bitCount).shr(31)
}
