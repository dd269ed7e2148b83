package com.valsafen.android.api.event.player;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.player.PlayerEventType;
import com.valsafen.android.internal.event.player.CanPlayEventImpl;
import com.valsafen.android.internal.event.player.CanPlayThroughEventImpl;
import com.valsafen.android.internal.event.player.ContentProtectionErrorEventImpl;
import com.valsafen.android.internal.event.player.ContentProtectionSuccessEventImpl;
import com.valsafen.android.internal.event.player.PlayerDestroyEvent;
import com.valsafen.android.internal.event.player.PlayerDurationChangeEvent;
import com.valsafen.android.internal.event.player.PlayerEndedEvent;
import com.valsafen.android.internal.event.player.PlayerErrorEvent;
import com.valsafen.android.internal.event.player.PlayerLoadStartEvent;
import com.valsafen.android.internal.event.player.PlayerLoadedDataEvent;
import com.valsafen.android.internal.event.player.PlayerLoadedMetadataEvent;
import com.valsafen.android.internal.event.player.PlayerMediaEncryptedEvent;
import com.valsafen.android.internal.event.player.PlayerNoSupportedRepresentationFoundEvent;
import com.valsafen.android.internal.event.player.PlayerPauseEvent;
import com.valsafen.android.internal.event.player.PlayerPlayEvent;
import com.valsafen.android.internal.event.player.PlayerPlayingEvent;
import com.valsafen.android.internal.event.player.PlayerPresentationModeChangeEvent;
import com.valsafen.android.internal.event.player.PlayerProgressEvent;
import com.valsafen.android.internal.event.player.PlayerRateChangeEvent;
import com.valsafen.android.internal.event.player.PlayerReadyStateChangeEvent;
import com.valsafen.android.internal.event.player.PlayerResizeEvent;
import com.valsafen.android.internal.event.player.PlayerSeekedEvent;
import com.valsafen.android.internal.event.player.PlayerSeekingEvent;
import com.valsafen.android.internal.event.player.PlayerSegmentNotFoundEvent;
import com.valsafen.android.internal.event.player.SourceChangeEventImpl;
import com.valsafen.android.internal.event.player.TimeUpdateEventImpl;
import com.valsafen.android.internal.event.player.VolumeChangeEventImpl;
import com.valsafen.android.internal.event.player.WaitingEventImpl;

/**
 * The event types of the {@link com.valsafen.android.api.player.Player}; each name is the name the page
 * dispatches the event under.
 */
public class PlayerEventTypes {

    /**
     * Fired when the player can start playing, but may stop to buffer.
     */
    public static final EventType<CanPlayEvent> CANPLAY = new PlayerEventType<>("canplay", CanPlayEventImpl.FACTORY);

    /**
     * Fired when the player can play to the end without buffering.
     */
    public static final EventType<CanPlayThroughEvent> CANPLAYTHROUGH = new PlayerEventType<>("canplaythrough", CanPlayThroughEventImpl.FACTORY);

    /**
     * Fired when a content protection request failed.
     */
    public static final EventType<ContentProtectionErrorEvent> CONTENTPROTECTIONERROR = new PlayerEventType<>("contentprotectionerror", ContentProtectionErrorEventImpl.FACTORY);

    /**
     * Fired when content protection succeeded.
     */
    public static final EventType<ContentProtectionSuccessEvent> CONTENTPROTECTIONSUCCESS = new PlayerEventType<>("contentprotectionsuccess", ContentProtectionSuccessEventImpl.FACTORY);

    /**
     * Fired when the player is destroyed.
     */
    public static final EventType<DestroyEvent> DESTROY = new PlayerEventType<>("destroy", PlayerDestroyEvent.FACTORY);

    /**
     * Fired when the duration changes.
     */
    public static final EventType<DurationChangeEvent> DURATIONCHANGE = new PlayerEventType<>("durationchange", PlayerDurationChangeEvent.FACTORY);

    /**
     * Fired when the media holds encryption init data.
     */
    public static final EventType<MediaEncryptedEvent> ENCRYPTED = new PlayerEventType<>("encrypted", PlayerMediaEncryptedEvent.FACTORY);

    /**
     * Fired when playback reaches the end.
     */
    public static final EventType<EndedEvent> ENDED = new PlayerEventType<>("ended", PlayerEndedEvent.FACTORY);

