/*
 * Receives analytics calls from the player's JavaScript side and forwards them to an Agama
 * EMPClient. initialise parses the player configuration and builds the client. Until that
 * succeeds, and again after unload, every other JavaScript-callable method returns at once because
 * empClient is null. signalDeviceMetadata gathers device, OS, app and network facts from the
 * Android context and the stored configuration. abrSession and exitSession open and close a stream
 * session and register or unregister this object with LifeCycleManager, so that activity pause and
 * resume are passed back to the page through javaScript.
 */
package com.valsafen.android.internal.agama;

import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.valsafen.android.api.source.SourceType;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.api.source.analytics.AgamaLogLevel;
import com.valsafen.android.api.source.analytics.AgamaPlayerConfiguration;
import com.valsafen.android.api.source.analytics.AgamaSourceConfiguration;
import com.valsafen.android.api.source.ssai.StreamType;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.NetworkUtil;
import com.valsafen.android.internal.util.json.GsonHelper;
import com.valsafen.android.internal.util.lifecycle.LifeCycleListener;
import com.valsafen.android.internal.util.lifecycle.LifeCycleManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import tv.agama.emp.client.Definitions;
import tv.agama.emp.client.EMPClient;
import tv.agama.emp.client.exception.AgamaException;

public class AgamaBridge implements LifeCycleListener {

    public static final String TAG = "AgamaBridge";
    public static final String AGAMA_SHARED_FILE = "AGAMA_SHARED_FILE";
    public static final String AGAMA_DEVICE_ID = "AGAMA_DEVICE_ID";
    /**
     * Android context used for the UI mode service, the screen configuration, the package manager
     * and the connection type read in signalDeviceMetadata, so it must be set before that method
     * runs.
     */
    public Context context;
    /**
     * Used only by the activity lifecycle callbacks to run script in the page, so it must be set
     * before abrSession registers this listener.
     */
    public JavaScriptBridge javaScript;
    /**
     * Null until initialise builds a client and again after unload; every forwarding method checks
     * it first, so calls made outside that window are dropped silently.
     */
    public EMPClient empClient;
    public SharedPreferences sharedPreferences;
    /**
     * Once set, the device ids passed to later signalDeviceMetadata calls are ignored and this
     * value is reported instead.
     */
    public String deviceId;
    /**
     * Kept from initialise because signalDeviceMetadata later reads the application name, the
     * application version and the user account id from it.
     */
    public AgamaPlayerConfiguration agamaPlayerConfiguration;

    @JavascriptInterface
    public void initialise(String config) {
        try {
            // The JSON string from the page becomes the configuration that both this method and
            // signalDeviceMetadata read.
            agamaPlayerConfiguration = GsonHelper.fromJson(config, AgamaPlayerConfiguration.class);
            AgamaLogLevel agamaLogLevel = agamaPlayerConfiguration.getLogLevel();
            if (agamaLogLevel != null) {
                Definitions.LogLevel logLevel;
                switch (agamaLogLevel) {
                    case DEBUG:
                        logLevel = Definitions.LogLevel.DEBUG;
                        break;
                    case INFO:
                        logLevel = Definitions.LogLevel.INFO;
                        break;
                    case ERROR:
                        logLevel = Definitions.LogLevel.ERROR;
                        break;
                    case FATAL:
                        logLevel = Definitions.LogLevel.FATAL;
                        break;
                    case WARNING:
                    // WARNING and any constant not listed above both fall through to the client's
                    // WARNING level.
                    default:
                        logLevel = Definitions.LogLevel.WARNING;
                }
                empClient = new EMPClient(agamaPlayerConfiguration.getConfig(), logLevel);
            } else {
                // With no log level configured, the single-argument constructor is used rather
                // than forcing WARNING here.
                empClient = new EMPClient(agamaPlayerConfiguration.getConfig());
            }
        } catch (AgamaException e) {
            // A failed construction leaves empClient unchanged; if no client existed yet, all
            // later bridge calls are dropped by their null checks.
            Log.e(TAG, "Failed to initialise EMPClient.");
        }
    }

    @JavascriptInterface
    public void unload() {
        // Dropping the client turns every guarded method into a no-op until initialise runs again;
        // the preferences reference is cleared along with it.
        empClient = null;
        sharedPreferences = null;
    }

