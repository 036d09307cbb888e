/*
 * Stores notification settings in two places and caches the assembled per-category view. Per-peer
 * and per-category settings for an organization live as greenDAO rows keyed by organization id and
 * peer rid. Account-wide category settings live as JSON strings in the "notify_settings"
 * SharedPreferences, and a custom Gson adapter encodes each mode through TPNotifyModeCodec. The
 * collected views are cached by organization id, and cache key 0 holds the account-wide view.
 * Every write path evicts the cache entries it may have changed, so the next read rebuilds them
 * from storage.
 */
package com.cyroro.im.sdk.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.cyroro.im.db.DaoSession;
import com.cyroro.im.db.TPPeerNotifySettingsDao;
import com.cyroro.im.db.peer.TPAllRid;
import com.cyroro.im.db.peer.TPChannelsRid;
import com.cyroro.im.db.peer.TPChatsRid;
import com.cyroro.im.db.peer.TPCommonRid;
import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEmailsRid;
import com.cyroro.im.db.peer.TPEncodingException;
import com.cyroro.im.db.peer.TPPeerRid;
import com.cyroro.im.db.peer.TPUsersRid;
import com.cyroro.im.db.settings.TPNotifyMode;
import com.cyroro.im.db.settings.TPNotifyModeCodec;
import com.cyroro.im.db.settings.TPNotifyModeDisabled;
import com.cyroro.im.db.settings.TPNotifyModeEnabled;
import com.cyroro.im.db.settings.TPNotifyModeMuted;
import com.cyroro.im.db.settings.TPPeerNotifySettings;
import com.cyroro.im.java.tl.api.models.TLAccountNotifySettings;
import com.cyroro.im.java.tl.api.models.TLAccountNotifySettingsAll;
import com.cyroro.im.java.tl.api.models.TLAccountNotifySettingsChannels;
import com.cyroro.im.java.tl.api.models.TLAccountNotifySettingsChats;
import com.cyroro.im.java.tl.api.models.TLAccountNotifySettingsEmails;
import com.cyroro.im.java.tl.api.models.TLAccountNotifySettingsUsers;
import com.cyroro.im.java.tl.api.models.TLNotifyPeer;
import com.cyroro.im.java.tl.api.models.TLNotifyPeerAll;
import com.cyroro.im.java.tl.api.models.TLNotifyPeerChannels;
import com.cyroro.im.java.tl.api.models.TLNotifyPeerChats;
import com.cyroro.im.java.tl.api.models.TLNotifyPeerEmails;
import com.cyroro.im.java.tl.api.models.TLNotifyPeerImpl;
import com.cyroro.im.java.tl.api.models.TLNotifyPeerUsers;
import com.cyroro.im.java.tl.api.models.TLNotifySettingState;
import com.cyroro.im.java.tl.api.models.TLNotifySettingStateDisabled;
import com.cyroro.im.java.tl.api.models.TLNotifySettingStateEnabled;
import com.cyroro.im.java.tl.api.models.TLNotifySettingStateMuted;
import com.cyroro.im.java.tl.api.models.TLUserNotifySettings;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.model.settings.AllNotifySettings;
import com.cyroro.im.model.settings.ChannelsNotifySettings;
import com.cyroro.im.model.settings.ChatsNotifySettings;
import com.cyroro.im.model.settings.CollectedNotifySettings;
import com.cyroro.im.model.settings.CommonNotifySettings;
import com.cyroro.im.model.settings.EmailsNotifySettings;
import com.cyroro.im.model.settings.NotifyMode;
import com.cyroro.im.model.settings.NotifySettings;
import com.cyroro.im.model.settings.PeerNotifySettings;
import com.cyroro.im.model.settings.UsersNotifySettings;
import com.cyroro.im.sdk.dao.util.PeerUtil;
import com.cyroro.im.sdk.model.settings.AbstractCommonNotifySettings;
import com.cyroro.im.sdk.model.settings.AllNotifySettingsImpl;
import com.cyroro.im.sdk.model.settings.ChannelsNotifySettingsImpl;
import com.cyroro.im.sdk.model.settings.ChatsNotifySettingsImpl;
import com.cyroro.im.sdk.model.settings.CollectedNotifySettingsImpl;
import com.cyroro.im.sdk.model.settings.EmailsNotifySettingsImpl;
import com.cyroro.im.sdk.model.settings.UsersNotifySettingsImpl;

