/*
 * Shared base for VR events. The bound E extends VREvent<E> ties each subclass to its own type,
 * and the constructor forwards the type and timestamp to EventImpl.
 */
package com.valsafen.android.internal.event.vr;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.vr.VREvent;
import com.valsafen.android.internal.event.EventImpl;

import java.util.Date;

public abstract class VREventBase<E extends VREvent<E>> extends EventImpl<E> implements VREvent<E> {
    
    public VREventBase(EventType<E> eventType, Date timestamp) {
        super(eventType, timestamp);
    }
}
