/*
 * Marks the UpdatesHandler used by the contacts layer; it adds no methods of its own.
 */
package com.cyroro.im.sdk.contacts;

import com.cyroro.im.sdk.session.UpdatesHandler;

public interface ContactsUpdatesAdapter extends UpdatesHandler {

}
