package com.cyroro.im.sdk.unread;

import com.cyroro.im.sdk.session.UpdatesHandler;

/**
 * UpdatesHandler that tells the UnreadListener how the unread counts changed.
 */
public interface UnreadUpdatesAdapter extends UpdatesHandler {

}