    @JavascriptInterface
    public void signalDeviceMetadata(String deviceId, String eMPClientIntegrationVersion, String buildDate) {
        String appVersion = "";
        // This check runs before sharedPreferences is touched, so a call after unload returns here
        // and never reaches the cleared preferences.
        if (empClient == null) {
            return;
        }

        // Only the first id is kept and persisted under AGAMA_DEVICE_ID; e.g. calls with "a" and
        // then "b" report "a" both times.
        if (this.deviceId == null) {
            this.deviceId = deviceId;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(AGAMA_DEVICE_ID, deviceId);
            editor.apply();
        }
        empClient.setDeviceMetadata(Definitions.DeviceMetadata.DEVICE_ID, this.deviceId);

        String deviceType;
        final UiModeManager uiManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // Television mode is checked first, so a TV with a large screen layout still reports "tv"
        // rather than "tablet".
        if (uiManager != null && uiManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            deviceType = "tv";
        } else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            deviceType = "tablet";
        } else {
            deviceType = "phone";
        }
        empClient.setDeviceMetadata(Definitions.DeviceMetadata.DEVICE_TYPE, deviceType);
        empClient.setDeviceMetadata(Definitions.DeviceMetadata.DEVICE_MANUFACTURER, Build.MANUFACTURER);
        empClient.setDeviceMetadata(Definitions.DeviceMetadata.DEVICE_MODEL, Build.MODEL);

