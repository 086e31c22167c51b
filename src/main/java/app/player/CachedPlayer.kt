/*
 * Wraps an ExoPlayer so that media loaded from item URIs is read through a process-wide on-disk
 * SimpleCache and written back to it as it streams. The default exoPlayer gets a
 * DefaultMediaSourceFactory whose CacheDataSource reads hits from the cache, fetches misses
 * through DefaultDataSource backed by DefaultHttpDataSource, stores fetched bytes with a
 * CacheDataSink, and, because of FLAG_IGNORE_CACHE_ON_ERROR, bypasses the cache after a cache
 * error. The cache constructor value is used only while building that default player, so a caller
 * who supplies its own exoPlayer gets whatever data source that player was built with. The
 * companion holds the single shared SimpleCache, creates it lazily under a lock, and clears or
 * discards it on request. Every call the class overrides is passed straight to exoPlayer.
 */
package app.player

import android.content.Context
import android.media.AudioDeviceInfo
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import androidx.media3.common.AudioAttributes
import androidx.media3.common.AuxEffectInfo
import androidx.media3.common.C
import androidx.media3.common.DeviceInfo
import androidx.media3.common.Effect
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.PriorityTaskManager
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.Clock
import androidx.media3.common.util.Size
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.PlayerMessage
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.analytics.AnalyticsCollector
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.image.ImageOutput
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ShuffleOrder
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.exoplayer.trackselection.TrackSelectionArray
import androidx.media3.exoplayer.trackselection.TrackSelector
import androidx.media3.exoplayer.video.VideoFrameMetadataListener
import androidx.media3.exoplayer.video.spherical.CameraMotionListener
import java.io.File

/**
 * ExoPlayer that forwards every call to [exoPlayer], which by default reads media
 * through the shared on-disk [SimpleCache].
 */
