/*
 * Trims a message list at the first break in consecutive rids, expecting rids to descend by one
 * per element. hasGap does a quick span check over the two ends, findGapIndex locates the break,
 * and removeGap clears everything from there on in place.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.Message;

import java.util.List;

class Filters {

    static void removeGap(List<Message> messages) {
        int gapIndex = findGapIndex(messages);
        if (gapIndex != -1 && gapIndex < messages.size()) {
            TPLog.fail("MsgLoader-F", "[filterGap] Gap detected at %s", gapIndex);
            messages.subList(gapIndex, messages.size()).clear();
        }
    }

    private static int findGapIndex(List<Message> messages) {
        int gapIndex = -1;
        if (hasGap(messages)) {
            Message prev = null;
            for (int i = 0; i < messages.size(); i++) {
                Message msg = messages.get(i);
                // Example: rids [10, 9, 7, 6] pass hasGap (10 - 6 + 1 = 5 > 4); at i = 2 the step
                // is 9 - 7 = 2, so removeGap leaves [10, 9].
                if (prev != null && prev.getRid() - msg.getRid() != 1) {
                    gapIndex = i;
                    break;
                }
                prev = msg;
            }
        }
        return gapIndex;
    }

    private static boolean hasGap(List<Message> messages) {
        boolean result = false;
        // Null, empty or single-element lists report no gap; with one element both ends are the
        // same object.
        if (messages != null && messages.size() != 0) {
            int lastIndex = messages.size() - 1;
            Message last = messages.get(0);
            Message first = messages.get(lastIndex);
            if (last != first) {
                result = (last.getRid() - first.getRid() + 1) > messages.size();
            }
        }
        return result;
    }

}
