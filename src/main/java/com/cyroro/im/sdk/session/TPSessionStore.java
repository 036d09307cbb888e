/*
 * Persists session bookkeeping in a private preferences file: the online interval, an account
 * sequence number, one sequence number per organization, and the organizations list as JSON.
 * Sequence setters accept a range only when it directly follows the stored value, so gaps are
 * refused; -1 means nothing stored yet. Every write uses commit, which blocks until saved and
 * returns whether it succeeded.
 */
package com.cyroro.im.sdk.session;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.cyroro.im.log.TPLog;

import java.util.Date;
import java.util.HashMap;

@SuppressLint("UseSparseArrays")
public final class TPSessionStore implements SessionStore {

    /**
     * Returned by getOnlineInterval until another value is saved.
     */
    private static final int DEFAULT_ONLINE_INTERVAL = 300;

    private final SharedPreferences prefs;
    private final Gson gson;

    public TPSessionStore(Context context) {
        this.prefs = context.getSharedPreferences("tp_session", Context.MODE_PRIVATE);
        this.gson = new Gson();
    }

    private int readAccountSeq() {
        // -1 marks that no account sequence has been saved yet.
        return prefs.getInt("seq", -1);
    }

    @Override
    public int getOnlineInterval() {
        return prefs.getInt("online_interval", DEFAULT_ONLINE_INTERVAL);
    }

    @Override
    public boolean setOnlineInterval(int onlineInterval) {
        return prefs.edit().putInt("online_interval", onlineInterval).commit();
    }

    @Override
    public synchronized int getAccountSeq() {
        return readAccountSeq();
    }

    @Override
    public synchronized boolean setAccountSeq(int firstSeq, int lastSeq) {
        boolean result = false;
        final int curSeq = readAccountSeq();
        // Accepts a first save or a range starting right after the stored value: with 10 stored,
        // firstSeq 11 and lastSeq 15 stores 15, while firstSeq 13 is refused and false returned.
        // synchronized keeps this check and the write together.
        if (curSeq == -1 || firstSeq - curSeq == 1) {
            TPLog.verbose("TPSessionStore", "[setAccountSeq] firstSeq: %s, lastSeq: %s, curSeq: %s", firstSeq, lastSeq, curSeq);
            // The save time goes under date beside the new sequence; nothing in this class reads
            // it back.
            result = prefs.edit()
                    .putInt("seq", lastSeq)
                    .putLong("date", new Date().getTime())
                    .commit();
        } else {
            TPLog.error("TPSessionStore", "[setAccountSeq] failed; firstSeq: %s, lastSeq: %s, curSeq: %s", firstSeq, lastSeq, curSeq);
        }
        return result;
    }

    @Override
    public synchronized int getUserSeq(int orgRid) {
        return readUserSeq(orgRid);
    }

    /**
     * Same contiguity rule as setAccountSeq, kept per organization under org_seq_<orgRid>.
     */
    @Override
    public synchronized boolean setUserSeq(int orgRid, int firstSeq, int lastSeq) {
        boolean result = false;
        int curSeq = readUserSeq(orgRid);
        if (curSeq == -1 || firstSeq - curSeq == 1) {
            TPLog.verbose("TPSessionStore", "[setUserSeq] orgRid: %s, firstSeq: %s, lastSeq: %s, curSeq: %s", orgRid, firstSeq, lastSeq, curSeq);
            result = prefs.edit()
                    .putInt("org_seq_" + orgRid, lastSeq)
                    .putLong("org_date_" + orgRid, new Date().getTime())
                    .commit();
        } else {
            TPLog.error("TPSessionStore", "[setUserSeq] failed; orgRid: %s, firstSeq: %s, lastSeq: %s, curSeq: %s", orgRid, firstSeq, lastSeq, curSeq);
        }
        return result;
    }

    private int readUserSeq(int orgRid) {
        return prefs.getInt("org_seq_" + orgRid, -1);
    }

    @Override
    public boolean hasOrganizations() {
        return prefs.contains("organizations");
    }

    @Override
    public boolean saveOrganizations(Organizations organizations) {
        final String json = gson.toJson(organizations);
        return prefs.edit().putString("organizations", json).commit();
    }

    @Override
    public Organizations getOrganizations() {
        final String json = prefs.getString("organizations", null);
        if (json == null) {
            return null;
        }
        try {
            final Organizations organizations = gson.fromJson(json, Organizations.class);
            // Returns a fresh copy of the map; any parse or copy failure, including a null map, is
            // caught, logged and turned into null.
            return new Organizations(new HashMap<>(organizations.getOrganizations()));
        } catch (Throwable t) {
            TPLog.error("TPSessionStore", "[getOrganizations] failed: %s", t);
            return null;
        }
    }

    @Override
    public synchronized boolean removeUserSeq(int orgRid) {
        TPLog.warn("TPSessionStore", "[remove] orgRid: %s", orgRid);
        // Afterwards the organization reads as -1 again, so its next setUserSeq is accepted for
        // any range.
        return prefs.edit()
                .remove("org_seq_" + orgRid)
                .remove("org_date_" + orgRid)
                .commit();
    }

    @Override
    public synchronized boolean clear() {
        TPLog.warn("TPSessionStore", "[clear]");
        // Drops every key in the file, including the online interval and organizations, not just
        // sequences.
        return prefs.edit().clear().commit();
    }

}
