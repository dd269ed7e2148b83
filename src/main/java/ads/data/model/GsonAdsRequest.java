/*
 * Holds one immutable set of ad request values and exposes each one through an overriding getter,
 * so code written against AdsRequestModel can read them without knowing this class. Every value
 * arrives through the single constructor and is stored unchanged in a public final field. Nothing
 * is validated, defaulted or copied, so any argument may be null. toString, equals and hashCode
 * all walk the values in the constructor's parameter order, which differs from the field
 * declaration order in a few places. equals accepts any AdsRequestModel and reads it through its
 * getters, and hashCode mixes the same values in the same order.
 */
package ads.data.model;

import ads.api.AdsRequestSettings;
import ads.signal.net.FixedList;
import ads.signal.net.FixedMap;
import ads.signal.net.IdentifierInfo;
import ads.signal.net.MarketAppInfo;
import ads.signal.net.VideoContinuousPlay;
import ads.signal.net.VideoPlayActivation;
import ads.signal.net.VideoPlayMuted;

/**
 * All fields are public and final, so the references are fixed once the constructor returns.
 * Callers get the same result whether they read a field directly or through its getter, because
 * each getter returns its field unchanged. Changing any value means constructing a new instance
 * with every argument supplied again.
 */
public final class GsonAdsRequest extends AdsRequestModel {
    /**
     * This is the first value in every per-field pass: it is the first constructor parameter, the
     * first label printed, the first equals test and the seed of the hash.
     */
    public final String adTagUrl;
    /**
     * Map-typed values, here and in companionSlots and extraParameters, are kept as the exact
     * references passed in. Their part in this request's equality and hash comes entirely from
     * FixedMap's own equals and hashCode.
     */
    public final FixedMap<String, String> adTagParameters;
    public final String adsResponse;
    /**
     * Declared fourth but handled twenty-eighth. The constructor, toString, equals and hashCode
     * all follow parameter order, where settings sits between omidAdSessionsOnStartedOnly and
     * supportsExternalNavigation. Reordering parameters therefore changes the printed text and the
     * hash value, though not which requests are equal.
     */
    public final AdsRequestSettings settings;
    public final String apiKey;
    public final String assetKey;
    public final String authToken;
    public final FixedMap<String, String> companionSlots;
    public final ConsentSettings consentSettings;
    /**
     * Boxed Float, so null is a third state beside any number. toString prints it as null, equals
     * treats two nulls as equal, and hashCode gives it 0. Unboxing a null value to float throws
     * NullPointerException.
     */
    public final Float contentDuration;
    public final FixedList<String> contentKeywords;
    /**
     * Declared before contentTitle and contentUrl but passed to the constructor after them. All
     * three are String, so handing them over in declaration order compiles and stores each value
     * in the wrong field.
     */
    public final String contentSourceId;
    public final String contentTitle;
    public final String contentUrl;
    public final String customAssetKey;
    public final String env;
    public final FixedMap<String, String> extraParameters;
    public final String format;
    public final IdentifierInfo identifierInfo;
    /**
     * Boolean fields are boxed like the numeric ones. null, TRUE and FALSE are three distinct
     * values that equals keeps apart. Boolean.hashCode gives 1231 for true and 1237 for false,
     * while null contributes 0.
     */
    public final Boolean isTv;
    /**
     * Declared before linearAdSlotWidth, yet the constructor takes width first, and toString,
     * equals and hashCode also handle width first. Both are Integer, so supplying them in
     * declaration order swaps the two silently.
     */
    public final Integer linearAdSlotHeight;
    public final Integer linearAdSlotWidth;
    /**
     * Like contentDuration and vastLoadTimeout, this is a boxed Float compared by Float.equals, so
     * NaN and signed zero follow Float's rules rather than ==.
     */
    public final Float liveStreamPrefetchSeconds;
    public final MarketAppInfo marketAppInfo;
    public final String msParameter;
    public final String network;
    public final String networkCode;
    public final Boolean omidAdSessionsOnStartedOnly;
    public final Boolean supportsExternalNavigation;
    public final Boolean supportsIconClickFallback;
    public final Boolean supportsNativeNetworking;
    public final Boolean supportsResizing;
    /**
     * Declared after supportsResizing, but the constructor takes it, and every later method
     * handles it, between supportsNativeNetworking and supportsResizing.
     */
    public final String streamActivityMonitorId;
    public final Boolean useQAStreamBaseUrl;
    public final Boolean usesCustomVideoPlayback;
    public final Float vastLoadTimeout;
    public final String videoId;
    public final VideoPlayActivation videoPlayActivation;
    public final VideoContinuousPlay videoContinuousPlay;
    public final VideoPlayMuted videoPlayMuted;

