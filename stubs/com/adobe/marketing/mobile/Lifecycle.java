// Stand-in for the Adobe Experience Platform Mobile SDK (not served by Maven Central): the Lifecycle extension
// registers itself with MobileCore.
package com.adobe.marketing.mobile;

public final class Lifecycle {
    private Lifecycle() { }

    public static void registerExtension() { MobileCore.register("Lifecycle"); }
}
