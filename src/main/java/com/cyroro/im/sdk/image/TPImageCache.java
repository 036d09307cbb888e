/*
 * Process-wide singleton over a DiskBasedCache that holds image bytes by string key. init must be
 * called with a directory before get, put or clear, which otherwise throw IllegalStateException.
 * Once a cache exists, later init calls do nothing. Entries get a soft expiry of 12 hours and a
 * hard one of a day.
 */
package com.cyroro.im.sdk.image;

import android.text.format.DateUtils;

import com.cyroro.im.api.cache.Cache;
import com.cyroro.im.api.cache.DiskBasedCache;

import java.io.File;

public final class TPImageCache {

    /**
     * Double-checked locking. The volatile instance lets the unlocked first read see a fully built
     * object, and the second read inside the lock stops two threads from each creating one.
     */
    public static TPImageCache getInstance() {
        TPImageCache local = instance;

        if (local == null) {
            synchronized (TPImageCache.class) {
                local = instance;

                if (local == null) {
                    local = new TPImageCache();
                    instance = local;
                }
            }
        }

        return local;
    }

    public void init(File directory) {
        if (cache == null) {
            final File imgCacheDir = new File(directory, "img_cache");
            // Entries live in an img_cache subdirectory, with a size argument of 15 * 1024 * 1024
            // = 15728640 bytes.
            cache = new DiskBasedCache(imgCacheDir, 15 * 1024 * 1024);
            cache.initialize();
        }
    }

    public void put(final String key, final byte[] data) {
        checkInitialized();

        final long currentTs = System.currentTimeMillis();

        final Cache.Entry entry = new Cache.Entry();
        entry.data = data;
        entry.etag = null;
        // Expiry times are absolute: for a current time t, softTtl is t + 43200000 ms and ttl is t
        // + 86400000 ms.
        entry.softTtl = currentTs + DateUtils.HOUR_IN_MILLIS * 12;
        entry.ttl = currentTs + DateUtils.DAY_IN_MILLIS;
        entry.serverDate = currentTs;
        entry.responseHeaders = null;
        cache.put(key, entry);
    }

    private void checkInitialized() {
        if (cache == null) {
            throw new IllegalStateException("Cache is not initialized");
        }
    }

    public byte[] get(String str) {
        checkInitialized();

        final byte[] data;

        // A missing key gives null, which TPDownloader treats as a miss and downloads.
        final Cache.Entry entry = cache.get(str);
        if (entry != null) {
            data = entry.data;
        } else {
            data = null;
        }

        return data;
    }

    public void clear() {
        checkInitialized();
        cache.clear();
    }

    private TPImageCache() {
    }

    private volatile static TPImageCache instance;

    private Cache cache;
}
