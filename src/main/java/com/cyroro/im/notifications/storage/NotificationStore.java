/*
 * Contract for storing, removing, loading and clearing item lists by key.
 */
package com.cyroro.im.notifications.storage;

import java.util.List;

public interface NotificationStore {
    void add(String key, Object item);

    void remove(String key, Object item);

    List<?> loadItems(String key);

    void clear();
}
