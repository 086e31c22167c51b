package random

/**
 * A RandomBase that draws every value from a java.util.Random supplied by random().
 */
abstract class RandomProvider : RandomBase() {
    abstract fun random(): java.util.Random

    override fun nextBits(bitCount: Int): Int = RandomMath.upperBits(random().nextInt(), bitCount)

    override fun nextInt(): Int = random().nextInt()

    override fun nextInt(until: Int): Int = random().nextInt(until)
}
