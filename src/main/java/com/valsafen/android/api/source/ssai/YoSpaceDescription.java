package com.valsafen.android.api.source.ssai;

import com.valsafen.android.api.source.ssai.yospace.YoSpaceLogLevelConfiguration;

/**
 * Struct containing the input parameters used to trigger an SSAI session during video
 * playback.
 *
 * YoSpace parameters:
 *   - streamType (defaults to {@link StreamType#LIVE})
 *   - logLevel (defaults to all log levels disabled)
 */
@SuppressWarnings("unused")
public class YoSpaceDescription extends SsaiDescription {

    /**
     * Log level tuning for YoSpace
     */
    public final YoSpaceLogLevelConfiguration logLevel;

    public YoSpaceLogLevelConfiguration getLogLevel() {
        return logLevel;
    }


    /**
     * Stream type that will be used for the current session.
     */
    public final StreamType streamType;

    public StreamType getStreamType() {
        return streamType;
    }


    /**
     * Private, so instances come only from the Builder; no null checks are made on either value.
     */
    private YoSpaceDescription(StreamType streamType, YoSpaceLogLevelConfiguration logLevel) {
        super(SsaiIntegration.YOSPACE);
        this.streamType = streamType;
        this.logLevel = logLevel;
    }

    /**
     * A builder for {@link YoSpaceDescription}.
     */
    public static class Builder {
        /**
         * Defaults are in place before any setter runs, so build() on a fresh Builder gives a LIVE
         * stream with every log level off.
         */
        public StreamType streamType = StreamType.LIVE;
        public YoSpaceLogLevelConfiguration logLevel = new YoSpaceLogLevelConfiguration.Builder().build();

        /**
         * Create an instance of this Builder.
         *
         * @return an instance of this Builder
         */
        public static Builder yoSpaceDescription() {
            return new Builder();
        }

        /**
         * Each call makes a new description from the current field values, so one Builder can
         * produce several instances.
         */
        public YoSpaceDescription build() {
            return new YoSpaceDescription(streamType, logLevel);
        }

        /**
         * Passing null replaces the default configuration and is stored as given.
         */
        public Builder logLevel(YoSpaceLogLevelConfiguration logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder streamType(StreamType streamType) {
            this.streamType = streamType;
            return this;
        }
    }

}
