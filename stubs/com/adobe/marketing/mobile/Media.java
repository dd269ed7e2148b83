// Stand-in for the Adobe Experience Platform Mobile SDK (not served by Maven Central): the Media extension
// registers itself with MobileCore.
package com.adobe.marketing.mobile;

public final class Media {
    private Media() { }

    public static void registerExtension() { MobileCore.register("Media"); }
}
