package com.valsafen.android.internal.event.verizonmedia;

import com.valsafen.android.api.event.EventType;

import java.util.Date;

/**
 * Abstract base class for Verizon Media responses.
 *
 * All Verizon Media response events extend this class.
 */
public abstract class VerizonMediaResponseEventBase extends VerizonMediaEventBase {


    /**
     * Creates a new {@link VerizonMediaResponseEventBase}.
     *
     * @param eventType The event's type.
     * @param timestamp The event's timestamp.
     */
    public VerizonMediaResponseEventBase(EventType eventType, Date timestamp) {
        // Adds no state; it only groups response events under the Verizon Media event hierarchy.
        super(eventType, timestamp);
    }
}
