/*
 * Runs a Media3 library service that exposes one VrtPlayer to every controller through a single
 * MediaLibrarySession. onCreate installs the notification provider and the foreground-start
 * listener, then createSession builds the player, wraps its internal player in
 * SessionForwardingPlayer and builds the session around that wrapper. Controller requests arrive
 * in SessionCallback: browsing and search go to the library provider from AudioPlayerSettings,
 * while custom commands and added media items load configurations and playlists into the player.
 * Playlist changes and item transitions rebuild the custom layout, and playlist changes also push
 * fresh available commands to the listeners the wrapper recorded. Asynchronous work runs on
 * coroutineScope, which release() cancels before the player is released.
 */
package be.zaltator.player.audio.media3.internal

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.media3.common.C
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaLibraryService.LibraryParams
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import audioplayer.AudioPlayerSettings
import audioplayer.PlayerListenerManager
import be.zaltator.player.core.AudioConfiguration
import be.zaltator.player.core.Configuration
import be.zaltator.player.core.PlayerAction
import be.zaltator.player.core.Playlist
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.guava.future
import kotlinx.coroutines.launch
import notification.AudioNotificationProvider
import playerapi.ConfigurationHandler
import playerapi.PlayerEvent
import playerapi.PlayerEventListener
import vrtplayer.VrtPlayer
import vrtplayer.audioConfigurationOf
import vrtplayer.configurationFromBundle
import vrtplayer.isPlayerPlaying
import vrtplayer.playlistFromBundle
import vrtplayer.sessionActivityIntent

/**
 * Implements ConfigurationHandler so outside code can push a Configuration into the running player
 * through setConfiguration.
 */
@SuppressLint("UnsafeOptInUsageError")
class AudioMediaLibraryService : MediaLibraryService(), ConfigurationHandler {

    companion object
	
	/**
	 * Main.immediate runs a launched block at once when the caller is already on the main thread.
	 * SupervisorJob keeps one failed child from cancelling the others. CoroutineErrorHandler only
	 * sees failures from launch, because future delivers its exceptions through the returned
	 * ListenableFuture.
	 */
	private val coroutineScope = CoroutineScope(Dispatchers.Main
		.immediate + SupervisorJob() + CoroutineErrorHandler())
	
	/**
	 * The three lateinit fields are assigned only in createSession, so they must not be touched
	 * before onCreate. onTaskRemoved, onDestroy and release all depend on them being set.
	 */
	private lateinit var vrtPlayer: VrtPlayer
	private lateinit var sessionForwardingPlayer: SessionForwardingPlayer
	private lateinit var mediaLibrarySession: MediaLibrarySession

	/**
	 * Created with the service instance, so it already exists when createSession passes it to the
	 * session builder.
	 */
	private val sessionCallback: SessionCallback = SessionCallback()

	override fun onCreate() {
		super.onCreate()
		
		setMediaNotificationProvider(AudioNotificationProvider(this))
		setListener(ForegroundStartErrorListener())
		
		// createSession runs last, after the notification provider and the listener have been set.
		createSession()
	}
	
	override fun onTaskRemoved(rootIntent: Intent?) {
		// A null rootIntent or component becomes the string "null", which contains no "pip" and so
		// falls through to the release check. The check is case-insensitive because of
		// lowercase().
		val intent = rootIntent?.component.toString().lowercase()
		if(intent.contains("pip")) {
			// Picture-in-picture task removed, keep the service running
			return
		}
		
		// shouldBeReleased is true whenever c0() is false. Otherwise it is true only when M0()
		// returns 0 or a() equals STATE_ENDED. For example, if c0() is true, M0() is 3 and the
		// state is READY, the service keeps running unless stopOnTaskRemoved() is set.
		val shouldBeReleased = if(!vrtPlayer.internalPlayer.c0()) {
			true
		} else vrtPlayer.internalPlayer.M0() == 0 || vrtPlayer.internalPlayer.a() ==
				Player.STATE_ENDED
		if(AudioPlayerSettings.stopOnTaskRemoved() || shouldBeReleased) {
			// Releasing before stopSelf means onDestroy later calls release() a second time on the
			// same objects.
			release()
			stopSelf()
		}
	}
	
