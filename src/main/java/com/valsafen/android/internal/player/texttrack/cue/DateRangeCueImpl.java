/*
 * Holds the attributes of a date-range text track cue: a start date fixed at construction, plus
 * class, end date, durations, an end-on-next flag, three scte35 byte payloads and typed custom
 * attributes. The factory fills these fields once through DateRangeParser right after
 * construction. init registers a processor so that each UPDATE event for this cue runs the same
 * parser on the event's "cue" object, overwriting fields in place. Equality and hashing cover
 * every attribute, and byte arrays are compared by content.
 */
package com.valsafen.android.internal.player.texttrack.cue;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.track.texttrack.texttrackcue.TextTrackCueEventTypes;
import com.valsafen.android.api.player.track.texttrack.cue.DateRangeCue;
import com.valsafen.android.internal.event.AbstractEventDispatcher;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.util.JsonIdReader;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class DateRangeCueImpl extends TextTrackCueImpl implements DateRangeCue {
    public static final String TAG = "b";
    /**
     * Set only by the constructor; update events never change it, because the parser reads no
     * startDate key.
     */
    public final Date startDate;
    public String attributeClass;
    public Date endDate;
    public Double duration;
    public Double plannedDuration;
    public byte[] scte35Cmd;
    public byte[] scte35Out;
    public byte[] scte35In;
    public boolean endOnNext;
    public CustomAttributesImpl customAttributes;

    /**
     * The superclass constructor calls init before this body runs, so startDate is still null
     * while the update processor is being registered.
     */
    public DateRangeCueImpl(AbstractEventDispatcher playerEventDispatcher, String jsRef, String id, double startTime, double endTime, JSONObject content, Date startDate) {
        super(playerEventDispatcher, jsRef, id, startTime, endTime, content);
        this.startDate = startDate;
    }

    @Override
    public void init() {
        // Runs from the superclass constructor, after the dispatcher field is set but before any
        // field of this class is assigned, so nothing here may read them.
        this.getPlayerEventDispatcher().addEventProcessor(this, TextTrackCueEventTypes.UPDATE, new EventProcessor() {
            @Override
            public void handle(Event event, JsonObjectWrapper eventJSON) {
                // A ParseException comes from the endDate value, and the update stops partway: the
                // class has already been replaced, and every field after endDate keeps its
                // previous value.
                try {
                    JSONObject json = JsonIdReader.readJsonObject(eventJSON.getJsonObject(), "cue");
                    DateRangeParser.parseAttributes(json, DateRangeCueImpl.this);
                } catch (ParseException ignore) {
                }
            }
        });
    }

    public void setAttributeClass(String attributeClass) {
        this.attributeClass = attributeClass;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setDuration(Double duration) {
        this.duration = duration;
    }

    public void setPlannedDuration(Double plannedDuration) {
        this.plannedDuration = plannedDuration;
    }

    public void setEndOnNext(boolean endOnNext) {
        this.endOnNext = endOnNext;
    }

    public void setScte35Cmd(byte[] scte35Cmd) {
        this.scte35Cmd = scte35Cmd;
    }

    public void setScte35Out(byte[] scte35Out) {
        this.scte35Out = scte35Out;
    }

    public void setScte35In(byte[] scte35In) {
        this.scte35In = scte35In;
    }

    /**
     * Always creates a new wrapper, even for a null map, so getCustomAttributes returns non-null
     * once the parser has run; the wrapper keeps the given map itself.
     */
    public void setCustomAttributes(Map<String, Object> hash) {
        this.customAttributes = new CustomAttributesImpl(hash);
    }

    @Override
    public String getAttributeClass() {
        return this.attributeClass;
    }

    @Override
    public Date getStartDate() {
        return this.startDate;
    }

    @Override
    public Date getEndDate() {
        return this.endDate;
    }

    @Override
    public Double getDuration() {
        return this.duration;
    }

    @Override
    public Double getPlannedDuration() {
        return this.plannedDuration;
    }

    @Override
    public boolean isEndOnNext() {
        return this.endOnNext;
    }

    @Override
    public byte[] getScte35Cmd() {
        return this.scte35Cmd;
    }

    @Override
    public byte[] getScte35Out() {
        return this.scte35Out;
    }

    @Override
    public byte[] getScte35In() {
        return this.scte35In;
    }

    @Override
    public DateRangeCue.CustomAttributes getCustomAttributes() {
        return this.customAttributes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        DateRangeCueImpl that = (DateRangeCueImpl) o;
        // Byte arrays go through Arrays.equals because array equals compares identity; for
        // example, two cues whose scte35Cmd arrays are separate but hold the same bytes still
        // match.
        return endOnNext == that.endOnNext && Objects.equals(attributeClass, that.attributeClass) && Objects.equals(startDate, that.startDate) && Objects.equals(endDate, that.endDate) && Objects.equals(duration, that.duration) && Objects.equals(plannedDuration, that.plannedDuration) && Arrays.equals(scte35Cmd, that.scte35Cmd) && Arrays.equals(scte35Out, that.scte35Out) && Arrays.equals(scte35In, that.scte35In) && Objects.equals(customAttributes, that.customAttributes);
    }

    @Override
    public int hashCode() {
        // The arrays are folded in separately with Arrays.hashCode, because Objects.hash would use
        // their identity hashes and disagree with equals.
        int result = Objects.hash(super.hashCode(), attributeClass, startDate, endDate, duration, plannedDuration, endOnNext, customAttributes);
        result = 31 * result + Arrays.hashCode(scte35Cmd);
        result = 31 * result + Arrays.hashCode(scte35Out);
        result = 31 * result + Arrays.hashCode(scte35In);
        return result;
    }

    /**
     * Typed read access over the parsed custom-attribute map, whose values are Double, String or
     * byte[] (possibly null) as stored by DateRangeParser.
     */
    public class CustomAttributesImpl implements DateRangeCue.CustomAttributes {
        public Map<String, Object> customAttributesHash;

        public CustomAttributesImpl(Map<String, Object> customAttributesHash) {
            this.customAttributesHash = customAttributesHash;
        }

        @Override
        public byte[] getBytes(String key) {
            // The cast assumes the key was stored as an arraybuffer attribute: a key holding a
            // Double or String throws ClassCastException, and a missing key or null map yields
            // null.
            if (this.customAttributesHash != null && this.customAttributesHash.containsKey(key)) {
                return (byte[]) this.customAttributesHash.get(key);
            }
            return null;
        }

        @Override
        public Double getDouble(String key) {
            // Same rule as getBytes: only a number attribute can be read here, and getString
            // likewise accepts only a string attribute.
            if (this.customAttributesHash != null && this.customAttributesHash.containsKey(key)) {
                return (Double) this.customAttributesHash.get(key);
            }
            return null;
        }

        @Override
        public String getString(String key) {
            if (this.customAttributesHash != null && this.customAttributesHash.containsKey(key)) {
                return (String) this.customAttributesHash.get(key);
            }
            return null;
        }

        @Override
        public Map<String, Object> asMap() {
            // A JSON without customAttributes leaves the map null, so callers get an empty map;
            // otherwise they get a read-only view that still reflects the wrapped map.
            if (customAttributesHash == null) {
                return Collections.emptyMap();
            }
            return Collections.unmodifiableMap(customAttributesHash);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            CustomAttributesImpl that = (CustomAttributesImpl) o;
            return Objects.equals(customAttributesHash, that.customAttributesHash);
        }

        @Override
        public int hashCode() {
            return Objects.hash(customAttributesHash);
        }
    }

}
