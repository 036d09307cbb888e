/*
 * Caches the server endpoint list in memory and as JSON in a private SharedPreferences file, so a
 * later run can start from the last list received. setEndpoints writes both layers, getEndpoints
 * reads memory first and loads lazily from the file, and clear empties both. Both the write path
 * and the read path drop endpoint types the support manager rejects. All public methods are
 * synchronized on the instance, and every storage or parse failure is logged and swallowed rather
 * than thrown.
 */
package com.cyroro.im.sdk.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.cyroro.im.java.sdk.protocol.Endpoint;
import com.cyroro.im.java.sdk.protocol.EndpointType;
import com.cyroro.im.java.sdk.protocol.Endpoints;
import com.cyroro.im.log.TPLog;

import java.util.Iterator;

public class MTEndpointsCacheImpl implements MTEndpointsCache {

    private final SharedPreferences preferences;
    private final MTEndpointsSupportManager supportManager;
    private final Gson gson;

    /**
     * In-memory copy; null means not yet loaded, cleared, or nothing valid stored.
     */
    private Endpoints cachedEndpoints;

    public MTEndpointsCacheImpl(Context context,
                                MTEndpointsSupportManager supportManager) {
        this.preferences = context.getSharedPreferences("endpoints", Context.MODE_PRIVATE);
        this.supportManager = supportManager;
        this.gson = new Gson();
    }

    @Override
    public synchronized void setEndpoints(Endpoints value) {
        TPLog.verbose("MTEndpointsCache", "[put] endpoints: %s", value);

        filterUnsupported(value);   // prevent unsupported endpoints to be cached

        // Set before persisting, so the in-memory value holds even if the JSON write below fails.
        this.cachedEndpoints = value;
        try {
            final String json = gson.toJson(value);
            // apply writes asynchronously, so the method returns before the file is updated and
            // gets no success result.
            preferences.edit()
                    .putString("value", json)
                    .apply();
            TPLog.verbose("MTEndpointsCache", "[put] json: %s", json);

        } catch (Throwable t) {
            TPLog.fail("MTEndpointsCache", "[put] failed: %s; endpoints: %s", t, value);
        }
    }

    @Override
    public synchronized Endpoints getEndpoints() {
        TPLog.verbose("MTEndpointsCache", "[get] no args");
        try {
            // Only a miss reads the file; after a successful parse, later calls return the memory
            // copy directly.
            if (this.cachedEndpoints == null) {
                final String json = preferences.getString("value", null);
                TPLog.verbose("MTEndpointsCache", "[get] json: %s", json);
                if (json != null) {
                    // If parsing throws, cachedEndpoints stays null and the next call tries the
                    // file again.
                    this.cachedEndpoints = gson.fromJson(json, Endpoints.class);
                    filterUnsupported(this.cachedEndpoints);
                }
            }
        } catch (Throwable t) {
            TPLog.fail("MTEndpointsCache", "[get] failed: %s", t);
        }
        TPLog.verbose("MTEndpointsCache", "[get] endpoints: %s", cachedEndpoints);
        // May be null when nothing is stored or the stored JSON could not be parsed.
        return cachedEndpoints;
    }

    @Override
    public synchronized void clear() {
        TPLog.verbose("MTEndpointsCache", "[clear] no args");
        // Memory is reset first, so even if clearing the file fails, this instance stops returning
        // the old endpoints.
        this.cachedEndpoints = null;
        try {
            preferences.edit().clear().apply();

        } catch (Throwable t) {
            TPLog.fail("MTEndpointsCache", "[clear] failed: %s", t);
        }
    }

    /**
     * Removes rejected types in place through the list iterator, so the given Endpoints object
     * itself changes. A null argument, or a list that does not support removal, throws inside the
     * try and is only logged; entries removed before the failure stay removed.
     */
    private void filterUnsupported(Endpoints endpoints) {
        try {
            for (Iterator<Endpoint> iterator = endpoints.getEndpoints().iterator(); iterator.hasNext();) {
                final Endpoint endpoint = iterator.next();
                final EndpointType endpointType = endpoint.getType();
                if (!supportManager.isSupported(endpointType)) {
                    iterator.remove();
                    TPLog.error("MTEndpointsCache", "[filter] remove unsupported endpoint: %s", endpoint);
                }
            }
        } catch (Throwable t) {
            TPLog.fail("MTEndpointsCache", "[filter] failed: %s", t);
        }
    }

}
