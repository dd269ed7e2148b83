/*
 * Builds an HLS source with vudrm Widevine protection, one Google IMA ad and a poster, turns it
 * into the JSON string the page receives, and checks the field names and values there. It then
 * parses that JSON back into a SourceDescription and checks that the source type and the DRM
 * subclass with its token come back.
 */
package com.valsafen.android.api.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valsafen.android.api.source.addescription.GoogleImaAdDescription;
import com.valsafen.android.api.source.drm.KeySystemConfiguration;
import com.valsafen.android.api.source.drm.preintegration.VudrmDRMConfiguration;
import com.valsafen.android.internal.util.json.GsonHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A source built as the app builds it is written to the page (PlayerImpl.setSource sends
 * GsonHelper.toJson of it) and read back through the SDK's source adapters.
 */
@RunWith(RobolectricTestRunner.class)
public class SourceDescriptionJsonTest {

    @Test
    public void sourceWithDrmAndAdIsWrittenForThePageAndReadBack() throws Exception {
        SourceDescription source = SourceDescription.Builder.sourceDescription(
                TypedSource.Builder.typedSource("https://cdn.example/stream.m3u8")
                        .type(SourceType.HLS)
                        .drm(VudrmDRMConfiguration.Builder.vudrmDrm("token")
                                .widevine(new KeySystemConfiguration("https://widevine.example/proxy"))
                                .build())
                        .build())
                .ads(GoogleImaAdDescription.Builder.googleImaAdDescription("https://ads.example/vast.xml").build())
                .poster("https://cdn.example/poster.jpg")
                .build();

        // The string is parsed into org.json objects so that fields are read by name, whatever
        // their order or spacing.
        JSONObject json = new JSONObject(GsonHelper.toJson(source));
        // "sources" is an array even when one typed source is given; index 0 is the only entry
        // built.
        JSONObject typed = json.getJSONArray("sources").getJSONObject(0);
        assertEquals("https://cdn.example/stream.m3u8", typed.getString("src"));
        // SourceType.HLS is written as its MIME type, not as the enum constant's name.
        assertEquals("application/x-mpegurl", typed.getString("type"));
        // The DRM configuration is nested under "contentProtection" and names its integration as
        // "vudrm", alongside a "widevine" object holding the proxy URL.
        assertEquals("vudrm", typed.getJSONObject("contentProtection").getString("integration"));
        assertEquals("https://widevine.example/proxy",
                typed.getJSONObject("contentProtection").getJSONObject("widevine").getString("licenseAcquisitionURL"));
        assertEquals("google-ima", json.getJSONArray("ads").getJSONObject(0).getString("integration"));
        assertEquals("https://cdn.example/poster.jpg", json.getString("poster"));

        // The read side gets the text from org.json's toString, not Gson's own output, so the
        // source adapters must accept JSON rendered by another library.
        SourceDescription back = GsonHelper.fromJson(json.toString(), SourceDescription.class);
        TypedSource backTyped = back.getSources().get(0);
        assertEquals(SourceType.HLS, backTyped.getType());
        // The declared type is only the field's type, so the instanceof shows the adapter restored
        // the vudrm subclass, and the token shows that subclass's own field survived.
        assertTrue(backTyped.contentProtection instanceof VudrmDRMConfiguration);
        assertEquals("token", ((VudrmDRMConfiguration) backTyped.contentProtection).token);
    }
}
