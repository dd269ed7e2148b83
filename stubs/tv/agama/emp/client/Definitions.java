// Stand-in for the Agama EMP client SDK (tv.agama.emp.client), which no public registry serves:
// the names the SDK's Agama bridge uses.
package tv.agama.emp.client;

public class Definitions {

    public enum LogLevel { DEBUG, INFO, WARNING, ERROR, FATAL }

    public enum DeviceMetadata {
        DEVICE_ID, DEVICE_TYPE, DEVICE_MANUFACTURER, DEVICE_MODEL, DEVICE_IP, DEVICE_OS, DEVICE_OS_VERSION,
        PLAYER, PLAYER_VERSION, EMPCLIENT_INTEGRATION_VERSION, EMPCLIENT_INTEGRATION_BUILDDATE, APPLICATION,
        APPLICATION_VERSION, DATA_CONNECTION_TYPE, USER_ACCOUNT_ID
    }

    public enum ViewStates { INITIAL_BUFFERING, PLAYING, PAUSED, BUFFERING, SEEKING, FAILED, ENDED }

    public enum SessionMetadata { CHANNEL_ID, CONTENT_ID, CONTENT_TITLE, CONTENT_TYPE, BITRATE, DURATION }

    public enum Measurement { BITRATE, FRAME_RATE, DROPPED_FRAMES, BUFFER_LENGTH }

    public enum DsPlaylistType { VOD, LIVE }

    public enum DsProtocol { MPEG_DASH, APPLE_HLS, UNDEFINED }

    public enum ShutdownType { NORMAL_SHUTDOWN }
}
