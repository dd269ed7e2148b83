// Stand-in for the Adobe Experience Platform Mobile SDK (not served by Maven Central): the Analytics extension
// registers itself with MobileCore.
package com.adobe.marketing.mobile;

public final class Analytics {
    private Analytics() { }

    public static void registerExtension() { MobileCore.register("Analytics"); }
}