	override fun onDestroy() {
		release()
		super.onDestroy()
	}
	
	private fun createSession() {
		// eventListener is declared at the bottom of the class but is initialized at construction,
		// so it is non-null when onCreate reaches this line.
		vrtPlayer = VrtPlayer(applicationContext, null)
			.apply {
				addEventListener(eventListener)
			}
		
		// Controllers see the wrapper, not the raw player, so its filtered commands and its
		// duration override apply to every controller.
		sessionForwardingPlayer = SessionForwardingPlayer(vrtPlayer.internalPlayer)
		mediaLibrarySession = MediaLibrarySession.Builder(this, sessionForwardingPlayer, sessionCallback)
			.setId(packageName)
			.apply {
				// The session activity is set only when sessionActivityIntent returns an intent;
				// otherwise the builder keeps its default.
				sessionActivityIntent(this@AudioMediaLibraryService)?.let { intent -> setSessionActivity(intent) }
			}
			.build()
		
		// Registering through the wrapper's overridden A0 also records PlayerListener in
		// listenerSet, so notifyCommandsChanged reaches it.
		sessionForwardingPlayer.A0(PlayerListener())
	}

	/**
	 * Every controller, whatever its info, receives the same session instance.
	 */
	override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaLibrarySession = mediaLibrarySession
	
	private fun release() {
		// The scope is cancelled first, so coroutines started by the callbacks do not resume
		// against a released player.
		coroutineScope.coroutineContext.cancel()
		mediaLibrarySession.t()
		vrtPlayer.release()
		h()
	}
	
	/**
	 * Updates playlist
	 *
	 * @param playlist Playlist to play
	 */
	private fun setPlaylist(playlist: Playlist, mediaSession: MediaSession) {
		// The playlist is stored before updateCustomLayout runs, because that method reads
		// vrtPlayer.playlist to decide whether a next track exists.
		vrtPlayer.setPlaylist(playlist)
		updateCustomLayout()
		notifyCommandsChanged(mediaSession)
	}

	/**
	 * Clears playlist
	 */
	private fun clearPlaylist(mediaSession: MediaSession) {
		vrtPlayer.clear()
		updateCustomLayout()
		notifyCommandsChanged(mediaSession)
	}

	/**
	 * Loads configuration
	 *
	 * @param configuration Configuration to load
	 */
	override fun setConfiguration(configuration: Configuration) {
		vrtPlayer.loadConfiguration(configuration)
	}
	
	/**
	 * Rebuilds the layout on every transition, because whether a next track exists depends on the
	 * current item.
	 */
	inner class PlayerListener : Player.Listener {
		override fun onMediaItemTransition(mediaItem: MediaItem?, @Player.MediaItemTransitionReason reason: Int) {
			super.onMediaItemTransition(mediaItem, reason)
			updateCustomLayout()
		}
	}

	private fun updateCustomLayout() {
		// Without an AudioConfiguration, including a null configuration, the layout is left
		// unchanged. hasNextTrack is false both when there is no playlist and when nextTrack
		// returns null.
		val configuration = vrtPlayer.configuration as? AudioConfiguration ?: return
		val currentPlaylist = vrtPlayer.playlist
		val hasNextTrack = currentPlaylist?.nextTrack(configuration) != null
		val isPlaying = isPlayerPlaying(vrtPlayer.internalPlayer)

		mediaLibrarySession.u(
			CustomCommand.customLayout(
				configuration,
				hasNextTrack,
				isPlaying
			)
		)
	}
	
	private fun notifyCommandsChanged(mediaSession: MediaSession) {
		// The commands are computed on demand by the wrapper, so the wrapped player never reports
		// their change itself; each recorded listener is told here instead.
		sessionForwardingPlayer.listeners.forEach { listener ->
			listener.onAvailableCommandsChanged(sessionForwardingPlayer.availableCommands)
		}
		// Passing false refreshes the notification without requiring a foreground start.
		onUpdateNotification(mediaSession, false)
	}

	// Sessions
	
