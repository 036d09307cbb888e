/*
 * Predicate deciding which file states get passed on; ACCEPT_ALL passes everything.
 */
package com.cyroro.im.sdk.file.model;

public interface Filter {
    Filter ACCEPT_ALL = state -> true;

    boolean accepts(FileState state);
}
