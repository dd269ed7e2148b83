/*
 * Builds and owns a web-view-based player view. The constructor resolves the config, puts a
 * CustomWebView in a black container, exposes two JavaScript interfaces, chains the request
 * interceptors and loads an intercepted entry page. Unless fullscreen support is disabled, it also
 * creates the fullscreen manager, orientation handler, settings and player, and posts cast setup
 * to the main thread. It then subscribes to the player's DESTROY event. All runtime objects sit in
 * one StateWrapper, which destroyInternal tears down and nulls; after that most public methods
 * only log a warning.
 */
package com.valsafen.android.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.valsafen.android.R;
import com.valsafen.android.api.ValsaFenConfig;
import com.valsafen.android.api.ValsaFenDestroyedException;
import com.valsafen.android.api.ValsaFenSettings;
import com.valsafen.android.api.cache.Cache;
import com.valsafen.android.api.cast.Cast;
import com.valsafen.android.api.cast.CastStrategy;
import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.player.DestroyEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.message.MessageListener;
import com.valsafen.android.api.player.Player;
import com.valsafen.android.internal.cast.CastImpl;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.event.JavaScriptEventDispatcher;
import com.valsafen.android.internal.fullscreen.FullScreenManagerImpl;
import com.valsafen.android.internal.fullscreen.FullScreenManagerInternal;
import com.valsafen.android.internal.fullscreen.FullScreenRegistry;
import com.valsafen.android.internal.messaging.MessageDispatcher;
import com.valsafen.android.internal.orientation.OrientationHandler;
import com.valsafen.android.internal.orientation.OrientationHandlerImpl;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.util.AppStartup;
import com.valsafen.android.internal.util.ConfigResolver;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;
import com.valsafen.android.internal.util.lifecycle.LifeCycleManager;
import com.valsafen.android.internal.util.webinterceptor.AssetUrls;
import com.valsafen.android.internal.util.webinterceptor.AssetWebInterceptor;
import com.valsafen.android.internal.util.webinterceptor.CompositeWebInterceptor;
import com.valsafen.android.internal.util.webinterceptor.ImaIframeInterceptor;
import com.valsafen.android.internal.util.webinterceptor.ProtocolRelativeInterceptor;
import com.valsafen.android.internal.utils.ThreadUtil;
import com.valsafen.android.internal.webview.CustomWebView;
import com.valsafen.android.internal.webview.PlayerHtmlBuilder;
import com.valsafen.android.internal.webview.WebViewHelper;

public class ValsaFenViewBase implements ValsaFenViewInterface {
    /**
     * Log tag used when a destroyed view is still being called.
     */
    public static final String THEOPLAYERWEBVIEW_TAG = "VALSAFEN_WEB_VIEW";

    public ViewHolder valsaFenViewHolder;
    public FrameLayout frameLayout;
    /**
     * Set only by destroyInternal and never reset.
     */
    public boolean isDestroyed;

    /**
     * Stays null when fullscreen support is disabled, because it is only created in that branch.
     */
    public ValsaFenSettings settings;

    /**
     * Created with the instance so the constructor can fill it. It is null after destroyInternal,
     * which makes getStateWrapper throw.
     */
    public StateWrapper stateWrapper = new StateWrapper();

