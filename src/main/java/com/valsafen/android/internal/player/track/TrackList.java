/*
 * Keeps an ordered Java list of tracks in step with the player's JavaScript track list by reacting
 * to add, remove and per-track events delivered through the shared dispatcher. Subclasses supply
 * the three event types and onTrackEvent. The constructor registers the processors, so those type
 * getters run before any subclass field is initialized and must not rely on one. Added tracks go
 * into trackList and, for a new jsRef, into mirroringMap, which getTrackByJsRef reads; removed
 * tracks are reset and dropped from the list.
 */
package com.valsafen.android.internal.player.track;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.tracklist.TrackListEvent;
import com.valsafen.android.api.player.track.Track;
import com.valsafen.android.internal.event.AbstractEventDispatcher;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.event.InternalEventDispatcher;
import com.valsafen.android.internal.player.Resettable;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Main implementation of a generic track list.
 */
public abstract class TrackList<T extends AbstractTrack> implements InternalEventDispatcher<TrackListEvent> {

  public final ArrayList<T> trackList = new ArrayList<>();
  /**
   * Maps jsRef to the first track added with it; removing a track leaves its entry here, and only
   * clearMirroringMap empties the map.
   */
  public Map<String, T> mirroringMap = new HashMap<>();
  public final AbstractEventDispatcher playerEventDispatcher;

  public TrackList(AbstractEventDispatcher playerEventDispatcher) {
    this.playerEventDispatcher = playerEventDispatcher;
    registerListeners();
  }

  public abstract <TL extends TrackListEvent<?, T>> EventType<TL> getAddTrackEventType();
  public abstract <TL extends TrackListEvent<?, T>> EventType<TL> getRemoveTrackEventType();
  public abstract <TL extends TrackListEvent<?, T>> EventType<TL> getTrackEventType();
  public abstract void onTrackEvent(T track, JsonObjectWrapper wrapper);

  public void registerListeners() {

    playerEventDispatcher.addEventProcessor(this,
      getAddTrackEventType(),
      new EventProcessor() {
        public void onAddTrack(TrackListEvent event) {
          // Unchecked cast: the event's track is assumed to be of this list's element type.
          addTrack((T) event.getTrack());
        }

        @Override
        public void handle(Event event, JsonObjectWrapper data) {
          onAddTrack((TrackListEvent) event);
        }
      });
    playerEventDispatcher.addEventProcessor(this,
      getRemoveTrackEventType(),
      new EventProcessor() {
        public void onRemoveTrack(TrackListEvent event) {
          // The track is reset before it leaves the list; remove relies on equals, so the first
          // entry of the same class with the same uid is the one removed.
          Resettable track = (AbstractTrack) event.getTrack();
          if (track != null) {
            track.reset();
            trackList.remove(track);
          }
        }

        @Override
        public void handle(Event event, JsonObjectWrapper data) {
          onRemoveTrack((TrackListEvent) event);
        }
      });
    playerEventDispatcher.addEventProcessor(this,
      getTrackEventType(),
      new EventProcessor() {
        @Override
        public void handle(Event event, JsonObjectWrapper data) {
          TrackListEvent trackListEvent = (TrackListEvent) event;
          // Per-track events are handed to the subclass together with the raw JSON payload.
          TrackList.this.onTrackEvent((T) trackListEvent.getTrack(), data);
        }
      });
  }

  @Override
  public <T extends TrackListEvent> void addEventListener(EventType<T> type, EventListener<? super T> listener) {
    playerEventDispatcher.addEventListener(this, type, listener);
  }

  public void addTrack(T track) {
    // The list accepts duplicates; only the map skips a jsRef it already holds, so the first track
    // added keeps the lookup.
    trackList.add(track);
    if (getTrackByJsRef(track.getJsRef()) == null) {
      mirroringMap.put(track.getJsRef(), track);
    }

    // Each added track installs its own event processors at this point.
    track.registerListeners();
  }

  public T getTrackByUid(int uid) {
    // Linear scan returning the first uid match, or null if none matches.
    for (T t : trackList) {
      if (t.getUid() == uid) return t;
    }
    return null;
  }

  public T getTrackByJsRef(String jsRef) {
    return mirroringMap.get(jsRef);
  }

  public void clearMirroringMap() {
    this.mirroringMap.clear();
  }

  public T getTrackAt(int index) {
    // Throws IndexOutOfBoundsException for an index outside 0 to length()-1.
    return trackList.get(index);
  }

  public Track getItem(int index) {
    return this.getTrackAt(index);
  }

  public Object getItemAsObject(int index) {
    return this.getTrackAt(index);
  }

  public int length() {
    return this.trackList.size();
  }

  @Override
  public AbstractEventDispatcher getPlayerEventDispatcher() {
    return playerEventDispatcher;
  }

  @Override
  public <T extends TrackListEvent> void removeEventListener(EventType<T> type, EventListener<? super T> listener) {
    playerEventDispatcher.removeEventListener(this, type, listener);
  }

  @Override
  public String toString() {
    return "TrackListImpl{" +
      "trackList=" + trackList +
      ", playerEventDispatcher=" + playerEventDispatcher +
      '}';
  }
}
