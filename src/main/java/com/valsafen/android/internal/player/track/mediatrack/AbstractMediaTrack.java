/*
 * Adds quality handling and enablement to a JavaScript-backed track. Commands such as setEnabled
 * and setTargetQualities only send scripts to the JS side. The local enabled, activeQuality and
 * targetQualities fields change later, through updateEnabled and the two event processors that
 * registerListeners installs for the subclass-chosen event types. reset removes this track's
 * registrations from the player dispatcher.
 */
package com.valsafen.android.internal.player.track.mediatrack;

import android.text.TextUtils;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.AbstractTargetQualityChangedEvent;
import com.valsafen.android.api.event.track.mediatrack.audio.QualityChangedEvent;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.Quality;
import com.valsafen.android.api.player.track.mediatrack.quality.QualityList;
import com.valsafen.android.internal.event.AbstractEventDispatcher;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.player.track.AbstractTrack;
import com.valsafen.android.internal.player.track.quality.QualityImpl;
import com.valsafen.android.internal.player.track.quality.list.QualityListImpl;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AbstractMediaTrack<Q extends Quality> extends AbstractTrack<AbstractMediaTrack<Q>> implements MediaTrack<Q> {
  /**
   * Local copies of JS state; none of them is written by the command setters in this class.
   */
  public boolean      enabled;
  public Q            activeQuality = null;
  public QualityListImpl<Q>  qualities;
  public QualityList<Q>  targetQualities;

  public AbstractMediaTrack(JavaScriptBridge javaScript, String jsRef, AbstractEventDispatcher playerEventDispatcher, boolean enabled, String kind, String id, int uid, String label, String language, Q activeQuality, QualityListImpl<Q> qualities, QualityListImpl<Q> targetQualities) {
    super(javaScript, jsRef, playerEventDispatcher, kind, id, uid, label, language);
    this.enabled = enabled;
    this.activeQuality = activeQuality;
    this.qualities = qualities;
    this.targetQualities = targetQualities;
    this.enabled = enabled;
  }

  public Q getQualityById(int id) {
    for (Q q : qualities) {
      if (q.getId() == id) return q;
    }
    return null;
  }

  @Override
  public Q getActiveQuality() {
    return activeQuality;
  }

  @Override
  public QualityList<Q> getQualities() {
    return qualities;
  }

  @Override
  public QualityList<Q> getTargetQualities() {
    return targetQualities;
  }

  @Override
  public Q getTargetQuality() {
    // The first entry of targetQualities stands for the single target; null when there is no list
    // or it is empty.
    return (targetQualities == null || targetQualities.length() == 0) ? null : (Q) targetQualities.getItem(0);
  }

  @Override
  public boolean isEnabled() {
    return enabled;
  }

  @Override
  public void reset() {
    playerEventDispatcher.removeDispatcher(this);
  }

  @Override
  public void setEnabled(boolean enabled) {
    // The local flag is left unchanged; with enabled=false the script sent is "<jsRef>.enabled =
    // false".
    this.runScript(TRACK_REPLACE_STR + ".enabled = " + enabled);
  }

  @Deprecated
  @Override
  public void setTargetQualities(List<Q> qualities) throws IllegalArgumentException {
    // A null list is passed on as null, which clears the target on the JS side.
    setTargetQualities(qualities != null ? new QualityListImpl<>(qualities) : null);
  }

  @Override
  public void setTargetQuality(Q targetQuality) throws IllegalArgumentException {
    // Null clears the target; otherwise the single quality is wrapped in a one-item list.
    if (targetQuality == null) {
      setTargetQualities((QualityList<Q>)null);
    } else {
      setTargetQualities(new QualityListImpl<>(Collections.singletonList(targetQuality)));
    }
  }

  @Override
  public void setTargetQualities(QualityList<Q> qualities) throws IllegalArgumentException {
    if (qualities == null) {
      runScript(TRACK_REPLACE_STR + ".targetQuality = undefined");
    } else {
      // Each requested quality is resolved against this track's own qualities, so only qualities
      // it offers can be targeted; the first unknown one throws before any script runs, leaving
      // the JS state untouched.
      ArrayList<Integer> qualityIds = new ArrayList<>();
      for (Q q : qualities) {
        QualityImpl qimpl = this.qualities.findQuality(q);
        if (qimpl == null) {
          throw new IllegalArgumentException("Given quality object is not in the list of available qualities");
        }
        qualityIds.add(qimpl.getId());
      }
      // For resolved ids 3 and 5 this sends valsafenSdkUtils.setTargetQuality(<jsRef>,[3,5]); an
      // empty list sends [].
      runScript("valsafenSdkUtils.setTargetQuality(" + TRACK_REPLACE_STR +",[" + TextUtils.join(",", qualityIds) + "])");
    }
  }

  public void setActiveQuality(Q quality) {
    activeQuality = quality;
  }

  /**
   * Used by the target-quality processor below to write the field from the inner class.
   */
  public static <Q extends Quality> void assignTargetQualities(AbstractMediaTrack<Q> track, QualityList<Q> qualities) {
    track.targetQualities = qualities;
  }

  @Override
  public void registerListeners() {
    playerEventDispatcher.addEventProcessor(this,
      getActiveQualityChangedEventType(),
      new EventProcessor() {
        public void onQualityChanged(QualityChangedEvent<Q, ?> event) {
          // The active quality is replaced with the one carried by the event, without checking it
          // against qualities.
          setActiveQuality(event.getQuality());
        }

        @Override
        public void handle(Event event, JsonObjectWrapper data) {
          onQualityChanged((QualityChangedEvent<Q, ?>) event);
        }
      });

    playerEventDispatcher.addEventProcessor(this,
      getTargetQualityChangedEventType(),
      new EventProcessor() {
        public void onTargetQualitiesChanged(AbstractTargetQualityChangedEvent<Q> event) {
          // The event's list replaces targetQualities as a whole.
          AbstractMediaTrack.assignTargetQualities(AbstractMediaTrack.this, event.getQualities());
        }

        @Override
        public void handle(Event event, JsonObjectWrapper data) {
          onTargetQualitiesChanged((AbstractTargetQualityChangedEvent<Q>) event);
        }
      });
  }

  public abstract EventType<? extends QualityChangedEvent<Q, ?>> getActiveQualityChangedEventType();
  public abstract EventType<AbstractTargetQualityChangedEvent<Q>> getTargetQualityChangedEventType();

  public void updateEnabled(boolean enabled) {
    // The only place in this class that changes the local enabled flag after construction.
    this.enabled = enabled;
  }

  @Override
  public String toString() {
    // Uses getSelf's class name, so the output starts with AudioTrack or VideoTrack for those
    // subclasses, followed by the base fields.
    return getSelf().getClass().getSimpleName() +
      "{" +
      "enabled=" + enabled +
      ", activeQuality=" + activeQuality +
      ", qualities=" + qualities +
      ", targetQuality=" + targetQualities +
      '}' + super.toString();
  }
}
