/*
 * Hands out slf4j loggers for a class, either unchanged or wrapped in PrefixedLogger, which keeps
 * the logger's name.
 */
package com.cyroro.im.java.common.loging;

import org.slf4j.Logger;

/**
 * slf4j loggers, optionally with a prefix put in front of every message.
 */
public final class LoggerFactory {
    private LoggerFactory() {
    }

    public static Logger getLogger(Class<?> clazz) {
        return org.slf4j.LoggerFactory.getLogger(clazz);
    }

    public static Logger getLoggerWithPrefix(Class<?> clazz, String prefix) {
        return new PrefixedLogger(org.slf4j.LoggerFactory.getLogger(clazz), prefix);
    }
}
