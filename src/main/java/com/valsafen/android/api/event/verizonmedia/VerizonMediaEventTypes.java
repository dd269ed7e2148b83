/*
 * Declares four response and error event types for ping, preplay, ping error and asset info. All
 * four are registered in one static registry as the class initialises. Unlike the other type
 * classes here, each constant is typed to its own event interface, such as
 * VerizonMediaPingResponseEvent. Each also pairs its type string with its own factory, while the
 * shared registry is keyed on the raw VerizonMediaEvent type.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.verizonmedia.PingResponseEvent;
import com.valsafen.android.internal.event.verizonmedia.PreplayResponseEvent;
import com.valsafen.android.internal.event.verizonmedia.VerizonMediaAssetInfoResponseEventImpl;
import com.valsafen.android.internal.event.verizonmedia.VerizonMediaPingErrorEventImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaImpl;

public class VerizonMediaEventTypes {

    /**
     * The raw VerizonMediaEvent type lets event types with different concrete event interfaces
     * share this registry. It must also be declared before the constants, which call register
     * during static initialisation.
     */
    public static final EventTypeRegistry<VerizonMediaEvent, VerizonMediaImpl> registry = new EventTypeRegistry<>();

    public static EventTypeRegistry<VerizonMediaEvent, VerizonMediaImpl> getRegistry() {
        return registry;
    }

    /**
     * These duplicate the literal strings used in the registrations below; changing one without
     * the other leaves them out of step.
     */
    public static class Identifiers {
        public static final String PINGRESPONSE = "pingresponse";
        public static final String PREPLAYRESPONSE = "preplayresponse";
        public static final String PINGERROR = "pingerror";
        public static final String ASSETINFORESPONSE = "assetinforesponse";
    }

    /**
     * Built with PingResponseEvent.FACTORY and no processor, as are the other three types with
     * their own factories.
     */
    public static final EventType<VerizonMediaPingResponseEvent> PINGRESPONSE =
            registry.register(
                    new VerizonMediaEventTypeImpl<>(
                            "pingresponse",
                            PingResponseEvent.FACTORY
                    )
            );

    public static final EventType<VerizonMediaPreplayResponseEvent> PREPLAYRESPONSE =
            registry.register(
                    new VerizonMediaEventTypeImpl<>(
                            "preplayresponse",
                            PreplayResponseEvent.FACTORY
                    )
            );

    public static final EventType<VerizonMediaPingErrorEvent> PINGERROR =
            registry.register(
                    new VerizonMediaEventTypeImpl<>(
                            "pingerror",
                            VerizonMediaPingErrorEventImpl.FACTORY
                    )
            );

    public static final EventType<VerizonMediaAssetInfoResponseEvent> ASSETINFORESPONSE =
            registry.register(
                    new VerizonMediaEventTypeImpl<>(
                            "assetinforesponse",
                            VerizonMediaAssetInfoResponseEventImpl.FACTORY
                    )
            );

}
