// Stand-in for the Gemius SDK (not served by Maven Central): Config keeps the app info and the logging flag.
package com.gemius.sdk;

public final class Config {
    private static String appName;
    private static String appVersion;
    private static boolean loggingEnabled;

    private Config() { }

    public static void setAppInfo(String name, String version) {
        appName = name;
        appVersion = version;
    }

    public static String getAppName() { return appName; }

    public static String getAppVersion() { return appVersion; }

    public static void setLoggingEnabled(boolean enabled) { loggingEnabled = enabled; }

    public static boolean isLoggingEnabled() { return loggingEnabled; }
}
