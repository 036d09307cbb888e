package com.cyroro.im.log.slf4j;

import com.cyroro.im.log.TPLog;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;

/**
 * An implementation of {@link ILoggerFactory} which returns cached {@link TPLogger} instances.
 */
public class TPLoggerFactory implements ILoggerFactory {

    /**
     * Keyed by the full name. The stored logger carries the abbreviated tag.
     */
    private final Map<String, Logger> loggers = new HashMap<>();

    @Override
    public final Logger getLogger(String name) {
        // Check, put and read happen under one lock, so each name gets a single TPLogger and no
        // read meets a put or resize of the HashMap.
        synchronized (loggers) {
            if (!loggers.containsKey(name)) {
                String abbrName = abbreviateName(name);
                loggers.put(name, new TPLogger(abbrName));
            }
            return loggers.get(name);
        }
    }

    // Shortens every dot-separated part except the last to its first letter.
    private String abbreviateName(String name) {
        // For example, "com.cyroro.im.Foo" becomes "c.t.i.Foo". A null or empty name falls back
        // to TPLog.tag.
        String nname;
        if (name != null && name.length() > 0) {
            String[] parts = name.split("\\.");
            StringBuilder buf = new StringBuilder();
            int lastIndex = parts.length - 1;
            for (int i = 0; i < parts.length; i++) {
                if (i > 0) {
                    buf.append('.');
                }
                buf.append(i == lastIndex ? parts[i] : String.valueOf(parts[i].charAt(0)));
            }
            nname = buf.toString();
        } else {
            nname = TPLog.tag;
        }
        return nname;
    }
}