    /**
     * Fired when an error occurs.
     */
    public static final EventType<ErrorEvent> ERROR = new PlayerEventType<>("error", PlayerErrorEvent.FACTORY, PlayerErrorEvent.JS_PROCESSOR_FUNC);

    /**
     * Fired when the frame at the current position is loaded.
     */
    public static final EventType<LoadedDataEvent> LOADEDDATA = new PlayerEventType<>("loadeddata", PlayerLoadedDataEvent.FACTORY);

    /**
     * Fired when the metadata of the source is loaded.
     */
    public static final EventType<LoadedMetadataEvent> LOADEDMETADATA = new PlayerEventType<>("loadedmetadata", PlayerLoadedMetadataEvent.FACTORY);

    /**
     * Fired when the player starts loading the source.
     */
    public static final EventType<LoadStartEvent> LOADSTART = new PlayerEventType<>("loadstart", PlayerLoadStartEvent.FACTORY);

    /**
     * Fired when no representation of the source can be played.
     */
    public static final EventType<NoSupportedRepresentationFoundEvent> NOSUPPORTEDREPRESENTATIONFOUND = new PlayerEventType<>("nosupportedrepresentationfound", PlayerNoSupportedRepresentationFoundEvent.FACTORY);

    /**
     * Fired when the player pauses.
     */
    public static final EventType<PauseEvent> PAUSE = new PlayerEventType<>("pause", PlayerPauseEvent.FACTORY);

    /**
     * Fired when the player is asked to play.
     */
    public static final EventType<PlayEvent> PLAY = new PlayerEventType<>("play", PlayerPlayEvent.FACTORY);

    /**
     * Fired when playback starts or resumes.
     */
    public static final EventType<PlayingEvent> PLAYING = new PlayerEventType<>("playing", PlayerPlayingEvent.FACTORY);

    /**
     * Fired when the presentation mode (inline, full screen) changes.
     */
    public static final EventType<PresentationModeChange> PRESENTATIONMODECHANGE = new PlayerEventType<>("presentationmodechange", PlayerPresentationModeChangeEvent.FACTORY);

    /**
     * Fired when the player loaded more media.
     */
    public static final EventType<ProgressEvent> PROGRESS = new PlayerEventType<>("progress", PlayerProgressEvent.FACTORY);

    /**
     * Fired when the playback rate changes.
     */
    public static final EventType<RateChangeEvent> RATECHANGE = new PlayerEventType<>("ratechange", PlayerRateChangeEvent.FACTORY);

    /**
     * Fired when the ready state changes.
     */
    public static final EventType<ReadyStateChangeEvent> READYSTATECHANGE = new PlayerEventType<>("readystatechange", PlayerReadyStateChangeEvent.FACTORY);

    /**
     * Fired when the player is resized.
     */
    public static final EventType<ResizeEvent> RESIZE = new PlayerEventType<>("resize", PlayerResizeEvent.FACTORY);

    /**
     * Fired when a seek ends.
     */
    public static final EventType<SeekedEvent> SEEKED = new PlayerEventType<>("seeked", PlayerSeekedEvent.FACTORY);

    /**
     * Fired when a seek starts.
     */
    public static final EventType<SeekingEvent> SEEKING = new PlayerEventType<>("seeking", PlayerSeekingEvent.FACTORY);

    /**
     * Fired when a segment cannot be found.
     */
    public static final EventType<SegmentNotFoundEvent> SEGMENTNOTFOUND = new PlayerEventType<>("segmentnotfound", PlayerSegmentNotFoundEvent.FACTORY);

    /**
     * Fired when the source changes.
     */
    public static final EventType<SourceChangeEvent> SOURCECHANGE = new PlayerEventType<>("sourcechange", SourceChangeEventImpl.FACTORY, SourceChangeEventImpl.JS_PROCESSOR_FUNC);

    /**
     * Fired when the current time changes.
     */
    public static final EventType<TimeUpdateEvent> TIMEUPDATE = new PlayerEventType<>("timeupdate", TimeUpdateEventImpl.FACTORY);

    /**
     * Fired when the volume or muted state changes.
     */
    public static final EventType<VolumeChangeEvent> VOLUMECHANGE = new PlayerEventType<>("volumechange", VolumeChangeEventImpl.FACTORY, VolumeChangeEventImpl.JS_PROCESSOR_FUNC);

    /**
     * Fired when playback stops to wait for data.
     */
    public static final EventType<WaitingEvent> WAITING = new PlayerEventType<>("waiting", WaitingEventImpl.FACTORY);
}
