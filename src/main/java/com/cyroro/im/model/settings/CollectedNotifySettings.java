/*
 * Bundles the common notify settings for users, chats, channels and emails, plus the all-peers
 * settings.
 */
package com.cyroro.im.model.settings;

public interface CollectedNotifySettings {

    UsersNotifySettings getUsersSettings();

    ChatsNotifySettings getChatsSettings();

    ChannelsNotifySettings getChannelsSettings();

    EmailsNotifySettings getEmailsSettings();

    AllNotifySettings getAllSettings();

}
