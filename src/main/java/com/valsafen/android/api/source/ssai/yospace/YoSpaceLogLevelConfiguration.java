package com.valsafen.android.api.source.ssai.yospace;

/**
 * Log level configuration for YoSpace objects.
 */
@SuppressWarnings("unused")
public class YoSpaceLogLevelConfiguration {

    public final boolean polling;

    public boolean isPollingEnabled() {
        return polling;
    }


    public final boolean id3Tags;

    public boolean isId3TagsEnabled() {
        return id3Tags;
    }


    public final boolean parsing;

    public boolean isParsingEnabled() {
        return parsing;
    }


    public final boolean reports;

    public boolean isReportsEnabled() {
        return reports;
    }


    public final boolean http;

    public boolean isHttpEnabled() {
        return http;
    }


    public final boolean rawXml;

    public boolean isRawXmlEnabled() {
        return rawXml;
    }


    /**
     * Private, so every instance is built from the Builder and its six flags never change
     * afterwards.
     */
    private YoSpaceLogLevelConfiguration(boolean polling, boolean id3Tags, boolean parsing, boolean reports, boolean http, boolean rawXml) {
        this.polling = polling;
        this.id3Tags = id3Tags;
        this.parsing = parsing;
        this.reports = reports;
        this.http = http;
        this.rawXml = rawXml;
    }


    /**
     * A builder for {@link YoSpaceLogLevelConfiguration}.
     */
    public static class Builder {

        /**
         * All flags start as false from Java field defaults, so a Builder with no setters called
         * disables every log level.
         */
        public boolean polling;
        public boolean id3Tags;
        public boolean parsing;
        public boolean reports;
        public boolean http;
        public boolean rawXml;


        /**
         * Create an instance of this Builder.
         *
         * @return an instance of this Builder
         */
        public static Builder yoSpaceLogLevelConfiguration() {
            // Same as calling new Builder(); either route yields all flags off.
            return new Builder();
        }


        /**
         * Indicates if the polling log level should be enabled.
         *
         * @param enable whether or not polling should be enabled
         */
        public Builder polling(boolean enable) {
            this.polling = enable;
            return this;
        }

        /**
         * Indicates if the ID3Tag log level should be enabled.
         *
         * @param enable whether or not ID3Tags should be enabled
         */
        public Builder id3Tags(boolean enable) {
            this.id3Tags = enable;
            return this;
        }

        /**
         * Indicates if the parsing log level should be enabled.
         *
         * @param enable whether or not parsing should be enabled
         */
        public Builder parsing(boolean enable) {
            this.parsing = enable;
            return this;
        }

        /**
         * Indicates if the reports log level should be enabled.
         *
         * @param enable whether or not reports should be enabled
         */
        public Builder reports(boolean enable) {
            this.reports = enable;
            return this;
        }

        /**
         * Indicates if the HTTP log level should be enabled.
         *
         * @param enable whether or not HTTP should be enabled
         */
        public Builder http(boolean enable) {
            this.http = enable;
            return this;
        }

        /**
         * Indicates if the raw XML log level should be enabled.
         *
         * @param enable whether or not raw XML should be enabled
         */
        public Builder rawXml(boolean enable) {
            this.rawXml = enable;
            return this;
        }


        /**
         * Copies the flags at call time; later setter calls on this Builder do not affect
         * configurations already built.
         */
        public YoSpaceLogLevelConfiguration build() {
            return new YoSpaceLogLevelConfiguration(polling, id3Tags, parsing, reports, http, rawXml);
        }
    }

}