        // first address that is neither loopback nor link-local
        String deviceIp;
        // The labeled block lets the inner loop break out with deviceIp already set, which skips
        // the empty-string fallback below; IPv4 and IPv6 addresses are both eligible.
        findAddress:
        {
            try {
                for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                        if (!address.isLoopbackAddress() && !address.isLinkLocalAddress()) {
                            deviceIp = address.getHostAddress();
                            break findAddress;
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("DeviceUtil", "Could not obtain Device IP address: " + e.toString());
            }
            // Reached when no interface has a suitable address or when enumeration throws, so the
            // client gets an empty string rather than no value.
            deviceIp = "";
        }
        empClient.setDeviceMetadata(Definitions.DeviceMetadata.DEVICE_IP, deviceIp);
        empClient.setDeviceMetadata(Definitions.DeviceMetadata.DEVICE_OS, "Android");

        // pad the release to three version components
        String version = Build.VERSION.RELEASE;
        // split takes a regex, hence the escaped dot; e.g. "11" becomes "11.0.0", "8.1" becomes
        // "8.1.0", and "8.1.0" or anything longer is sent unchanged.
        String[] versions = version.split("\\.");
        if (versions.length == 1) {
            version += ".0.0";
        } else if (versions.length == 2) {
            version += ".0";
        }
        empClient.setDeviceMetadata(Definitions.DeviceMetadata.DEVICE_OS_VERSION, version);
        empClient.setDeviceMetadata(Definitions.DeviceMetadata.PLAYER, "ValsaFen");
        empClient.setDeviceMetadata(Definitions.DeviceMetadata.PLAYER_VERSION, "2.83.1");
        empClient.setDeviceMetadata(Definitions.DeviceMetadata.EMPCLIENT_INTEGRATION_VERSION, eMPClientIntegrationVersion);
        empClient.setDeviceMetadata(Definitions.DeviceMetadata.EMPCLIENT_INTEGRATION_BUILDDATE, buildDate);

        String packageName;
        // An application name in the configuration wins; otherwise the installed package name is
        // used, or an empty string if the lookup fails.
        if (agamaPlayerConfiguration.getApplication() == null) {
            packageName = "";
            try {
                packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        } else {
            packageName = agamaPlayerConfiguration.getApplication();
        }
        empClient.setDeviceMetadata(Definitions.DeviceMetadata.APPLICATION, packageName);

        // Same precedence as for the name: the configured version first, then the installed
        // versionName, and the empty string declared at the top if the package is not found.
        if (agamaPlayerConfiguration.getApplicationVersion() == null) {
            try {
                appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        } else {
            appVersion = agamaPlayerConfiguration.getApplicationVersion();
        }
        empClient.setDeviceMetadata(Definitions.DeviceMetadata.APPLICATION_VERSION, appVersion);

        // The connection type is sent only when NetworkUtil reports one, so no entry is set when
        // it returns null.
        if (NetworkUtil.getConnectionType(context) != null) {
            empClient.setDeviceMetadata(Definitions.DeviceMetadata.DATA_CONNECTION_TYPE, NetworkUtil.getConnectionType(context));
        }

        // The user account id is optional and is left out of the metadata when the configuration
        // has none.
        if (agamaPlayerConfiguration.getUserAccountID() != null) {
            empClient.setDeviceMetadata(Definitions.DeviceMetadata.USER_ACCOUNT_ID, agamaPlayerConfiguration.getUserAccountID());
        }
    }

    @JavascriptInterface
    public void event(String eventType, String eventData) {
        if (empClient == null) {
            return;
        }
        empClient.event(eventType, eventData);
    }

    @JavascriptInterface
    public void viewStateChanged(String state) {
        if (empClient == null) {
            return;
        }
        // valueOf needs the exact constant name; an unknown or differently cased name throws
        // IllegalArgumentException before the client is called.
        Definitions.ViewStates viewState = Definitions.ViewStates.valueOf(state);
        empClient.viewStateChanged(viewState);
    }

    @JavascriptInterface
    public void viewStateExtended(String state, String streamInfo, String playerInfo) {
        if (empClient == null) {
            return;
        }
        Definitions.ViewStates viewState = Definitions.ViewStates.valueOf(state);
        empClient.viewStateExtended(viewState, streamInfo, playerInfo);
    }

    @JavascriptInterface
    public void setSessionMetadataNumber(String name, int value) {
        if (empClient == null) {
            return;
        }
        // The name must match a Definitions.SessionMetadata constant exactly, or valueOf throws
        // and nothing is recorded.
        Definitions.SessionMetadata metadata = Definitions.SessionMetadata.valueOf(name);
        empClient.setSessionMetadata(metadata, value);
    }

    @JavascriptInterface
    public void setSessionMetadataString(String name, String value) {
        if (empClient == null) {
            return;
        }
        Definitions.SessionMetadata metadata = Definitions.SessionMetadata.valueOf(name);
        empClient.setSessionMetadata(metadata, value);
    }

    @JavascriptInterface
    public void setMeasurement(String name, int value) {
        if (empClient == null) {
            return;
        }
        // Same exact-name rule as for session metadata, here against Definitions.Measurement.
        Definitions.Measurement metadata = Definitions.Measurement.valueOf(name);
        empClient.setMeasurement(metadata, value);
    }

    @JavascriptInterface
    public void abrSession(String source, String agamaConfiguration) {
        if (empClient == null) {
            return;
        }
        TypedSource typedSource = GsonHelper.fromJson(source, TypedSource.class);
        AgamaSourceConfiguration agamaSourceConfiguration = GsonHelper.fromJson(agamaConfiguration, AgamaSourceConfiguration.class);
        // Any stream type other than VOD, including none at all, is reported as a LIVE playlist.
        Definitions.DsPlaylistType type = agamaSourceConfiguration.getStreamType() == StreamType.VOD ? Definitions.DsPlaylistType.VOD : Definitions.DsPlaylistType.LIVE;
        // Registering here is what lets pause and resume reach the page; exitSession undoes it.
        LifeCycleManager.getInstance().register(this);
        SourceType sourceType = typedSource.getType();
        Definitions.DsProtocol protocol;
        // A source without a type is reported with the UNDEFINED protocol instead of failing.
        if (sourceType == null) {
            protocol = Definitions.DsProtocol.UNDEFINED;
        } else {
            // mapped by declaration order of SourceType
            switch (sourceType.ordinal()) {
                case 0:
                    protocol = Definitions.DsProtocol.MPEG_DASH;
                    break;
                // Ordinals 1 and 2 both map to HLS; inserting or reordering SourceType constants
                // would change the protocol each source reports.
                case 1:
                case 2:
                    protocol = Definitions.DsProtocol.APPLE_HLS;
                    break;
                default:
                    protocol = Definitions.DsProtocol.UNDEFINED;
            }
        }
        // The session always starts in the INITIAL_BUFFERING view state, with the source URL and
        // the asset taken from the per-source configuration.
        empClient.abrSession(typedSource.getSrc(), protocol, agamaSourceConfiguration.getAsset(), type, Definitions.ViewStates.INITIAL_BUFFERING);
    }

    @JavascriptInterface
    public void exitSession() {
        if (empClient == null) {
            return;
        }
        // Unregistering here means pause and resume no longer reach the page once the session is
        // exited.
        LifeCycleManager.getInstance().unregister(this);
        empClient.exitSession();
    }

    @JavascriptInterface
    public void shutdown(String shutDownType) {
        if (empClient == null) {
            return;
        }
        // Only the normal shutdown string is forwarded; any other value gets no shutdown call on
        // the client.
        switch (shutDownType) {
            case "shutdown_normal_shutdown":
                empClient.shutdown(Definitions.ShutdownType.NORMAL_SHUTDOWN);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTPVActivityPause() {
        // Tells the page's agamaUpwardBridge object that the app is going to the background; the
        // no-op handler discards the result.
        javaScript.evaluate("agamaUpwardBridge." + "goingToBackground();", JavaScriptBridge.NOOP_HANDLER);
    }

    @Override
    public void onTPVActivityResume() {
        // The counterpart of the pause call, sent when the activity resumes.
        javaScript.evaluate("agamaUpwardBridge." + "comingToForeground();", JavaScriptBridge.NOOP_HANDLER);
    }
}
