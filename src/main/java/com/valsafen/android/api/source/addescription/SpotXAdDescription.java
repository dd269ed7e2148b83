package com.valsafen.android.api.source.addescription;

import com.valsafen.android.api.source.AdIntegration;
import com.valsafen.android.internal.util.DataMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * SpotX ad description
 */
public class SpotXAdDescription extends AdDescription {

    /**
     * SpotX data object holding key-value parameters.
     */
    public static class SpotXData extends DataMap {

        /**
         * Returns the constant double identified by {@code key}.
         *
         * @param key the key that identifies the requested value
         * @return double value with the specified key
         * @throws NullPointerException when the {@code key} is not present
         * @throws ClassCastException   when the value identified by the {@code key} does not have the requested type
         */
        public double getDouble(final String key) throws NullPointerException, ClassCastException {
            // Unboxing a null from a missing key throws NullPointerException; a value stored as
            // any other type throws ClassCastException.
            return (Double) get(key);
        }

        /**
         * Returns the constant geo object identified by {@code key}.
         *
         * @param key the key that identifies the requested value
         * @return geo value with the specified key
         * @throws NullPointerException when the {@code key} is not present
         * @throws ClassCastException   when the value identified by the {@code key} does not have the requested type
         */
        public Geo getGeo(final String key) throws NullPointerException, ClassCastException {
            // Returns null when the key is absent; the cast alone only fails for a non-null value
            // of another type.
            return (Geo) get(key);
        }

        /**
         * Returns the constant string identified by {@code key}.
         *
         * @param key the key that identifies the requested String
         * @return string value with the specified key
         * @throws NullPointerException when the {@code key} is not present
         * @throws ClassCastException   when the value identified by the {@code key} does not have the requested type
         */
        public String getString(final String key) throws NullPointerException, ClassCastException {
            // Returns null when the key is absent rather than throwing.
            return (String) get(key);
        }

        /**
         * Returns the constant list of strings identified by {@code key}.
         *
         * @param key the key that identifies the requested String list
         * @return constant string list that contains the requested value identified by the {@code key}
         * @throws NullPointerException when the {@code key} is not present
         * @throws ClassCastException   when the value identified by the {@code key} does not have the requested type
         */
        @SuppressWarnings("unchecked")
        public List<String> getStringList(String key) throws NullPointerException, ClassCastException {
            // Wraps the stored list without copying it, so later changes to that list show through
            // this view; a missing key makes unmodifiableList throw NullPointerException.
            return Collections.unmodifiableList((List<String>) get(key));
        }

        // non-public constructor
        private SpotXData() {
            super();
        }

        // non-public constructor
        private SpotXData(final Map<String, Object> data) {
            super(data);
        }

        // non-public constructor
        private SpotXData(final SpotXData other) {
            // Copies the entries into a new HashMap so a builder seeded from other never writes
            // into other's map; the values themselves are shared.
            super(new HashMap<>(other.getData()));
        }

        /**
         * Builder class for SpotX data objects.
         */
        public static class Builder {

            /**
             * Public and final: the reference cannot change, but callers can still reach and
             * change the map's contents through it.
             */
            public final SpotXData data;

            /**
             * Create a new SpotX data object
             */
            public Builder(){
                this.data = new SpotXData();
            }

            /**
             * Create a new SpotX data object from an existing {@link SpotXData}
             *
             * @param data existing data object
             */
            public Builder(SpotXData data){
                // Works on a copy, so param calls on this builder leave the passed-in object
                // unchanged.
                this.data = new SpotXData(data);
            }

            /**
             * Create a new {@link SpotXData.Builder}
             * @return new {@link SpotXData.Builder}
             */
            public static Builder spotxData(){
                return new Builder();
            }

            /**
             * Create a new {@link SpotXData.Builder} using an existing {@link SpotXData}
             * @param data existing {@link SpotXData}
             * @return new {@link SpotXData.Builder}
             */
            public static Builder spotxData(final SpotXData data){
                return new Builder(data);
            }

