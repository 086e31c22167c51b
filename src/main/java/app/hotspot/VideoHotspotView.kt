/*
 * Shows a video hotspot by hosting a PlayerView that fills the hotspot's box, with the Hotspot
 * interface delegated to the item. The video metadata picks the mode. Full-screen videos only
 * report taps through onClicked. Tap-to-play videos draw a play icon and start the player on the
 * first tap. Any other video is attached and prepared when the view is attached to a window, and
 * it autoplays only if the metadata and the caller's flag both allow it. Detaching stops the
 * player and unbinds it from the view.
 */
package app.hotspot

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import geometry.Size
import app.logging2.logErrorByName
import app.player.CachedPlayer
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.ecatalogs.RenmeBexHotspot

/**
 * Unless a player is passed in, each view creates its own CachedPlayer.
 */
class VideoHotspotView(
    context: Context,
    private val hotspotItem: HotspotItem,
    val videoMetadata: RenmeBexHotspot.VideoMetadata,
    private val videoHotspotExoPlayer: CachedPlayer = CachedPlayer(context),
    startAutoPlay: Boolean
) : FrameLayout(context), Hotspot by hotspotItem {

    /**
     * Holds the last autoplay request. onAttachedToWindow passes it to updatePlayer, which
     * overwrites it.
     */
    var startAutoPlay: Boolean = startAutoPlay

    private val baseSize = Size(
        context.resources.getDimensionPixelSize(R.dimen.hotspot_drawable_size),
        context.resources.getDimensionPixelSize(R.dimen.hotspot_drawable_size)
    )
    private var scaledSize: Size = Size(baseSize)

    /**
     * Called with this view when a full-screen video is tapped. If it is null, that tap does
     * nothing.
     */
    var onClicked: ((VideoHotspotView) -> Unit)? = null

    private val iconBitmap: Bitmap by lazy { createIconBitmap(context, this) }

    private val paint = Paint()

    private val playerView: PlayerView

    companion object {
        private fun createIconBitmap(context: Context, view: VideoHotspotView): Bitmap {
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_video_hotspot)!!
            val iconBitmap = Bitmap.createBitmap(
                view.resources.displayMetrics,
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.RGBA_F16
            )
            val canvas = Canvas(iconBitmap)
            // The bitmap has the drawable's intrinsic size, but the drawable is drawn into
            // baseSize bounds.
            drawable.setBounds(0, 0, view.baseSize.width, view.baseSize.height)
            drawable.draw(canvas)
            return iconBitmap
        }
    }

    init {
        // Unlike the other hotspot views, the box is not enlarged or shifted: the item's own size
        // and position are used.
        val layoutParams = ViewGroup.MarginLayoutParams(size.width, size.height).apply {
            leftMargin = position.x
            topMargin = position.y
        }

        this.layoutParams = layoutParams

        playerView = PlayerView(context).also {
            // The player fills the hotspot. Controls are off, so playback changes only through
            // this class's methods.
            it.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            addView(it)
            it.useController = false
        }

        // A ViewGroup skips onDraw by default. This enables the play icon drawing.
        setWillNotDraw(false)
    }

    override fun applyMatrix(matrix: Matrix) {
        val values = FloatArray(9)
        matrix.getValues(values)

        val scaleX = values[Matrix.MSCALE_X]
        val scaleY = values[Matrix.MSCALE_Y]
        // Example: a base of 48 at zoom 2 gives a 24-unit play icon, so the icon's on-screen size
        // stays steady.
        val scaledWidth = (baseSize.width / scaleX).toInt()
        val scaledHeight = (baseSize.height / scaleY).toInt()
        scaledSize = Size(scaledWidth, scaledHeight)

        requestLayout()
    }

    override fun showsIcon(): Boolean {
        return hotspotItem.showsIcon()
    }

    fun togglePlayback() {
        // The modes are checked in this order, so metadata that matches more than one mode takes
        // the first match.
        if (videoMetadata.isAutoPlayVideo()) {
            if (videoHotspotExoPlayer.isPlaying()) {
                videoHotspotExoPlayer.pause()
            } else if (!videoHotspotExoPlayer.isPlaying()) {
                videoHotspotExoPlayer.play()
            }
        } else if (videoMetadata.isTappableAreaAndPlayIcon()) {
            if (videoHotspotExoPlayer.isPlaying()) {
                videoHotspotExoPlayer.pause()
            } else if (videoHotspotExoPlayer.getPlaybackState() == Player.STATE_READY) {
                videoHotspotExoPlayer.play()
            } else {
                playerView.visibility = VISIBLE
                playerView.player = videoHotspotExoPlayer
                preparePlayback(true)
            }
        } else if (videoMetadata.isFullScreenVideo()) {
            onClicked?.invoke(this)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach binds and prepares the player again with the remembered autoplay flag.
        updatePlayer(startAutoPlay)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This stops and unbinds the player when the view leaves the window.
        releasePlayer()
    }

    override fun onDraw(canvas: Canvas) {
        // Drawing ignores drawFrame and showsIcon. The play icon appears only in tap-to-play mode.
        if (videoMetadata.isTappableAreaAndPlayIcon()) {
            val left = width * iconPosition.x - scaledSize.width / 2
            val top = height * iconPosition.y - scaledSize.height / 2

            val bitmap =
                Bitmap.createScaledBitmap(iconBitmap, scaledSize.width, scaledSize.height, true)
            canvas.drawBitmap(bitmap, left, top, paint)
        }
    }

    override val drawFrame: Boolean
        get() = hotspotItem.drawFrame

    fun updatePlayer(autoPlay: Boolean) {
        startAutoPlay = autoPlay
        // Full-screen and tap-to-play modes leave the player view hidden and unbound. Tap-to-play
        // binds it later in togglePlayback.
        if (videoMetadata.isFullScreenVideo()) {
            playerView.visibility = INVISIBLE
        } else if (videoMetadata.isTappableAreaAndPlayIcon()) {
            playerView.visibility = INVISIBLE
        } else {
            playerView.player = videoHotspotExoPlayer
            preparePlayback(autoPlay)
        }
    }

    public fun releasePlayer() {
        videoHotspotExoPlayer.stop()
        playerView.player = null
    }

    fun stopPlayback() {
        // The stop is sent only while the player is playing or ready.
        if (videoHotspotExoPlayer.isPlaying() || videoHotspotExoPlayer.getPlaybackState() == Player.STATE_READY) {
            videoHotspotExoPlayer.stop()
        }
    }

    private fun preparePlayback(autoPlay: Boolean) {
        // Each mode stops the player, loads the item and prepares it before playing. Autoplay
        // metadata loops the clip; otherwise it plays once.
        if (videoMetadata.isTappableAreaAndPlayIcon()) {
            videoHotspotExoPlayer.stop()
            loadMediaItem(this)
            videoHotspotExoPlayer.prepare()
            videoHotspotExoPlayer.repeatMode = if (videoMetadata.isAutoPlayVideo()) {
                Player.REPEAT_MODE_ONE
            } else Player.REPEAT_MODE_OFF
            // Tap-to-play starts at once, whatever autoPlay says.
            videoHotspotExoPlayer.play()
        } else if (videoMetadata.isVideoPreview()) {
            videoHotspotExoPlayer.stop()
            loadMediaItem(this)
            videoHotspotExoPlayer.prepare()
            videoHotspotExoPlayer.repeatMode = if (videoMetadata.isAutoPlayVideo()) {
                Player.REPEAT_MODE_ONE
            } else Player.REPEAT_MODE_OFF
            // A preview starts only when both the metadata and the caller's flag request autoplay.
            // Otherwise it stays prepared and paused.
            if (videoMetadata.isAutoPlayVideo() && autoPlay) {
                videoHotspotExoPlayer.play()
            }
        }
    }

    private fun loadMediaItem(hotspot: VideoHotspotView) {
        val videoUri = try {
            Uri.parse(hotspot.videoMetadata.videoUrl)
        } catch (e: Exception) {
            // A parse failure is logged with the video id, and the value becomes null.
            logErrorByName(
                e,
                "VideoHotspot",
                "Error for video hotspot with video id: ${hotspot.videoMetadata.videoId}"
            )
            null
        }
        // With no URI, no media item is set, and preparePlayback continues with its prepare and
        // play calls anyway.
        if (videoUri != null) {
            hotspot.videoHotspotExoPlayer.setMediaItem(MediaItem.fromUri(videoUri))
        }
    }
}
