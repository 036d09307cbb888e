/*
 * Builds one batch of type U from a list of updates; split calls it for each run.
 */
package com.cyroro.im.java.sdk.protocol;

import com.cyroro.im.java.tl.api.models.updates.TLPersistUpdate;

import java.util.List;

interface UpdatesFactory<T extends TLPersistUpdate, U extends Updates<T>> {
    U create(List<T> updates);
}
