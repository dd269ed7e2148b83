// Stand-in for the Gigya (SAP Customer Data Cloud) Android SDK entry point, which Maven Central does not
// serve. Only the calls the login library makes. Accounts live in memory, per API key: register() adds one,
// login() checks the password against it; social sign-in (a browser flow) is not available here and ends
// with an error. The session is the last account signed in here. Callbacks run on the calling thread.
package com.gigya.android.sdk;

import android.content.Context;
import android.util.Base64;

import com.gigya.android.sdk.account.models.GigyaAccount;
import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.network.GigyaError;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Gigya<A extends GigyaAccount> {
    private static final Map<String, Map<String, String[]>> ACCOUNTS = new HashMap<>(); // apiKey -> loginId -> {uid, password}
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
        if (map == null) { map = new HashMap<>(); ACCOUNTS.put(apiKey, map); }
        return map;
    }

    public void login(String loginId, String password, GigyaLoginCallback<A> callback) {
        login(loginId, password, Collections.<String, Object>emptyMap(), callback);
    }

    public void login(String loginId, String password, Map<String, Object> params, GigyaLoginCallback<A> callback) {
        String[] account = accounts().get(loginId);
        if (account == null || !account[1].equals(password)) {
            callback.onError(error(403042, "Invalid LoginID"));
        } else {
            session = signedAccount(account[0]);
            callback.onSuccess(session);
        }
    }

    /** Social sign-in needs the provider's browser flow, which this stand-in does not have. */
    public void login(String provider, Map<String, Object> params, GigyaLoginCallback<A> callback) {
        callback.onError(error(400096, "Social provider " + provider + " is not available"));
    }

    public void register(String email, String password, Map<String, Object> params, GigyaLoginCallback<A> callback) {
        Map<String, String[]> accounts = accounts();
        if (accounts.containsKey(email)) {
            callback.onError(new GigyaError("{\"errorCode\":400009,\"errorMessage\":\"Validation error\","
                    + "\"validationErrors\":[{\"errorCode\":400003,\"message\":\"email already exists\",\"fieldName\":\"email\"}]}",
                    400009, "Validation error"));
            return;
        }
        String uid = UUID.randomUUID().toString().replace("-", "");
        accounts.put(email, new String[]{uid, password});
        session = signedAccount(uid);
        callback.onSuccess(session);
    }

    /** The account of the session (the last login or registration here). */
    public void getAccount(boolean invalidateCache, GigyaCallback<A> callback) {
        if (session == null) callback.onError(error(403005, "Unauthorized user"));
        else callback.onSuccess(session);
    }

    public void forgotPassword(String loginId, GigyaCallback<GigyaApiResponse> callback) {
        if (accounts().containsKey(loginId)) {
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
        fields.put("isAvailable", !accounts().containsKey(String.valueOf(params.get("loginID"))));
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
