package com.valsafen.android.api.source.analytics;

import com.valsafen.android.internal.util.DataMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Youbora options POJO
 */
public class YouboraOptions extends DataMap implements AnalyticsDescription {

    /**
     * Builder for the {@link YouboraOptions}.
     */
    public static class Builder {

        /**
         * Builder and options share one instance: put() writes straight into it, and build()
         * returns that same object, not a copy.
         */
        public YouboraOptions options;

        /**
         * Create a new builder without an account code.
         *
         * @return The builder.
         */
        public static Builder youboraOptions() {
            return new Builder();
        }

        /**
         * Create a new builder with specified accountCode mandatory property.
         *
         * @param accountCode The Youbora account code
         * @return The builder.
         */
        public static Builder youboraOptions(String accountCode) {
            return new Builder(accountCode);
        }

        public Builder() {
            options = new YouboraOptions();
        }

        public Builder(String accountCode) {
            options = new YouboraOptions(accountCode);
        }

        /**
         * Builds a {@link YouboraOptions} object with the current builder's configurations.
         *
         * @return the {@link YouboraOptions} object.
         */
        public YouboraOptions build() {
            // Calling build() twice returns the same instance, and put() calls made after build()
            // still change it.
            return options;
        }

        /**
         * Add an option for the Youbora configuration.
         *
         * @param key   The key of the option.
         * @param value The value of the option.
         * @return the builder itself.
         */
        public Builder put(String key, String value) {
            // A later put with the same key replaces the earlier value, as DataMap is
            // a map.
            options.put(key, value);
            return this;
        }

        /**
         * Put a map as value for a Youbora option.
         *
         * @param key   The key of the option.
         * @param value The value of the option.
         * @return the builder itself.
         */
        public Builder put(String key, Map<String, String> value) {
            options.put(key, value);
            return this;
        }
    }

    @Override
    public AnalyticsIntegration getIntegration() {
        // Reads the value stored under "integration" and casts it. If a caller overwrites that key
        // with a non-enum value, this throws ClassCastException.
        return (AnalyticsIntegration) get("integration");
    }

    public YouboraOptions(String accountCode) {
        // The chained constructor sets "integration" before "accountCode" is added.
        this();
        put("accountCode", accountCode);
    }

    private YouboraOptions() {
        this(new HashMap<>());
    }

    /**
     * Create an instance of {@link YouboraOptions}.
     *
     * @param backingMap The backing options map to use for this new instance.
     */
    public YouboraOptions(Map<String, Object> backingMap) {
        super(backingMap);
        // Every constructor reaches this line, so "integration" is always present right after
        // construction, even with a caller-supplied backing map, whose existing entry under that
        // key is replaced.
        put("integration", AnalyticsIntegration.YOUBORA);
    }

}
