package com.cyroro.im.model.config;

/**
 * Config wrapper for container for conversation configuration params.
 */
public interface ConversationConfig {

    /**
     * The typing timeout is boxed, so it may be absent.
     */
    Integer getTypingExpireTimeout();
}
