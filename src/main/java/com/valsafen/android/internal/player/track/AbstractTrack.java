/*
 * Base for Java mirrors of player tracks that live in a JavaScript environment: each instance
 * holds the track's fixed metadata, its JS reference and the shared player event dispatcher.
 * Script calls go through runScript, which swaps a placeholder for the JS reference before
 * evaluation. Listener calls are forwarded to the dispatcher keyed by getSelf(), so subclasses
 * must return the instance itself there. Identity for equals and hashCode is the numeric uid
 * alone, within one concrete class.
 */
package com.valsafen.android.internal.player.track;

import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.TrackEvent;
import com.valsafen.android.api.player.track.Track;
import com.valsafen.android.internal.event.AbstractEventDispatcher;
import com.valsafen.android.internal.event.InternalEventDispatcher;
import com.valsafen.android.internal.player.Resettable;
import com.valsafen.android.internal.util.JavaScriptBridge;

public abstract class AbstractTrack<TR extends AbstractTrack> implements Track, Resettable, InternalEventDispatcher<TrackEvent> {

  /**
   * Placeholder that scripts use where the track's JS reference belongs; runScript replaces every
   * occurrence before evaluation.
   */
  public static final String TRACK_REPLACE_STR = "-fill JS track here-";

  //jsRef of the track object in the JS environment.
  public final String jsObjectRef;

  public final AbstractEventDispatcher  playerEventDispatcher;
  public final JavaScriptBridge         javaScript;
	public final String kind;
  public final String id;
  public final int uid;
  public final String label;
  public final String language;

	public AbstractTrack(JavaScriptBridge javaScript, String jsObjectRef, AbstractEventDispatcher playerEventDispatcher, String kind, String id, int uid, String label, String language) {
    this.jsObjectRef = jsObjectRef;
    this.playerEventDispatcher = playerEventDispatcher;
    this.javaScript = javaScript;
    this.kind = kind;
    this.id = id;
    this.uid = uid;
    this.label = label;
    this.language = language;
  }

  public void runScript(String script) {
    // replaceAll treats the placeholder as a regular expression, and its hyphens and letters match
    // literally, so "-fill JS track here-.enabled = true" becomes the jsRef followed by ".enabled
    // = true"; the result goes to the no-op handler.
    this.javaScript.evaluate( script.replaceAll(TRACK_REPLACE_STR, this.getJsRef()), JavaScriptBridge.NOOP_HANDLER);
  }

  public abstract TR getSelf();

  @Override
  public <T extends TrackEvent> void addEventListener(EventType<T> type, EventListener<? super T> listener) {
    playerEventDispatcher.addEventListener(getSelf(), type, listener);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    // Two tracks of the same class are equal when their uids match, even if jsRef, label or other
    // fields differ; hashCode returns the same uid so the two stay consistent.
    AbstractTrack<?> trackList = (AbstractTrack<?>) o;
    return uid == trackList.uid;
  }

  @Override
  public String getId() {
    return this.id;
  }

  @Override
  public String getJsRef() {
    return this.jsObjectRef;
  }

  @Override
  public String getKind() {
    return this.kind;
  }

  @Override
  public String getLabel() {
    return this.label;
  }

  @Override
  public String getLanguage() {
    return this.language;
  }

  @Override
  public AbstractEventDispatcher getPlayerEventDispatcher() {
    return this.playerEventDispatcher;
  }

  @Override
  public int getUid() {
    return this.uid;
  }

  @Override
  public int hashCode() {
    return uid;
  }

  @Override
  public <T extends TrackEvent> void removeEventListener(EventType<T> type, EventListener<? super T> listener) {
    playerEventDispatcher.removeEventListener(getSelf(), type, listener);
  }

  /**
   * Subclasses install their dispatcher processors here; TrackList.addTrack calls it for each
   * added track.
   */
  public abstract void registerListeners();

  @Override
  public String toString() {
    return "TrackImpl{" +
      ", kind='" + kind + '\'' +
      ", id='" + id + '\'' +
      ", uid=" + uid +
      ", label='" + label + '\'' +
      ", language='" + language + '\'' +
      '}';
  }
}
