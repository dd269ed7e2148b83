/*
 * Builds CastImpl on a StdWebView with CastContext.getSharedInstance mocked, so the Cast framework
 * becomes a context that reports not connected and has an empty route selector. The test then
 * plays both sides: it fires the CastStateListener that CastImpl registered, calls the
 * ChromecastClientBridge as the page does, and feeds page events through the dispatcher. After
 * each step it checks the script sent to the page and the state CastImpl reports. A second test
 * checks that a page request to start a session opens the media route chooser, and that cancelling
 * it reaches the page as an abort.
 */
package com.valsafen.android.internal.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.mediarouter.app.MediaRouteChooserDialog;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.valsafen.android.api.cast.CastStrategy;
import com.valsafen.android.api.cast.chromecast.PlayerCastState;
import com.valsafen.android.internal.cast.chromecast.ChromecastClientBridge;
import com.valsafen.android.internal.event.JavaScriptEventDispatcher;
import com.valsafen.android.internal.i.ActivityTracker;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.webview.StdWebView;
import com.valsafen.android.internal.webview.WebViewHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CastImplTest {

    private final CastContext castContext = mock(CastContext.class);
    private final SessionManager sessionManager = mock(SessionManager.class);
    /**
     * Opened in setUp and closed in tearDown for every test, since a static mock stays bound to
     * its thread until it is closed.
     */
    private MockedStatic<CastContext> castContextStatics;
    private StdWebView webView;
    private JavaScriptEventDispatcher dispatcher;
    private CastImpl cast;
    private ChromecastClientBridge page;
    private CastStateListener castStateListener;

    @Before
    public void setUp() {
        castContextStatics = mockStatic(CastContext.class);
        castContextStatics.when(() -> CastContext.getSharedInstance(any(Context.class))).thenReturn(castContext);
        when(castContext.getSessionManager()).thenReturn(sessionManager);
        // These are the values CastImpl finds at construction; NOT_CONNECTED is what the page
        // later sees as "AVAILABLE".
        when(castContext.getCastState()).thenReturn(CastState.NOT_CONNECTED);
        when(castContext.getMergedSelector()).thenReturn(MediaRouteSelector.EMPTY);

        Context context = ApplicationProvider.getApplicationContext();
        webView = new StdWebView(context, new WebViewHelper(context), null, false, false);
        JavaScriptBridge javaScript = new JavaScriptBridge(webView);
        webView.getWebViewHelper().onValsaFenCreatedInJS();
        dispatcher = new JavaScriptEventDispatcher(javaScript);
        // Constructing CastImpl must add its cast state listener to the mocked context, which
        // setUp verifies and captures.
        cast = new CastImpl(javaScript, dispatcher, context, CastStrategy.AUTO);
        // The page reaches this object as chromecastClientBridge.
        page = cast.chromecast.clientBridge;
        ArgumentCaptor<CastStateListener> listener = ArgumentCaptor.forClass(CastStateListener.class);
        verify(castContext).addCastStateListener(listener.capture());
        // Kept so that tests can change the cast state as the framework would.
        castStateListener = listener.getValue();
    }

    @After
    public void tearDown() {
        castContextStatics.close();
    }

    /**
     * Idles first, so scripts queued on the main looper have been evaluated before the last one is
     * read.
     */
    private String lastScript() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView.webview).getLastEvaluatedJavascript();
    }

    @Test
    public void castStateChangesReachThePageAndTheSessionStartsAndStops() {
        assertEquals("AVAILABLE", page.getState());
        castStateListener.onCastStateChanged(CastState.CONNECTING);
        assertEquals("CONNECTING", page.getState());
        // The script carries no state itself; the page is told to ask again, and getState then
        // gives the new value.
        assertEquals("chromecastClientUpwardBridge.notifySessionStateChange()", lastScript());

        CastSession session = mock(CastSession.class);
        CastDevice device = mock(CastDevice.class);
        when(device.getFriendlyName()).thenReturn("Living room");
        when(session.getCastDevice()).thenReturn(device);
        when(session.getRemoteMediaClient()).thenReturn(mock(RemoteMediaClient.class));
        // The current session reports a device named "Living room" and has a remote media client.
        when(sessionManager.getCurrentCastSession()).thenReturn(session);

        // A connection the player did not ask for first starts the player's cast.
        castStateListener.onCastStateChanged(CastState.CONNECTED);
        assertEquals("player.cast.chromecast.start()", lastScript());
        // The page answers with a statechange event, which the dispatcher turns into
        // PlayerCastState.CONNECTING.
        dispatcher.handleEvent("player.cast.chromecast", "statechange", "{\"state\":\"connecting\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayerCastState.CONNECTING, cast.getChromecast().getState());

        // With the player's cast now connecting, the same CONNECTED state goes to the page like
        // any other change, and the device's friendly name becomes the receiver name.
        castStateListener.onCastStateChanged(CastState.CONNECTED);
        assertEquals("chromecastClientUpwardBridge.notifySessionStateChange()", lastScript());
        assertEquals("CONNECTED", page.getState());
        assertTrue(cast.isCasting());
        assertEquals("Living room", cast.getChromecast().getReceiverName());

        // The page's stopSession(true) must become endCurrentSession(true) on the session manager.
        page.stopSession(true);
        shadowOf(Looper.getMainLooper()).idle();
        verify(sessionManager).endCurrentSession(true);
        // NOT_CONNECTED ends casting, and the page sees "AVAILABLE" again, as at the start.
        castStateListener.onCastStateChanged(CastState.NOT_CONNECTED);
        assertFalse(cast.isCasting());
        assertEquals("AVAILABLE", page.getState());
    }

    @Test
    public void pageStartSessionShowsTheRouteChooserAndACancelIsReportedAsAbort() {
        // A tracker left by an earlier test follows another test's application.
        ActivityTracker.singleton = null;
        // Initialising on the current application lets the tracker see the activity that is set up
        // next.
        ActivityTracker.initialize(ApplicationProvider.getApplicationContext());
        ActivityController<AppCompatActivity> activity = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup because onCreate runs there, and an AppCompatActivity
        // without an AppCompat theme fails there.
        activity.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        activity.setup();

        // With a tracked activity present, the page's startSession is expected to open a
        // MediaRouteChooserDialog; ShadowDialog returns the latest one shown.
        page.startSession();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MediaRouteChooserDialog);
        assertTrue(dialog.isShowing());

        // Cancelling the chooser without picking a route must reach the page as
        // notifySessionStartFailed with 'abort'.
        dialog.cancel();
        assertEquals("chromecastClientUpwardBridge.notifySessionStartFailed('abort')", lastScript());
    }
}
