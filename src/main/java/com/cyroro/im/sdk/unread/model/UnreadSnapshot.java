package com.cyroro.im.sdk.unread.model;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Unread counts at one moment; later changes in the engine do not reach it. While no organization
 * has reported a count, the account total stands for all of them.
 */
public final class UnreadSnapshot {

    private final Map<Integer, Integer> unreadCounts;
    private final Integer accountUnreadCount;

    public UnreadSnapshot(Map<Integer, Integer> unreadCounts, Integer accountUnreadCount) {
        this.unreadCounts = Collections.unmodifiableMap(new HashMap<>(unreadCounts));
        this.accountUnreadCount = accountUnreadCount;
    }

    /**
     * Unread messages of the whole account.
     */
    public int getUnreadCount() {
        if (unreadCounts.isEmpty()) {
            return accountUnreadCount != null ? accountUnreadCount : 0;
        }
        int sum = 0;
        for (Integer count : unreadCounts.values()) {
            sum += count;
        }
        return sum;
    }

    /**
     * Unread messages of one organization; 0 when it has not reported any.
     */
    public int getUnreadCount(int organizationId) {
        Integer count = unreadCounts.get(organizationId);
        return count != null ? count : 0;
    }

    @Override
    public String toString() {
        return "UnreadSnapshot{unreadCounts=" + unreadCounts + ", accountUnreadCount=" + accountUnreadCount + "}";
    }
}
