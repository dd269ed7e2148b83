package com.valsafen.android.api.source.analytics;

import java.util.Objects;

/**
 * Configuration POJO for moat analytics
 */
public class MoatOptions implements AnalyticsDescription {

    /**
     * Builder for the {@link MoatOptions}.
     */
    public static class Builder {

        /**
         * namespace is final in the builder because it is only set once, in the constructor.
         */
        public final String namespace;
        public String partnerCode;
        /**
         * All three flags default to false. That means Ad ID and location collection stay enabled
         * and logging stays off unless a setter changes them.
         */
        public boolean disableAdIdCollection = false;
        public boolean disableLocationServices = false;
        public boolean loggingEnabled = false;

        /**
         * Create a new builder with specified namespace and mandatory partnerCode property.
         *
         * @param namespace   The namespace to use for your Moat tracking.
         * @param partnerCode The partnerCode that will be used to initialize the Moat SDK
         */
        public Builder(String namespace, String partnerCode) {
            this.namespace = namespace;
            this.partnerCode = partnerCode;
        }

        /**
         * Builds a {@link MoatOptions} object with the current builder's configurations.
         *
         * @return the {@link MoatOptions} object.
         */
        public MoatOptions build() {
            // Copies the current builder values, so later setter calls on this builder do not
            // affect an options object already built.
            return new MoatOptions(namespace, partnerCode, disableAdIdCollection, disableLocationServices, loggingEnabled);
        }

        /**
         * Enable or disable collection of Android advertising ID. Enabled by default.
         *
         * @param disableAdIdCollection <code>true</code> to disable Ad ID collection,
         *                              <code>false</code> to enable it.
         * @return The builder.
         */
        public Builder disableAdIdCollection(boolean disableAdIdCollection) {
            this.disableAdIdCollection = disableAdIdCollection;
            return this;
        }

        /**
         * Enable or disable collection of location information from devices. Enabled by default.
         *
         * @param disableLocationServices <code>true</code> to disable location information collection,
         *                                <code>false</code> to enable it.
         * @return The builder.
         */
        public Builder disableLocationServices(boolean disableLocationServices) {
            this.disableLocationServices = disableLocationServices;
            return this;
        }

        /**
         * Enable or disable Moat logging. Disabled by default.
         *
         * @param loggingEnabled <code>true</code> to enable Moat sdk logging,
         *                       <code>false</code> to disable it.
         * @return The builder.
         */
        public Builder loggingEnabled(boolean loggingEnabled) {
            this.loggingEnabled = loggingEnabled;
            return this;
        }
    }

    /**
     * The analytics integration identifier for Moat.
     */
    public final AnalyticsIntegration integration = AnalyticsIntegration.MOAT;

    /**
     * Fields marked transient are skipped by Java serialization and by serializers that honour the
     * modifier. Among the values set by the builder, only partnerCode and integration are left in
     * serialized output.
     */
    public transient String namespace;
    public String partnerCode;
    /**
     * These field initializers are always overwritten by the constructor; they only matter if the
     * constructor is changed.
     */
    public transient boolean disableAdIdCollection = false;
    public transient boolean disableLocationServices = false;
    public transient boolean loggingEnabled = false;

    private MoatOptions(String namespace, String partnerCode, boolean disableAdIdCollection, boolean disableLocationServices, boolean loggingEnabled) {
        this.namespace = namespace;
        this.partnerCode = partnerCode;
        this.disableAdIdCollection = disableAdIdCollection;
        this.disableLocationServices = disableLocationServices;
        this.loggingEnabled = loggingEnabled;
    }

    /**
     * The namespace to use for your Moat tracking.
     *
     * @return the namespace to use.
     */
    public String getNamespace() {
        return namespace;
    }

    /**
     * The partnerCode that will be used to initialize the Moat SDK
     *
     * @return the partnerCode to use.
     */
    public String getPartnerCode() {
        return partnerCode;
    }

    /**
     * Indicates if the collection of Android advertising ID is disabled or not.
     * <p>
     * By default Ad ID collection is enabled. This method returns <code>true</code>
     * if the Ad ID collection is disabled.
     *
     * @return <code>true</code> if Ad ID collection is disabled,
     * <code>false</code> if Ad ID collection is enabled.
     */
    public boolean isAdIdCollectionDisabled() {
        return disableAdIdCollection;
    }

    /**
     * Indicates if the collection of location information from devices is disabled or not.
     * <p>
     * By default location information collection is enabled. This method returns <code>true</code>
     * if the location information collection is disabled.
     *
     * @return <code>true</code> if location information collection is disabled,
     * <code>false</code> if location information collection is enabled.
     */
    public boolean isLocationServicesDisabled() {
        return disableLocationServices;
    }

    /**
     * Indicates if logging for the Moat SDK is enabled or not.
     * <p>
     * By default Moat logging is disabled.
     *
     * @return <code>true</code> if the MOAT logs are enabled,
     * <code>false</code> if MOAT logs are disabled.
     */
    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    @Override
    public AnalyticsIntegration getIntegration() {
        return integration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MoatOptions that = (MoatOptions) o;
        // equals() also compares the transient fields, so two options whose serialized forms match
        // can still be unequal.
        return disableAdIdCollection == that.disableAdIdCollection && disableLocationServices == that.disableLocationServices
                && loggingEnabled == that.loggingEnabled && integration == that.integration && Objects.equals(namespace, that.namespace) && Objects
                .equals(partnerCode, that.partnerCode);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals() compares, transient fields included.
        return Objects.hash(integration, disableAdIdCollection, disableLocationServices, loggingEnabled, namespace, partnerCode);
    }
}