            /**
             * Define the SpotX parameter identified by {@code key} with the provided {@code value}
             *
             * @param key key of the requested parameter
             * @param value value of the requested parameter
             * @return current instance of {@link Builder} to allow chaining of calls
             */
            public Builder param(final String key, final String value){
                // A repeated key replaces the earlier value, whatever its type.
                data.put(key, value);
                return this;
            }

            /**
             * Define the SpotX parameter identified by {@code key} with the provided {@code value}
             *
             * @param key key of the requested parameter
             * @param value value of the requested parameter
             * @return current instance of {@link Builder} to allow chaining of calls
             */
            public Builder param(final String key, final double value){
                // The primitive is stored boxed as a Double, which is the type getDouble casts
                // back to.
                data.put(key, value);
                return this;
            }

            /**
             * Define the SpotX parameter identified by {@code key} with the provided {@code geoData}
             *
             * @param key key of the requested parameter
             * @param geoData value of the requested parameter
             * @return current instance of {@link Builder} to allow chaining of calls
             */
            public Builder param(final String key, final Geo geoData){
                data.put(key, geoData);
                return this;
            }

            /**
             * Define the SpotX parameter identified by {@code key} with the provided {@code stringList}
             *
             * @param key key of the requested parameter
             * @param stringList value of the requested parameter
             * @return current instance of {@link Builder} to allow chaining of calls
             */
            public Builder param(final String key, final List<String> stringList) {
                data.put(key, stringList);
                return this;
            }

            /**
             * Create a new {@link SpotXData} using the current builder attributes.
             *
             * @return new {@link SpotXData} instance
             */
            public SpotXData build(){
                // Returns the builder's own object rather than a copy, so param calls after build
                // also change the object already returned, and calling build twice gives the same
                // instance.
                return data;
            }
        }
    }

    /**
     * Object representing SpotX query parameters.
     */
    public static class SpotXDataQueryParameter extends SpotXData {

        /**
         * Returns the constant geo list identified by {@code key}.
         *
         * @param key the key that identifies the requested value
         * @return geo list with the specified key
         * @throws NullPointerException when the {@code key} is not present
         * @throws ClassCastException   when the value identified by the {@code key} does not have the requested type
         */
        @SuppressWarnings("unchecked")
        public List<Geo> getGeoList(String key) throws NullPointerException, ClassCastException {
            // A view over the stored list, not a copy; a missing key throws NullPointerException.
            return Collections.unmodifiableList((List<Geo>) get(key));
        }

        /**
         * Returns the constant double list identified by {@code key}.
         *
         * @param key the key that identifies the requested value
         * @return double list with the specified key
         * @throws NullPointerException when the {@code key} is not present
         * @throws ClassCastException   when the value identified by the {@code key} does not have the requested type
         */
        @SuppressWarnings("unchecked")
        public List<Double> getDoubleList(String key) throws NullPointerException, ClassCastException {
            return Collections.unmodifiableList((List<Double>) get(key));
        }

        /**
         * Returns the constant spotx data identified by {@code key}.
         *
         * @param key the key that identifies the requested value
         * @return spotx data with the specified key
         * @throws NullPointerException when the {@code key} is not present
         * @throws ClassCastException   when the value identified by the {@code key} does not have the requested type
         */
        @SuppressWarnings("unchecked")
        public SpotXData getSpotXData(final String key) throws NullPointerException, ClassCastException {
            // Nested data is stored as a plain map (see the SpotXData param in the builder), so it
            // is wrapped in a fresh SpotXData around a copied map; changes to the result leave
            // this object unchanged. A missing key throws NullPointerException from the HashMap
            // copy.
            return new SpotXData(new HashMap<>((Map<String, Object>) get(key)));
        }

