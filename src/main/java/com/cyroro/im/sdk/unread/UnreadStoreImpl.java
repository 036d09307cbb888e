package com.cyroro.im.sdk.unread;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Backed by the private "unread_pref" SharedPreferences file: one int per organization, keyed by
 * its id.
 */
public class UnreadStoreImpl implements UnreadStore {

    private static final String UNREAD_PREF = "unread_pref";

    private final SharedPreferences sharedPreferences;

    public UnreadStoreImpl(Context context) {
        this.sharedPreferences = context.getSharedPreferences(UNREAD_PREF, Context.MODE_PRIVATE);
    }

    @Override
    public synchronized Map<Integer, Integer> load() {
        Map<Integer, Integer> result = new HashMap<>();
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            if (entry.getValue() instanceof Integer) {
                result.put(Integer.valueOf(entry.getKey()), (Integer) entry.getValue());
            }
        }
        return result;
    }

    @Override
    public synchronized void save(Map<Integer, Integer> unreadCounts) {
        SharedPreferences.Editor editor = sharedPreferences.edit().clear();
        for (Map.Entry<Integer, Integer> entry : unreadCounts.entrySet()) {
            editor.putInt(String.valueOf(entry.getKey()), entry.getValue());
        }
        editor.apply();
    }

    @Override
    public synchronized void clear() {
        sharedPreferences.edit().clear().apply();
    }
}
