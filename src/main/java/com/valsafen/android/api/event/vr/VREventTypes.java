package com.valsafen.android.api.event.vr;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.vr.DirectionChangeEventImpl;
import com.valsafen.android.internal.event.vr.StateChangeEventImpl;
import com.valsafen.android.internal.event.vr.StereoChangeEventImpl;
import com.valsafen.android.internal.vr.PlayerVR;

/**
 * Holds the VR event types; each constant is added to the shared registry as the class
 * initializes, so the registry contents follow the order of the field declarations below.
 */
public class VREventTypes {

    /**
     * Declared before the event type constants because static fields initialize in textual order,
     * and the constants call register on this field while they are being built.
     */
    public static final EventTypeRegistry<VREvent, PlayerVR> registry = new EventTypeRegistry<>();

    /**
     * This event type is dispatched with the start directionchange.
     *
     * @see DirectionChangeEvent
     * @see DirectionChangeListener
     */
    public final static EventType<DirectionChangeEvent> DIRECTIONCHANGE = registry.register(
            new EventTypeImpl<>(
                    "directionchange",
                    DirectionChangeEventImpl.FACTORY,
                    "valsafenEventProcessors.vr_DirectionChangeEvent_processor"));

    /**
     * Fired when the player changes to or from stereo mode.
     *
     * @see StereoChangeEvent
     * @see StereoChangeListener
     */
    public final static EventType<StereoChangeEvent> STEREOCHANGE = registry.register(
            new EventTypeImpl<>(
                    "stereochange",
                    StereoChangeEventImpl.FACTORY,
                    "valsafenEventProcessors.vr_StereoChangeEvent_processor"));

    /**
     * Fired when the player changes between different viewing modes.
     *
     * @see StateChangeEvent
     * @see StateChangeListener
     */
    public final static EventType<StateChangeEvent> STATECHANGE = registry.register(
            new EventTypeImpl<>(
                    "statechange",
                    StateChangeEventImpl.FACTORY,
                    "valsafenEventProcessors.vr_StateChangeEvent_processor"));

    /**
     * Returns the same instance as the public field; neither creates a copy, so callers see every
     * type registered above.
     */
    public static EventTypeRegistry<VREvent, PlayerVR> getRegistry() {
        return registry;
    }
}