        /**
         * Returns the constant spotx data list identified by {@code key}.
         *
         * @param key the key that identifies the requested value
         * @return spotx data list with the specified key
         * @throws NullPointerException when the {@code key} is not present
         * @throws ClassCastException   when the value identified by the {@code key} does not have the requested type
         */
        @SuppressWarnings("unchecked")
        public List<SpotXData> getSpotXDataList(final String key) throws NullPointerException, ClassCastException {
            // The builder stores only each element's map, never SpotXData objects, so the value is
            // read back as a list of maps.
            final List<Map<String, Object>> dataList = (List<Map<String, Object>>) get(key);

            // Stays null when the key is absent; unmodifiableList then throws
            // NullPointerException, as documented.
            List<SpotXData> result = null;

            if (dataList != null){
                result = new ArrayList<>();
                for (final Map<String, Object> data : dataList){
                    // Each element is given its own copied map, so editing one returned item never
                    // touches the stored data.
                    result.add(new SpotXData(new HashMap<>(data)));
                }
            }

            return Collections.unmodifiableList(result);
        }

        // non-public constructor
        private SpotXDataQueryParameter() {
            super();
        }

        // non-public constructor
        private SpotXDataQueryParameter(final SpotXDataQueryParameter other) {
            // Reuses the SpotXData copy constructor, so the new object holds its own HashMap of
            // the same entries.
            super(other);
        }

        /**
         * Builder for query parameters; it also accepts geo lists, double lists and nested
         * SpotXData.
         */
        public static class Builder {

            /**
             * Final reference, but its contents stay open to change through this public field.
             */
            public final SpotXDataQueryParameter data;

            /**
             * Create a new SpotX query parameters object.
             */
            public Builder() {
                this.data = new SpotXDataQueryParameter();
            }

            /**
             * Create a new SpotX data object from an existing {@link SpotXDataQueryParameter}.
             *
             * @param data existing query data object
             */
            public Builder(SpotXDataQueryParameter data){
                // Starts from a copy of the given map, so param calls leave the source object
                // untouched.
                this.data = new SpotXDataQueryParameter(data);
            }

            /**
             * Create a new {@link Builder}.
             *
             * @return new {@link Builder}
             */
            public static Builder spotxDataQueryParameters(){
                return new Builder();
            }

            /**
             * Create a new {@link Builder} using an existing {@link SpotXDataQueryParameter}.
             *
             * @param data existing {@link SpotXDataQueryParameter}
             * @return new {@link Builder}
             */
            public static Builder spotxDataQueryParameters(final SpotXDataQueryParameter data){
                return new Builder(data);
            }

            /**
             * Define the SpotX parameter identified by {@code key} with the provided {@code value}.
             *
             * @param key key of the requested parameter
             * @param value value of the requested parameter
             * @return current instance of {@link Builder} to allow chaining of calls
             */
            public Builder param(final String key, final String value){
                data.put(key, value);
                return this;
            }

            /**
             * Define the SpotX parameter identified by {@code key} with the provided {@code value}.
             *
             * @param key key of the requested parameter
             * @param value value of the requested parameter
             * @return current instance of {@link Builder} to allow chaining of calls
             */
            public Builder param(final String key, final double value){
                data.put(key, value);
                return this;
            }

            /**
             * Define the SpotX parameter identified by {@code key} with the provided {@code geoData}.
             *
             * @param key the key of the requested parameter
             * @param geoData geo data may be {@code null} to reset the parameter with the {@code key}
             * @return current instance of {@link Builder} to allow chaining of calls
             */
            public Builder param(final String key, final Geo geoData){
                // A null geoData is stored under the key, overwriting any earlier value.
                data.put(key, geoData);
                return this;
            }

            /**
             * Define the SpotX parameter identified by {@code key} with the provided {@code stringList}.
             *
             * @param key key of the requested parameter
             * @param stringList value of the requested parameter
             * @return current instance of {@link Builder} to allow chaining of calls
             */
            public Builder param(final String key, final List<String> stringList) {
                data.put(key, stringList);
                return this;
            }

            /**
             * Define the SpotX parameter identified by {@code key} with the provided {@code geoList}.
             *
             * @param key key of the requested parameter
             * @param geoList value of the requested parameter
             * @return current instance of {@link Builder} to allow chaining of calls
             */
            public Builder paramGeoList(final String key, final List<Geo> geoList) {
                data.put(key, geoList);
                return this;
            }

            /**
             * Define the SpotX parameter identified by {@code key} with the provided {@code doubleList}.
             *
             * @param key key of the requested parameter
             * @param doubleList value of the requested parameter
             * @return current instance of {@link Builder} to allow chaining of calls
             */
            public Builder paramDoubleList(final String key, final List<Double> doubleList) {
                data.put(key, doubleList);
                return this;
            }

