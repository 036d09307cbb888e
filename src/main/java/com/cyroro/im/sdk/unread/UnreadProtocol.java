package com.cyroro.im.sdk.unread;

import rx.Observable;

public interface UnreadProtocol {

    /**
     * Unread messages of the whole account, as the server counts them.
     */
    Observable<Integer> loadAccountUnreadCount();
}
