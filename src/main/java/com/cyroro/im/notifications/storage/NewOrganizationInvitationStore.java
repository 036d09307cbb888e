/*
 * Keeps pending organization invitations as one JSON array under KEY in a private
 * SharedPreferences file. The static methods all go through one lazily created instance. Each
 * write reads the stored array, builds a new list with Gson, wipes the whole file with clear() and
 * then stores the new array. As a result the file only ever holds this one key. Items are written
 * as Organization and read back as TPOrganization.
 */
package com.cyroro.im.notifications.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.cyroro.im.db.TPOrganization;
import com.cyroro.im.model.organization.Organization;

import java.util.ArrayList;
import java.util.List;

public final class NewOrganizationInvitationStore implements NotificationStore {
    private final SharedPreferences preferences;
    /**
     * Created on the first call to getInstance and then kept for the process, so later Context
     * arguments are ignored.
     */
    private static NewOrganizationInvitationStore instance;
    private static final String KEY = "invitation_list";

    private NewOrganizationInvitationStore(Context context) {
        // The application context keeps the singleton from holding the calling activity; mode 0 is
        // MODE_PRIVATE.
        this.preferences = context.getApplicationContext()
                .getSharedPreferences("new_organization_invitation_store", 0);
    }

    public static void addInvitation(Context context, Object invitation) {
        getInstance(context).add(KEY, invitation);
    }

    public static void removeInvitation(Context context, Object invitation) {
        getInstance(context).remove(KEY, invitation);
    }

    public static List<Organization> getInvitations(Context context) {
        // Unchecked cast of loadItems' result, which is null until something has been stored, and
        // an empty list once the last invitation has been removed.
        return (List<Organization>) getInstance(context).loadItems(KEY);
    }

    public static void clearInvitations(Context context) {
        getInstance(context).clear();
    }

    private static NotificationStore getInstance(Context context) {
        if (instance == null) {
            instance = new NewOrganizationInvitationStore(context);
        }
        return instance;
    }

    @Override
    public void add(String key, Object item) {
        // Throws ClassCastException if item is not an Organization. Example: stored [B, A] plus A
        // gives [A, B]; the new item goes first and any stored entry that equals() it is dropped.
        String json = buildInvitationJson(key, (Organization) item);
        clear();
        saveJson(key, json);
    }

    @Override
    public void remove(String key, Object item) {
        // Any other item type is ignored, and so is a call made when nothing is stored.
        if (item instanceof Organization) {
            Organization object = (Organization) item;
            Gson gson = new Gson();
            String json = readJson(key);
            if (json != null) {
                List<Organization> result = new ArrayList<>();
                Organization[] invites = gson.fromJson(json, TPOrganization[].class);
                for (Organization invite : invites) {
                    // Drops every stored invite with this organization id. Example: [A(1), B(2)]
                    // minus id 1 leaves [B(2)]; removing the only entry stores "[]" and keeps the
                    // key.
                    if (invite.getOrganizationId() != object.getOrganizationId()) {
                        result.add(invite);
                    }
                }
                clear();
                String newJson = gson.toJson(result);
                saveJson(key, newJson);
            }
        }
    }

    @Override
    public List<Organization> loadItems(String key) {
        Gson gson = new Gson();
        String json = readJson(key);
        List<Organization> result = null;
        if (json != null) {
            result = new ArrayList<>();
            Organization[] invites = gson.fromJson(json, TPOrganization[].class);
            for (Organization invite : invites) {
                result.add(invite);
            }
        }
        return result;
    }

    private String buildInvitationJson(String key, Organization item) {
        List<Organization> result = new ArrayList<>();
        result.add(item);
        Gson gson = new Gson();
        String json = readJson(key);
        if (json != null) {
            Organization[] previousInvitations = gson.fromJson(json, TPOrganization[].class);
            for (Organization invite : previousInvitations) {
                if (!invite.equals(item)) {
                    result.add(invite);
                }
            }
        }
        return gson.toJson(result);
    }

    @Override
    public void clear() {
        preferences.edit().clear().commit();
    }

    public void saveJson(String key, String json) {
        preferences.edit().putString(key, json).commit();
    }

    public String readJson(String key) {
        return preferences.getString(key, null);
    }
}
