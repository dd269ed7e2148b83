// Stand-in for firebase-iid's FirebaseInstanceId: the real one gets its ids and push tokens from Google's
// registration servers, which can't be reached here. This one makes them on the device: a random instance id
// and one random token per sender and scope (the default sender for getToken()), kept for the process until
// deleted.
package com.google.firebase.iid;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private final String id = UUID.randomUUID().toString().replace("-", "").substring(0, 22);
    private final Map<String, String> tokens = new HashMap<>();

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) instance = new FirebaseInstanceId();
        return instance;
    }

    public String getId() { return id; }

    /** The token of the default sender. */
    public String getToken() { return token("*", "*"); }

    public String getToken(String senderId, String scope) throws IOException { return token(senderId, scope); }

    public synchronized void deleteToken(String senderId, String scope) throws IOException {
        tokens.remove(senderId + "|" + scope);
    }

    private synchronized String token(String senderId, String scope) {
        String key = senderId + "|" + scope;
        String token = tokens.get(key);
        if (token == null) {
            token = id + ":" + UUID.randomUUID().toString().replace("-", "");
            tokens.put(key, token);
        }
        return token;
    }
}