import de.greenrobot.dao.query.AbstractDeleteQuery;
import de.greenrobot.dao.query.AbstractSelectQuery;
import de.greenrobot.dao.query.TPQueryBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

class NotifySettingsDAOImpl implements NotifySettingsDAO {
    private static final String TAG = "NotifySettingsDAO";

    /**
     * Source of the greenDAO DAO used for all row reads and writes.
     */
    private final DaoSession daoSession;

    private final Gson gson;
    /**
     * Holds one JSON entry per account category under the keys "account_users", "account_chats",
     * "account_channels", "account_emails" and "account_all".
     */
    private final SharedPreferences preferences;

    /**
     * All four queries are built once with null placeholders. Each call binds real values on a
     * thread-local copy obtained through forCurrentThread, because a greenDAO query instance
     * belongs to the thread that created it.
     */
    private final AbstractSelectQuery<TPPeerNotifySettings> peerSettingsQuery;
    private final AbstractSelectQuery<TPPeerNotifySettings> collectedSettingsQuery;
    private final AbstractSelectQuery<TPPeerNotifySettings> peerSettingsListQuery;
    private final AbstractDeleteQuery<TPPeerNotifySettings> deleteSettingsQuery;

    // cached collected settings
    private final ConcurrentHashMap<Integer, CollectedNotifySettings> settingsCache;

    /**
     * Builds the Gson instance and the four reusable queries. It opens the preferences file in
     * private mode, so only this app can read it.
     */
    NotifySettingsDAOImpl(Context context, DaoSession daoSession) {
        this.settingsCache = new ConcurrentHashMap<>();

        this.daoSession = daoSession;

        this.preferences = context.getSharedPreferences("notify_settings", Context.MODE_PRIVATE);

        // Both adapters are registered for the interface type NotifyMode, so any NotifyMode field
        // in a settings object goes through the codec instead of Gson's reflection.
        gson = new GsonBuilder()
                .registerTypeAdapter(NotifyMode.class, (JsonSerializer<NotifyMode>) NotifySettingsDAOImpl::serializeMode)
                .registerTypeAdapter(NotifyMode.class, (JsonDeserializer<NotifyMode>) NotifySettingsDAOImpl::deserializeMode)
                .create();

        // queries

        peerSettingsQuery = TPQueryBuilder
                .create(daoSession.getTPPeerNotifySettingsDao())
                .where(TPPeerNotifySettingsDao.Properties.OrganizationId.eq((Object) null),
                        TPPeerNotifySettingsDao.Properties.PeerRid.eq((Object) null))
                .build();
        {
            // The five category marker rids split the table in two. Rows whose rid is one of these
            // are organization-wide category settings, and any other rid is a single peer.
            List<TPCommonRid> rids = Arrays.asList(
                    new TPUsersRid(),
                    new TPChatsRid(),
                    new TPChannelsRid(),
                    new TPEmailsRid(),
                    new TPAllRid()
            );

            // Parameter 0 is the organization id. It matches only the five category rows.
            collectedSettingsQuery = TPQueryBuilder
                    .create(daoSession.getTPPeerNotifySettingsDao())
                    .where(TPPeerNotifySettingsDao.Properties.OrganizationId.eq((Object) null),
                            TPPeerNotifySettingsDao.Properties.PeerRid.in(rids))
                    .build();

            // The complement of the query above: rows for individual peers of one organization.
            peerSettingsListQuery = TPQueryBuilder
                    .create(daoSession.getTPPeerNotifySettingsDao())
                    .where(TPPeerNotifySettingsDao.Properties.OrganizationId.eq((Object) null),
                            TPPeerNotifySettingsDao.Properties.PeerRid.notIn(rids))
                    .build();
        }
        // Deletes every row of one organization, both the category rows and the peer rows.
        deleteSettingsQuery = TPQueryBuilder
                .create(daoSession.getTPPeerNotifySettingsDao())
                .where(TPPeerNotifySettingsDao.Properties.OrganizationId.eq((Object) null))
                .buildDelete();
    }

