/*
 * Reports playback of one player to the Gemius stream SDK by turning the app's player state
 * updates into Gemius program and ad calls. The tracker factory builds a single PlayerState2 on
 * its first createTracker call and hands out that object's event handler. The handler keeps state
 * between updates: the last playback position, the current program and ad event data, and flags
 * for a fresh program, a pending seek skip and completion. A Loaded state must arrive first to
 * register the program, because until then the program PLAY, PAUSE, CLOSE, COMPLETE and SEEK
 * reports all need programEventData and are dropped. The nested enums and code classes build the
 * dotted "st" source-type string.
 */
package gemius.tracking

import android.content.Context
import android.util.Log
import app.player.events.AnalyticsEvent
import app.player.events.PlayerConfiguration
import app.player.events.PlayerState2 as PlayerState
import app.player.events.PlayerStateUpdate
import app.player.events.TrackerFactory
import app.player.events.getAnalyticsDuration
import app.player.events.isLive
import be.zaltator.mobile.lib.data.MediaInfo
import be.zaltator.mobile.lib.model.MediaType
import be.zaltator.player.core.Channel
import be.zaltator.player.core.MediaDistributionType
import com.gemius.sdk.stream.AdData
import com.gemius.sdk.stream.EventAdData
import com.gemius.sdk.stream.EventProgramData
import com.gemius.sdk.stream.Player
import com.gemius.sdk.stream.PlayerData
import com.gemius.sdk.stream.ProgramData

/**
 * The contentType lambda chooses the "ct" parameter for each program and by default maps the
 * configured media type to ContentType.tv or ContentType.radio. The channel, when given, adds
 * "channel" and, for video, "tv" parameters.
 */