            /**
             * Define the SpotX parameter identified by {@code key} with the provided {@code spotXDataList}.
             *
             * @param key key of the requested parameter
             * @param spotXDataList value of the requested parameter
             * @return current instance of {@link Builder} to allow chaining of calls
             */
            public Builder paramSpotXDataList(final String key, final List<SpotXData> spotXDataList) {
                // Only each element's backing map is stored, unwrapped; getSpotXDataList rebuilds
                // SpotXData objects from these maps.
                List<Map<String, Object>> result = null;
                if (spotXDataList != null){
                    result = new ArrayList<>();
                    for (final SpotXData data : spotXDataList){
                        // Null entries are dropped, so the stored list can be shorter than the
                        // input; for example 3 items with one null store 2 maps.
                        if (data != null){
                            // The map is stored by reference, not copied, so later changes to that
                            // SpotXData show up in this parameter.
                            result.add(data.getData());
                        }
                    }
                }
                // A null list stores null under the key, which makes a later getSpotXDataList call
                // throw NullPointerException.
                data.put(key, result);
                return this;
            }

            /**
             * Define the SpotX parameter identified by {@code key} with the provided {@code spotXData}.
             *
             * @param key the key of the requested parameter
             * @param spotXData spotx data object
             * @return current instance of {@link Builder} to allow chaining of calls
             */
            public Builder param(final String key, final SpotXData spotXData){
                // Stored as the bare map so getSpotXData can wrap it again; a null spotXData
                // stores null.
                data.put(key, spotXData != null ? spotXData.getData() : null);
                return this;
            }

            /**
             * Create a new {@link SpotXDataQueryParameter} using the current builder attributes.
             *
             * @return new {@link SpotXDataQueryParameter} instance
             */
            public SpotXDataQueryParameter build(){
                // Hands out the builder's own object; later param calls still change it.
                return data;
            }
        }
    }

    /**
     * Geographic position given by latitude and longitude.
     */
    public static class Geo {

        /**
         * Public and final, so a Geo cannot be changed once built; there is no range check on lat
         * or lon.
         */
        public final double lat;
        public final double lon;

        /**
         * Create a new {@link Geo} object
         *
         * @param lat latitude
         * @param lon longitude
         */
        public Geo(final double lat, final double lon){
            this.lat = lat;
            this.lon = lon;
        }

        /**
         * @return latitude
         */
        public double getLat() {
            return lat;
        }

        /**
         * @return longitude
         */
        public double getLon() {
            return lon;
        }
    }

    /**
     * All fields are final, but the SpotXData ones point to objects whose maps can still be
     * changed.
     */
    public final String id;
    public final String maximumAdDuration;
    public final String ipAddress;
    public final boolean cacheBuster;
    public final SpotXData custom;
    public final SpotXData app;
    public final SpotXData device;
    public final SpotXData user;

    public final SpotXDataQueryParameter queryParameters;

    /**
     * Builder class for SpotX ad description objects.
     */
    public static class Builder {
        public String id;
        public String maximumAdDuration;
        public String ipAddress;
        public boolean cacheBuster;
        public SpotXData custom;
        public SpotXData app;
        public SpotXData device;
        public SpotXData user;

        public SpotXDataQueryParameter queryParameters;

        /**
         * Create a new SpotX ad description builder
         */
        public Builder(){

        }

        /**
         * Create a new SpotX ad description builder from an existing {@link SpotXAdDescription}
         *
         * @param other existing ad description
         */
        public Builder(final SpotXAdDescription other){
            // Copies references only; the SpotXData objects are shared with other.
            this.id = other.id;
            this.maximumAdDuration = other.maximumAdDuration;
            this.ipAddress = other.ipAddress;
            this.cacheBuster = other.cacheBuster;
            this.custom = other.custom;
            this.app = other.app;
            this.device = other.device;
            this.user = other.user;
            this.queryParameters = other.queryParameters;
        }

