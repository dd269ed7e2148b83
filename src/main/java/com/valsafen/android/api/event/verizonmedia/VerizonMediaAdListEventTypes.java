/*
 * Declares the one remove-ad list event type and registers it in a static registry when the class
 * initialises. It names verizonMediaAndroidClient.removeAdProcessor as its processor, not the
 * empty processor the ad-break list types use.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.verizonmedia.VerizonMediaAdListEventImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdListImpl;

public class VerizonMediaAdListEventTypes {

    /**
     * Must stay above REMOVE_AD, whose initialiser calls register on it.
     */
    public static final EventTypeRegistry<VerizonMediaAdListEvent, VerizonMediaAdListImpl> registry = new EventTypeRegistry<>();

    public static EventTypeRegistry<VerizonMediaAdListEvent, VerizonMediaAdListImpl> getRegistry() {
        return registry;
    }

    public static class Identifiers {
        public static final String REMOVE_AD = "removead";
    }

    public static final EventType<VerizonMediaAdListEvent> REMOVE_AD =
            registry.register(
                    new VerizonMediaAdListEventTypeImpl<>(
                            "removead",
                            VerizonMediaAdListEventImpl.FACTORY,
                            "verizonMediaAndroidClient.removeAdProcessor"
                    )
            );

}