    /**
     * Returns null both when no row matches and when the lookup throws. The error is logged, not
     * rethrown.
     */
    @Override
    public PeerNotifySettings getPeerSettings(int organizationId, PeerRid peerRid) {
        PeerNotifySettings settings = null;
        try {
            settings = queryPeerSettings(organizationId, peerRid);
        } catch (Throwable t) {
            Log.e(TAG, t.getMessage(), t);
        }
        return settings;
    }

    /**
     * Looks up the row and deletes it. It returns the removed settings, or null when nothing
     * matched or the lookup or delete threw. The cast holds because queryPeerSettings returns the
     * entity type.
     */
    @Override
    public PeerNotifySettings removePeerSettings(int organizationId, PeerRid peerRid) {
        try {
            PeerNotifySettings settings = queryPeerSettings(organizationId, peerRid);
            if (settings != null) {
                daoSession.getTPPeerNotifySettingsDao().delete((TPPeerNotifySettings) settings);
                return settings;
            }
        } catch (Throwable t) {
            Log.e(TAG, t.getMessage(), t);
        }
        return null;
    }

    /**
     * Returns an immutable empty list when there are no rows. Otherwise it returns a new list
     * holding the loaded entities.
     */
    @Override
    public List<PeerNotifySettings> getAllPeerSettings(int organizationId) {
        AbstractSelectQuery<TPPeerNotifySettings> query = peerSettingsListQuery.forCurrentThread();
        query.setParameter(0, organizationId);

        List<TPPeerNotifySettings> settings = query.list();
        return settings.isEmpty() ? Collections.emptyList() : new ArrayList<PeerNotifySettings>(settings);
    }

    /**
     * Builds the category view of one organization from its category rows and caches it under that
     * organization id. A category with no row is simply not set on the result. For example, rows
     * only for users and all set just those two fields. A later row with the same category
     * overwrites an earlier one in the loop.
     */
    @Override
    public CollectedNotifySettings getCollectedSettingsFor(int organizationId) {
        if (settingsCache.containsKey(organizationId)) return settingsCache.get(organizationId);

        AbstractSelectQuery<TPPeerNotifySettings> query = collectedSettingsQuery.forCurrentThread();
        query.setParameter(0, organizationId);

        List<TPPeerNotifySettings> settings = query.list();
        CollectedNotifySettingsImpl collectedSettings = new CollectedNotifySettingsImpl();

        for (TPPeerNotifySettings s : settings) {
            TPPeerRid peerRid = s.getPeerRid();
            if (peerRid instanceof TPUsersRid) {
                collectedSettings.setUsers(new UsersNotifySettingsImpl(s.getShowPreviews(), s.getMode()));
            } else if (peerRid instanceof TPChatsRid) {
                collectedSettings.setChats(new ChatsNotifySettingsImpl(s.getShowPreviews(), s.getMode()));
            } else if (peerRid instanceof TPChannelsRid) {
                collectedSettings.setChannels(new ChannelsNotifySettingsImpl(s.getShowPreviews(), s.getMode()));
            } else if (peerRid instanceof TPEmailsRid) {
                collectedSettings.setEmails(new EmailsNotifySettingsImpl(s.getShowPreviews(), s.getMode()));
            } else if (peerRid instanceof TPAllRid) {
                collectedSettings.setAll(new AllNotifySettingsImpl(s.getShowPreviews(), s.getMode()));
            }
        }

        settingsCache.put(organizationId, collectedSettings);
        return collectedSettings;
    }

