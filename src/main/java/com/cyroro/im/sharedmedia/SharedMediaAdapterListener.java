/*
 * Item tap callbacks; the long-click result reports whether it was consumed.
 */
package com.cyroro.im.sharedmedia;

import com.cyroro.im.model.Message;

public interface SharedMediaAdapterListener {

    void onMessageClick(Message message);

    boolean onMessageLongClick(Message message);

}
