/*
 * Shared root for the ad and response events above: it only forwards type and timestamp to
 * EventImpl and ties the event to the VerizonMediaEvent interface.
 */
package com.valsafen.android.internal.event.verizonmedia;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaEvent;
import com.valsafen.android.internal.event.EventImpl;

import java.util.Date;

public abstract class VerizonMediaEventBase<E extends VerizonMediaEvent<E>> extends EventImpl<E> implements VerizonMediaEvent<E> {

    public VerizonMediaEventBase(EventType<E> type, Date timeStamp) {
        super(type, timeStamp);
    }
}
