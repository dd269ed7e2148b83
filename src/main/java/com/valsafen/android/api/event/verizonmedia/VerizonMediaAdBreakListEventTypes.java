/*
 * Declares the add and remove ad-break list event types and registers both in a static registry
 * when the class initialises. Both share VerizonMediaAdBreakListEventImpl.FACTORY and name
 * verizonMediaAndroidClient.emptyProcessor as their processor.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.verizonmedia.VerizonMediaAdBreakListEventImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdBreakListImpl;

public class VerizonMediaAdBreakListEventTypes {

    /**
     * Declared before the constants because static initialisers run top to bottom and the register
     * calls below need it.
     */
    public static final EventTypeRegistry<VerizonMediaAdBreakListEvent, VerizonMediaAdBreakListImpl> registry = new EventTypeRegistry<>();

    public static EventTypeRegistry<VerizonMediaAdBreakListEvent, VerizonMediaAdBreakListImpl> getRegistry() {
        return registry;
    }

    /**
     * These strings are repeated as literals in the registrations, so the two must be kept equal
     * by hand.
     */
    public static class Identifiers {
        public static final String ADD_ADBREAK = "addadbreak";
        public static final String REMOVE_ADBREAK = "removeadbreak";
    }

    public static final EventType<VerizonMediaAdBreakListEvent> ADD_ADBREAK =
            registry.register(
                    new VerizonMediaAdBreakListEventTypeImpl<>(
                            "addadbreak",
                            VerizonMediaAdBreakListEventImpl.FACTORY,
                            "verizonMediaAndroidClient.emptyProcessor"
                    )
            );

    public static final EventType<VerizonMediaAdBreakListEvent> REMOVE_ADBREAK =
            registry.register(
                    new VerizonMediaAdBreakListEventTypeImpl<>(
                            "removeadbreak",
                            VerizonMediaAdBreakListEventImpl.FACTORY,
                            "verizonMediaAndroidClient.emptyProcessor"
                    )
            );

}