	@SuppressLint("UnsafeOptInUsageError", "NewApi")
	@Suppress("NewApi", "RemoveRedundantQualifierName")
	inner class SessionForwardingPlayer(internalPlayer: Player) :
		ForwardingPlayer(internalPlayer) {
		
		/**
		 * A private copy of the constructor argument, used to read the current media item for the
		 * per-item configuration.
		 */
		@SuppressLint("UnsafeOptInUsageError", "NewApi")
		private val internalPlayer = internalPlayer
		/**
		 * Filled and emptied only by the A0 and a0 overrides. Because it is a set, registering the
		 * same listener twice stores it once.
		 */
		private val listenerSet = mutableSetOf<Player.Listener>()
		
		val listeners: Set<Player.Listener>
			get() = listenerSet
		
		override fun A0(listener: Player.Listener) {
			super.A0(listener)
			listenerSet.add(listener)
		}
		
		override fun a0(listener: Player.Listener) {
			super.a0(listener)
			listenerSet.remove(listener)
		}
		
		/**
		 * Answers from the computed command set, so it always agrees with getAvailableCommands.
		 */
		override fun isCommandAvailable(command: Int): Boolean = availableCommands.contains(command)
		/**
		 * Starts from the wrapped player's commands and passes the seek and timeline commands to g
		 * before the addIf calls. If there is no current item or no audio configuration, every
		 * addIf condition is false. Example: a non-live item whose actions contain only
		 * PreviousTrack adds SEEK_TO_PREVIOUS and SEEK_TO_PREVIOUS_MEDIA_ITEM, while both next
		 * commands stay out whatever L() returns.
		 */
		override fun getAvailableCommands(): Player.Commands {
			@Suppress("RemoveRedundantQualifierName")
			val commands = super.getAvailableCommands()
			val configuration = internalPlayer.currentMediaItem?.let { audioConfigurationOf(it) }
			val isPlaying = vrtPlayer.internalPlayer.L()
			
			val commandsCompatibility = if(Z0()) { // Live media item
				commands.buildUpon()
					.g(
						Player.COMMAND_SEEK_TO_PREVIOUS,
						Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM,
						Player.COMMAND_SEEK_TO_NEXT,
						Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM,
						Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM,
						Player.COMMAND_SEEK_TO_DEFAULT_POSITION,
						Player.COMMAND_GET_TIMELINE)
					.addIf(
						Player.COMMAND_SEEK_TO_NEXT,
						configuration?.actions?.contains(PlayerAction.SkipToLive) == true)
					.build()
			} else {
				commands.buildUpon()
					.g(
						Player.COMMAND_SEEK_TO_NEXT,
						Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM,
						Player.COMMAND_SEEK_TO_PREVIOUS,
						Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM,
						Player.COMMAND_GET_TIMELINE)
					.addIf(
						Player.COMMAND_SEEK_TO_PREVIOUS,
						configuration?.actions?.contains(PlayerAction.PreviousTrack) == true)
					.addIf(
						Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM,
						configuration?.actions?.contains(PlayerAction.PreviousTrack) == true)
					.addIf(
						Player.COMMAND_SEEK_TO_NEXT,
						isPlaying && configuration?.actions?.contains(PlayerAction.NextTrack) == true)
					.addIf(
						Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM,
						isPlaying && configuration?.actions?.contains(PlayerAction.NextTrack) == true)
					.build()
			}
			
			return commandsCompatibility
		}
		
		/**
		 * When Z0() is true the duration is reported as TIME_UNSET, so controllers get no fixed
		 * length for the item.
		 */
		override fun getDuration(): Long =
			if(Z0()) {
				C.TIME_UNSET
			} else super.getDuration()
	}