    /**
     * Stores each argument unchanged, with no null checks, defaults or range checks, so any value
     * may be null, negative or empty. Maps, lists and nested objects are shared with the caller,
     * not copied. Several neighbouring parameters share a type, such as contentTitle, contentUrl
     * and contentSourceId, or linearAdSlotWidth and linearAdSlotHeight. For those, correct
     * argument order is enforced only by position.
     */
    public GsonAdsRequest(String adTagUrl, FixedMap<String, String> adTagParameters, String adsResponse, String apiKey, String assetKey, String authToken, FixedMap<String, String> companionSlots, Float contentDuration, FixedList<String> contentKeywords, String contentTitle, String contentUrl, String contentSourceId, ConsentSettings consentSettings, String customAssetKey, String env, FixedMap<String, String> extraParameters, String format, IdentifierInfo identifierInfo, Boolean isTv, Integer linearAdSlotWidth, Integer linearAdSlotHeight, Float liveStreamPrefetchSeconds, MarketAppInfo marketAppInfo, String msParameter, String network, String networkCode, Boolean omidAdSessionsOnStartedOnly, AdsRequestSettings settings, Boolean supportsExternalNavigation, Boolean supportsIconClickFallback, Boolean supportsNativeNetworking, String streamActivityMonitorId, Boolean supportsResizing, Boolean useQAStreamBaseUrl, Boolean usesCustomVideoPlayback, Float vastLoadTimeout, String videoId, VideoPlayActivation videoPlayActivation, VideoContinuousPlay videoContinuousPlay, VideoPlayMuted videoPlayMuted) {
        this.adTagUrl = adTagUrl;
        this.adTagParameters = adTagParameters;
        this.adsResponse = adsResponse;
        this.apiKey = apiKey;
        this.assetKey = assetKey;
        this.authToken = authToken;
        this.companionSlots = companionSlots;
        this.contentDuration = contentDuration;
        this.contentKeywords = contentKeywords;
        this.contentTitle = contentTitle;
        this.contentUrl = contentUrl;
        this.contentSourceId = contentSourceId;
        this.consentSettings = consentSettings;
        this.customAssetKey = customAssetKey;
        this.env = env;
        this.extraParameters = extraParameters;
        this.format = format;
        this.identifierInfo = identifierInfo;
        this.isTv = isTv;
        // Width is assigned before height here, matching the parameter order rather than the field
        // order.
        this.linearAdSlotWidth = linearAdSlotWidth;
        this.linearAdSlotHeight = linearAdSlotHeight;
        this.liveStreamPrefetchSeconds = liveStreamPrefetchSeconds;
        this.marketAppInfo = marketAppInfo;
        this.msParameter = msParameter;
        this.network = network;
        this.networkCode = networkCode;
        this.omidAdSessionsOnStartedOnly = omidAdSessionsOnStartedOnly;
        this.settings = settings;
        this.supportsExternalNavigation = supportsExternalNavigation;
        this.supportsIconClickFallback = supportsIconClickFallback;
        this.supportsNativeNetworking = supportsNativeNetworking;
        this.streamActivityMonitorId = streamActivityMonitorId;
        this.supportsResizing = supportsResizing;
        this.useQAStreamBaseUrl = useQAStreamBaseUrl;
        this.usesCustomVideoPlayback = usesCustomVideoPlayback;
        this.vastLoadTimeout = vastLoadTimeout;
        this.videoId = videoId;
        this.videoPlayActivation = videoPlayActivation;
        this.videoContinuousPlay = videoContinuousPlay;
        this.videoPlayMuted = videoPlayMuted;
    }

    /**
     * This and every other getter return the stored field directly. equals reads the compared
     * request only through these AdsRequestModel getters, never through its fields. So
     * this.equals(that) is true for any AdsRequestModel whose getters return values equal to this
     * request's fields.
     */
    @Override
    public AdsRequestSettings getSettings() {
        return this.settings;
    }

    @Override
    public String getVideoId() {
        return this.videoId;
    }

    @Override
    public FixedMap<String, String> getAdTagParameters() {
        return this.adTagParameters;
    }

    @Override
    public String getAdTagUrl() {
        return this.adTagUrl;
    }

    @Override
    public String getAdsResponse() {
        return this.adsResponse;
    }

    @Override
    public String getApiKey() {
        return this.apiKey;
    }

    @Override
    public String getAssetKey() {
        return this.assetKey;
    }

    @Override
    public String getAuthToken() {
        return this.authToken;
    }

    @Override
    public FixedMap<String, String> getCompanionSlots() {
        return this.companionSlots;
    }

    @Override
    public ConsentSettings getConsentSettings() {
        return this.consentSettings;
    }

    /**
     * May return null. Callers unboxing the result into a float must check for null first, or they
     * get a NullPointerException.
     */
    @Override
    public Float getContentDuration() {
        return this.contentDuration;
    }

    @Override
    public FixedList<String> getContentKeywords() {
        return this.contentKeywords;
    }

    @Override
    public String getContentSourceId() {
        return this.contentSourceId;
    }