    public ValsaFenViewBase(ViewHolder valsaFenViewHolder, FrameLayout frameLayout, Context context,
                              AttributeSet attrs, ValsaFenConfig playerConfig, boolean disableFullscreenSupport) {
        this.frameLayout = frameLayout;
        this.valsaFenViewHolder = valsaFenViewHolder;

        // The resolved config, not the argument, is what the HTML builder, the cast setup and the
        // player receive.
        ValsaFenConfig resolvedPlayerConfig = ConfigResolver.resolve(context, playerConfig, attrs);
        // Starts empty. Interceptors are added further down, after the web view exists but before
        // loadUrl, so the very first page request already goes through all three.
        final CompositeWebInterceptor comwebIntercept = new CompositeWebInterceptor();
        final ProtocolRelativeInterceptor protocolRelativeInterceptor = new ProtocolRelativeInterceptor();
        final ImaIframeInterceptor imaIframeInterceptor = new ImaIframeInterceptor();
        // May be null when the manifest names no provider or instantiation fails. It is passed to
        // both the HTML builder and initCast.
        final OptionsProvider castOptionsProvider = getCastOptionsProvider(context);
        // One URI is shared by the asset interceptor and the loadUrl call, so the page the web
        // view requests is the one the interceptor serves.
        final Uri entryPage = AssetUrls.getInterceptedPageUri(null);
        final AssetWebInterceptor webIntercept = new AssetWebInterceptor(context, new PlayerHtmlBuilder(
                resolvedPlayerConfig, castOptionsProvider, disableFullscreenSupport), entryPage);

        // Webview container
        stateWrapper.webViewContainer = createWebViewContainer(context);

        View webContainerView = this.stateWrapper.webViewContainer;
        // With a null frame layout the container is built but not attached here.
        if (null != frameLayout) {
            frameLayout.addView(webContainerView);
        }

        this.stateWrapper.webView = WebViewHelper.createWebView(context,
                comwebIntercept,
                true,
                disableFullscreenSupport);
        // Null when the web view cannot supply itself as a View (IntegrationException).
        View webView = getWebViewAsView();

        // index -1 appends the web view at the end of the container
        addWebViewToContainer(webView, -1);

        // The bridge wraps this web view. Two objects are exposed to page script under the names
        // valsafenWebViewHelper and valsafenAndroid.
        this.stateWrapper.javaScript = new JavaScriptBridge(this.stateWrapper.webView);
        this.stateWrapper.javaScriptMessageBus = new MessageDispatcher();
        stateWrapper.javaScript.addJavaScriptInterface(this.stateWrapper.webView.getWebViewHelper(), "valsafenWebViewHelper");
        stateWrapper.javaScript.addJavaScriptInterface(this.stateWrapper.javaScriptMessageBus, "valsafenAndroid");

        // Player events from script reach Java through this dispatcher, which sits on the same
        // bridge.
        stateWrapper.playerEventDispatcher = new JavaScriptEventDispatcher(this.stateWrapper.javaScript);

        comwebIntercept.addInterceptor(webIntercept);
        comwebIntercept.addInterceptor(protocolRelativeInterceptor);
        comwebIntercept.addInterceptor(imaIframeInterceptor);
        this.stateWrapper.webView.loadUrl(entryPage.toString());

        // Everything below is skipped when fullscreen support is disabled. Player, settings,
        // fullscreen manager and cast then stay null, and no DESTROY listener is registered.
        if (!disableFullscreenSupport) {
            // fullscreen manager init
            FullScreenManagerImpl fullScreenManager = new FullScreenManagerImpl(valsaFenViewHolder);
            this.stateWrapper.fullScreenManager = fullScreenManager;
            // One handler instance is shared by the view holder and the settings object.
            OrientationHandler orientationHandler = new OrientationHandlerImpl(fullScreenManager);

            if (valsaFenViewHolder != null) {
                valsaFenViewHolder.setOrientationHandler(orientationHandler);
            }

            settings = new SettingsImpl(orientationHandler);

            LifeCycleManager.getInstance().addLifeCycleListener(fullScreenManager);

            // initCast asserts the main thread. This helper runs it at once on the main thread and
            // posts it otherwise, so getCast may still return null right after construction.
            ThreadUtil.runOrPostToMainThread(new Runnable() {
                @Override
                public void run() {
                    ValsaFenViewBase.initCast(com.valsafen.android.internal.ValsaFenViewBase.this,
                            context.getApplicationContext(), castOptionsProvider, resolvedPlayerConfig);
                }
            });

            // The player shares the web view, bridge, event dispatcher, resolved config and
            // interceptor chain built above.
            this.stateWrapper.player = new PlayerImpl(this.stateWrapper.webView,
                    stateWrapper.javaScript,
                    stateWrapper.playerEventDispatcher,
                    resolvedPlayerConfig,
                    comwebIntercept);
            AppStartup.initialize(context);

            // The web view and bridge are handed to the fullscreen manager before initialize is
            // called.
            fullScreenManager.setWebView(this.stateWrapper.webView);
            // The holder is registered process-wide; destroyInternal removes it again.
            FullScreenRegistry.getInstance().addViewHolder(valsaFenViewHolder);
            LifeCycleManager.getInstance().addLifeCycleListener(FullScreenRegistry.getInstance());

            fullScreenManager.setJavaScriptBridge(this.stateWrapper.javaScript);
            fullScreenManager.initialize();
            // Must come after the player and dispatcher are set, since the listener is registered
            // against both.
            addDestroyListener();
        }
    }

    /**
     * Ties native teardown to the script side. When the script player emits DESTROY,
     * destroyInternal runs for this view. onDestroy relies on this by only asking the script
     * player to destroy itself.
     */
    private void addDestroyListener() {
        getStateWrapper().playerEventDispatcher.addEventProcessor((PlayerImpl) getStateWrapper().player,
                PlayerEventTypes.DESTROY, new EventProcessor() {
            @Override
            public void handle(Event event, JsonObjectWrapper data) {
                DestroyEvent destroyEvent = (DestroyEvent) event;
                onDestroyEvent();
            }

            public void onDestroyEvent() {
                destroyInternal(ValsaFenViewBase.this);
            }
        });
    }

