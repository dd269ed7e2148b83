// Stand-in for the Adobe Experience Platform Mobile SDK (not served by Maven Central): MobileCore keeps
// the configuration, the registered extensions and the lifecycle state in memory; nothing is sent.
package com.adobe.marketing.mobile;

import android.app.Application;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class MobileCore {
    static Application application;
    static LoggingMode logLevel = LoggingMode.ERROR;
    static String appId;
    static final Set<String> extensions = new LinkedHashSet<>();
    static boolean started;
    static boolean lifecycleRunning;

    private MobileCore() { }

    public static void setApplication(Application app) { application = app; }

    public static Application getApplication() { return application; }

    public static void setLogLevel(LoggingMode mode) { logLevel = mode; }

    public static LoggingMode getLogLevel() { return logLevel; }

    public static void configureWithAppID(String id) { appId = id; }

    public static void start(AdobeCallback<?> callback) {
        started = true;
        if (callback != null) callback.call(null);
    }

    /**
     * Only sets a flag, logging at DEBUG or VERBOSE; the SDK starts a lifecycle session and uses
     * additionalContextData, which this stub ignores.
     */
    public static void lifecycleStart(Map<String, String> additionalContextData) {
        lifecycleRunning = true;
        if (logLevel.compareTo(LoggingMode.DEBUG) >= 0) Log.d("AdobeMobileCore", "lifecycleStart");
    }

    public static void lifecyclePause() {
        lifecycleRunning = false;
        if (logLevel.compareTo(LoggingMode.DEBUG) >= 0) Log.d("AdobeMobileCore", "lifecyclePause");
    }

    public static boolean isLifecycleRunning() { return lifecycleRunning; }

    static void register(String extension) { extensions.add(extension); }
}
