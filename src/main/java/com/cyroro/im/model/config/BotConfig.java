/*
 * Bot configuration marker interface that declares no members.
 */
package com.cyroro.im.model.config;

public interface BotConfig {}
