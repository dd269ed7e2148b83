// Stand-in for the Gigya (SAP Customer Data Cloud) Android SDK entry point, which Maven Central does not
// serve. Only the calls the login library makes. Accounts live in memory, per API key, as login identities
// "site:<email>" (with a password) and "<provider>:<email>": register() adds a site one, login() checks its
// password; social sign-in signs in the provider's identity, made on first use, whose email is the one the
// provider's page would give: system property "gigya.social.email.<provider>" (default <provider>.user@example.org).
// An identity whose email another provider's identity holds answers onConflictingAccounts with a regToken;
// a login with that regToken links the pending identity to the account it signs in. The session is the last
// account signed in here. Callbacks run on the calling thread.
package com.gigya.android.sdk;

import android.content.Context;
import android.util.Base64;

import com.gigya.android.sdk.account.models.GigyaAccount;
import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.interruption.link.models.ConflictingAccounts;
import com.gigya.android.sdk.network.GigyaError;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Gigya<A extends GigyaAccount> {
    public static final String SOCIAL_EMAIL_PROPERTY = "gigya.social.email.";

    private static final Map<String, Map<String, String[]>> ACCOUNTS = new HashMap<>(); // apiKey -> identity -> {uid, password}
    private static final Map<String, String[]> PENDING = new HashMap<>(); // regToken -> {identity, password}
    private static Gigya<?> instance;

    private final Class<A> accountType;
    private String apiKey;
    private A session;

    private Gigya(Class<A> accountType) { this.accountType = accountType; }

    @SuppressWarnings("unchecked")
    public static synchronized <V extends GigyaAccount> Gigya<V> getInstance(Context context, Class<V> accountType) {
        if (instance == null) instance = new Gigya<>(accountType);
        return (Gigya<V>) instance;
    }

    public void init(String apiKey) { this.apiKey = apiKey; }

    private synchronized Map<String, String[]> accounts() {
        Map<String, String[]> map = ACCOUNTS.get(apiKey);
        if (map == null) { map = new LinkedHashMap<>(); ACCOUNTS.put(apiKey, map); }
        return map;
    }

    public void login(String loginId, String password, GigyaLoginCallback<A> callback) {
        login(loginId, password, Collections.<String, Object>emptyMap(), callback);
    }

    public void login(String loginId, String password, Map<String, Object> params, GigyaLoginCallback<A> callback) {
        signIn("site:" + loginId, password, params, false, callback);
    }

    /** Social sign-in: the provider's page answers with the email of its system property. */
    public void login(String provider, Map<String, Object> params, GigyaLoginCallback<A> callback) {
        String email = System.getProperty(SOCIAL_EMAIL_PROPERTY + provider, provider + ".user@example.org");
        signIn(provider + ":" + email, null, params, true, callback);
    }

    // An unknown identity is made when create, unless another provider's identity holds its email (a conflict).
    private void signIn(String identity, String password, Map<String, Object> params, boolean create, GigyaLoginCallback<A> callback) {
        Map<String, String[]> accounts = accounts();
        String[] account = accounts.get(identity);
        String[] pending = PENDING.get(params.get("regToken"));
        String email = identity.substring(identity.indexOf(':') + 1);
        List<String> providers = new ArrayList<>();
        for (String other : accounts.keySet()) {
            if (other.endsWith(":" + email)) providers.add(other.substring(0, other.indexOf(':')));
        }
        if (params.containsKey("regToken") && pending == null) {
            callback.onError(error(400006, "Invalid parameter value: regToken"));
        } else if (account == null && !providers.isEmpty()) {
            String regToken = UUID.randomUUID().toString();
            PENDING.put(regToken, new String[]{identity, password});
            Map<String, Object> fields = new HashMap<>();
            fields.put("errorCode", 403043);
            fields.put("errorMessage", "Login identifier exists");
            fields.put("regToken", regToken);
            callback.onConflictingAccounts(new GigyaApiResponse(fields), () -> new ConflictingAccounts(email, providers));
        } else if (account == null ? !create : password != null && !password.equals(account[1])) {
            callback.onError(error(403042, "Invalid LoginID"));
        } else {
            if (account == null) accounts.put(identity, account = new String[]{UUID.randomUUID().toString().replace("-", ""), password});
            if (pending != null) accounts.put(pending[0], new String[]{account[0], pending[1]});
            PENDING.remove(params.get("regToken"));
            session = signedAccount(account[0]);
            callback.onSuccess(session);
        }
    }

    public void register(String email, String password, Map<String, Object> params, GigyaLoginCallback<A> callback) {
        if (accounts().containsKey("site:" + email)) {
            callback.onError(new GigyaError("{\"errorCode\":400009,\"errorMessage\":\"Validation error\","
                    + "\"validationErrors\":[{\"errorCode\":400003,\"message\":\"email already exists\",\"fieldName\":\"email\"}]}",
                    400009, "Validation error"));
            return;
        }
        signIn("site:" + email, password, params, true, callback);
    }

    /** The account of the session (the last login or registration here). */
    public void getAccount(boolean invalidateCache, GigyaCallback<A> callback) {
        // invalidateCache is ignored and no server call is made; the session account is answered
        // at once, while the SDK fetches the account from the server when asked to invalidate its
        // cache.
        if (session == null) callback.onError(error(403005, "Unauthorized user"));
        else callback.onSuccess(session);
    }

    public void forgotPassword(String loginId, GigyaCallback<GigyaApiResponse> callback) {
        if (accounts().containsKey("site:" + loginId)) {
            callback.onSuccess(new GigyaApiResponse(Collections.<String, Object>emptyMap()));
        } else {
            callback.onError(error(403047, "Login identifier does not exist"));
        }
    }

    /** Only accounts.isAvailableLoginID (params: loginID) is answered. */
    public void send(String api, Map<String, Object> params, GigyaCallback<GigyaApiResponse> callback) {
        if (!"accounts.isAvailableLoginID".equals(api)) {
            callback.onError(error(400002, "Unsupported API " + api));
            return;
        }
        Map<String, Object> fields = new HashMap<>();
        fields.put("isAvailable", !accounts().containsKey("site:" + params.get("loginID")));
        callback.onSuccess(new GigyaApiResponse(fields));
    }

    private static GigyaError error(int code, String message) {
        return new GigyaError("{\"errorCode\":" + code + ",\"errorMessage\":\"" + message + "\"}", code, message);
    }

    // Signed as Gigya signs UIDs: HMAC-SHA1 over "timestamp_UID", here keyed with the API key.
    private A signedAccount(String uid) {
        try {
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(apiKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String signature = Base64.encodeToString(
                    mac.doFinal((timestamp + "_" + uid).getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            A account = accountType.getDeclaredConstructor().newInstance();
            account.setUID(uid);
            account.setUIDSignature(signature);
            account.setSignatureTimestamp(timestamp);
            return account;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
