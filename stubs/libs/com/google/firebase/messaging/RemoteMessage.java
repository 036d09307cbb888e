// Stand-in for Firebase Cloud Messaging (com.google.firebase, not served for the support library; plain, no push service): one push message: its sender, its data pairs and, when sent as a notification ("gcm.notification.body"), the notification text.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    /** The sender. */
    public String a() {
        return bundle.getString("from");
    }

    /** The data pairs (all string extras but the sender and the google./gcm. keys). */
    public Map<String, String> b() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.equals("from") && !key.equals("collapse_key")
                    && !key.startsWith("google.") && !key.startsWith("gcm.")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    /** The notification part, or null when the message has none. */
    public Notification c() {
        String body = bundle.getString("gcm.notification.body");
        return body != null ? new Notification(body) : null;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        /** The notification text. */
        public String a() {
            return body;
        }
    }
}