	inner class SessionCallback : MediaLibrarySession.Callback {

		override fun onConnect(
			session: MediaSession,
			controller: MediaSession.ControllerInfo
		): MediaSession.ConnectionResult {
			// Controllers for which neither r nor q holds get playerCommands(true), and all others
			// get playerCommands(false). Every controller is accepted with the same session
			// commands.
			val isExpectedController = session.r(controller) || session.q(controller)
			val playerCommands = CustomCommand.playerCommands(!isExpectedController)
			return MediaSession.ConnectionResult.accept(CustomCommand.sessionCommands(), playerCommands)
		}

		override fun onGetLibraryRoot(
			session: MediaLibrarySession,
			browser: MediaSession.ControllerInfo,
			params: LibraryParams?
		): ListenableFuture<LibraryResult<MediaItem>> {
			// When there is no provider, or it returns null, the default root handling of
			// MediaLibrarySession.Callback applies.
			val player = AudioPlayerSettings.libraryProvider()
			val libraryRoot = player?.getLibraryRoot(session, browser, params)
			return if(libraryRoot != null) {
				Futures.immediateFuture(libraryRoot)
			} else super.onGetLibraryRoot(session, browser, params)
		}

		override fun onAddMediaItems(
			mediaSession: MediaSession,
			controller: MediaSession.ControllerInfo,
			mediaItems: MutableList<MediaItem>
		): ListenableFuture<MutableList<MediaItem>> {
			// Only the first item is used. A non-blank value read from h?.b takes precedence over
			// the mediaId, and when both are null or blank nothing is loaded.
			val mediaItem = mediaItems.firstOrNull()
			val uri = mediaItem?.h?.b
			val mediaId = mediaItem?.mediaId
			
			coroutineScope.launch {
				if(uri?.isBlank() == false) {
					val player = AudioPlayerSettings.libraryProvider()
					
					// The value is used as a search query, and the mediaId of the first result
					// selects the configuration to load.
					val searchResult = player
						?.search(uri)
						?.firstOrNull()
					val configuration = if(searchResult != null) AudioPlayerSettings.libraryProvider()?.getConfiguration(searchResult.mediaId) else null
					if(configuration != null) {
						vrtPlayer.loadConfiguration(configuration)
					}
				} else if(mediaId?.isBlank() == false) {
					val configListener = AudioPlayerSettings.libraryProvider()
					if(configListener != null) {
						// Configuration
						val configuration = configListener.getConfiguration(mediaId)
						if(configuration != null) {
							vrtPlayer.loadConfiguration(configuration)
						}
					}
					// Playlist
					val playlistListener = AudioPlayerSettings.libraryProvider()
						?: return@launch
					val playlist = playlistListener.getPlaylist(mediaId)
					if(playlist != null) {
						setPlaylist(playlist, mediaSession)
					}
				}
			}
			
			// Synchronously return empty list
			return Futures.immediateFuture(mutableListOf<MediaItem>())
		}

		override fun onSearch(
			session: MediaLibrarySession,
			browser: MediaSession.ControllerInfo,
			query: String,
			params: LibraryParams?
		): ListenableFuture<LibraryResult<Void>> {
			// An exception inside this block completes the future exceptionally instead of
			// reaching CoroutineErrorHandler. Only the size of the result list is passed to z.
			return coroutineScope.future {
				val player = AudioPlayerSettings.libraryProvider()
				val searchResultItemList = player
					?.search(query)
					.orEmpty()
				
				session.z(browser, query, searchResultItemList.size, params)
				LibraryResult.ofVoid()
			}
		}

		override fun onGetSearchResult(
			session: MediaLibrarySession,
			browser: MediaSession.ControllerInfo,
			query: String,
			page: Int,
			pageSize: Int,
			params: LibraryParams?
		): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
			// The provider is searched again on every call instead of reusing the onSearch result,
			// and the whole list is returned.
			return coroutineScope.future {
				val player = AudioPlayerSettings.libraryProvider()
				val searchResultItemList = player
					?.search(query)
					.orEmpty()
				
				LibraryResult.ofItemList(searchResultItemList, params)
			}
		}