    @Override
    public String getContentTitle() {
        return this.contentTitle;
    }

    @Override
    public String getContentUrl() {
        return this.contentUrl;
    }

    @Override
    public String getCustomAssetKey() {
        return this.customAssetKey;
    }

    @Override
    public String getEnv() {
        return this.env;
    }

    @Override
    public FixedMap<String, String> getExtraParameters() {
        return this.extraParameters;
    }

    @Override
    public String getFormat() {
        return this.format;
    }

    @Override
    public IdentifierInfo getIdentifierInfo() {
        return this.identifierInfo;
    }

    /**
     * Returns the boxed Boolean, so a test such as if (request.getIsTv()) throws
     * NullPointerException when the value was passed as null.
     */
    @Override
    public Boolean getIsTv() {
        return this.isTv;
    }

    @Override
    public Integer getLinearAdSlotHeight() {
        return this.linearAdSlotHeight;
    }

    @Override
    public Integer getLinearAdSlotWidth() {
        return this.linearAdSlotWidth;
    }

    @Override
    public Float getLiveStreamPrefetchSeconds() {
        return this.liveStreamPrefetchSeconds;
    }

    @Override
    public MarketAppInfo getMarketAppInfo() {
        return this.marketAppInfo;
    }

    @Override
    public String getMsParameter() {
        return this.msParameter;
    }

    @Override
    public String getNetwork() {
        return this.network;
    }

    @Override
    public String getNetworkCode() {
        return this.networkCode;
    }

    @Override
    public Boolean getOmidAdSessionsOnStartedOnly() {
        return this.omidAdSessionsOnStartedOnly;
    }

    @Override
    public Boolean getSupportsExternalNavigation() {
        return this.supportsExternalNavigation;
    }

    @Override
    public Boolean getSupportsIconClickFallback() {
        return this.supportsIconClickFallback;
    }

    @Override
    public Boolean getSupportsNativeNetworking() {
        return this.supportsNativeNetworking;
    }

    @Override
    public Boolean getSupportsResizing() {
        return this.supportsResizing;
    }

    @Override
    public String getStreamActivityMonitorId() {
        return this.streamActivityMonitorId;
    }

    @Override
    public Boolean getUseQAStreamBaseUrl() {
        return this.useQAStreamBaseUrl;
    }

    @Override
    public Boolean getUsesCustomVideoPlayback() {
        return this.usesCustomVideoPlayback;
    }

    @Override
    public Float getVastLoadTimeout() {
        return this.vastLoadTimeout;
    }

    @Override
    public VideoPlayActivation getVideoPlayActivation() {
        return this.videoPlayActivation;
    }

    @Override
    public VideoContinuousPlay getVideoContinuousPlay() {
        return this.videoContinuousPlay;
    }

    @Override
    public VideoPlayMuted getVideoPlayMuted() {
        return this.videoPlayMuted;
    }

