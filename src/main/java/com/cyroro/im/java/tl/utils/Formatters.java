/*
 * Builds short, readable debug strings for lists, strings and byte data, capping each one so large
 * values don't flood the output. formatVector recurses into nested lists and passes strings to
 * formatString, while formatBytes renders a hex dump with offsets. Each result starts with a type
 * tag and the full size in brackets, then shows the shortened content in parentheses, with a note
 * saying how much was left out.
 */
package com.cyroro.im.java.tl.utils;

import com.cyroro.im.java.tl.base.Bytes;

import java.util.Formatter;
import java.util.Iterator;
import java.util.List;

public final class Formatters {

    /**
     * Shows at most 20 elements, and items must be non-null because toString is called on them
     * directly. With 25 elements, the 20th is followed by ", " because the iterator still has
     * items, and then "[... 5 more elements]" is appended.
     */
    public static String formatVector(List<? extends Object> vector) {
        Iterator<? extends Object> it = vector.iterator();
        StringBuilder builder = new StringBuilder();
        builder.append("Vector[");
        builder.append(vector.size());
        builder.append("](");
        int i = 0;
        while (it.hasNext() && i < 20) {
            Object item = it.next();
            if (item instanceof String) {
                builder.append(formatString((String) item));
            } else if (item instanceof List) {
                builder.append(formatVector((List) item));
            } else {
                builder.append(item.toString());
            }
            if (it.hasNext()) {
                builder.append(", ");
            }
            i++;
        }
        if (it.hasNext()) {
            builder.append("[... ");
            builder.append(vector.size() - i);
            builder.append(" more elements]");
        }
        builder.append(")");
        return builder.toString();
    }

    /**
     * Example: a 70-char string prints its first 50 chars in quotes and then "[... 20 chars
     * more]"; a string of 50 chars or fewer is shown whole.
     */
    public static String formatString(String string) {
        StringBuilder builder = new StringBuilder();
        builder.append("String[");
        builder.append(string.length());
        builder.append("](\"");
        builder.append(string.substring(0, Math.min(50, string.length())));
        builder.append("\"");
        if (string.length() > 50) {
            builder.append("[... ");
            builder.append(string.length() - 50);
            builder.append(" chars more]");
        }
        builder.append(")");
        return builder.toString();
    }

    public static String formatBytes(Bytes bytes) {
        return formatBytes(bytes.getData());
    }

    /**
     * Dumps up to 256 bytes as two-digit hex, 16 per row in two groups of 8, each group prefixed
     * with its offset (the second row reads "  16| ... 24| ..."), with a space between 4-byte
     * runs; any bytes beyond 256 are counted on a last line.
     */
    public static String formatBytes(byte[] data) {
        StringBuilder builder = new StringBuilder();
        Formatter formatter = new Formatter(builder);
        builder.append("Bytes[");
        builder.append(data.length);
        builder.append("](\n");
        builder.append("  ");
        formatter.format("%4d| ", 0);
        int i = 0;
        while (i < data.length && i < 256) {
            byte b = data[i];

            if (i != 0 && i % 16 == 0) {
                builder.append("\n");
            }
            if (i != 0 && i % 8 == 0) {
                builder.append("  ");
                formatter.format("%4d| ", i);
            } else if (i != 0 && i % 4 == 0) {
                builder.append(" ");
            }
            formatter.format("%02X", b);
            i++;
        }
        if (i < data.length) {
            builder.append("\n");
            builder.append("  ");
            builder.append("    ");
            builder.append("[... ");
            builder.append(data.length - i);
            builder.append(" bytes more]");
        }
        builder.append(")");
        return builder.toString();
    }
}
