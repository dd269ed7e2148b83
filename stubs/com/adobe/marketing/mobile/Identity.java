// Stand-in for the Adobe Experience Platform Mobile SDK (not served by Maven Central): the Identity
// extension makes one Experience Cloud id per process and appends the visitor parameter to URLs.
package com.adobe.marketing.mobile;

import android.net.Uri;

import java.security.SecureRandom;

public final class Identity {
    private static String ecid;

    private Identity() { }

    public static void registerExtension() { MobileCore.register("Identity"); }

    /**
     * Drawn anew in each process and never stored, whereas Adobe's Identity extension keeps the
     * ECID across launches.
     */
    static synchronized String ecid() {
        if (ecid == null) {
            StringBuilder sb = new StringBuilder();
            SecureRandom random = new SecureRandom();
            for (int i = 0; i < 38; i++) sb.append(random.nextInt(10));
            ecid = sb.toString();
        }
        return ecid;
    }

    public static void getExperienceCloudId(AdobeCallback<String> callback) {
        callback.call(ecid());
    }

    public static void appendVisitorInfoForURL(String baseURL, AdobeCallback<String> callback) {
        if (baseURL == null || baseURL.isEmpty()) {
            callback.call(baseURL);
            return;
        }
        String value = "TS=" + (System.currentTimeMillis() / 1000) + "|MCMID=" + ecid()
                + "|MCORGID=" + MobileCore.appId;
        callback.call(Uri.parse(baseURL).buildUpon().appendQueryParameter("adobe_mc", value).build().toString());
    }
}
