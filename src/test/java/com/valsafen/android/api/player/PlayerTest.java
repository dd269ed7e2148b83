/*
 * Tests the Player of a ValsaFenView by playing the page's part in both directions. Each test
 * builds a view with the default configuration in a fresh Activity and keeps its player and the
 * shadow of its WebView. pageReady reports the page as created. pageEvent passes a dispatcher
 * expression, an event type and JSON to the JavaScriptEventDispatcher interface; the two-argument
 * form uses "player" as the dispatcher. Both helpers then idle the main looper so the work they
 * trigger has run. Commands to the page are checked as the last evaluated JavaScript. Mirrored
 * tracks, cues, qualities, messages, ads and teardown are checked through the public API.
 */
package com.valsafen.android.api.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.valsafen.android.R;
import com.valsafen.android.api.ValsaFenConfig;
import com.valsafen.android.api.ValsaFenView;
import com.valsafen.android.api.ads.Ad;
import com.valsafen.android.api.ads.GoogleImaAd;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.ads.AdBeginEvent;
import com.valsafen.android.api.event.ads.AdsEventTypes;
import com.valsafen.android.api.event.player.PauseEvent;
import com.valsafen.android.api.event.track.texttrack.EnterCueEvent;
import com.valsafen.android.api.event.track.texttrack.TextTrackEventTypes;
import com.valsafen.android.api.message.MessageListener;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.api.player.track.texttrack.TextTrackMode;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.SourceType;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.internal.event.JavaScriptEventDispatcher;
import com.valsafen.android.internal.util.json.GsonHelper;
import com.valsafen.android.internal.messaging.MessageDispatcher;
import com.valsafen.android.internal.player.texttrack.impl.TextTrackListImpl;
import com.valsafen.android.internal.player.track.quality.AudioQualityImpl;
import com.valsafen.android.internal.webview.WebViewHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The player of a ValsaFenView, driven as the page would: scripts are read from the web view,
 * events are fed through the page's event bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    private ValsaFenView view;
    private Player player;
    private ShadowWebView webView;

    @Before
    public void createView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new ValsaFenView(activity, new ValsaFenConfig.Builder().build());
        activity.setContentView(view);
        player = view.getPlayer();
        ViewGroup container = view.findViewById(R.id.webview_container);
        // One shadow serves both to read evaluated scripts and to fetch the page-side interfaces.
        webView = shadowOf((WebView) container.getChildAt(0));
    }

    private void pageReady() {
        ((WebViewHelper) webView.getJavascriptInterface("valsafenWebViewHelper")).onValsaFenCreatedInJS();
        // Idling after the ready call sends any commands that were held back while the page was
        // not ready.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pageEvent(String type, String json) {
        pageEvent("player", type, json);
    }

    /**
     * The dispatcher is the JavaScript expression of the object the event comes from, such as
     * "player.audioTracks" or a path into objectMirroringMap.
     */
    private void pageEvent(String dispatcher, String type, String json) {
        ((JavaScriptEventDispatcher) webView.getJavascriptInterface("valsafenJsToJavaEventDispatcher"))
                .handleEvent(dispatcher, type, json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void commandsWaitForThePageAndEventsReachListenersUntilRemoved() {
        player.play();
        shadowOf(Looper.getMainLooper()).idle();
        // Even after idling, play() is not evaluated before the page is ready; it is sent as soon
        // as pageReady runs.
        assertNotEquals("player.play()", webView.getLastEvaluatedJavascript());

        pageReady();
        assertEquals("player.play()", webView.getLastEvaluatedJavascript());

        List<PauseEvent> pauses = new ArrayList<>();
        // The reference is kept so the same listener instance can be removed later.
        EventListener<PauseEvent> listener = pauses::add;
        player.addEventListener(PlayerEventTypes.PAUSE, listener);
        pageEvent("pause", "{\"currentTime\":3.5}");
        assertEquals(1, pauses.size());
        assertEquals(3.5, pauses.get(0).getCurrentTime(), 0);
        // The pause event both reaches the listener with currentTime 3.5 and updates the player's
        // paused state.
        assertTrue(player.isPaused());

        player.removeEventListener(PlayerEventTypes.PAUSE, listener);
        pageEvent("pause", "{\"currentTime\":4}");
        // The second pause comes after removal, so the count stays at 1.
        assertEquals(1, pauses.size());
    }

    @Test
    public void sourceGoesThroughTheSourceProcessorsToThePage() {
        pageReady();
        SourceDescription source = SourceDescription.Builder.sourceDescription(
                TypedSource.Builder.typedSource("https://cdn.example/stream.m3u8").type(SourceType.HLS).build()).build();
        player.setSource(source);
        shadowOf(Looper.getMainLooper()).idle();
        // The expected script is the source as given, serialized by GsonHelper and passed to
        // valsafenSdkUtils.setSource.
        assertEquals("valsafenSdkUtils.setSource(" + GsonHelper.toJson(source) + ")", webView.getLastEvaluatedJavascript());
        assertEquals(source, player.getSource());
        // With a single typed source here, getSrc gives its URL.
        assertEquals("https://cdn.example/stream.m3u8", player.getSrc());
    }

    @Test
    public void textTrackFromThePageIsMirroredWithItsCues() {
        pageReady();
        ((TextTrackListImpl) webView.getJavascriptInterface("valsafenJavaTextTracks")).handleAddTextTrackEvent(
                "{\"jsObjectRefId\":1,\"cueObjectRefIdMappings\":[{\"jsObjectRefId\":2}],"
                        + "\"track\":{\"kind\":\"subtitles\",\"label\":\"English\",\"language\":\"en\",\"id\":\"t1\","
                        + "\"uid\":1,\"mode\":\"disabled\",\"readyState\":2,\"type\":\"webvtt\","
                        + "\"cues\":[{\"id\":\"c1\",\"startTime\":1,\"endTime\":2,\"content\":\"Hello\"}]}}");
        shadowOf(Looper.getMainLooper()).idle();

        TextTrack track = player.getTextTracks().iterator().next();
        assertEquals("English", track.getLabel());
        assertEquals(TextTrackMode.DISABLED, track.getMode());
        assertEquals("c1", track.getCues().getItem(0).getId());

        // The page addresses mirrored object 1 by this expression. Events from the track arrive
        // with it as their dispatcher, and commands to the track are sent to it.
        String trackRef = "valsafenEventProcessors.objectMirroringMap.get(1)";
        // The added cue gets ref 3 and starts at 5, so the track now has 2 cues.
        pageEvent(trackRef, "addcue", "{\"jsObjectRefId\":3,\"cue\":{\"id\":\"c2\",\"startTime\":5,\"endTime\":6}}");
        assertEquals(2, track.getCues().length());
        assertEquals(5, track.getCues().getItem(1).getStartTime(), 0);

        pageEvent(trackRef, "removecue", "{\"jsObjectRefId\":3,\"cue\":{\"id\":\"c2\",\"startTime\":5,\"endTime\":6}}");
        assertEquals(1, track.getCues().length());
        // Removing cue ref 3 drops it locally and tells the page to forget mapping 3.
        assertEquals("valsafenEventProcessors.cueMirroringMap.remove(3);", webView.getLastEvaluatedJavascript());

        List<EnterCueEvent> entered = new ArrayList<>();
        track.addEventListener(TextTrackEventTypes.ENTERCUE, entered::add);
        // Ref 2 resolves to c1 through the mapping made when the track was added.
        pageEvent(trackRef, "entercue", "{\"jsObjectRefId\":2,\"cue\":{\"id\":\"c1\",\"startTime\":1,\"endTime\":2}}");
        assertEquals("c1", entered.get(0).getCue().getId());

        track.setMode(TextTrackMode.SHOWING);
        shadowOf(Looper.getMainLooper()).idle();
        // The mode is sent in lowercase as an assignment on the track's expression.
        assertEquals(trackRef + ".mode = 'showing'", webView.getLastEvaluatedJavascript());
    }

    @Test
    public void targetQualityIsSentForAQualityOfTheTrackAndRefusedForAnother() {
        pageReady();
        // Audio track with ref 7 and two qualities: id 1 at 64000 and id 2 at 128000.
        pageEvent("player.audioTracks", "addtrack", "{\"jsObjectRefId\":7,\"track\":{\"kind\":\"main\",\"id\":\"a1\","
                + "\"uid\":3,\"label\":\"Dutch\",\"language\":\"nl\",\"qualities\":["
                + "{\"id\":1,\"bandwidth\":64000,\"name\":\"low\"},{\"id\":2,\"bandwidth\":128000,\"name\":\"high\"}]}}");
        MediaTrack<AudioQuality> track = (MediaTrack<AudioQuality>) player.getAudioTracks().iterator().next();
        assertEquals("Dutch", track.getLabel());

        AudioQuality high = (AudioQuality) track.getQualities().getItem(1);
        // Item 1 is the quality with id 2, so the page receives [2] for the track mirrored as ref
        // 7.
        track.setTargetQuality(high);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("valsafenSdkUtils.setTargetQuality(valsafenEventProcessors.objectMirroringMap.get(7),[2])",
                webView.getLastEvaluatedJavascript());

        try {
            // This object is built outside the track, though it shares bandwidth 128000, id 2 and
            // name "high", and it must be refused with IllegalArgumentException. fail runs only if
            // nothing is thrown.
            track.setTargetQuality(new AudioQualityImpl(128000, "mp4a", 2, "high", 48000));
            fail("a quality of no track of the player was accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void pageMessagesReachTheListenersOfTheirType() {
        List<String> chapters = new ArrayList<>();
        // No pageReady in this test, so incoming messages reach listeners without it. "score" has
        // no listener and is dropped.
        view.addJavaScriptMessageListener("chapter", chapters::add);
        MessageDispatcher page = (MessageDispatcher) webView.getJavascriptInterface("valsafenAndroid");
        page.sendMessage("chapter", "goal");
        page.sendMessage("score", "1-0");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("goal"), chapters);

        List<String> kickoffs = new ArrayList<>();
        view.addJavaScriptMessageListener("kickoff", new MessageListener() {
            @Override
            public void handleMessage(String message) {
                kickoffs.add(message);
                // The listener removes itself while it is being called. Removing during dispatch
                // must not throw, and the second kickoff is then not delivered.
                view.removeJavaScriptMessageListener("kickoff", this);
            }
        });
        page.sendMessage("kickoff", "first half");
        page.sendMessage("kickoff", "second half");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("first half"), kickoffs);
    }

    @Test
    public void seekCallsItsCallbackWhenThePageHasTheNewTime() {
        pageReady();
        boolean[] done = {false};
        // The seek is sent as a plain assignment, and the callback waits for the page's reply.
        player.setCurrentTime(12.5, () -> done[0] = true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("player.currentTime = 12.5", webView.getLastEvaluatedJavascript());

        // The page's reply "12.5" is fed straight to the evaluation callback, which runs the seek
        // callback synchronously.
        webView.getLastEvaluatedJavascriptCallback().onReceiveValue("12.5");
        assertTrue(done[0]);
    }

    @Test
    public void adEventsFromThePageCarryTheirAd() {
        pageReady();
        List<AdBeginEvent> begins = new ArrayList<>();
        player.getAds().addEventListener(AdsEventTypes.AD_BEGIN, begins::add);
        // The "google-ima" integration makes the ad a GoogleImaAd, and its break's maxDuration of
        // 30 comes from the nested adBreak.
        pageEvent("player.ads", "adbegin", "{\"ad\":{\"type\":\"linear\",\"integration\":\"google-ima\",\"id\":\"ad1\","
                + "\"duration\":15,\"adBreak\":{\"maxDuration\":30,\"timeOffset\":0,\"integration\":\"google-ima\"}}}");
        assertEquals(1, begins.size());
        Ad ad = begins.get(0).getAd();
        assertEquals("ad1", ad.getId());
        assertTrue(ad instanceof GoogleImaAd);
        assertEquals(30, ad.getAdBreak().getMaxDuration());
    }

    @Test
    public void viewIsTornDownWhenThePageReportsItsPlayerDestroyed() {
        pageReady();
        view.onDestroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("player.destroy()", webView.getLastEvaluatedJavascript());
        // onDestroy only asks the page to destroy its player; the view counts as destroyed once
        // the page's destroy event arrives.
        assertFalse(view.isDestroyed());

        pageEvent("destroy", "{}");
        assertTrue(view.isDestroyed());
    }
}
