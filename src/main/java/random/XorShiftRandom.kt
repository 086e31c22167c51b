package random

import java.io.Serializable

/**
 * Xorshift random number generator with a five-word state and a running addend.
 */
public class XorShiftRandom internal constructor(
    private var x: Int,
    private var y: Int,
    private var z: Int,
    private var w: Int,
    private var v: Int,
    private var addend: Int,
) : RandomBase(), Serializable {

    /**
     * Creates a generator whose state is derived from the two given seeds.
     */
    public constructor(firstSeed: Int, secondSeed: Int) : this(
        firstSeed,
        secondSeed,
        0,
        0,
        firstSeed.inv(),
        (firstSeed.shl(10)) xor (secondSeed.ushr(4))
    )

    init {
        // An all-zero xor state would stay zero forever, so at least one word must be non-zero.
        require(x or y or z or w or v != 0) { "Initial state must have at least one non-zero element." }

        // The first 64 outputs are discarded so that seeds differing in a few bits diverge.
        repeat(64) { nextInt() }
    }

    override fun nextBits(bitCount: Int): Int =
        RandomMath.upperBits(nextInt(), bitCount)

    override fun nextInt(): Int {
        var t = x
        val s = v
        x = y
        y = z
        z = w
        w = s

        t = t xor t.ushr(2)
        t = t xor t.shl(1)
        t = t xor s xor s.shl(4)
        v = t
        // The addend wraps silently on overflow, as does the sum returned.
        addend += 362437
        return t + addend
    }

    private companion object
}
