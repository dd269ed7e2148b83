/*
 * Declares six ad event types for begin, end, first quartile, midpoint, third quartile and
 * complete. Each is registered in one shared static registry when the class initialises. All six
 * use VerizonMediaAdEventImpl.FACTORY and name no processor, so only their type strings differ.
 * The Identifiers constants expose those strings for code that works with raw names.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.verizonmedia.VerizonMediaAdEventImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdImpl;

public class VerizonMediaAdEventTypes {

    /**
     * Has to come before the six constants below: static fields initialise in the order written,
     * and each constant calls register on it.
     */
    public static final EventTypeRegistry<VerizonMediaAdEvent, VerizonMediaAdImpl> registry = new EventTypeRegistry<>();

    public static EventTypeRegistry<VerizonMediaAdEvent, VerizonMediaAdImpl> getRegistry() {
        return registry;
    }

    /**
     * Plain copies of the type strings; the registrations do not read these, so a changed string
     * must be updated here and below alike.
     */
    public static class Identifiers {
        public static final String AD_BEGIN = "adbegin";
        public static final String AD_END = "adend";
        public static final String AD_FIRST_QUARTILE = "adfirstquartile";
        public static final String AD_MIDPOINT = "admidpoint";
        public static final String AD_THIRD_QUARTILE = "adthirdquartile";
        public static final String AD_COMPLETE = "adcomplete";
    }

    /**
     * Each constant takes the value register returns, and class initialisation runs these calls
     * once, on the first use of the class.
     */
    public static final EventType<VerizonMediaAdEvent> AD_BEGIN =
            registry.register(
                    new VerizonMediaAdEventTypeImpl<>(
                            "adbegin",
                            VerizonMediaAdEventImpl.FACTORY
                    )
            );

    public static final EventType<VerizonMediaAdEvent> AD_END =
            registry.register(
                    new VerizonMediaAdEventTypeImpl<>(
                            "adend",
                            VerizonMediaAdEventImpl.FACTORY
                    )
            );

    public static final EventType<VerizonMediaAdEvent> AD_FIRST_QUARTILE =
            registry.register(
                    new VerizonMediaAdEventTypeImpl<>(
                            "adfirstquartile",
                            VerizonMediaAdEventImpl.FACTORY
                    )
            );

    public static final EventType<VerizonMediaAdEvent> AD_MIDPOINT =
            registry.register(
                    new VerizonMediaAdEventTypeImpl<>(
                            "admidpoint",
                            VerizonMediaAdEventImpl.FACTORY
                    )
            );

    public static final EventType<VerizonMediaAdEvent> AD_THIRD_QUARTILE =
            registry.register(
                    new VerizonMediaAdEventTypeImpl<>(
                            "adthirdquartile",
                            VerizonMediaAdEventImpl.FACTORY
                    )
            );

    public static final EventType<VerizonMediaAdEvent> AD_COMPLETE =
            registry.register(
                    new VerizonMediaAdEventTypeImpl<>(
                            "adcomplete",
                            VerizonMediaAdEventImpl.FACTORY
                    )
            );

}