    /**
     * Static accessor used by WebViewDestroyTask to reach the outer layout.
     */
    public static FrameLayout getFrameLayout(ValsaFenViewBase view) {
        return view.frameLayout;
    }

    /**
     * Swallows IntegrationException and returns null in that case.
     */
    private View getWebViewAsView() {
        View webView;
        try {
            webView = this.stateWrapper.webView.getAsView();
        } catch (IntegrationException ie) {
            webView = null;
        }
        return webView;
    }

    private void warnDestroyed() {
        Log.e(THEOPLAYERWEBVIEW_TAG, "Trying to use a destroyed ValsaFenWebView");
    }

    /**
     * After destroy this logs and returns, so listeners can no longer be added.
     */
    @Override
    public void addJavaScriptMessageListener(String messageType, MessageListener listener) {
        if (this.isDestroyed()) {
            this.warnDestroyed();
        } else {
            this.getStateWrapper().javaScriptMessageBus.addListener(messageType, listener);
        }
    }

    @Override
    public void evaluateJavaScript(String script, ValueCallback<String> result) {
        if (this.isDestroyed()) {
            this.warnDestroyed();
        } else {
            this.getStateWrapper().javaScript.evaluateJavaScript(script, result);
        }
    }

    /**
     * Null when casting is unavailable or the posted cast setup has not run yet. Unlike the
     * listener methods, these getters do not check isDestroyed and throw
     * ValsaFenDestroyedException after destroy.
     */
    @Override
    public Cast getCast() {
        return this.getStateWrapper().cast;
    }

    @Override
    public FullScreenManagerInternal getFullscreenManager() {
        return this.getStateWrapper().fullScreenManager;
    }

    @Override
    public Player getPlayer() {
        return this.getStateWrapper().player;
    }

    /**
     * Reads the field directly, so it never throws. It returns null when fullscreen support was
     * disabled.
     */
    @Override
    public ValsaFenSettings getSettings() {
        return this.settings;
    }

    @Override
    public boolean isDestroyed() {
        return this.isDestroyed;
    }

    /**
     * Teardown takes two steps. The script player is asked to destroy itself, and destroyInternal
     * runs when its DESTROY event comes back. Without a player (fullscreen support disabled) no
     * event would ever come, so teardown runs at once. Repeat calls return early.
     */
    @Override
    public void onDestroy() {
        if (this.isDestroyed()) {
            return;
        }
        if (this.getStateWrapper().player == null) {
            destroyInternal(this);
            return;
        }
        // The script is the player's JavaScript reference followed by ".destroy()". Its result is
        // ignored.
        this.stateWrapper.javaScript.executeJavaScript(((PlayerImpl) this.getStateWrapper().player).getJsRef() + ".destroy()", JavaScriptBridge.NOOP_HANDLER);
    }

    /**
     * While casting, the cast session is paused instead of the local player. Otherwise the player
     * is paused only if a fullscreen manager exists and no fullscreen toggle is under way, so a
     * pause during a toggle leaves playback running. Lifecycle listeners are notified in both
     * cases.
     */
    @Override
    public void onPause() {
        if (this.isDestroyed()) {
            this.warnDestroyed();
        } else {
            CastImpl cast = (CastImpl) this.stateWrapper.cast;
            if (cast != null && cast.isCasting()) {
                cast.onPause();
            } else if (this.stateWrapper.fullScreenManager != null
                    && !this.stateWrapper.fullScreenManager.isFullScreenToggleInProgress()) {
                this.getStateWrapper().player.pause();
            }

            LifeCycleManager.getInstance().onPause();
        }
    }

    /**
     * Resumes the cast session if any, then the web view, then the lifecycle listeners.
     */
    @Override
    public void onResume() {
        if (this.isDestroyed()) {
            this.warnDestroyed();
        } else {
            CastImpl cast = (CastImpl) this.stateWrapper.cast;
            if (cast != null) {
                cast.onResume();
            }

            if (this.getStateWrapper().webView != null) {
                this.getStateWrapper().webView.onResume();
            }

            // Checked again after the resume calls, so lifecycle listeners are not notified if the
            // view became destroyed meanwhile.
            if (this.isDestroyed()) {
                this.warnDestroyed();
            } else {
                LifeCycleManager.getInstance().onResume();
            }
        }
    }

    @Override
    public void removeJavaScriptMessageListener(String messageType, MessageListener listener) {
        if (this.isDestroyed()) {
            this.warnDestroyed();
        } else {
            MessageDispatcher bus = this.getStateWrapper().javaScriptMessageBus;
            bus.removeListener(messageType, listener);
        }
    }

