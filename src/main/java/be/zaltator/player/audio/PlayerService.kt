package be.zaltator.player.audio

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import app.api.Api.ApiException
import app.player.media.MediaItemTag
import app.player.media.PlayerController
import app.network.monitor.AudioNotificationManager
import app.network.monitor.MediaSessionPlayer
import app.network.monitor.NetworkStateMonitor
import app.player.media.prepareOrPlayFromAudioConfig
import app.player.media.util.buildMetadata
import be.zaltator.mobile.lib.data.TargetUrl
import be.zaltator.player.audio.model.AudioConfiguration
import be.zaltator.player.audio.model.Playlist
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import java.io.IOException
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PlayerService :
	MediaBrowserServiceCompat()
{
	companion object {
		@Volatile
		var instance: PlayerService? = null
			private set

		/**
		 * Non-null only between onCreate and onDestroy.
		 */
		val service get() = instance
	}

	private lateinit var mediaSession: MediaSessionCompat
	private lateinit var notificationManager: AudioNotificationManager
	private lateinit var eventManager: MediaSessionPlayer
	private lateinit var networkRetryManager: NetworkStateMonitor
	private var isForeground = false
	private var autoPlay = false
	private var playlist: Playlist? = null
	private var mediaMetadata: MediaMetadataCompat? = null

	private val job = Job()
	private val scope = CoroutineScope(Dispatchers.Main + job)

	/**
	 * Lazy so the player is built on first use in onCreate, after playerListener has been
	 * initialized.
	 */
	private val player: SimpleExoPlayer by lazy {
		val player = SimpleExoPlayer.Builder(this)
		player.setMediaSourceFactory(
			DefaultMediaSourceFactory(
				DefaultDataSourceFactory(
					this,
					Util.getUserAgent(this, "audio_user_agent")
				)
			)
		)
		val newPlayer = player.build()

		val audioAttributes = AudioAttributes.Builder().apply {
			setContentType(C.AUDIO_CONTENT_TYPE_UNKNOWN)
			setUsage(C.USAGE_MEDIA)
		}.build()
		newPlayer.setAudioAttributes(audioAttributes, true)
		// Pauses when audio output becomes noisy, such as headphones being unplugged.
		newPlayer.setHandleAudioBecomingNoisy(true)
		newPlayer.addListener(playerListener)

		// Keeps the CPU and Wi-Fi awake while streaming with the screen off.
		newPlayer.setWakeMode(C.WAKE_MODE_NETWORK)

		newPlayer
	}

	private val currentConfiguration get() = eventManager.currentConfiguration
	val playerState get() = eventManager.playerState
	val metaData get() = eventManager.metaData
	fun isAutoPlay() = autoPlay
	fun isSeekable() = player.isCurrentMediaItemLive
	fun play() = player.play()
	fun pause() = player.pause()

	private val playerListener = object : Player.Listener {
		override fun onPlayWhenReadyChanged(playWhenReady: Boolean, playbackState: Int) {
			// Pausing leaves the foreground state but keeps the notification, so the user can
			// still resume while the system may stop the service.
			if (!playWhenReady) {
				stopForeground(false)
				isForeground = false
			} else {
				notificationManager.setPlayer(player)
			}
		}

		override fun onPlaybackStateChanged(playbackState: Int) {
			if (playbackState == Player.STATE_ENDED) {
				currentConfiguration?.let { config ->
					val autoTrigger = isAutoPlay() && playlist?.next(config) != null
					eventManager.setAutoPlay(autoTrigger)
					if (autoTrigger) {
						skipToNext()
					}
				}
			}
		}

		// Items without a MediaItemTag leave the notification actions unchanged.
		override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
			val orderedActions = mediaItem
				?.let { it.localConfiguration?.tag as? MediaItemTag }
				?.audioConfiguration
				?.allowedPlayerActions
			orderedActions?.let(notificationManager::setActions)
		}
	}

	fun skipToNext() {
		val current = currentConfiguration ?: return
		val playlist = playlist ?: return
		playlist.next(current)?.let {
			mediaSession.controller.transportControls.prepareOrPlayFromAudioConfig(it, true)
		}
	}

	fun skipToPrevious() {
		val current = currentConfiguration ?: return
		val playlist = this.playlist ?: return
		playlist.previous(current)?.let {
			mediaSession.controller.transportControls.prepareOrPlayFromAudioConfig(it, true)
		}
	}

	/**
	 * Without a current configuration both skip buttons are disabled.
	 */
	private fun applyPlaylist(playlist: Playlist?, configuration: AudioConfiguration?) {
		eventManager.updatePlaylist(playlist)
		configuration?.also {
			notificationManager.updateSkipState(
				canSkipPrevious = playlist?.previous(configuration) != null,
				canSkipNext = playlist?.next(configuration) != null,
			)
		} ?: notificationManager.updateSkipState(
			canSkipPrevious = false,
			canSkipNext = false,
		)
	}


	fun setPlaylist(playlist: Playlist, autoPlay: Boolean): Boolean {
		// Empty playlists are refused and leave both the old playlist and the autoPlay flag
		// untouched; the return value tells the caller.
		return if (playlist.tracks.isNotEmpty()) {
			this.playlist = playlist
			this.autoPlay = autoPlay
			applyPlaylist(playlist, currentConfiguration)
			true
		} else {
			false
		}
	}

	override fun onGetRoot(
		clientPackageName: String,
		clientUid: Int,
		rootHints: Bundle?
	): BrowserRoot {
		// With no media browser, clients get an empty root instead of being refused.
		return PlayerController.audioBrowser?.getRoot(clientPackageName, clientUid, rootHints)
				?: BrowserRoot("empty", Bundle.EMPTY)
	}

	override fun onLoadChildren(
		parentId: String,
		result: Result<List<MediaBrowserCompat.MediaItem>>
	) {
		// Sending an empty list still completes the request, so the client is not left waiting.
		PlayerController.audioBrowser
				?.loadChildren(parentId, result)
				?: result.sendResult(emptyList())
	}

	override fun onCreate() {
		super.onCreate()
		instance = this

		// Without a launch intent the session has no activity to open.
		val packageManager: PackageManager? = packageManager
		val intent = packageManager?.getLaunchIntentForPackage(packageName)
		val pendingIntent = intent?.let {
			PendingIntent.getActivity(this, 0, it, PendingIntent.FLAG_IMMUTABLE)
		}

		mediaSession = MediaSessionCompat(this, "MusicService").apply {
			setSessionActivity(pendingIntent)
			isActive = true
		}

		sessionToken = mediaSession.sessionToken
		notificationManager =
			AudioNotificationManager(this, mediaSession.sessionToken, ForegroundNotificationListener())

		val mediaSessionConnector = MediaSessionConnector(mediaSession)
		mediaSessionConnector.setPlaybackPreparer(MediaSessionCallback())

		mediaSessionConnector.setQueueNavigator(MediaDescriptionAdapter(mediaSession))
		mediaSessionConnector.setPlayer(player)

		notificationManager.setPlayer(player)

		eventManager = MediaSessionPlayer(this, player, mediaSession.sessionToken)

		networkRetryManager = NetworkStateMonitor(player, { playerState }, this)
	}

	/**
	 * Session and helpers are released before the player they wrap; the listener is removed so no
	 * callbacks reach released managers.
	 */
	override fun onDestroy() {
		eventManager.release()
		networkRetryManager.release()
		mediaSession.run {
			isActive = false
			release()
		}
		job.cancel()
		notificationManager.release()
		player.run {
			removeListener(playerListener)
			release()
		}
		instance = null

		super.onDestroy()
	}

	/**
	 * Playback continues after the task is closed unless the current configuration asks to stop
	 * it.
	 */
	override fun onTaskRemoved(rootIntent: Intent) {
		super.onTaskRemoved(rootIntent)
		currentConfiguration?.let {
			if (it.stopPlaybackOnAppClose) {
				player.stop()
				player.clearMediaItems()
			}
		}
	}

	private inner class MediaDescriptionAdapter(mediaSession: MediaSessionCompat) :
			TimelineQueueNavigator(mediaSession) {

		override fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat {
			// Throws until a start has built metadata; the navigator must not ask for a
			// description before then.
			return mediaMetadata?.description!!
		}
	}

	private inner class MediaSessionCallback : MediaSessionConnector.PlaybackPreparer {

		override fun getSupportedPrepareActions(): Long {
			// Search actions are advertised only when a media browser can resolve queries.
			return if (PlayerController.audioBrowser != null) {
				PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID or
						PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
						PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH or
						PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
			} else {
				PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID or
						PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
			}
		}

		override fun onPrepareFromSearch(query: String, playWhenReady: Boolean, extras: Bundle?) {
			PlayerController.audioBrowser?.loadAudioConfiguration(query) { pair ->
				pair?.let { (mediaId, config) ->
					startWithConfig(config, playWhenReady)
					// An empty playlist is rejected by setPlaylist, so a search with no playlist
					// keeps the previous one.
					val newPlaylist = PlayerController.audioBrowser?.getPlaylist(mediaId) ?: Playlist(
						emptyList()
					)
					setPlaylist(newPlaylist, true)
				}
			}
		}

		override fun onPrepareFromMediaId(mediaId: String, playWhenReady: Boolean, extras: Bundle?) {
			// without a configuration in the extras it is looked up through the media browser
			val config = extras?.getParcelable<AudioConfiguration>("be.zaltator.audio.service.extra.AudioConfig")
				?: PlayerController.audioBrowser?.getAudioConfiguration(mediaId)?.also {
					val newPlaylist = PlayerController.audioBrowser?.getPlaylist(mediaId) ?: Playlist(
						emptyList()
					)
					setPlaylist(newPlaylist, true)
				}
			// Throws IllegalStateException when neither the extras nor the media browser yield a
			// configuration.
			val theConfig = checkNotNull(config) {
				"No config found"
			}

			startWithConfig(theConfig, playWhenReady)
		}

		private fun startWithConfig(config: AudioConfiguration, autoPlay: Boolean) {
			scope.launch {
				eventManager.load(config)
				applyPlaylist(playlist, config)

				try {
					val mediaInfo = config.fetchMediaInfo()
					eventManager.prepare(config, mediaInfo, autoPlay)

					mediaMetadata = buildMetadata(mediaInfo, metaData)
					// playWhenReady is set before the new item is prepared, so playback starts on
					// its own only when autoPlay is true.
					player.playWhenReady = autoPlay

					// Resetting clears the previous media item before the new one is set, so the
					// old stream never resumes under the new metadata.
					player.stop()
					player.clearMediaItems()

					// first() throws when every target URL is blank; that lands in the generic
					// Exception branch and is reported, not rethrown.
					val url = mediaInfo.targetUrls
							.sortedWith(TargetUrl.sourceComparator)
							.first { it.url.isNotBlank() }
							.url

					val mediaTag = MediaItemTag(config, mediaInfo)

					val mediaSource = MediaItem.Builder().run {
						setUri(url)
						setTag(mediaTag)
						build()
					}

					player.setMediaItem(mediaSource)
					player.prepare()
				} catch (apiException: ApiException) {
					eventManager.onError(apiException)
				} catch (ioException: IOException) {
					eventManager.reportError("IOException: ${ioException.message}", ioException)
				} catch (exception: Exception) {
					eventManager.reportError("Exception loading mediaInfo: ${exception.message}", exception)
				}
			}

		}

		/**
		 * Preparing from a URI or without arguments does nothing.
		 */
		override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle?) = Unit
		override fun onPrepare(playWhenReady: Boolean) = Unit
		override fun onCommand(
			player: Player,
			command: String,
			extras: Bundle?,
			cb: ResultReceiver?
		): Boolean {
			when (command) {
				"be.zaltator.audio.service.command.seekBy" -> {
					val seconds = extras?.getDouble("be.zaltator.audio.service.extra.seconds") ?: 0.0
					// The seconds are truncated before scaling, so 2.7 gives 2000 ms and -1.5
					// gives -1000 ms; fractional seek amounts are dropped.
					val millis = seconds.toLong() * 1000
					val position = player.currentPosition + millis
					val duration = player.duration

					// Clamp to the duration only when it is known, then never below zero: at
					// position 5000 ms a seek by -10 s gives -5000 and lands at 0.
					val newPosition = if (duration != C.TIME_UNSET) {
						min(position, duration)
					} else {
						position
					}.coerceAtLeast(0L)
					player.seekTo(player.currentMediaItemIndex, newPosition)
					return true
				}
				"be.zaltator.audio.service.command.seekToEnd" -> {
					val isSeekable = isSeekable()

					if (isSeekable) {
						player.seekToDefaultPosition()
					} else {
						player.seekTo(player.duration)
					}
					return true
				}
			}
			// Unknown commands return false so other command receivers may handle them.
			return false
		}
	}

	private inner class ForegroundNotificationListener() : PlayerNotificationManager.NotificationListener {
		override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
			// Promote only once per foreground period; starting the service first keeps it alive
			// after clients unbind.
			if (ongoing && !isForeground) {
				ContextCompat.startForegroundService(
					applicationContext,
					Intent(applicationContext, this@PlayerService.javaClass)
				)
				startForeground(notificationId, notification)
				isForeground = true
			}
		}

		/**
		 * Dismissing the notification stops playback and ends the service entirely.
		 */
		override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
			eventManager.stop()
			stopForeground(true)
			isForeground = false
			stopSelf()
			notificationManager.release()
		}
	}
}
