package com.cyroro.im.sdk.unread;

import java.util.Map;

/**
 * Keeps the last known unread count of each organization across restarts.
 */
public interface UnreadStore {

    Map<Integer, Integer> load();

    void save(Map<Integer, Integer> unreadCounts);

    void clear();
}