		override fun onGetChildren(
			session: MediaLibrarySession,
			browser: MediaSession.ControllerInfo,
			parentId: String,
			page: Int,
			pageSize: Int,
			params: LibraryParams?
		): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
			// The provider is looked up synchronously, so the default children handling applies
			// when none is registered.
			val player = AudioPlayerSettings.libraryProvider()
			return if(player != null) {
				coroutineScope.future {
					player.getChildren(session, browser, parentId, page, pageSize, params)
				}
			} else super.onGetChildren(session, browser, parentId, page, pageSize, params)
		}

		@Suppress("NewApi")
		override fun onCustomCommand(
			session: MediaSession,
			controller: MediaSession.ControllerInfo,
			customCommand: SessionCommand,
			args: Bundle
		): ListenableFuture<SessionResult> {
			val commandName = customCommand.customAction
			// fromAction maps the action string. Only UNSUPPORTED returns an error; every other
			// command reports success, even when its bundle fails to parse and nothing changes.
			val action = CustomCommand.fromAction(commandName)
			
			when(action) {
				CustomCommand.LOAD -> {
					val parsedConfiguration = Configuration.configurationFromBundle(args)
					if(parsedConfiguration != null) {
						vrtPlayer.loadConfiguration(parsedConfiguration)
					}
				}
				CustomCommand.SET_PLAYLIST -> {
					val playlist = Playlist.playlistFromBundle(args)
					if(playlist != null) {
						setPlaylist(playlist, session)
					}
				}
				CustomCommand.CLEAR_PLAYLIST -> clearPlaylist(session)
				CustomCommand.SET_AUTO_PLAY_NEXT_TRACK -> {
					// When the key is absent from args, true is passed to setAutoPlayNextTrack.
					val disable = args.getBoolean(CustomCommand.SET_AUTO_PLAY_NEXT_TRACK.key(), true)
					vrtPlayer.setAutoPlayNextTrack(disable)
				}
				CustomCommand.SEEK_FORWARD -> {
					val configuration = session.player.currentMediaItem?.let { audioConfigurationOf(it) }
					// The first SkipForward action's seconds are converted to milliseconds, with
					// q0() as the fallback when there is no configuration or no such action.
					// Example: seconds 15 at position 60000 seeks to 75000.
					val amount = (if(configuration != null) {
						configuration.actions
							?.filterIsInstance<PlayerAction.SkipForward>()
							?.firstOrNull()
							?.let { (it.seconds * 1000).toLong() }
					} else null)
						?: session.player.q0()
					session.player.seekTo(session.player.currentPosition + amount)
				}
				CustomCommand.SEEK_BACK -> {
					val configuration = session.player.currentMediaItem?.let { audioConfigurationOf(it) }
					// Mirrors SEEK_FORWARD with SkipBackward and the J0() fallback. Example:
					// seconds 10 at position 60000 seeks to 50000.
					val amount = (if(configuration != null) {
						configuration.actions
							?.filterIsInstance<PlayerAction.SkipBackward>()
							?.firstOrNull()
							?.let { (it.seconds * 1000).toLong() }
					} else null)
						?: session.player.J0()
					session.player.seekTo(session.player.currentPosition - amount)
				}
				CustomCommand.SKIP_NEXT -> {
					session.player.V()
				}
				CustomCommand.SKIP_PREVIOUS -> {
					session.player.G()
				}
				CustomCommand.CLOSE -> {
					session.player.stop()
				}
				CustomCommand.UNSUPPORTED -> return Futures.immediateFuture(SessionResult(SessionResult.RESULT_ERROR_NOT_SUPPORTED))
			}

			return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
		}
	}

	// Listeners
	
	class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
		/**
		 * Only logs the failure; the failed coroutine is not restarted, and the SupervisorJob
		 * keeps its siblings running.
		 */
		override fun handleException(context: CoroutineContext, exception: Throwable) {
			Log.e("VrtAudioPlayerService", "MediaPlayerService coroutine scope crashed. " + exception.message)
			exception.printStackTrace()
		}
	}

	/**
	 * Only logs when the system refuses a foreground start; nothing is retried.
	 */
	class ForegroundStartErrorListener : MediaSessionService.Listener {
		@Suppress("NewApi")
		override fun onForegroundServiceStartNotAllowed() {
			Log.e("VrtAudioPlayerService", "MediaPlayerService did not start. ForegroundServiceStartNotAllowedException")
		}
	}
	
	/**
	 * Forwards every PlayerEvent to the PlayerListenerManager instance obtained for this service.
	 */
	private val eventListener = object : PlayerEventListener {
		override fun onPlayerEvent(event: PlayerEvent, configuration: Configuration) {
			PlayerListenerManager.getInstance(this@AudioMediaLibraryService).notifyPlayerEvent(event)
		}
	}
}
