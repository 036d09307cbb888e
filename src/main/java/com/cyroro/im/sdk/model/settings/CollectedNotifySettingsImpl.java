package com.cyroro.im.sdk.model.settings;

import com.cyroro.im.model.settings.AllNotifySettings;
import com.cyroro.im.model.settings.ChannelsNotifySettings;
import com.cyroro.im.model.settings.ChatsNotifySettings;
import com.cyroro.im.model.settings.CollectedNotifySettings;
import com.cyroro.im.model.settings.EmailsNotifySettings;
import com.cyroro.im.model.settings.UsersNotifySettings;

/**
 * The five group settings of one organization (or of the account); a group never set is null.
 */
public class CollectedNotifySettingsImpl implements CollectedNotifySettings {

    private UsersNotifySettings users;
    private ChatsNotifySettings chats;
    private ChannelsNotifySettings channels;
    private EmailsNotifySettings emails;
    private AllNotifySettings all;

    @Override
    public UsersNotifySettings getUsersSettings() {
        return users;
    }

    @Override
    public ChatsNotifySettings getChatsSettings() {
        return chats;
    }

    @Override
    public ChannelsNotifySettings getChannelsSettings() {
        return channels;
    }

    @Override
    public EmailsNotifySettings getEmailsSettings() {
        return emails;
    }

    @Override
    public AllNotifySettings getAllSettings() {
        return all;
    }

    public void setUsers(UsersNotifySettings users) {
        this.users = users;
    }

    public void setChats(ChatsNotifySettings chats) {
        this.chats = chats;
    }

    public void setChannels(ChannelsNotifySettings channels) {
        this.channels = channels;
    }

    public void setEmails(EmailsNotifySettings emails) {
        this.emails = emails;
    }

    public void setAll(AllNotifySettings all) {
        this.all = all;
    }

    @Override
    public String toString() {
        return "CollectedNotifySettingsImpl{users=" + users + ", chats=" + chats + ", channels=" + channels
                + ", emails=" + emails + ", all=" + all + '}';
    }
}