        /**
         * creates new {@link Builder}
         * @return new {@link Builder}
         */
        public static Builder spotxAdDescription(){
            return new Builder();
        }

        /**
         * Create a new SpotX builder from an existing {@link SpotXAdDescription}
         *
         * @param adDescription SpotX ad description
         * @return new SpotX ad description builder
         */
        public static Builder spotxAdDescription(final SpotXAdDescription adDescription){
            return new Builder(adDescription);
        }

        /**
         * Create a new SpotX builder already containing the provided SpotX {@code videoId}.
         *
         * @param videoId SpotX ID
         * @return new SpotX ad description builder
         */
        public static Builder spotxAdDescription(final String videoId){
            // Same as the no-argument factory followed by id(videoId).
            return spotxAdDescription().id(videoId);
        }

        /**
         * Set the SpotX ID of the builder.
         *
         * @param id SpotX ID
         * @return current instance of {@link Builder} to allow chaining
         */
        public Builder id(final String id){
            this.id = id;
            return this;
        }

        /**
         * Set the maximum ad duration of the builder.
         *
         * @param maximumAdDuration maximum ad duration
         * @return current instance of {@link Builder} to allow chaining
         */
        public Builder maximumAdDuration(final String maximumAdDuration){
            this.maximumAdDuration = maximumAdDuration;
            return this;
        }

        /**
         * Set the IP address of the builder.
         *
         * @param ipAddress IP address
         * @return current instance of {@link Builder} to allow chaining
         */
        public Builder ipAddress(final String ipAddress){
            this.ipAddress = ipAddress;
            return this;
        }

        /**
         * Set the cache buster parameter of the builder.
         *
         * @param cacheBuster cache buster parameter
         * @return current instance of {@link Builder} to allow chaining
         */
        public Builder cacheBuster(final boolean cacheBuster){
            this.cacheBuster = cacheBuster;
            return this;
        }

        /**
         * Set the custom SpotX data of the builder.
         *
         * @param customData custom SpotX parameters
         * @return current instance of {@link Builder} to allow chaining
         * @deprecated use {@link #queryParameters(SpotXDataQueryParameter)} instead
         */
        @Deprecated
        public Builder custom(final SpotXData customData){
            this.custom = customData;
            return this;
        }

        /**
         * Set the application SpotX data of the builder.
         *
         * @param appData application SpotX parameters
         * @return current instance of {@link Builder} to allow chaining
         * @deprecated use {@link #queryParameters(SpotXDataQueryParameter)} instead
         */
        @Deprecated
        public Builder app(final SpotXData appData){
            this.app = appData ;
            return this;
        }

        /**
         * Set the device SpotX data of the builder.
         *
         * @param deviceData device SpotX parameters
         * @return current instance of {@link Builder} to allow chaining
         * @deprecated use {@link #queryParameters(SpotXDataQueryParameter)} instead
         */
        @Deprecated
        public Builder device(final SpotXData deviceData){
            this.device = deviceData;
            return this;
        }

        /**
         * Set the user data of the builder.
         *
         * @param userData user SpotX parameters
         * @return current instance of {@link Builder} to allow chaining
         * @deprecated use {@link #queryParameters(SpotXDataQueryParameter)} instead
         */
        @Deprecated
        public Builder user(final SpotXData userData){
            this.user = userData;
            return this;
        }

        /**
         * Set the query parameters of the builder.
         *
         * @param queryParameters the query parameters
         * @return current instance of {@link Builder} to allow chaining
         */
        public Builder queryParameters(final SpotXDataQueryParameter queryParameters){
            this.queryParameters = queryParameters;
            return this;
        }

        /**
         * Create a new {@link SpotXAdDescription} instance using the current builder parameters.
         *
         * @return new {@link SpotXAdDescription} instance
         */
        public SpotXAdDescription build(){
            // Passes the builder's references straight through; later builder changes cannot
            // affect the new instance, though changes to the shared data objects can.
            return new SpotXAdDescription(id, maximumAdDuration, ipAddress, cacheBuster, custom, app, device, user, queryParameters);
        }
    }

