/*
 * Root configuration combining a date with the auth code, alias, user and conversation
 * sub-configs.
 */
package com.cyroro.im.model.config;

import java.util.Date;

public interface Config {

    Date getDate();

    AuthCodeConfig getAuthCodeConfig();

    AliasConfig getAliasConfig();

    UserConfig getUserConfig();

    ConversationConfig getConversationConfig();
}
