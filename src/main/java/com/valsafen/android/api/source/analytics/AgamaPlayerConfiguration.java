package com.valsafen.android.api.source.analytics;

import java.util.Objects;

/**
 * Configuration POJO for agama player
 */
public class AgamaPlayerConfiguration implements AnalyticsDescription {

    /**
     * The analytics integration identifier for Agama.
     */
    public final AnalyticsIntegration integration = AnalyticsIntegration.AGAMA;

    /**
     * Builder for the {@link AgamaPlayerConfiguration}.
     */
    public static class Builder {

        /**
         * Create a new builder for the mandatory properties.
         *
         * @param config the agama configuration
         * @return The builder
         */
        public static AgamaPlayerConfiguration.Builder agamaPlayerConfiguration(String config) {
            // Only config is set here; every other builder field stays null until its setter is
            // called, and build() passes those nulls through unchanged.
            AgamaPlayerConfiguration.Builder builder = new AgamaPlayerConfiguration.Builder();
            builder.config = config;
            return builder;
        }

        /**
         * Builder fields are public, so callers may assign them directly instead of using the
         * setters; build() reads whatever they hold at that moment.
         */
        public String config;
        public AgamaLogLevel logLevel;
        public String application;
        public String applicationVersion;
        public String userAccountID;

        /**
         * Sets the application name to be used for sending Agama stats and events.
         *
         * @param application the application name to use
         * @return The builder.
         */
        public AgamaPlayerConfiguration.Builder application(String application) {
            this.application = application;
            return this;
        }

        /**
         * Sets the application version name to be used for sending Agama stats and events.
         *
         * @param applicationVersion the application version to use
         * @return The builder.
         */
        public AgamaPlayerConfiguration.Builder applicationVersion(String applicationVersion) {
            this.applicationVersion = applicationVersion;
            return this;
        }

        /**
         * Builds the {@link AgamaPlayerConfiguration} object with the current builder's configuration.
         *
         * @return the {@link AgamaPlayerConfiguration} object.
         */
        public AgamaPlayerConfiguration build() {
            // No validation happens here, so a null config is accepted and only fails later when
            // equals() dereferences it.
            return new AgamaPlayerConfiguration(config, logLevel, application, applicationVersion, userAccountID);
        }

        /**
         * Sets the log level to be used for Agama log messages.
         *
         * @param logLevel the log level to use
         * @return The builder.
         */
        public AgamaPlayerConfiguration.Builder logLevel(AgamaLogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        /**
         * Sets the user account ID to be used for sending Agama stats and events.
         *
         * @param userAccountID The user account ID to use
         * @return The builder.
         */
        public AgamaPlayerConfiguration.Builder userAccountID(String userAccountID) {
            this.userAccountID = userAccountID;
            return this;
        }
    }

    /**
     * These fields are public and not final, so an instance can be changed after build(); changing
     * one also changes equals() and hashCode() results.
     */
    public String config;
    public AgamaLogLevel logLevel;
    public String application;
    public String applicationVersion;
    public String userAccountID;

    private AgamaPlayerConfiguration(String config, AgamaLogLevel logLevel, String application, String applicationVersion, String userAccountID) {
        this.config = config;
        this.logLevel = logLevel;
        this.application = application;
        this.applicationVersion = applicationVersion;
        this.userAccountID = userAccountID;
    }

    public String getConfig() {
        return config;
    }

    public AgamaLogLevel getLogLevel() {
        return logLevel;
    }

    public String getApplication() {
        return application;
    }

    public String getApplicationVersion() {
        return applicationVersion;
    }

    public String getUserAccountID() {
        return userAccountID;
    }

    @Override
    public AnalyticsIntegration getIntegration() {
        return integration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AgamaPlayerConfiguration that = (AgamaPlayerConfiguration) o;
        // config is compared with config.equals, not Objects.equals, so equals() throws
        // NullPointerException when this instance's config is null. The other string fields
        // tolerate null.
        return (
                integration == that.integration &&
                        config.equals(that.config) &&
                        logLevel == that.logLevel &&
                        Objects.equals(application, that.application) &&
                        Objects.equals(applicationVersion, that.applicationVersion) &&
                        Objects.equals(userAccountID, that.userAccountID)
        );
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals() compares, keeping the two consistent for use in
        // hash-based collections.
        return Objects.hash(integration, config, logLevel, application, applicationVersion, userAccountID);
    }
}