    /**
     * Builds the account-wide view from the five preference keys and caches it under key 0. A key
     * that is absent or fails to parse becomes a null category rather than an error.
     */
    @Override
    public CollectedNotifySettings getCollectedSettings() {
        if (settingsCache.containsKey(0)) return settingsCache.get(0);

        CollectedNotifySettings collectedSettings = null;

        UsersNotifySettings usersSettings = loadSettings("account_users", UsersNotifySettingsImpl.class);
        ChatsNotifySettings chatsSettings = loadSettings("account_chats", ChatsNotifySettingsImpl.class);
        ChannelsNotifySettings channelsSettings = loadSettings("account_channels", ChannelsNotifySettingsImpl.class);
        EmailsNotifySettings emailsSettings = loadSettings("account_emails", EmailsNotifySettingsImpl.class);
        AllNotifySettings allSettings = loadSettings("account_all", AllNotifySettingsImpl.class);

        CollectedNotifySettingsImpl impl = new CollectedNotifySettingsImpl();
        impl.setUsers(usersSettings);
        impl.setChats(chatsSettings);
        impl.setChannels(channelsSettings);
        impl.setEmails(emailsSettings);
        impl.setAll(allSettings);

        collectedSettings = impl;
        settingsCache.put(0, collectedSettings);

        return collectedSettings;
    }

    /**
     * Reads one preference key and parses it as the given class. It returns null when the key is
     * absent or parsing throws; a bad codec payload surfaces here as the IllegalArgumentException
     * from deserializeMode. The unchecked cast is sound because Gson produced an instance of cls.
     */
    private <T extends CommonNotifySettings> T loadSettings(String kind, Class<T> cls) {
        String str = preferences.getString(kind, null);
        CommonNotifySettings settings = null;
        if (str != null) {
            try {
                settings = gson.fromJson(str, cls);
            } catch (Throwable t) {
                TPLog.logException(TAG, t, "failed pull '%s' from '%s'", cls.getSimpleName(), str);
            }
        }
        return (T) settings;
    }

    /**
     * Writes each account setting to preferences one by one, which evicts key 0 each time. It then
     * upserts all peer rows in a single transaction. The peer rows may belong to many
     * organizations, so the whole cache is cleared rather than evicting single keys.
     */
    @Override
    public void saveSettingsBatch(List<TLAccountNotifySettings> commonSettingsList, List<TLUserNotifySettings> peerSettingsList) {
        for (TLAccountNotifySettings s : commonSettingsList) {
            convertAccountSettings(s);
        }

        List<TPPeerNotifySettings> settingsList = new ArrayList<>(peerSettingsList.size());
        for (TLUserNotifySettings s : peerSettingsList) {
            settingsList.add(toPeerSettings(s));
        }
        daoSession.getTPPeerNotifySettingsDao().insertOrReplaceInTx(settingsList);
        settingsCache.clear();
    }

    /**
     * Converts a server account setting and persists it under its category key. An unrecognised
     * subtype makes toCommonSettings return null, and persistSettings then reports it through
     * TPLog.fail.
     */
    @Override
    public NotifySettings convertAccountSettings(TLAccountNotifySettings settings) {
        NotifySettings commonSettings = toCommonSettings(settings);
        persistSettings(commonSettings);

        // Evicting key 0 makes the next getCollectedSettings reread the preferences instead of
        // returning stale values.
        settingsCache.remove(0);

        return commonSettings;
    }

    /**
     * Upserts one peer or category row by organization id and rid, then evicts that organization's
     * cached view. It returns the entity that was actually stored.
     */
    @Override
    public NotifySettings convertUserSettings(TLUserNotifySettings settings) {
        TPPeerNotifySettings peerSettings = toPeerSettings(settings);
        TPPeerNotifySettings oldSettings = queryPeerSettings(settings.getOrganizationId(), peerSettings.getPeerRid());

        if (oldSettings != null) {
            // When a row already exists, the new values are copied onto the loaded entity and that
            // entity is updated. This keeps the existing row instead of adding a second row with
            // the same organization and rid.
            copySettings(peerSettings, oldSettings);
            peerSettings = oldSettings;
            daoSession.getTPPeerNotifySettingsDao().update(peerSettings);
        } else {
            daoSession.getTPPeerNotifySettingsDao().insert(peerSettings);
        }
        settingsCache.remove(settings.getOrganizationId());

        return peerSettings;
    }