    /**
     * The id lets the container be found by view id.
     */
    private FrameLayout createWebViewContainer(Context context) {
        FrameLayout container = new FrameLayout(context);
        container.setBackgroundColor(Color.BLACK);
        container.setId(R.id.webview_container);
        return container;
    }

    /**
     * Reads the Cast options provider class name from the app's manifest meta-data and creates it
     * through its no-argument constructor. It returns null when there is no meta-data or no such
     * key. It also logs and returns null on the listed lookup or instantiation failures.
     */
    public static OptionsProvider getCastOptionsProvider(Context context) throws IllegalStateException {
        String className = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            if (bundle != null) {
                className = bundle.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME");
            }

            if (className == null) {
                return null;
            }

            return (OptionsProvider) Class.forName(className).newInstance();
        } catch (ClassNotFoundException | NullPointerException | InstantiationException | IllegalAccessException | PackageManager.NameNotFoundException exception) {
            Log.e("VALSAFEN_CHROMECAST", "Failed to initialize CastContext." + exception);
            return null;
        }
    }

    /**
     * Casting is set up only when a provider exists, Google Play services report SUCCESS and the
     * strategy is not DISABLED. Otherwise cast stays null. When posted, this runs later and calls
     * getStateWrapper, which throws if the view was destroyed first.
     */
    public static void initCast(ValsaFenViewBase view,
                                Context context,
                                OptionsProvider castOptionsProvider,
                                ValsaFenConfig resolvedPlayerConfig) {
        final StateWrapper stateWrapper = view.getStateWrapper();
        CastStrategy casting = resolvedPlayerConfig.getCastStrategy();
        boolean canCast = castOptionsProvider != null && GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS &&
                casting != CastStrategy.DISABLED;
        if (canCast) {
            JavaScriptBridge javaScript = stateWrapper.javaScript;
            JavaScriptEventDispatcher playerEventDispatcher = stateWrapper.playerEventDispatcher;
            // CastImpl must be created on the main thread.
            ThreadUtil.assertMainThread();
            stateWrapper.cast = new CastImpl(javaScript,
                    playerEventDispatcher,
                    context,
                    casting);
        }
    }

    /**
     * Mutable holder for all per-view runtime objects. Fields stay null until the constructor or
     * initCast assigns them.
     */
    public static class StateWrapper {
        public Player player;
        public Cast cast;
        public Cache cache;
        public JavaScriptBridge javaScript;
        public MessageDispatcher javaScriptMessageBus;
        public CustomWebView webView;
        public ViewGroup webViewContainer;
        public JavaScriptEventDispatcher playerEventDispatcher;
        public FullScreenManagerInternal fullScreenManager;

    }

    /**
     * The single gate that turns use after destroy into ValsaFenDestroyedException.
     */
    public StateWrapper getStateWrapper() throws ValsaFenDestroyedException {
        if (this.stateWrapper == null) {
            throw new ValsaFenDestroyedException();
        }
        return this.stateWrapper;
    }

    private void addWebViewToContainer(View webView, int index) {
        this.stateWrapper.webViewContainer.addView(webView,
                index);
    }

    //region destroy
    public static void destroyInternal(ValsaFenViewBase view) {
        // Set first, so public methods and repeat onDestroy calls short-circuit from here on.
        view.isDestroyed = true;


        // Cast is disposed before the holder, player and web view are torn down.
        CastImpl cast = (CastImpl) view.stateWrapper.cast;
        if (cast != null) {
            cast.dispose();
        }

        // The holder leaves the registry before it is destroyed; destroying it also tears down its
        // orientation handler.
        if (view.valsaFenViewHolder != null) {
            FullScreenRegistry.getInstance().removeViewHolder(view.valsaFenViewHolder);
            view.valsaFenViewHolder.destroy();
        }

        if (view.getStateWrapper().player != null) {
            ((PlayerImpl) view.getStateWrapper().player).destroy();
        }

        // Container and web view are captured into locals because stateWrapper is nulled below,
        // before the posted task runs on the main thread.
        final ViewGroup container = view.getStateWrapper().webViewContainer;
        final CustomWebView toBeDestroyedWebview = view.getStateWrapper().webView;
        ThreadUtil.postToMainThread(new WebViewDestroyTask(view, container, toBeDestroyedWebview));
        LifeCycleManager.getInstance().onDestroy();
        // Every getStateWrapper call must come before this point. After stateWrapper is set to
        // null, they throw ValsaFenDestroyedException.
        view.getStateWrapper().playerEventDispatcher.removeAllDispatchers();
        //clean up all references to allow gc
        view.stateWrapper = null;
    }
    //endregion

}
