package app.player

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CachedPlayerTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /** A player built before clearCache keeps its cache: the cache is empty afterwards and still takes new media. */
    @Test
    fun theCacheOfAPlayerBuiltBeforeClearCacheIsEmptiedAndStaysUsable() {
        val cache = CachedPlayer.getOrCreateCache(context)
        // As a player's data source writes ten bytes of a video: the span is locked, written and released.
        fun write() = cache.startReadWrite("video", 0, 10).let { span ->
            cache.startFile("video", 0, 10).also { it.writeBytes(ByteArray(10)); cache.commitFile(it, 10) }
            cache.releaseHoleSpan(span)
        }
        write()
        CachedPlayer.clearCache(context)
        assertEquals(0L, cache.getCachedBytes("video", 0, 10))
        write()
        assertEquals(10L, cache.getCachedBytes("video", 0, 10))
    }
}
