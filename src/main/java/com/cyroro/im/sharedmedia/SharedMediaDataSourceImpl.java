/*
 * Keeps the loaded message collection, which starts empty, next to a selection map keyed by rid.
 * Toggling adds or removes a message by rid and returns the new selection size, which the fragment
 * uses to title or close its action mode.
 */
package com.cyroro.im.sharedmedia;

import android.support.v4.util.LongSparseArray;

import com.cyroro.im.model.Message;
import com.cyroro.im.sdk.model.Messages;

import java.util.ArrayList;
import java.util.List;

public class SharedMediaDataSourceImpl implements SharedMediaDataSource {

    private Messages messages;
    /**
     * Entries are ordered by rid key, so selected messages and ids come back in ascending rid
     * order, not tap order.
     */
    private LongSparseArray<Message> selectedMessages = new LongSparseArray<>();

    public SharedMediaDataSourceImpl() {
        messages = Messages.createEmpty();
    }

    /**
     * @return Current media messages
     */
    @Override
    public Messages getMessages() {
        return messages;
    }

    @Override
    public long getCount() {
        // Reports the collection's last rid for argument 0, not a size; the fragment uses it as
        // the paging cursor.
        return messages.getLastRid(0);
    }

    @Override
    public void clear() {
        selectedMessages.clear();
    }

    @Override
    public List<Message> getSelectedMessages() {
        final List<Message> messages = new ArrayList<>(selectedMessages.size());
        for (int i = 0; i < selectedMessages.size(); i++) {
            messages.add(selectedMessages.valueAt(i));
        }
        return messages;
    }

    @Override
    public List<Integer> getSelectedIds() {
        final List<Integer> ids = new ArrayList<>(selectedMessages.size());
        for (int i = 0; i < selectedMessages.size(); i++) {
            ids.add(selectedMessages.valueAt(i).getRid());
        }
        return ids;
    }

    /**
     * @param  message - Selected or deselected message
     * @return Selected messages count
     */
    @Override
    public int toggle(Message message) {
        // Example: selecting rids 7 then 3 returns 1 then 2; tapping 7 again returns 1.
        if (selectedMessages.get((long)message.getRid()) != null) {
            selectedMessages.remove((long)message.getRid());
        } else {
            selectedMessages.put(message.getRid(), message);
        }
        return selectedMessages.size();
    }

    @Override
    public boolean isSelected(Message message) {
        return selectedMessages.get((long)message.getRid()) != null;
    }

}
