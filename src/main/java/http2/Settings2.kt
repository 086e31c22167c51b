package http2

/**
 * Holds up to ten setting values indexed by id. A slot counts as assigned only when its bit in
 * assignedMask is set, so get returns 0 for an id never set.
 */
class Settings2 {
    /** Bitfield of which settings [values] contains. */
    private var assignedMask: Int = 0
    private val values = IntArray(COUNT)

    /** Returns the count of entries with assigned values that this settings object holds. */
    val size: Int
        get() = Integer.bitCount(assignedMask)

    /**
     * Returns the value for the setting at [id].
     *
     * @param id the setting id (between 0 and 9).
     */
    operator fun get(id: Int): Int = values[id]

    /** Returns the headerTableSize or -1 if unassigned. */
    val headerTableSize: Int
        get() = if ((assignedMask and (1 shl SETTINGS_HEADER_TABLE_SIZE)) != 0) values[SETTINGS_HEADER_TABLE_SIZE] else -1

    /** Returns the initialWindowSize or 65535 if unassigned. */
    fun getInitialWindowSize(): Int =
        if ((assignedMask and (1 shl SETTINGS_INITIAL_WINDOW_SIZE)) != 0) values[SETTINGS_INITIAL_WINDOW_SIZE] else 65535

    /** Returns the maxConcurrentStreams or [Int.MAX_VALUE] if unassigned. */
    fun getMaxConcurrentStreams(): Int =
        if ((assignedMask and (1 shl SETTINGS_MAX_CONCURRENT_STREAMS)) != 0) values[SETTINGS_MAX_CONCURRENT_STREAMS] else Int.MAX_VALUE

    /** @param defaultValue the value returned if the setting is not assigned a value. */
    fun getMaxFrameSize(defaultValue: Int): Int =
        if ((assignedMask and (1 shl SETTINGS_MAX_FRAME_SIZE)) != 0) values[SETTINGS_MAX_FRAME_SIZE] else defaultValue

    /** Returns true if a value is assigned for [id]. */
    fun isSet(id: Int): Boolean = ((1 shl id) and assignedMask) != 0

    /** Copies every assigned value of [other] into this object. */
    fun merge(other: Settings2) {
        // Copies only assigned entries, so values set here stay when other leaves them unset.
        // Example: this has 4=100 and other has 7=1, so both remain.
        for (i in 0 until COUNT) {
            if (other.isSet(i)) set(i, other[i])
        }
    }

    /**
     * Sets the value for the setting at [id]. Ids outside 0..9 are ignored.
     *
     * @param id the setting id (between 0 and 9).
     * @param value the new value for the setting.
     * */
    operator fun set(id: Int, value: Int): Settings2 {
        // Out-of-range ids would throw from values[id], so they are dropped and the mask stays
        // unchanged.
        if (id in 0 ..< values.size) {
            assignedMask = assignedMask or (1 shl id)
            values[id] = value
        }
        // Returns this so calls chain, e.g. Settings2().set(4, 100).set(7, 65535).
        return this
    }

    companion object {
        /**
         * Must equal values.size, because merge walks exactly this many ids.
         */
        private const val COUNT = 10

        // Setting ids: each is an index into values and a bit position in assignedMask.
        private const val SETTINGS_HEADER_TABLE_SIZE = 1

        private const val SETTINGS_MAX_CONCURRENT_STREAMS = 4

        private const val SETTINGS_MAX_FRAME_SIZE = 5

        private const val SETTINGS_INITIAL_WINDOW_SIZE = 7

    }
}