    /**
     * Converts and stores a whole list in one transaction, without looking up existing rows first.
     * A null or empty input returns an immutable empty list and touches neither the table nor the
     * cache.
     */
    @Override
    public List<NotifySettings> convertUserSettingsList(List<TLUserNotifySettings> settings) {
        if (settings == null || settings.isEmpty()) return Collections.emptyList();

        List<TPPeerNotifySettings> peerSettingsList = new ArrayList<>();
        List<NotifySettings> result = new ArrayList<>();

        for (TLUserNotifySettings setting : settings) {
            TPPeerNotifySettings peerSettings = toPeerSettings(setting);
            peerSettingsList.add(peerSettings);

            result.add(peerSettings);

            // Each organization seen in the input is evicted. A list spanning organizations 3 and
            // 5 drops both cache entries.
            settingsCache.remove(setting.getOrganizationId());
        }

        daoSession.getTPPeerNotifySettingsDao().insertOrReplaceInTx(peerSettingsList);

        return result;
    }

    /**
     * Removes all stored rows for the organization and its cached view. Account-wide preferences
     * are untouched; clearAccountSettings handles those.
     */
    @Override
    public void resetSettings(int organizationId) {
        AbstractDeleteQuery<TPPeerNotifySettings> query = deleteSettingsQuery.forCurrentThread();
        query.setParameter(0, organizationId);
        // The delete runs in SQL. Entities already loaded stay in greenDAO's identity scope rather
        // than being detached.
        query.executeDeleteWithoutDetachingEntities();

        settingsCache.remove(organizationId);
    }

    /**
     * Drops the cached account view and removes all five account keys. commit writes synchronously
     * and returns whether the write succeeded.
     */
    @Override
    public boolean clearAccountSettings() {
        settingsCache.remove(0);
        return preferences.edit()
                .remove("account_users")
                .remove("account_chats")
                .remove("account_channels")
                .remove("account_emails")
                .remove("account_all")
                .commit();
    }

    /**
     * Chooses the preference key from the settings' interface type. It returns false, after
     * TPLog.fail, for null or any other type.
     */
    private boolean persistSettings(NotifySettings settings) {
        boolean result = false;

        if (settings instanceof UsersNotifySettings) {
            result = putSettings("account_users", settings);
        } else if (settings instanceof ChatsNotifySettings) {
            result = putSettings("account_chats", settings);
        } else if (settings instanceof ChannelsNotifySettings) {
            result = putSettings("account_channels", settings);
        } else if (settings instanceof EmailsNotifySettings) {
            result = putSettings("account_emails", settings);
        } else if (settings instanceof AllNotifySettings) {
            result = putSettings("account_all", settings);
        } else {
            TPLog.fail(TAG, "Unexpected notify_settings: %s", settings);
        }

        return result;
    }

    /**
     * The Gson mode adapter runs inside toJson. An encoding failure therefore propagates out of
     * here as IllegalArgumentException.
     */
    private boolean putSettings(String kind, NotifySettings settings) {
        return preferences.edit().putString(kind, gson.toJson(settings)).commit();
    }

    /**
     * The organization id is not copied. The destination was found by the same organization id, so
     * it already matches.
     */
    private void copySettings(TPPeerNotifySettings source, TPPeerNotifySettings destination) {
        destination.setPeerRid(source.getPeerRid());
        destination.setMode(source.getMode());
        destination.setShowPreviews(source.getShowPreviews());
    }

    /**
     * Builds a new, unsaved row from a server setting. A concrete peer is converted through
     * PeerUtil, and a category peer becomes its marker rid. A peer of any other type leaves the
     * rid unset.
     */
    private TPPeerNotifySettings toPeerSettings(TLUserNotifySettings source) {
        TLNotifyPeer peer = source.getPeer();
        Boolean showPreview = source.getState().getShowPreviews();
        TPNotifyMode mode = toNotifyMode(source.getState());

        TPPeerNotifySettings result = new TPPeerNotifySettings();

        result.setOrganizationId(source.getOrganizationId());
        result.setShowPreviews(showPreview);
        result.setMode(mode);

        if (peer instanceof TLNotifyPeerImpl) {
            result.setPeerRid(PeerUtil.toPeerRid(((TLNotifyPeerImpl) peer).getPeer()));
        } else if (peer instanceof TLNotifyPeerUsers) {
            result.setPeerRid(new TPUsersRid());
        } else if (peer instanceof TLNotifyPeerChats) {
            result.setPeerRid(new TPChatsRid());
        } else if (peer instanceof TLNotifyPeerChannels) {
            result.setPeerRid(new TPChannelsRid());
        } else if (peer instanceof TLNotifyPeerEmails) {
            result.setPeerRid(new TPEmailsRid());
        } else if (peer instanceof TLNotifyPeerAll) {
            result.setPeerRid(new TPAllRid());
        }
        return result;
    }