    private SpotXAdDescription(final String id,
                               final String maximumAdDuration,
                               final String ipAddress,
                               final boolean cacheBuster,
                               final SpotXData custom,
                               final SpotXData app,
                               final SpotXData device,
                               final SpotXData user,
                               final SpotXDataQueryParameter queryParameters) {
        // Fixes the integration to SPOTX for every instance of this class.
        super(AdIntegration.SPOTX);
        this.id = id;
        this.maximumAdDuration = maximumAdDuration;
        this.ipAddress = ipAddress;
        this.cacheBuster = cacheBuster;
        this.custom = custom;
        this.app = app;
        this.device = device;
        this.user = user;
        this.queryParameters = queryParameters;
    }

    /**
     * Create a new SpotX ad description copying the properties of the provided {@code other}
     *
     * @param other existing SpotX ad description
     */
    public SpotXAdDescription(SpotXAdDescription other) {
        // A shallow copy: the data objects are shared with other, not duplicated.
        this(other.id, other.maximumAdDuration, other.ipAddress, other.cacheBuster, other.custom, other.app, other.device, other.user, other.queryParameters);
    }

    /**
     * Returns the SpotX ID.
     *
     * @return SpotX id
     */
    public String getId() {
        return id;
    }

    /**
     * Returns the maximum ad duration value.
     *
     * @return maximum ad duration
     */
    public String getMaximumAdDuration() {
        return maximumAdDuration;
    }

    /**
     * Returns the IP address.
     *
     * @return IP address
     */
    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * Returns a boolean value indicating whether cache busting should be enabled.
     *
     * @return boolean flag indicating whether cache buster is enabled or not
     */
    public boolean isCacheBuster() {
        return cacheBuster;
    }

    /**
     * Returns the custom SpotX data.
     *
     * @return a {@link SpotXData} instance representing our custom SpotX data
     * @deprecated use {@link #getQueryParameters()} instead
     */
    @Deprecated
    public SpotXData getCustom() {
        return custom;
    }

    /**
     * Returns the application data.
     *
     * @return a {@link SpotXData} instance representing our application data
     * @deprecated use {@link #getQueryParameters()} instead
     */
    @Deprecated
    public SpotXData getApp() {
        return app;
    }

    /**
     * Returns the device data object.
     *
     * @return a {@link SpotXData} instance representing our device data
     * @deprecated use {@link #getQueryParameters()} instead
     */
    @Deprecated
    public SpotXData getDevice() {
        return device;
    }

    /**
     * Returns the user data object.
     *
     * @return a {@link SpotXData} instance representing our user data
     * @deprecated use {@link #getQueryParameters()} instead
     */
    @Deprecated
    public SpotXData getUser() {
        return user;
    }

    /**
     * Returns the query parameters.
     *
     * @return a {@link SpotXDataQueryParameter} instance representing the query parameters
     */
    public SpotXDataQueryParameter getQueryParameters() {
        return queryParameters;
    }

    /**
     * Compare this {@link SpotXAdDescription} with the provided {@code other} object
     *
     * @param other object to compare
     * @return {@code true} if the provided {@code other} is equal to this instance or {@code false} otherwise
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Requires the exact class, so a subclass instance never equals a SpotXAdDescription.
        if (other == null || SpotXAdDescription.class != other.getClass()) return false;
        SpotXAdDescription that = (SpotXAdDescription) other;
        // The data fields are compared with their own equals, whose behaviour is defined in
        // DataMap.
        return cacheBuster == that.cacheBuster && Objects.equals(id, that.id)
                && Objects.equals(maximumAdDuration, that.maximumAdDuration)
                && Objects.equals(ipAddress, that.ipAddress)
                && Objects.equals(custom, that.custom)
                && Objects.equals(app, that.app)
                && Objects.equals(device, that.device)
                && Objects.equals(user, that.user)
                && Objects.equals(queryParameters, that.queryParameters);
    }

    /**
     * Determine the hash code for this instance
     *
     * @return hash code of this instance
     */
    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, which keeps equal objects' hash codes
        // equal.
        return Objects.hash(id, maximumAdDuration, ipAddress, cacheBuster, custom, app, device, user, queryParameters);
    }
}
