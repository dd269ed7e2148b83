/*
 * Declares four ad-break event types and registers each in one shared static registry as the class
 * initialises. Each type pairs a lowercase type string with VerizonMediaAdBreakEventImpl.FACTORY
 * and names no processor. The Identifiers constants hold the same strings for code that needs the
 * raw name.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.verizonmedia.VerizonMediaAdBreakEventImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdBreakImpl;

public class VerizonMediaAdBreakEventTypes {

    /**
     * Static fields initialise in textual order, so this must stay above the register calls; moved
     * below them, those calls would run while it is still null.
     */
    public static final EventTypeRegistry<VerizonMediaAdBreakEvent, VerizonMediaAdBreakImpl> registry = new EventTypeRegistry<>();

    public static EventTypeRegistry<VerizonMediaAdBreakEvent, VerizonMediaAdBreakImpl> getRegistry() {
        return registry;
    }

    /**
     * The registrations below use their own string literals rather than these constants, so
     * renaming a type means changing both places.
     */
    public static class Identifiers {
        public static final String ADBREAK_BEGIN = "adbreakbegin";
        public static final String ADBREAK_END = "adbreakend";
        public static final String ADBREAK_SKIP = "adbreakskip";
        public static final String UPDATE_ADBREAK = "updateadbreak";
    }

    public static final EventType<VerizonMediaAdBreakEvent> ADBREAK_BEGIN =
            registry.register(
                    new VerizonMediaAdBreakEventTypeImpl<>(
                            "adbreakbegin",
                            VerizonMediaAdBreakEventImpl.FACTORY
                    )
            );

    public static final EventType<VerizonMediaAdBreakEvent> ADBREAK_END =
            registry.register(
                    new VerizonMediaAdBreakEventTypeImpl<>(
                            "adbreakend",
                            VerizonMediaAdBreakEventImpl.FACTORY
                    )
            );

    public static final EventType<VerizonMediaAdBreakEvent> ADBREAK_SKIP =
            registry.register(
                    new VerizonMediaAdBreakEventTypeImpl<>(
                            "adbreakskip",
                            VerizonMediaAdBreakEventImpl.FACTORY
                    )
            );

    public static final EventType<VerizonMediaAdBreakEvent> UPDATE_ADBREAK =
            registry.register(
                    new VerizonMediaAdBreakEventTypeImpl<>(
                            "updateadbreak",
                            VerizonMediaAdBreakEventImpl.FACTORY
                    )
            );


}