    /**
     * Maps the server account setting to the settings class of the same category. Any other
     * subtype is logged at debug level and gives null.
     */
    private NotifySettings toCommonSettings(TLAccountNotifySettings source) {
        Boolean showPreview = source.getState().getShowPreviews();
        TPNotifyMode mode = toNotifyMode(source.getState());

        AbstractCommonNotifySettings result = null;
        if (source instanceof TLAccountNotifySettingsUsers) {
            result = new UsersNotifySettingsImpl(showPreview, mode);
        } else if (source instanceof TLAccountNotifySettingsChats) {
            result = new ChatsNotifySettingsImpl(showPreview, mode);
        } else if (source instanceof TLAccountNotifySettingsChannels) {
            result = new ChannelsNotifySettingsImpl(showPreview, mode);
        } else if (source instanceof TLAccountNotifySettingsEmails) {
            result = new EmailsNotifySettingsImpl(showPreview, mode);
        } else if (source instanceof TLAccountNotifySettingsAll) {
            result = new AllNotifySettingsImpl(showPreview, mode);
        } else {
            TPLog.debug(TAG, "Unexpected notify_settings: %s", source);
        }
        return result;
    }

    /**
     * Maps the server state to a stored mode. A state of any other type gives null.
     */
    private TPNotifyMode toNotifyMode(TLNotifySettingState source) {
        TPNotifyMode mode = null;

        if (source instanceof TLNotifySettingStateDisabled) {
            mode = new TPNotifyModeDisabled();
        } else if (source instanceof TLNotifySettingStateEnabled) {
            mode = new TPNotifyModeEnabled();
        } else if (source instanceof TLNotifySettingStateMuted) {
            TLNotifySettingStateMuted muted = (TLNotifySettingStateMuted) source;
            // The server sends the mute end in seconds since the epoch, and Date takes
            // milliseconds. For example, 1,000 seconds becomes a Date at 1,000,000 ms.
            Date muteUntil = new Date(TimeUnit.SECONDS.toMillis(muted.getMuteUntil()));
            mode = new TPNotifyModeMuted(muteUntil);
        }

        return mode;
    }

    /**
     * Binds organization id and rid to the thread-local query. It returns the single matching row,
     * or null when none matches.
     */
    private TPPeerNotifySettings queryPeerSettings(int organizationId, PeerRid peerRid) {
        AbstractSelectQuery<TPPeerNotifySettings> query = peerSettingsQuery.forCurrentThread();
        query.setParameter(0, organizationId);
        query.setParameter(1, peerRid);
        return query.unique();
    }

    // Serialization

    private static JsonElement serializeMode(NotifyMode src, Type typeOfSrc, JsonSerializationContext jsc) {
        // Encodes a TPNotifyMode to bytes, which Gson writes as a JSON array of numbers. Encoding
        // errors are rethrown unchecked, so toJson fails instead of writing a partial value. A
        // NotifyMode that is not a TPNotifyMode yields null.
        if (src instanceof TPNotifyMode) {
            try {
                byte[] data = TPNotifyModeCodec.instance.encode((TPNotifyMode) src);
                return jsc.serialize(data, byte[].class);
            } catch (TPEncodingException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return null;
    }

    /**
     * Reverses serializeMode: it reads the JSON number array back into bytes and decodes them. A
     * decoding error becomes an IllegalArgumentException, which loadSettings catches and logs.
     */
    private static NotifyMode deserializeMode(JsonElement json, Type typeOfDst, JsonDeserializationContext jdc) {
        byte[] data = jdc.deserialize(json, byte[].class);
        try {
            return TPNotifyModeCodec.instance.decode(data);
        } catch (TPDecodingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