    /**
     * Builds one line listing every field as name=value in constructor parameter order, wrapped in
     * GsonAdsRequest{...}. It reads the fields directly, so its output does not depend on the
     * getters.
     */
    public String toString() {
        // Each field is read once into a local. String fields are copied as they are and may stay
        // null. Every other field passes through String.valueOf, which turns null into the
        // four-character text null and otherwise calls that object's toString.
        String adTagUrl = this.adTagUrl;
        String adTagParameters = String.valueOf(this.adTagParameters);
        String adsResponse = this.adsResponse;
        String apiKey = this.apiKey;
        String assetKey = this.assetKey;
        String authToken = this.authToken;
        String companionSlots = String.valueOf(this.companionSlots);
        String contentDuration = String.valueOf(this.contentDuration);
        String contentKeywords = String.valueOf(this.contentKeywords);
        String contentTitle = this.contentTitle;
        String contentUrl = this.contentUrl;
        String contentSourceId = this.contentSourceId;
        String consentSettings = String.valueOf(this.consentSettings);
        String customAssetKey = this.customAssetKey;
        String env = this.env;
        String extraParameters = String.valueOf(this.extraParameters);
        String format = this.format;
        String identifierInfo = String.valueOf(this.identifierInfo);
        String isTv = String.valueOf(this.isTv);
        String linearAdSlotWidth = String.valueOf(this.linearAdSlotWidth);
        String linearAdSlotHeight = String.valueOf(this.linearAdSlotHeight);
        String liveStreamPrefetchSeconds = String.valueOf(this.liveStreamPrefetchSeconds);
        String marketAppInfo = String.valueOf(this.marketAppInfo);
        String msParameter = this.msParameter;
        String network = this.network;
        String networkCode = this.networkCode;
        String omidAdSessionsOnStartedOnly = String.valueOf(this.omidAdSessionsOnStartedOnly);
        String settings = String.valueOf(this.settings);
        String supportsExternalNavigation = String.valueOf(this.supportsExternalNavigation);
        String supportsIconClickFallback = String.valueOf(this.supportsIconClickFallback);
        String supportsNativeNetworking = String.valueOf(this.supportsNativeNetworking);
        String supportsResizing = String.valueOf(this.supportsResizing);
        String streamActivityMonitorId = this.streamActivityMonitorId;
        String useQAStreamBaseUrl = String.valueOf(this.useQAStreamBaseUrl);
        String usesCustomVideoPlayback = String.valueOf(this.usesCustomVideoPlayback);
        String vastLoadTimeout = String.valueOf(this.vastLoadTimeout);
        String videoId = this.videoId;
        String videoPlayActivation = String.valueOf(this.videoPlayActivation);
        String videoContinuousPlay = String.valueOf(this.videoContinuousPlay);
        String videoPlayMuted = String.valueOf(this.videoPlayMuted);
        // Sizes the builder up front. Nullable String locals are wrapped in String.valueOf before
        // length(), so a null adTagUrl counts as 4 characters instead of throwing; the other
        // locals are already non-null. The sum is only an initial capacity, so if labels are added
        // or renamed without changing the constant, the output is still correct and the builder
        // just grows.
        StringBuilder sb = new StringBuilder(String.valueOf(adTagUrl).length() + 709 + adTagParameters.length()
                + String.valueOf(adsResponse).length() + String.valueOf(apiKey).length()
                + String.valueOf(assetKey).length() + String.valueOf(authToken).length() + companionSlots.length()
                + contentDuration.length() + contentKeywords.length() + String.valueOf(contentTitle).length()
                + String.valueOf(contentUrl).length() + String.valueOf(contentSourceId).length()
                + consentSettings.length() + String.valueOf(customAssetKey).length() + String.valueOf(env).length()
                + extraParameters.length() + String.valueOf(format).length() + identifierInfo.length()
                + isTv.length() + linearAdSlotWidth.length() + linearAdSlotHeight.length()
                + liveStreamPrefetchSeconds.length() + marketAppInfo.length() + String.valueOf(msParameter).length()
                + String.valueOf(network).length() + String.valueOf(networkCode).length()
                + omidAdSessionsOnStartedOnly.length() + settings.length() + supportsExternalNavigation.length()
                + supportsIconClickFallback.length() + supportsNativeNetworking.length()
                + String.valueOf(streamActivityMonitorId).length() + supportsResizing.length()
                + useQAStreamBaseUrl.length() + usesCustomVideoPlayback.length() + vastLoadTimeout.length()
                + String.valueOf(videoId).length() + videoPlayActivation.length() + videoContinuousPlay.length()
                + videoPlayMuted.length());
        // StringBuilder.append writes null for a null String, so null String fields print the same
        // way as the String.valueOf results. A request built with every argument null prints
        // GsonAdsRequest{adTagUrl=null, adTagParameters=null, ... , videoPlayMuted=null}.
        sb.append("GsonAdsRequest{adTagUrl=").append(adTagUrl);
        sb.append(", adTagParameters=").append(adTagParameters);
        sb.append(", adsResponse=").append(adsResponse);
        sb.append(", apiKey=").append(apiKey);
        sb.append(", assetKey=").append(assetKey);
        sb.append(", authToken=").append(authToken);
        sb.append(", companionSlots=").append(companionSlots);
        sb.append(", contentDuration=").append(contentDuration);
        sb.append(", contentKeywords=").append(contentKeywords);
        sb.append(", contentTitle=").append(contentTitle);
        sb.append(", contentUrl=").append(contentUrl);
        sb.append(", contentSourceId=").append(contentSourceId);
        sb.append(", consentSettings=").append(consentSettings);
        sb.append(", customAssetKey=").append(customAssetKey);
        sb.append(", env=").append(env);
        sb.append(", extraParameters=").append(extraParameters);
        sb.append(", format=").append(format);
        sb.append(", identifierInfo=").append(identifierInfo);
        sb.append(", isTv=").append(isTv);
        sb.append(", linearAdSlotWidth=").append(linearAdSlotWidth);
        sb.append(", linearAdSlotHeight=").append(linearAdSlotHeight);
        sb.append(", liveStreamPrefetchSeconds=").append(liveStreamPrefetchSeconds);
        sb.append(", marketAppInfo=").append(marketAppInfo);
        sb.append(", msParameter=").append(msParameter);
        sb.append(", network=").append(network);
        sb.append(", networkCode=").append(networkCode);
        sb.append(", omidAdSessionsOnStartedOnly=").append(omidAdSessionsOnStartedOnly);
        sb.append(", settings=").append(settings);
        sb.append(", supportsExternalNavigation=").append(supportsExternalNavigation);
        sb.append(", supportsIconClickFallback=").append(supportsIconClickFallback);
        sb.append(", supportsNativeNetworking=").append(supportsNativeNetworking);
        sb.append(", streamActivityMonitorId=").append(streamActivityMonitorId);
        sb.append(", supportsResizing=").append(supportsResizing);
        sb.append(", useQAStreamBaseUrl=").append(useQAStreamBaseUrl);
        sb.append(", usesCustomVideoPlayback=").append(usesCustomVideoPlayback);
        sb.append(", vastLoadTimeout=").append(vastLoadTimeout);
        sb.append(", videoId=").append(videoId);
        sb.append(", videoPlayActivation=").append(videoPlayActivation);
        sb.append(", videoContinuousPlay=").append(videoContinuousPlay);
        sb.append(", videoPlayMuted=").append(videoPlayMuted);
        // The closing brace is the only text after the last field. No trailing separator appears
        // because each label carries its own leading comma.
        sb.append("}");
        return sb.toString();
    }

