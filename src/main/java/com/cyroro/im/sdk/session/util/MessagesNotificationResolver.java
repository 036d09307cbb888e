/*
 * Decides from stored notification settings whether a message notification is suppressed and
 * whether a peer's previews are shown. resolveSettings merges the global and per-organization
 * collected settings into a Data holder with one notify flag and one preview flag for each peer
 * kind: users, chats, channels and emails. shouldNotifyMessage picks the flag for the message's
 * target rid and combines it with that peer's own setting, while shouldShowPreviews picks the
 * preview flag for the peer's class. Settings are reread from the DAO on every call.
 */
package com.cyroro.im.sdk.session.util;

import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.ChannelRid;
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.model.peer.ChatRid;
import com.cyroro.im.model.peer.Email;
import com.cyroro.im.model.peer.EmailUserRid;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.peer.UserRid;
import com.cyroro.im.model.settings.ChannelsNotifySettings;
import com.cyroro.im.model.settings.ChatsNotifySettings;
import com.cyroro.im.model.settings.CollectedNotifySettings;
import com.cyroro.im.model.settings.EmailsNotifySettings;
import com.cyroro.im.model.settings.NotifyMode;
import com.cyroro.im.model.settings.NotifyModeEnabled;
import com.cyroro.im.model.settings.PeerNotifySettings;
import com.cyroro.im.model.settings.UsersNotifySettings;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.util.NotificationUtil;

import dagger.Lazy;

public class MessagesNotificationResolver {

    private Lazy<DaoManager> daoManager;

    public MessagesNotificationResolver(Lazy<DaoManager> daoManager) {
        this.daoManager = daoManager;
    }

    /**
     * Global settings win for each peer kind; the organization's entry is used only when the
     * global one is null, and when both are null the kind defaults to notify and show previews.
     * For example, with no global users settings and an organization users mode that is not
     * NotifyModeEnabled, notifyUsers is false. Both collected objects are dereferenced, so the DAO
     * must return non-null objects.
     */
    private Data resolveSettings(int orgId) {
        final Data data = new Data();
        final CollectedNotifySettings globalSettings = daoManager.get().getNotifySettingsDao().getCollectedSettings();
        final CollectedNotifySettings orgSettings = daoManager.get().getNotifySettingsDao().getCollectedSettingsFor(orgId);

        final UsersNotifySettings usersNotifySettings =
                (globalSettings.getUsersSettings() != null) ? globalSettings.getUsersSettings() :
                        orgSettings.getUsersSettings();
        // Notify only if explicitly enabled in settings
        // or there are no settings available
        data.notifyUsers = usersNotifySettings == null ||
                usersNotifySettings.getMode() instanceof NotifyModeEnabled;
        // Show previews only if explicitly enabled or there are no settings available
        data.showUserPreviews = usersNotifySettings == null ||
                usersNotifySettings.getShowPreviews();

        final ChatsNotifySettings chatsNotifySettings =
                (globalSettings.getChatsSettings() != null) ? globalSettings.getChatsSettings() :
                        orgSettings.getChatsSettings();
        // Notify only if explicitly enabled in settings
        // or there are no settings available
        data.notifyChats = chatsNotifySettings == null ||
                chatsNotifySettings.getMode() instanceof NotifyModeEnabled;
        // Show previews only if explicitly enabled or there are no settings available
        data.showChatPreviews = chatsNotifySettings == null ||
                chatsNotifySettings.getShowPreviews();

        final ChannelsNotifySettings notifyChannelSettings =
                (globalSettings.getChannelsSettings() != null) ? globalSettings.getChannelsSettings() :
                        orgSettings.getChannelsSettings();
        // Notify only if explicitly enabled in settings
        // or there are no settings available
        data.notifyChannels = notifyChannelSettings == null ||
                notifyChannelSettings.getMode() instanceof NotifyModeEnabled;
        // Show previews only if explicitly enabled or there are no settings available
        data.showChannelPreviews = notifyChannelSettings == null ||
                notifyChannelSettings.getShowPreviews();


        final EmailsNotifySettings notifyEmailSettings =
                (globalSettings.getEmailsSettings() != null) ? globalSettings.getEmailsSettings() :
                        orgSettings.getEmailsSettings();
        // Notify only if explicitly enabled in settings
        // or there are no settings available
        data.notifyEmails = notifyEmailSettings == null ||
                notifyEmailSettings.getMode() instanceof NotifyModeEnabled;
        // Show previews only if explicitly enabled or there are no settings available
        data.showEmailPreviews = notifyEmailSettings == null ||
                notifyEmailSettings.getShowPreviews();

        return data;
    }

    public boolean shouldNotifyMessage(Message msg) {
        // Returns true when the peer's own mode counts as disabled by NotificationUtil.isDisabled,
        // or when the flag for the target's kind is false; it returns false only when both allow
        // notification. Example: a chat target with notifyChats true and no peer settings gives
        // false || !true = false.
        final int orgId = msg.getOrganizationId();
        final PeerRid rid = msg.getToRid();
        final Data data = resolveSettings(orgId);

        final boolean areNotificationsEnabled;
        if (rid instanceof UserRid) {
            areNotificationsEnabled = data.notifyUsers;
        } else if (rid instanceof ChatRid) {
            areNotificationsEnabled = data.notifyChats;
        } else if (rid instanceof ChannelRid) {
            areNotificationsEnabled = data.notifyChannels;
        } else if (rid instanceof EmailUserRid) {
            areNotificationsEnabled = data.notifyEmails;
        } else {
            areNotificationsEnabled = true;
        }
        boolean shouldNot = false;
        // Per-peer settings are looked up with the same org id and target rid; when there are
        // none, only the kind flag decides.
        PeerNotifySettings peerNotifySettings = daoManager.get().getNotifySettingsDao().getPeerSettings(orgId, rid);
        if (peerNotifySettings != null) {
            shouldNot = isNotifyModeEnabled(peerNotifySettings.getMode());
        }
        return shouldNot || !areNotificationsEnabled;
    }

    /**
     * Returns the result of NotificationUtil.isDisabled for the mode, unchanged.
     */
    private boolean isNotifyModeEnabled(NotifyMode notifyMode) {
        return NotificationUtil.isDisabled(notifyMode);
    }

    /**
     * Returns true for a peer of any class other than User, Chat, Channel or Email. Like
     * shouldNotifyMessage, it rereads all settings on each call.
     */
    public boolean shouldShowPreviews(Peer peer) {
        final int orgId = peer.getOrganizationId();
        final Data data = resolveSettings(orgId);

        if (peer instanceof User) {
            return data.showUserPreviews;
        } else if (peer instanceof Chat) {
            return data.showChatPreviews;
        } else if (peer instanceof Channel) {
            return data.showChannelPreviews;
        } else if (peer instanceof Email) {
            return data.showEmailPreviews;
        }

        return true;
    }

    /**
     * Flags filled in one pass by resolveSettings and read by a single caller; a new instance is
     * built on each call, so nothing is shared between calls.
     */
    private class Data {
        private boolean notifyUsers;

        private boolean notifyChats;

        private boolean notifyChannels;

        private boolean notifyEmails;

        public boolean showUserPreviews;

        public boolean showChatPreviews;

        public boolean showChannelPreviews;

        public boolean showEmailPreviews;
    }
}