@UnstableApi
class CachedPlayer(
	private val context: Context,
	private val cache: SimpleCache = getOrCreateCache(context),
	private val exoPlayer: ExoPlayer = ExoPlayer.Builder(context).setMediaSourceFactory(
		DefaultMediaSourceFactory(context).setDataSourceFactory(
			CacheDataSource.Factory().setCache(cache)
				.setCacheWriteDataSinkFactory(CacheDataSink.Factory().setCache(cache))
				.setCacheReadDataSourceFactory(
					DefaultDataSource.Factory(
						context, DefaultHttpDataSource.Factory()
					)
				).setUpstreamDataSourceFactory(
					DefaultDataSource.Factory(
						context, DefaultHttpDataSource.Factory()
					)
				).setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
		)
	).build()
) : ExoPlayer by exoPlayer {
	/**
	 * Each override from here down to stop passes its arguments unchanged to exoPlayer and returns
	 * that call's result. Playback state, threading rules and thrown exceptions are therefore all
	 * ExoPlayer's own. Members of ExoPlayer not listed here reach the same instance through the by
	 * clause. Items added as MediaItem are turned into sources by the player's
	 * DefaultMediaSourceFactory, so their bytes go through the caching data source.
	 */
	override fun addMediaItem(index: Int, mediaItem: MediaItem) =
		exoPlayer.addMediaItem(index, mediaItem)

	override fun addMediaItems(index: Int, mediaItems: MutableList<MediaItem>) =
		exoPlayer.addMediaItems(index, mediaItems)

	/**
	 * A MediaSource passed in directly is not built by the player's media source factory. It loads
	 * through whatever data source it was created with, and it uses the shared cache only if that
	 * source was built on it.
	 */
	override fun addMediaSource(index: Int, mediaSource: MediaSource) =
		exoPlayer.addMediaSource(index, mediaSource)

	override fun addMediaSources(index: Int, mediaSources: MutableList<MediaSource>) =
		exoPlayer.addMediaSources(index, mediaSources)

	override fun clearVideoSurface() = exoPlayer.clearVideoSurface()

	override fun decreaseDeviceVolume() = exoPlayer.decreaseDeviceVolume()

	/**
	 * Holds the last playback failure, or null when there is none. A failed cache read does not by
	 * itself end up here, because FLAG_IGNORE_CACHE_ON_ERROR makes the data source skip the cache
	 * and read from upstream instead.
	 */
	override fun getPlayerError(): ExoPlaybackException? = exoPlayer.playerError

	override fun increaseDeviceVolume() = exoPlayer.increaseDeviceVolume()

	/**
	 * Starts loading the playlist. Ranges missing from the cache are fetched and written into it
	 * while they play, so preparing the same item again can be served from disk.
	 */
	override fun prepare() = exoPlayer.prepare()

	override fun seekTo(windowIndex: Int, positionMs: Long) =
		exoPlayer.seekTo(windowIndex, positionMs)

	override fun seekToDefaultPosition() = exoPlayer.seekToDefaultPosition()

	override fun setDeviceMuted(muted: Boolean) = exoPlayer.setDeviceMuted(muted)

	override fun setDeviceVolume(volume: Int) = exoPlayer.setDeviceVolume(volume)

	/**
	 * By ExoPlayer's rule this replaces the whole playlist with one item and resets the position
	 * to that item's default. Nothing loads until prepare is called.
	 */
	override fun setMediaItem(mediaItem: MediaItem) = exoPlayer.setMediaItem(mediaItem)

	override fun setMediaItems(mediaItems: MutableList<MediaItem>) =
		exoPlayer.setMediaItems(mediaItems)

	override fun setMediaSource(mediaSource: MediaSource) = exoPlayer.setMediaSource(mediaSource)

	override fun setMediaSources(mediaSources: MutableList<MediaSource>) =
		exoPlayer.setMediaSources(mediaSources)

	override fun addMediaItem(mediaItem: MediaItem) = exoPlayer.addMediaItem(mediaItem)

	override fun addMediaItems(mediaItems: MutableList<MediaItem>) =
		exoPlayer.addMediaItems(mediaItems)

	override fun addMediaSource(mediaSource: MediaSource) = exoPlayer.addMediaSource(mediaSource)

	override fun addMediaSources(mediaSources: MutableList<MediaSource>) =
		exoPlayer.addMediaSources(mediaSources)

	override fun clearVideoSurface(surface: Surface?) = exoPlayer.clearVideoSurface(surface)

	override fun decreaseDeviceVolume(flags: Int) = exoPlayer.decreaseDeviceVolume(flags)

	override fun increaseDeviceVolume(flags: Int) = exoPlayer.increaseDeviceVolume(flags)

	/**
	 * As with setMediaSource, the source given here is used as built, so whether it reads from the
	 * cache depends on how the caller created it.
	 */
	override fun prepare(mediaSource: MediaSource) = exoPlayer.prepare(mediaSource)

	override fun seekTo(positionMs: Long) = exoPlayer.seekTo(positionMs)

	override fun seekToDefaultPosition(windowIndex: Int) = exoPlayer.seekToDefaultPosition(windowIndex)

	override fun setDeviceMuted(muted: Boolean, flags: Int) = exoPlayer.setDeviceMuted(muted, flags)

	override fun setDeviceVolume(volume: Int, flags: Int) = exoPlayer.setDeviceVolume(volume, flags)

	override fun setMediaItem(mediaItem: MediaItem, startPositionMs: Long) =
		exoPlayer.setMediaItem(mediaItem, startPositionMs)

	override fun setMediaItems(
		mediaItems: MutableList<MediaItem>, startIndex: Int, startPositionMs: Long,
	) = exoPlayer.setMediaItems(mediaItems, startIndex, startPositionMs)

	override fun setMediaSource(mediaSource: MediaSource, startPositionMs: Long) =
		exoPlayer.setMediaSource(mediaSource, startPositionMs)

	override fun setMediaSources(
		mediaSources: MutableList<MediaSource>, startWindowIndex: Int, startPositionMs: Long,
	) = exoPlayer.setMediaSources(mediaSources, startWindowIndex, startPositionMs)

	override fun prepare(mediaSource: MediaSource, resetPosition: Boolean, resetState: Boolean) =
		exoPlayer.prepare(mediaSource, resetPosition, resetState)

	override fun setMediaItem(mediaItem: MediaItem, resetPosition: Boolean) =
		exoPlayer.setMediaItem(mediaItem, resetPosition)

	override fun setMediaItems(mediaItems: MutableList<MediaItem>, resetPosition: Boolean) =
		exoPlayer.setMediaItems(mediaItems, resetPosition)

	override fun setMediaSource(mediaSource: MediaSource, resetPosition: Boolean) =
		exoPlayer.setMediaSource(mediaSource, resetPosition)

	override fun setMediaSources(mediaSources: MutableList<MediaSource>, resetPosition: Boolean) =
		exoPlayer.setMediaSources(mediaSources, resetPosition)

	override fun addAnalyticsListener(listener: AnalyticsListener) =
		exoPlayer.addAnalyticsListener(listener)

	override fun addAudioOffloadListener(listener: ExoPlayer.AudioOffloadListener) =
		exoPlayer.addAudioOffloadListener(listener)

	/**
	 * Listeners are kept by exoPlayer itself. One added through this wrapper can be removed
	 * through it or through exoPlayer, since both reach the same list.
	 */
	override fun addListener(listener: Player.Listener) = exoPlayer.addListener(listener)

	override fun canAdvertiseSession(): Boolean = exoPlayer.canAdvertiseSession()

	override fun clearAuxEffectInfo() = exoPlayer.clearAuxEffectInfo()

	override fun clearCameraMotionListener(listener: CameraMotionListener) =
		exoPlayer.clearCameraMotionListener(listener)

	override fun clearMediaItems() = exoPlayer.clearMediaItems()

	override fun clearVideoFrameMetadataListener(listener: VideoFrameMetadataListener) =
		exoPlayer.clearVideoFrameMetadataListener(listener)

	override fun clearVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) =
		exoPlayer.clearVideoSurfaceHolder(surfaceHolder)

	override fun clearVideoSurfaceView(surfaceView: SurfaceView?) =
		exoPlayer.clearVideoSurfaceView(surfaceView)

	override fun clearVideoTextureView(textureView: TextureView?) =
		exoPlayer.clearVideoTextureView(textureView)

	override fun createMessage(target: PlayerMessage.Target): PlayerMessage =
		exoPlayer.createMessage(target)

	override fun getAnalyticsCollector(): AnalyticsCollector = exoPlayer.analyticsCollector

	/**
	 * ExoPlayer expects every call, including calls through this wrapper, to come from the thread
	 * of this looper. The builder took that looper from the creating thread, or from the main
	 * thread. The wrapper adds no thread hand-off of its own.
	 */
	override fun getApplicationLooper(): Looper = exoPlayer.applicationLooper

	override fun getAudioAttributes(): AudioAttributes = exoPlayer.audioAttributes

	override fun getAudioComponent(): ExoPlayer.AudioComponent? = exoPlayer.audioComponent

	override fun getAudioDecoderCounters(): DecoderCounters? = exoPlayer.audioDecoderCounters

	override fun getAudioFormat(): Format? = exoPlayer.audioFormat

	override fun getAudioSessionId(): Int = exoPlayer.audioSessionId

	override fun getAvailableCommands(): Player.Commands = exoPlayer.availableCommands

	/**
	 * Ranges from 0 to 100. It is derived from the buffered position against the duration, so it
	 * stays 0 while the duration is unknown.
	 */
	override fun getBufferedPercentage(): Int = exoPlayer.bufferedPercentage

	override fun getBufferedPosition(): Long = exoPlayer.bufferedPosition

	override fun getClock(): Clock = exoPlayer.clock

	override fun getContentBufferedPosition(): Long = exoPlayer.contentBufferedPosition

	override fun getContentDuration(): Long = exoPlayer.contentDuration

	override fun getContentPosition(): Long = exoPlayer.contentPosition

	override fun getCurrentAdGroupIndex(): Int = exoPlayer.currentAdGroupIndex

	override fun getCurrentAdIndexInAdGroup(): Int = exoPlayer.currentAdIndexInAdGroup

	override fun getCurrentCues(): CueGroup = exoPlayer.currentCues

	override fun getCurrentLiveOffset(): Long = exoPlayer.currentLiveOffset

	override fun getCurrentManifest(): Any? = exoPlayer.currentManifest

	override fun getCurrentMediaItem(): MediaItem? = exoPlayer.currentMediaItem

	override fun getCurrentMediaItemIndex(): Int = exoPlayer.currentMediaItemIndex

	override fun getCurrentPeriodIndex(): Int = exoPlayer.currentPeriodIndex

	override fun getCurrentPosition(): Long = exoPlayer.currentPosition

	override fun getCurrentTimeline(): Timeline = exoPlayer.currentTimeline

	override fun getCurrentTrackGroups(): TrackGroupArray = exoPlayer.currentTrackGroups

	override fun getCurrentTrackSelections(): TrackSelectionArray = exoPlayer.currentTrackSelections

	override fun getCurrentTracks(): Tracks = exoPlayer.currentTracks

	override fun getCurrentWindowIndex(): Int = exoPlayer.currentWindowIndex

	override fun getDeviceComponent(): ExoPlayer.DeviceComponent? = exoPlayer.deviceComponent

	override fun getDeviceInfo(): DeviceInfo = exoPlayer.deviceInfo

	override fun getDeviceVolume(): Int = exoPlayer.deviceVolume

	/**
	 * Returns C.TIME_UNSET while the duration is unknown, for example before the timeline has
	 * loaded. Check for that value before using it in arithmetic.
	 */
	override fun getDuration(): Long = exoPlayer.duration

	override fun getMaxSeekToPreviousPosition(): Long = exoPlayer.maxSeekToPreviousPosition

	override fun getMediaItemAt(index: Int): MediaItem = exoPlayer.getMediaItemAt(index)

	override fun getMediaItemCount(): Int = exoPlayer.mediaItemCount

	override fun getMediaMetadata(): MediaMetadata = exoPlayer.mediaMetadata

	override fun getNextMediaItemIndex(): Int = exoPlayer.nextMediaItemIndex

	override fun getNextWindowIndex(): Int = exoPlayer.nextWindowIndex

	override fun getPauseAtEndOfMediaItems(): Boolean = exoPlayer.pauseAtEndOfMediaItems

	override fun getPlayWhenReady(): Boolean = exoPlayer.playWhenReady

	override fun getPlaybackLooper(): Looper = exoPlayer.playbackLooper

	override fun getPlaybackParameters(): PlaybackParameters = exoPlayer.playbackParameters

	override fun getPlaybackState(): Int = exoPlayer.playbackState

	override fun getPlaybackSuppressionReason(): Int = exoPlayer.playbackSuppressionReason

	override fun getPlaylistMetadata(): MediaMetadata = exoPlayer.playlistMetadata

	override fun getPreviousMediaItemIndex(): Int = exoPlayer.previousMediaItemIndex

	override fun getPreviousWindowIndex(): Int = exoPlayer.previousWindowIndex

	override fun getRenderer(index: Int): Renderer = exoPlayer.getRenderer(index)

	override fun getRendererCount(): Int = exoPlayer.rendererCount

	override fun getRendererType(index: Int): Int = exoPlayer.getRendererType(index)

	override fun getRepeatMode(): Int = exoPlayer.repeatMode

	override fun getSeekBackIncrement(): Long = exoPlayer.seekBackIncrement

	override fun getSeekForwardIncrement(): Long = exoPlayer.seekForwardIncrement

	override fun getSeekParameters(): SeekParameters = exoPlayer.seekParameters

	override fun getShuffleModeEnabled(): Boolean = exoPlayer.shuffleModeEnabled

	override fun getSkipSilenceEnabled(): Boolean = exoPlayer.skipSilenceEnabled

	override fun getSurfaceSize(): Size = exoPlayer.surfaceSize

	override fun getTextComponent(): ExoPlayer.TextComponent? = exoPlayer.textComponent

	override fun getTotalBufferedDuration(): Long = exoPlayer.totalBufferedDuration

	override fun getTrackSelectionParameters(): TrackSelectionParameters =
		exoPlayer.trackSelectionParameters

	override fun getTrackSelector(): TrackSelector? = exoPlayer.trackSelector

	override fun getVideoChangeFrameRateStrategy(): Int = exoPlayer.videoChangeFrameRateStrategy

	override fun getVideoComponent(): ExoPlayer.VideoComponent? = exoPlayer.videoComponent

	override fun getVideoDecoderCounters(): DecoderCounters? = exoPlayer.videoDecoderCounters

	override fun getVideoFormat(): Format? = exoPlayer.videoFormat

	override fun getVideoScalingMode(): Int = exoPlayer.videoScalingMode

	override fun getVideoSize(): VideoSize = exoPlayer.videoSize

	override fun getVolume(): Float = exoPlayer.volume

	override fun hasNext(): Boolean = exoPlayer.hasNext()

	override fun hasNextMediaItem(): Boolean = exoPlayer.hasNextMediaItem()

	override fun hasNextWindow(): Boolean = exoPlayer.hasNextWindow()

	override fun hasPrevious(): Boolean = exoPlayer.hasPrevious()

	override fun hasPreviousMediaItem(): Boolean = exoPlayer.hasPreviousMediaItem()

	override fun hasPreviousWindow(): Boolean = exoPlayer.hasPreviousWindow()

	override fun isCommandAvailable(command: Int): Boolean = exoPlayer.isCommandAvailable(command)

	override fun isCurrentMediaItemDynamic(): Boolean = exoPlayer.isCurrentMediaItemDynamic()

	override fun isCurrentMediaItemLive(): Boolean = exoPlayer.isCurrentMediaItemLive()

	override fun isCurrentMediaItemSeekable(): Boolean = exoPlayer.isCurrentMediaItemSeekable()

	override fun isCurrentWindowDynamic(): Boolean = exoPlayer.isCurrentWindowDynamic()

	override fun isCurrentWindowLive(): Boolean = exoPlayer.isCurrentWindowLive()

	override fun isCurrentWindowSeekable(): Boolean = exoPlayer.isCurrentWindowSeekable()

	override fun isDeviceMuted(): Boolean = exoPlayer.isDeviceMuted

	override fun isLoading(): Boolean = exoPlayer.isLoading

	override fun isPlaying(): Boolean = exoPlayer.isPlaying

	override fun isPlayingAd(): Boolean = exoPlayer.isPlayingAd

	override fun isSleepingForOffload(): Boolean = exoPlayer.isSleepingForOffload

	override fun isTunnelingEnabled(): Boolean = exoPlayer.isTunnelingEnabled

	override fun moveMediaItem(currentIndex: Int, newIndex: Int) =
		exoPlayer.moveMediaItem(currentIndex, newIndex)

	override fun moveMediaItems(fromIndex: Int, toIndex: Int, newIndex: Int) =
		exoPlayer.moveMediaItems(fromIndex, toIndex, newIndex)

	override fun next() = exoPlayer.next()

	override fun pause() = exoPlayer.pause()

	override fun play() = exoPlayer.play()

	override fun previous() = exoPlayer.previous()

	/**
	 * Releases only this player. The shared SimpleCache stays open for other players.
	 */
	override fun release() = exoPlayer.release()

	override fun removeAnalyticsListener(listener: AnalyticsListener) =
		exoPlayer.removeAnalyticsListener(listener)

	override fun removeAudioOffloadListener(listener: ExoPlayer.AudioOffloadListener) =
		exoPlayer.removeAudioOffloadListener(listener)

	override fun removeListener(listener: Player.Listener) = exoPlayer.removeListener(listener)

	override fun removeMediaItem(index: Int) = exoPlayer.removeMediaItem(index)

	override fun removeMediaItems(fromIndex: Int, toIndex: Int) =
		exoPlayer.removeMediaItems(fromIndex, toIndex)

	override fun replaceMediaItem(index: Int, mediaItem: MediaItem) =
		exoPlayer.replaceMediaItem(index, mediaItem)

	override fun replaceMediaItems(
		fromIndex: Int, toIndex: Int, mediaItems: MutableList<MediaItem>,
	) = exoPlayer.replaceMediaItems(fromIndex, toIndex, mediaItems)

	override fun seekBack() = exoPlayer.seekBack()

	override fun seekForward() = exoPlayer.seekForward()

	override fun seekToNext() = exoPlayer.seekToNext()

	override fun seekToNextMediaItem() = exoPlayer.seekToNextMediaItem()

	override fun seekToNextWindow() = exoPlayer.seekToNextWindow()

	override fun seekToPrevious() = exoPlayer.seekToPrevious()

	override fun seekToPreviousMediaItem() = exoPlayer.seekToPreviousMediaItem()

	override fun seekToPreviousWindow() = exoPlayer.seekToPreviousWindow()

	override fun setAudioAttributes(audioAttributes: AudioAttributes, handleAudioFocus: Boolean) =
		exoPlayer.setAudioAttributes(audioAttributes, handleAudioFocus)

	override fun setAudioSessionId(audioSessionId: Int) = exoPlayer.setAudioSessionId(audioSessionId)

	override fun setAuxEffectInfo(auxEffectInfo: AuxEffectInfo) =
		exoPlayer.setAuxEffectInfo(auxEffectInfo)

	override fun setCameraMotionListener(listener: CameraMotionListener) =
		exoPlayer.setCameraMotionListener(listener)

	override fun setForegroundMode(foregroundMode: Boolean) =
		exoPlayer.setForegroundMode(foregroundMode)

	override fun setHandleAudioBecomingNoisy(handleAudioBecomingNoisy: Boolean) =
		exoPlayer.setHandleAudioBecomingNoisy(handleAudioBecomingNoisy)

	override fun setImageOutput(imageOutput: ImageOutput?) = exoPlayer.setImageOutput(imageOutput)

	override fun setPauseAtEndOfMediaItems(pauseAtEndOfMediaItems: Boolean) =
		exoPlayer.setPauseAtEndOfMediaItems(pauseAtEndOfMediaItems)

	/**
	 * play is the same as setPlayWhenReady(true). Setting it before prepare makes playback start
	 * as soon as enough data is buffered.
	 */
	override fun setPlayWhenReady(playWhenReady: Boolean) = exoPlayer.setPlayWhenReady(playWhenReady)

	override fun setPlaybackParameters(playbackParameters: PlaybackParameters) =
		exoPlayer.setPlaybackParameters(playbackParameters)

	/**
	 * Keeps the current pitch and replaces only the speed in the playback parameters. The speed
	 * must be greater than zero.
	 */
	override fun setPlaybackSpeed(speed: Float) = exoPlayer.setPlaybackSpeed(speed)

	override fun setPlaylistMetadata(mediaMetadata: MediaMetadata) =
		exoPlayer.setPlaylistMetadata(mediaMetadata)

	override fun setPreferredAudioDevice(audioDeviceInfo: AudioDeviceInfo?) =
		exoPlayer.setPreferredAudioDevice(audioDeviceInfo)

	override fun setPriorityTaskManager(priorityTaskManager: PriorityTaskManager?) =
		exoPlayer.setPriorityTaskManager(priorityTaskManager)

	override fun setRepeatMode(repeatMode: Int) = exoPlayer.setRepeatMode(repeatMode)

	override fun setSeekParameters(seekParameters: SeekParameters?) =
		exoPlayer.setSeekParameters(seekParameters)

	override fun setShuffleModeEnabled(shuffleModeEnabled: Boolean) =
		exoPlayer.setShuffleModeEnabled(shuffleModeEnabled)

	override fun setShuffleOrder(shuffleOrder: ShuffleOrder) = exoPlayer.setShuffleOrder(shuffleOrder)

	override fun setSkipSilenceEnabled(skipSilenceEnabled: Boolean) =
		exoPlayer.setSkipSilenceEnabled(skipSilenceEnabled)

	override fun setTrackSelectionParameters(parameters: TrackSelectionParameters) =
		exoPlayer.setTrackSelectionParameters(parameters)

	override fun setVideoChangeFrameRateStrategy(videoChangeFrameRateStrategy: Int) =
		exoPlayer.setVideoChangeFrameRateStrategy(videoChangeFrameRateStrategy)

	override fun setVideoEffects(videoEffects: MutableList<Effect>) =
		exoPlayer.setVideoEffects(videoEffects)

	override fun setVideoFrameMetadataListener(listener: VideoFrameMetadataListener) =
		exoPlayer.setVideoFrameMetadataListener(listener)

	override fun setVideoScalingMode(videoScalingMode: Int) =
		exoPlayer.setVideoScalingMode(videoScalingMode)

	override fun setVideoSurface(surface: Surface?) = exoPlayer.setVideoSurface(surface)

	override fun setVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) =
		exoPlayer.setVideoSurfaceHolder(surfaceHolder)

	override fun setVideoSurfaceView(surfaceView: SurfaceView?) =
		exoPlayer.setVideoSurfaceView(surfaceView)

	override fun setVideoTextureView(textureView: TextureView?) =
		exoPlayer.setVideoTextureView(textureView)

	override fun setVolume(volume: Float) = exoPlayer.setVolume(volume)

	/**
	 * The C.WakeMode annotation limits wakeMode to the C.WAKE_MODE_* constants. The network mode
	 * also holds a Wi-Fi lock while uncached media streams, and it needs the wake lock permission
	 * in the manifest.
	 */
	override fun setWakeMode(@C.WakeMode wakeMode: Int) = exoPlayer.setWakeMode(wakeMode)

	/**
	 * Halts loading and playback but keeps the player and its playlist usable after another
	 * prepare. Neither stop nor release closes the shared SimpleCache.
	 */
	override fun stop() = exoPlayer.stop()

	/**
	 * The cache field is read without a lock in getCache and written by setCache. Creation is
	 * serialized on the companion's monitor in getOrCreateCache.
	 */
	companion object {

		// Process-wide cache shared by all players.
		@Volatile
		private var cache: SimpleCache? = null

		// Returns null before the first getOrCreateCache. It never creates a cache, so callers that
		// need one must use getOrCreateCache.
		fun getCache(): SimpleCache? {
			// This volatile read lets the lock-free fast path in getOrCreateCache see an instance
			// that another thread stored with setCache.
			return cache
		}

		// Creation is double-checked: a thread that finds a cache returns it without locking, and
		// otherwise it locks the companion and checks again. Suppose two threads arrive while
		// cache is null. Both miss at the first check; one builds and stores the SimpleCache
		// inside the lock; the other then finds it at the second check. So these calls open only
		// one instance on the folder, which SimpleCache allows per folder.
		fun getOrCreateCache(context: Context): SimpleCache {
			return getCache() ?: synchronized(this) {
				// NoOpCacheEvictor never removes entries, so the folder grows with every fetched
				// byte until clearCache runs. StandaloneDatabaseProvider keeps the cache index in
				// a database of this context. The folder lives under filesDir rather than
				// cacheDir, so the system does not clear it when storage runs low.
				getCache() ?: SimpleCache(
					File(context.filesDir, "ecatalogs_video_cache"),
					NoOpCacheEvictor(),
					StandaloneDatabaseProvider(context)
				).also {
					// The instance is stored before the lock is released. A second thread waiting
					// at synchronized therefore sees it at its recheck instead of opening the
					// folder again.
					setCache(it)
				}
			}
		}

		// Only swaps the reference; it neither releases the old instance nor takes the lock. A
		// caller replacing an open cache must release the old one itself, or a new SimpleCache on
		// the same folder cannot be opened.
		fun setCache(cache: SimpleCache?) {
			this.cache = cache
		}

		// Wipes the cached media. Players already built keep the SimpleCache they were given, so an
		// open shared instance is emptied in place and stays open. Without one, the folder is
		// deleted and getCache returns null until the next getOrCreateCache.
		fun clearCache(context: Context) {
			// Because let is inline, this return exits clearCache and not just the lambda. When a
			// cache is open, its entries are removed one key at a time, and the folder, database
			// and instance stay in place for the players holding it.
			getCache()?.let { open -> open.keys.forEach(open::removeResource); return }
			// Reached only when getCache is null. SimpleCache.delete removes the folder's files
			// and the index entries recorded in the database. It uses a fresh
			// StandaloneDatabaseProvider because no open instance exists to supply one.
			SimpleCache.delete(
				File(context.filesDir, "ecatalogs_video_cache"),
				StandaloneDatabaseProvider(context)
			)
			// Releasing frees the folder so a later SimpleCache can open it. No cache was open, so
			// this call creates one only to release it.
			getOrCreateCache(context).release()
			// getOrCreateCache stored the instance it built through setCache. Clearing the
			// reference here keeps getCache from handing out a cache that has already been
			// released.
			setCache(null)
		}
	}
}
