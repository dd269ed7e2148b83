// Stand-in for the Agama EMP client SDK (tv.agama.emp.client), which no public registry serves.
// It keeps what it is told (metadata, measurements, view state, session) and sends nothing.
package tv.agama.emp.client;

import java.util.EnumMap;
import java.util.Map;

import tv.agama.emp.client.exception.AgamaException;

/**
 * Records device and session metadata, measurements, view state and session URL in public fields
 * after rejecting a null or empty config; event does nothing and shutdown only sets a flag.
 */
public class EMPClient {

    public final String config;
    public final Definitions.LogLevel logLevel;
    public final Map<Definitions.DeviceMetadata, String> deviceMetadata = new EnumMap<>(Definitions.DeviceMetadata.class);
    public final Map<Definitions.SessionMetadata, Object> sessionMetadata = new EnumMap<>(Definitions.SessionMetadata.class);
    public final Map<Definitions.Measurement, Integer> measurements = new EnumMap<>(Definitions.Measurement.class);
    public Definitions.ViewStates viewState;
    public String sessionUrl;
    public boolean shutDown;

    public EMPClient(String config) throws AgamaException {
        this(config, Definitions.LogLevel.WARNING);
    }

    public EMPClient(String config, Definitions.LogLevel logLevel) throws AgamaException {
        if (config == null || config.isEmpty()) {
            throw new AgamaException("No configuration");
        }
        this.config = config;
        this.logLevel = logLevel;
    }

    public void setDeviceMetadata(Definitions.DeviceMetadata key, String value) {
        deviceMetadata.put(key, value);
    }

    public void event(String type, String data) {
    }

    public void viewStateChanged(Definitions.ViewStates state) {
        viewState = state;
    }

    public void viewStateExtended(Definitions.ViewStates state, String streamInfo, String playerInfo) {
        viewState = state;
    }

    public void setSessionMetadata(Definitions.SessionMetadata key, int value) {
        sessionMetadata.put(key, value);
    }

    public void setSessionMetadata(Definitions.SessionMetadata key, String value) {
        sessionMetadata.put(key, value);
    }

    public void setMeasurement(Definitions.Measurement key, int value) {
        measurements.put(key, value);
    }

    public void abrSession(String url, Definitions.DsProtocol protocol, String asset, Definitions.DsPlaylistType type,
                           Definitions.ViewStates state) {
        sessionUrl = url;
        viewState = state;
    }

    /**
     * View state, measurements and device metadata are kept here; only the URL and session
     * metadata are cleared.
     */
    public void exitSession() {
        sessionUrl = null;
        sessionMetadata.clear();
    }

    public void shutdown(Definitions.ShutdownType type) {
        shutDown = true;
    }
}
