/*
 * Holds the loaded media messages and a selection set, toggles membership, and reports the
 * selected messages or their rids.
 */
package com.cyroro.im.sharedmedia;

import com.cyroro.im.model.Message;
import com.cyroro.im.sdk.model.Messages;

import java.util.List;

public interface SharedMediaDataSource {

    Messages getMessages();

    long getCount();

    void clear();

    List<Message> getSelectedMessages();

    List<Integer> getSelectedIds();

    int toggle(Message message);

    boolean isSelected(Message message);

}