class GemiusTracker(
    private val host: String,
    private val identifier: String,
    private val contextSection: String,
    private val contentType: (PlayerConfiguration, MediaInfo) -> ContentType = { c, _ -> c.legacyMediaContentType() },
    private val channel: Channel? = null,
    private val debugLogging: Boolean = false
) : TrackerFactory {

    companion object {
        /**
         * Builds the "st" value from the media's live flag and analytics duration plus the
         * configuration's flags. For example, non-live audio of duration 300 that is free and not
         * web exclusive becomes "aud.rai.frag.free".
         */
        fun MediaInfo.asGemiusSourceType(
            mediaDistributionType: MediaDistributionType,
            webExclusive: Boolean,
            paid: Boolean,
            mediaType: MediaType
        ): String {
            return when (mediaType) {
                is MediaType.Audio -> {
                    // Live wins over duration, so a live stream is LIVE whatever
                    // getAnalyticsDuration returns.
                    val kind = when {
                        isLive -> AudioKind.LIVE
                        // The bound is inclusive: a duration of exactly 480 counts as FRAGMENT,
                        // and 481 counts as EPISODE.
                        getAnalyticsDuration() <= 480L -> AudioKind.FRAGMENT
                        else -> AudioKind.EPISODE
                    }

                    val sourceType = if (webExclusive) AudioSourceType.WEB_EXCLUSIVE else AudioSourceType.RADIO_IDENTICAL
                    val accessType = if (paid) AccessType.PAID else AccessType.FREE

                    AudioTrackingCode(sourceType, kind, accessType).toString()
                }
                is MediaType.Video -> {
                    val kind = when {
                        isLive -> VideoKind.LIVE
                        getAnalyticsDuration() <= 480L -> VideoKind.FRAGMENT
                        else -> VideoKind.EPISODE
                    }

                    val sourceType = if (webExclusive) VideoSourceType.WEB_EXCLUSIVE else VideoSourceType.TV_IDENTICAL

                    // The distribution is always computed, but VideoTrackingCode leaves it out of
                    // the string when the media is live.
                    val distribution = when (mediaDistributionType) {
                        is MediaDistributionType.VideoOnDemand -> VideoDistribution.VIDEO_ON_DEMAND
                        is MediaDistributionType.Preview -> VideoDistribution.PREVIEW
                    }

                    val accessType = if (paid) AccessType.PAID else AccessType.FREE

                    // For example, live free TV-identical video gives "vid.tvi.live.free", and a
                    // paid non-live episode on demand gives "vid.tvi.ep.vod.paid".
                    VideoTrackingCode(sourceType, kind, distribution, accessType, isLive).toString()
                }
            }
        }

        /**
         * Supplies the default for the constructor's contentType lambda; it looks only at the
         * configured media type and not at the MediaInfo.
         */
        fun PlayerConfiguration.legacyMediaContentType(): ContentType {
            return when (mediaType) {
                MediaType.Video -> ContentType.tv
                MediaType.Audio -> ContentType.radio
            }
        }

        /**
         * Becomes the "tv" custom parameter, which is only added for video when a channel is set;
         * live media reports the literal "undefined" instead of the stream id.
         */
        fun MediaInfo.tvLinkGemius(configuration: PlayerConfiguration): String {
            return if (isLive) "undefined" else configuration.streamId
        }
    }

    // Created lazily and then kept, so all trackers from this factory share one Gemius Player and
    // one set of playback flags.
    private var playerState: PlayerState2? = null

    // Only the first call builds the Gemius Player, using that call's streamId and context. Later
    // calls return the same handler, and each event still passes its own configuration's streamId
    // to the SDK calls.
    override fun createTracker(
        context: Context,
        configuration: PlayerConfiguration
    ): (PlayerStateUpdate) -> Unit {
        if (playerState == null) {
            playerState =
                PlayerState2(
                    player = Player(configuration.streamId, host, identifier, PlayerData()).apply {
                        setContext(context)
                    }
                )
        }

        return playerState!!.eventHandler
    }

    // Holds the mutable reporting state for one Gemius Player and exposes it through eventHandler;
    // every field is written only from within that handler.
    inner class PlayerState2(
        val player: Player
    ) {

        /**
         * Set on each Loaded with media info; while it is null, no program events are sent.
         */
        var programEventData: EventProgramData? = null
        /**
         * Last TimeUpdate position, truncated to Int; reports fall back to 0 before the first
         * update arrives.
         */
        var playbackPosition: Int? = null
        /**
         * The ad id survives AdEnded; only adEventData is cleared, and that is enough to send
         * later Play and Paused reports back to the program.
         */
        var currentAdId: String? = null
        var adEventData: EventAdData? = null
        /**
         * True from Loaded until the next Play, marking the first play of a new program.
         */
        var programActive = false
        /**
         * When true, the next SeekEnd is swallowed instead of reported.
         */
        var seeking = false
        /**
         * Set by Ended and cleared by the next Loaded; while it is set, program PAUSE reports are
         * suppressed.
         */
        var programCompleted = false

        /**
         * Dispatches every player update. State changes and SeekEnd produce program or ad events,
         * TimeUpdate records the position, AdPlay and AdEnded manage the ad state, and the other
         * updates are ignored.
         */
        val eventHandler: (PlayerStateUpdate) -> Unit = { event ->
            when (event) {
                is PlayerStateUpdate.StateUpdated -> {
                    when (val state = event.state) {
                        is PlayerState.Idle -> {}
                        is PlayerState.Buffering -> {}
                        is PlayerState.Loaded -> {
                            // A Loaded state without media info changes nothing, so the previous
                            // program data and flags stay in place.
                            state.mediaInfo?.let { info ->
                                logEvent("newProgram for ${event.configuration.streamId}")

                                programCompleted = false

                                player.newProgram(event.configuration.streamId, ProgramData().apply {
                                    // The name falls back from the analytics title to the metadata
                                    // title, then the media title, then an empty string.
                                    setName(event.configuration.metaData?.analyticsTitle
                                        ?: event.configuration.metaData?.title
                                        ?: info.title
                                        ?: "")

                                    // Live programs report a duration of -1; otherwise the
                                    // analytics duration is truncated to Int.
                                    setDuration(if (!info.isLive) info.getAnalyticsDuration().toInt() else -1)

                                    when (event.configuration.mediaType) {
                                        is MediaType.Audio -> {
                                            setProgramType(ProgramData.ProgramType.AUDIO)
                                        }
                                        is MediaType.Video -> {
                                            setProgramType(ProgramData.ProgramType.VIDEO)

                                            channel?.let {
                                                addCustomParameter("tv", info.tvLinkGemius(event.configuration))
                                            }
                                        }
                                    }

                                    // The "ct" value is the ContentType code, for example "ce/tv"
                                    // for the default video mapping.
                                    addCustomParameter("ct", contentType(event.configuration, info).code)
                                    addCustomParameter("_SCT", event.configuration.metaData?.title ?: info.title)

                                    channel?.let {
                                        addCustomParameter("channel", it.channelName)
                                    }

                                    addCustomParameter("se", contextSection)
                                    addCustomParameter("se", contextSection)

                                    // The source type uses the configuration's distribution,
                                    // web-exclusive and access-protection flags, so two
                                    // configurations for the same media can give different codes.
                                    addCustomParameter(
                                        "st",
                                        info.asGemiusSourceType(
                                            event.configuration.distributionType,
                                            event.configuration.webExclusive,
                                            event.configuration.isAccessProtected,
                                            event.configuration.mediaType
                                        )
                                    )
                                })

                                // Fresh event data per program carries the autoplay flag of this
                                // Loaded state into every later program event.
                                programEventData = EventProgramData().apply {
                                    setAutoPlay(state.willAutoPlay)
                                }

                                programActive = true
                            }
                        }
                        is PlayerState.Play -> {
                            // The reset makes sure only the first Play after a Loaded arms the
                            // seek skip; Play events after that leave the seeking flag alone.
                            if (programActive) {
                                // first play of a new program: the next SeekEnd is skipped
                                seeking = true
                                programActive = false
                            }

                            val adData = adEventData
                            val adId = currentAdId

                            // Both the ad data and the ad id must be present for the ad branch.
                            // After AdEnded clears adEventData, Play reports the program again.
                            if (adData != null && adId != null) {
                                logEvent("adEvent PLAY")
                                player.adEvent(event.configuration.streamId, adId, playbackPosition ?: 0, Player.EventType.PLAY, adData)
                            } else {
                                programEventData?.let { programData ->
                                    logEvent("programEvent PLAY")
                                    player.programEvent(event.configuration.streamId, playbackPosition ?: 0, Player.EventType.PLAY, programData)
                                }
                            }
                        }
                        is PlayerState.Paused -> {
                            val adData = adEventData
                            val adId = currentAdId

                            if (adData != null && adId != null) {
                                logEvent("adEvent PAUSE")
                                player.adEvent(event.configuration.streamId, adId, playbackPosition ?: 0, Player.EventType.PAUSE, adData)
                            } else {
                                // no PAUSE once the program has completed
                                if (!programCompleted) {
                                    programEventData?.let { programData ->
                                        logEvent("programEvent PAUSE")
                                        player.programEvent(event.configuration.streamId, playbackPosition ?: 0, Player.EventType.PAUSE, programData)
                                    }
                                }
                            }
                        }
                        is PlayerState.Stopped -> {
                            // CLOSE is sent whether or not the program has completed, using the
                            // last recorded position.
                            programEventData?.let { programData ->
                                logEvent("programEvent CLOSE")
                                player.programEvent(event.configuration.streamId, playbackPosition ?: 0, Player.EventType.CLOSE, programData)
                            }
                        }
                        is PlayerState.Ended -> {
                            // The flag is set before COMPLETE is sent so that a Paused state that
                            // follows does not report PAUSE after the end.
                            programCompleted = true

                            programEventData?.let { programData ->
                                logEvent("programEvent COMPLETE")
                                player.programEvent(event.configuration.streamId, playbackPosition ?: 0, Player.EventType.COMPLETE, programData)
                            }
                        }
                    }
                }
                is PlayerStateUpdate.Analytics2 -> {
                    when (val e = event.event) {
                        is AnalyticsEvent.Start -> {}
                        is AnalyticsEvent.SeekEnd -> {
                            // This consumes the skip armed by the first Play of a program; the
                            // SeekEnd after it is reported normally.
                            if (seeking) {
                                seeking = false // skip the first SeekEnd after a new program started
                            } else {
                                programEventData?.let { programData ->
                                    logEvent("programEvent SEEK")
                                    // The seek report uses the event's own time, truncated to Int,
                                    // rather than the stored playback position.
                                    player.programEvent(event.configuration.streamId, e.time.toInt(), Player.EventType.SEEK, programData)
                                }
                            }
                        }
                    }
                }
                is PlayerStateUpdate.PlaylistUpdate, is PlayerStateUpdate.Error, is PlayerStateUpdate.MediaError -> {
                    // list prevents exhaustiveness-checks from warning about missing branches.
                }
                is PlayerStateUpdate.TimeUpdate -> {
                    // This only stores the position; no Gemius event is sent on time updates.
                    playbackPosition = event.currentTime.toInt()
                }
                is PlayerStateUpdate.VolumeChanged -> {}
                is PlayerStateUpdate.MetaDataUpdated -> {
                    // skipped
                }
                is PlayerStateUpdate.AdPlay -> {
                    // An AdPlay without an id is ignored entirely, so the previous ad state stays
                    // in place.
                    event.adId?.let { adId ->
                        logEvent("newAd for ${event.adId}")

                        player.newAd(adId, AdData().apply {
                            // A missing ad duration is reported as -1, and every ad is typed as
                            // SPOT.
                            setDuration(event.duration?.toInt() ?: -1)
                            setAdType(AdData.AdType.SPOT)
                        })

                        // Each new ad replaces the id and event data. The part and partCount
                        // values become the ad's position and the size of the break.
                        currentAdId = event.adId
                        adEventData = EventAdData().apply {
                            setAutoPlay(true)
                            setAdPosition(event.part)
                            setBreakSize(event.partCount)
                        }
                    }
                }
                is PlayerStateUpdate.AdEnded -> {
                    // The log line is written even when no ad is active; the COMPLETE call itself
                    // needs both the ad data and the id.
                    logEvent("adEvent COMPLETE")

                    adEventData?.let { adData ->
                        currentAdId?.let { adId ->
                            player.adEvent(event.configuration.streamId, adId, playbackPosition ?: 0, Player.EventType.COMPLETE, adData)
                        }
                    }

                    // Clearing the data here makes the next Play and Paused states report the
                    // program instead of the ad.
                    adEventData = null
                }
                is PlayerStateUpdate.Action -> {
                    // None of the user actions produce a Gemius report; each branch is
                    // intentionally empty.
                    when (event.action) {
                        app.player.events.Action.PLAY -> {}
                        app.player.events.Action.PAUSE -> {}
                        app.player.events.Action.RESET -> {}
                        app.player.events.Action.NEXT_VIDEO -> {}
                        app.player.events.Action.PREVIOUS_VIDEO -> {}
                        app.player.events.Action.NEXT_COMPONENT -> {}
                        app.player.events.Action.PROVISION_COMPONENT -> {}
                        app.player.events.Action.AUTO_POWER_ON -> {}
                        app.player.events.Action.AUTO_POWER_OFF -> {}
                        app.player.events.Action.SHOW_CHROME -> {}
                        app.player.events.Action.HIDE_CHROME -> {}
                        app.player.events.Action.BACK_TO_LIVE -> {}
                        app.player.events.Action.SHOW_MEDIA_ROUTE_CHOOSER -> {}
                    }
                }
            }
        }

        /**
         * Messages go to verbose logcat only when the factory was built with debugLogging set.
         */
        fun logEvent(message: String) {
            if (debugLogging) {
                Log.v("GemiusTracker", message)
            }
        }
    }

    // Holds the "ct" value as a group and an optional category joined by "/".
    data class ContentType(
        val group: String,
        val category: String?
    ) {
        companion object {
            fun parse(code: String): ContentType? {
                // For example, "ce/tv" splits into ContentType("ce", "tv"), while "ce" alone gives
                // a null category.
                val components = code.split("/")
                return ContentType(components[0], components.getOrNull(1))
            }

            val radio = ContentType("ce", "radio")

            val tv = ContentType("ce", "tv")
        }

        /**
         * Joins group and category with "/", for example "ce/radio" for ContentType.radio.
         */
        val code: String
            get() = listOf(group, category).joinToString("/")
    }

    // Renders the video "st" code as a dot-joined string beginning with "vid".
    data class VideoTrackingCode(
        val sourceType: VideoSourceType,
        val description: VideoKind,
        val distribution: VideoDistribution,
        val price: AccessType,
        val live: Boolean
    ) {
        override fun toString(): String {
            // Live codes have four segments because the distribution is left out; non-live codes
            // have five.
            return if (live) {
                "vid.${sourceType.trackingCode}.${description.trackingCode}.${price.trackingCode}"
            } else {
                "vid.${sourceType.trackingCode}.${description.trackingCode}.${distribution.trackingCode}.${price.trackingCode}"
            }
        }
    }

    // Renders the audio "st" code as "aud" followed by the source, kind and price codes, with no
    // distribution segment.
    data class AudioTrackingCode(
        val sourceType: AudioSourceType,
        val description: AudioKind,
        val price: AccessType
    ) {
        override fun toString(): String {
            return "aud.${sourceType.trackingCode}.${description.trackingCode}.${price.trackingCode}"
        }
    }

    enum class AccessType(val trackingCode: String) {
        FREE("free"),
        PAID("paid")
    }

    enum class VideoDistribution(val trackingCode: String) {
        VIDEO_ON_DEMAND("vod"),
        PREVIEW("prev")
    }

    // Only EPISODE, FRAGMENT and LIVE are chosen by asGemiusSourceType; the other two values are
    // never picked there.
    enum class VideoKind(val trackingCode: String) {
        EPISODE("ep"),
        FRAGMENT("frag"),
        LIVE("live"),
        PROFESSIONAL_VIDEO("prof"),
        USER_GENERATED_CONTENT("ugc")
    }

    enum class VideoSourceType(val trackingCode: String) {
        TV_IDENTICAL("tvi"),
        WEB_EXCLUSIVE("wex")
    }

    enum class AudioKind(val trackingCode: String) {
        EPISODE("ep"),
        FRAGMENT("frag"),
        LIVE("live")
    }

    enum class AudioSourceType(val trackingCode: String) {
        RADIO_IDENTICAL("rai"),
        WEB_EXCLUSIVE("wex")
    }
}