    /**
     * Compares against any AdsRequestModel, not only this class, checking the values one by one in
     * constructor parameter order and reading the other side through its getters. Each nested if
     * guards the next comparison, so the first mismatch skips the rest and falls through to the
     * final return false.
     */
    public boolean equals(Object obj) {
        // Same reference, so the two are equal without reading a single field.
        if (obj == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here rather than throwing.
        if (!(obj instanceof AdsRequestModel)) {
            return false;
        }
        // The cast cannot fail after the instanceof check. From here on, the other request is
        // touched only through AdsRequestModel getters.
        AdsRequestModel other = (AdsRequestModel) obj;
        String adTagUrl = this.adTagUrl;
        // Every field uses this null-safe pattern: two nulls match, and null against a value does
        // not. When this side holds a value, the other side's value is passed to its equals, so
        // for example "a".equals(null) yields false rather than an exception.
        if (adTagUrl == null ? other.getAdTagUrl() == null : adTagUrl.equals(other.getAdTagUrl())) {
            FixedMap<String, String> adTagParameters = this.adTagParameters;
            // FixedMap, FixedList, ConsentSettings and the other non-standard types are compared
            // by their own equals methods; this class adds no rules of its own for them.
            if (adTagParameters == null ? other.getAdTagParameters() == null : adTagParameters.equals(other.getAdTagParameters())) {
                String adsResponse = this.adsResponse;
                if (adsResponse == null ? other.getAdsResponse() == null : adsResponse.equals(other.getAdsResponse())) {
                    String apiKey = this.apiKey;
                    if (apiKey == null ? other.getApiKey() == null : apiKey.equals(other.getApiKey())) {
                        String assetKey = this.assetKey;
                        if (assetKey == null ? other.getAssetKey() == null : assetKey.equals(other.getAssetKey())) {
                            String authToken = this.authToken;
                            if (authToken == null ? other.getAuthToken() == null : authToken.equals(other.getAuthToken())) {
                                FixedMap<String, String> companionSlots = this.companionSlots;
                                if (companionSlots == null ? other.getCompanionSlots() == null : companionSlots.equals(other.getCompanionSlots())) {
                                    Float contentDuration = this.contentDuration;
                                    // Float.equals compares bit patterns rather than using ==, so
                                    // NaN matches NaN while 0.0f and -0.0f do not. A duration of
                                    // 0.0f and one of -0.0f therefore make two otherwise identical
                                    // requests unequal.
                                    if (contentDuration == null ? other.getContentDuration() == null : contentDuration.equals(other.getContentDuration())) {
                                        FixedList<String> contentKeywords = this.contentKeywords;
                                        if (contentKeywords == null ? other.getContentKeywords() == null : contentKeywords.equals(other.getContentKeywords())) {
                                            String contentTitle = this.contentTitle;
                                            if (contentTitle == null ? other.getContentTitle() == null : contentTitle.equals(other.getContentTitle())) {
                                                String contentUrl = this.contentUrl;
                                                if (contentUrl == null ? other.getContentUrl() == null : contentUrl.equals(other.getContentUrl())) {
                                                    String contentSourceId = this.contentSourceId;
                                                    if (contentSourceId == null ? other.getContentSourceId() == null : contentSourceId.equals(other.getContentSourceId())) {
                                                        ConsentSettings consentSettings = this.consentSettings;
                                                        if (consentSettings == null ? other.getConsentSettings() == null : consentSettings.equals(other.getConsentSettings())) {
                                                            String customAssetKey = this.customAssetKey;
                                                            if (customAssetKey == null ? other.getCustomAssetKey() == null : customAssetKey.equals(other.getCustomAssetKey())) {
                                                                String env = this.env;
                                                                if (env == null ? other.getEnv() == null : env.equals(other.getEnv())) {
                                                                    FixedMap<String, String> extraParameters = this.extraParameters;
                                                                    if (extraParameters == null ? other.getExtraParameters() == null : extraParameters.equals(other.getExtraParameters())) {
                                                                        String format = this.format;
                                                                        if (format == null ? other.getFormat() == null : format.equals(other.getFormat())) {
                                                                            IdentifierInfo identifierInfo = this.identifierInfo;
                                                                            if (identifierInfo == null ? other.getIdentifierInfo() == null : identifierInfo.equals(other.getIdentifierInfo())) {
                                                                                Boolean isTv = this.isTv;
                                                                                // Boolean.equals compares values, so two separately
                                                                                // created Boolean objects holding true match.
                                                                                if (isTv == null ? other.getIsTv() == null : isTv.equals(other.getIsTv())) {
                                                                                    Integer linearAdSlotWidth = this.linearAdSlotWidth;
                                                                                    // Integer.equals compares values, so two Integer
                                                                                    // objects holding 1000 match even where == on the
                                                                                    // references would be false.
                                                                                    if (linearAdSlotWidth == null ? other.getLinearAdSlotWidth() == null : linearAdSlotWidth.equals(other.getLinearAdSlotWidth())) {
                                                                                        Integer linearAdSlotHeight = this.linearAdSlotHeight;
                                                                                        if (linearAdSlotHeight == null ? other.getLinearAdSlotHeight() == null : linearAdSlotHeight.equals(other.getLinearAdSlotHeight())) {
                                                                                            Float liveStreamPrefetchSeconds = this.liveStreamPrefetchSeconds;
                                                                                            if (liveStreamPrefetchSeconds == null ? other.getLiveStreamPrefetchSeconds() == null : liveStreamPrefetchSeconds.equals(other.getLiveStreamPrefetchSeconds())) {
                                                                                                MarketAppInfo marketAppInfo = this.marketAppInfo;
                                                                                                if (marketAppInfo == null ? other.getMarketAppInfo() == null : marketAppInfo.equals(other.getMarketAppInfo())) {
                                                                                                    String msParameter = this.msParameter;
                                                                                                    if (msParameter == null ? other.getMsParameter() == null : msParameter.equals(other.getMsParameter())) {
                                                                                                        String network = this.network;
                                                                                                        if (network == null ? other.getNetwork() == null : network.equals(other.getNetwork())) {
                                                                                                            String networkCode = this.networkCode;
                                                                                                            if (networkCode == null ? other.getNetworkCode() == null : networkCode.equals(other.getNetworkCode())) {
                                                                                                                Boolean omidAdSessionsOnStartedOnly = this.omidAdSessionsOnStartedOnly;
                                                                                                                if (omidAdSessionsOnStartedOnly == null ? other.getOmidAdSessionsOnStartedOnly() == null : omidAdSessionsOnStartedOnly.equals(other.getOmidAdSessionsOnStartedOnly())) {
                                                                                                                    AdsRequestSettings settings = this.settings;
                                                                                                                    if (settings == null ? other.getSettings() == null : settings.equals(other.getSettings())) {
                                                                                                                        Boolean supportsExternalNavigation = this.supportsExternalNavigation;
                                                                                                                        if (supportsExternalNavigation == null ? other.getSupportsExternalNavigation() == null : supportsExternalNavigation.equals(other.getSupportsExternalNavigation())) {
                                                                                                                            Boolean supportsIconClickFallback = this.supportsIconClickFallback;
                                                                                                                            if (supportsIconClickFallback == null ? other.getSupportsIconClickFallback() == null : supportsIconClickFallback.equals(other.getSupportsIconClickFallback())) {
                                                                                                                                Boolean supportsNativeNetworking = this.supportsNativeNetworking;
                                                                                                                                if (supportsNativeNetworking == null ? other.getSupportsNativeNetworking() == null : supportsNativeNetworking.equals(other.getSupportsNativeNetworking())) {
                                                                                                                                    String streamActivityMonitorId = this.streamActivityMonitorId;
                                                                                                                                    if (streamActivityMonitorId == null ? other.getStreamActivityMonitorId() == null : streamActivityMonitorId.equals(other.getStreamActivityMonitorId())) {
                                                                                                                                        Boolean supportsResizing = this.supportsResizing;
                                                                                                                                        if (supportsResizing == null ? other.getSupportsResizing() == null : supportsResizing.equals(other.getSupportsResizing())) {
                                                                                                                                            Boolean useQAStreamBaseUrl = this.useQAStreamBaseUrl;
                                                                                                                                            if (useQAStreamBaseUrl == null ? other.getUseQAStreamBaseUrl() == null : useQAStreamBaseUrl.equals(other.getUseQAStreamBaseUrl())) {
                                                                                                                                                Boolean usesCustomVideoPlayback = this.usesCustomVideoPlayback;
                                                                                                                                                if (usesCustomVideoPlayback == null ? other.getUsesCustomVideoPlayback() == null : usesCustomVideoPlayback.equals(other.getUsesCustomVideoPlayback())) {
                                                                                                                                                    Float vastLoadTimeout = this.vastLoadTimeout;
                                                                                                                                                    if (vastLoadTimeout == null ? other.getVastLoadTimeout() == null : vastLoadTimeout.equals(other.getVastLoadTimeout())) {
                                                                                                                                                        String videoId = this.videoId;
                                                                                                                                                        if (videoId == null ? other.getVideoId() == null : videoId.equals(other.getVideoId())) {
                                                                                                                                                            VideoPlayActivation videoPlayActivation = this.videoPlayActivation;
                                                                                                                                                            if (videoPlayActivation == null ? other.getVideoPlayActivation() == null : videoPlayActivation.equals(other.getVideoPlayActivation())) {
                                                                                                                                                                VideoContinuousPlay videoContinuousPlay = this.videoContinuousPlay;
                                                                                                                                                                if (videoContinuousPlay == null ? other.getVideoContinuousPlay() == null : videoContinuousPlay.equals(other.getVideoContinuousPlay())) {
                                                                                                                                                                    VideoPlayMuted videoPlayMuted = this.videoPlayMuted;
                                                                                                                                                                    // The last comparison is unrolled: the other value
                                                                                                                                                                    // is fetched once. The two return true statements
                                                                                                                                                                    // below, plus the identity check, are the only ways
                                                                                                                                                                    // to return true, and they are reached only when all
                                                                                                                                                                    // earlier fields matched.
                                                                                                                                                                    VideoPlayMuted otherVideoPlayMuted = other.getVideoPlayMuted();
                                                                                                                                                                    if (videoPlayMuted == null) {
                                                                                                                                                                        if (otherVideoPlayMuted == null) {
                                                                                                                                                                            // Both sides are null for the last field, and all
                                                                                                                                                                            // earlier fields already matched.
                                                                                                                                                                            return true;
                                                                                                                                                                        }
                                                                                                                                                                    } else if (videoPlayMuted.equals(otherVideoPlayMuted)) {
                                                                                                                                                                        // The last field is equal, completing the match.
                                                                                                                                                                        return true;
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after any mismatch, including videoPlayMuted being null on one side only.
        return false;
    }

    /**
     * Mixes the fields in the same order equals checks them. The running int is XORed with each
     * field's hash, using 0 for null, then multiplied by 1000003, wrapping on overflow; the last
     * field is XORed without a final multiply. Two equal GsonAdsRequests get the same hash as long
     * as each field type's hashCode agrees with its equals.
     */
    public int hashCode() {
        String adTagUrl = this.adTagUrl;
        // Folds the first two fields into one expression, seeding with adTagUrl's hash XOR
        // 1000003. With adTagUrl null the seed is 0 ^ 1000003 = 1000003. Then 1000003 * 1000003 =
        // 1000006000009, which wraps in int arithmetic to -721379959 before adTagParameters' hash
        // is XORed in.
        int result = ((((adTagUrl == null ? 0 : adTagUrl.hashCode()) ^ 1000003) * 1000003) ^ (this.adTagParameters == null ? 0 : this.adTagParameters.hashCode())) * 1000003;
        String adsResponse = this.adsResponse;
        // Because each step XORs and then multiplies, a field's contribution depends on its
        // position. Moving a field in this sequence, or swapping two same-typed values between
        // fields, generally yields a different hash.
        result = (result ^ (adsResponse == null ? 0 : adsResponse.hashCode())) * 1000003;
        String apiKey = this.apiKey;
        result = (result ^ (apiKey == null ? 0 : apiKey.hashCode())) * 1000003;
        String assetKey = this.assetKey;
        result = (result ^ (assetKey == null ? 0 : assetKey.hashCode())) * 1000003;
        String authToken = this.authToken;
        result = (result ^ (authToken == null ? 0 : authToken.hashCode())) * 1000003;
        FixedMap<String, String> companionSlots = this.companionSlots;
        result = (result ^ (companionSlots == null ? 0 : companionSlots.hashCode())) * 1000003;
        Float contentDuration = this.contentDuration;
        // Float.hashCode is derived from the same bit pattern that Float.equals compares. So NaN
        // values hash alike and 0.0f and -0.0f hash differently, staying consistent with equals.
        result = (result ^ (contentDuration == null ? 0 : contentDuration.hashCode())) * 1000003;
        FixedList<String> contentKeywords = this.contentKeywords;
        result = (result ^ (contentKeywords == null ? 0 : contentKeywords.hashCode())) * 1000003;
        String contentTitle = this.contentTitle;
        result = (result ^ (contentTitle == null ? 0 : contentTitle.hashCode())) * 1000003;
        String contentUrl = this.contentUrl;
        result = (result ^ (contentUrl == null ? 0 : contentUrl.hashCode())) * 1000003;
        String contentSourceId = this.contentSourceId;
        result = (result ^ (contentSourceId == null ? 0 : contentSourceId.hashCode())) * 1000003;
        ConsentSettings consentSettings = this.consentSettings;
        result = (result ^ (consentSettings == null ? 0 : consentSettings.hashCode())) * 1000003;
        String customAssetKey = this.customAssetKey;
        result = (result ^ (customAssetKey == null ? 0 : customAssetKey.hashCode())) * 1000003;
        String env = this.env;
        result = (result ^ (env == null ? 0 : env.hashCode())) * 1000003;
        FixedMap<String, String> extraParameters = this.extraParameters;
        result = (result ^ (extraParameters == null ? 0 : extraParameters.hashCode())) * 1000003;
        String format = this.format;
        result = (result ^ (format == null ? 0 : format.hashCode())) * 1000003;
        IdentifierInfo identifierInfo = this.identifierInfo;
        result = (result ^ (identifierInfo == null ? 0 : identifierInfo.hashCode())) * 1000003;
        Boolean isTv = this.isTv;
        result = (result ^ (isTv == null ? 0 : isTv.hashCode())) * 1000003;
        Integer linearAdSlotWidth = this.linearAdSlotWidth;
        result = (result ^ (linearAdSlotWidth == null ? 0 : linearAdSlotWidth.hashCode())) * 1000003;
        Integer linearAdSlotHeight = this.linearAdSlotHeight;
        result = (result ^ (linearAdSlotHeight == null ? 0 : linearAdSlotHeight.hashCode())) * 1000003;
        Float liveStreamPrefetchSeconds = this.liveStreamPrefetchSeconds;
        result = (result ^ (liveStreamPrefetchSeconds == null ? 0 : liveStreamPrefetchSeconds.hashCode())) * 1000003;
        MarketAppInfo marketAppInfo = this.marketAppInfo;
        result = (result ^ (marketAppInfo == null ? 0 : marketAppInfo.hashCode())) * 1000003;
        String msParameter = this.msParameter;
        result = (result ^ (msParameter == null ? 0 : msParameter.hashCode())) * 1000003;
        String network = this.network;
        result = (result ^ (network == null ? 0 : network.hashCode())) * 1000003;
        String networkCode = this.networkCode;
        result = (result ^ (networkCode == null ? 0 : networkCode.hashCode())) * 1000003;
        Boolean omidAdSessionsOnStartedOnly = this.omidAdSessionsOnStartedOnly;
        result = (result ^ (omidAdSessionsOnStartedOnly == null ? 0 : omidAdSessionsOnStartedOnly.hashCode())) * 1000003;
        AdsRequestSettings settings = this.settings;
        result = (result ^ (settings == null ? 0 : settings.hashCode())) * 1000003;
        Boolean supportsExternalNavigation = this.supportsExternalNavigation;
        result = (result ^ (supportsExternalNavigation == null ? 0 : supportsExternalNavigation.hashCode())) * 1000003;
        Boolean supportsIconClickFallback = this.supportsIconClickFallback;
        result = (result ^ (supportsIconClickFallback == null ? 0 : supportsIconClickFallback.hashCode())) * 1000003;
        Boolean supportsNativeNetworking = this.supportsNativeNetworking;
        result = (result ^ (supportsNativeNetworking == null ? 0 : supportsNativeNetworking.hashCode())) * 1000003;
        String streamActivityMonitorId = this.streamActivityMonitorId;
        result = (result ^ (streamActivityMonitorId == null ? 0 : streamActivityMonitorId.hashCode())) * 1000003;
        Boolean supportsResizing = this.supportsResizing;
        result = (result ^ (supportsResizing == null ? 0 : supportsResizing.hashCode())) * 1000003;
        Boolean useQAStreamBaseUrl = this.useQAStreamBaseUrl;
        result = (result ^ (useQAStreamBaseUrl == null ? 0 : useQAStreamBaseUrl.hashCode())) * 1000003;
        Boolean usesCustomVideoPlayback = this.usesCustomVideoPlayback;
        result = (result ^ (usesCustomVideoPlayback == null ? 0 : usesCustomVideoPlayback.hashCode())) * 1000003;
        Float vastLoadTimeout = this.vastLoadTimeout;
        result = (result ^ (vastLoadTimeout == null ? 0 : vastLoadTimeout.hashCode())) * 1000003;
        String videoId = this.videoId;
        result = (result ^ (videoId == null ? 0 : videoId.hashCode())) * 1000003;
        VideoPlayActivation videoPlayActivation = this.videoPlayActivation;
        result = (result ^ (videoPlayActivation == null ? 0 : videoPlayActivation.hashCode())) * 1000003;
        VideoContinuousPlay videoContinuousPlay = this.videoContinuousPlay;
        result = (result ^ (videoContinuousPlay == null ? 0 : videoContinuousPlay.hashCode())) * 1000003;
        VideoPlayMuted videoPlayMuted = this.videoPlayMuted;
        // There is no multiply after the last XOR, so videoPlayMuted's hash lands in the result
        // unscaled. A null videoPlayMuted leaves the previous running value unchanged.
        result = result ^ (videoPlayMuted == null ? 0 : videoPlayMuted.hashCode());
        return result;
    }
}
