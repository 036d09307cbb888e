package com.cyroro.im.api.cache;

import java.util.Map;

/**
 * A cache of byte arrays under string keys.
 */
public interface Cache {

    void initialize();

    /**
     * Returns null when nothing is stored under the key.
     */
    Entry get(String key);

    void put(String key, Entry entry);

    void clear();

    class Entry {
        public byte[] data;
        public String etag;
        public long serverDate;
        public long ttl;
        public long softTtl;
        public Map<String, String> responseHeaders;
    }
}
