/*
 * Holds one quality next to the event type and timestamp and returns it through getQuality;
 * subclasses decide how that quality is resolved.
 */
package com.valsafen.android.internal.event.track.quality.audio;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.audio.QualityChangedEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.Quality;
import com.valsafen.android.internal.event.track.AbstractTrackEvent;

import java.util.Date;

public abstract class AbstractQualityChangedEvent<Q extends Quality, E extends QualityChangedEvent> extends AbstractTrackEvent<E> implements QualityChangedEvent<Q, E> {

    /**
     * Set once in the constructor; may be null when the list-based subclass receives an empty
     * list.
     */
    public final Q quality;

    public AbstractQualityChangedEvent(EventType<E> type, Date timeStamp, Q quality){
        super(type, timeStamp);
        this.quality = quality;
    }

    @Override
    public Q getQuality() {
        return this.quality;
    }
}
