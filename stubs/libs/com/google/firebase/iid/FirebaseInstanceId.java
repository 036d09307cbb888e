// Stand-in for Firebase Cloud Messaging (com.google.firebase, not served for the support library; plain, no push service): this app instance's push token; a random one per process, since no push service hands out real ones.
package com.google.firebase.iid;

import java.security.SecureRandom;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private final String token;

    private FirebaseInstanceId() {
        // A new random token each process, unlike Firebase, which keeps one token across launches.
        byte[] bytes = new byte[24];
        new SecureRandom().nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        token = hex.toString();
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /** The push token. */
    public String d() {
        return token;
    }
}
