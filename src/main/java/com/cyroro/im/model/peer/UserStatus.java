/*
 * Presence states of a user, from online to last month, plus empty and bot.
 */
package com.cyroro.im.model.peer;

public enum UserStatus {
    EMPTY,
    ONLINE,
    OFFLINE,
    RECENTLY,
    LAST_WEEK,
    LAST_MONTH,
    BOT
}
