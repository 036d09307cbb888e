package com.cyroro.im.sdk.unread;

import com.cyroro.im.java.tl.api.models.updates.TLState;
import com.cyroro.im.java.tl.api.requests.updates.TLGetAccountState;
import com.cyroro.im.sdk.session.Session;
import com.cyroro.im.sdk.session.SessionCall;

import rx.Observable;

public class UnreadProtocolImpl implements UnreadProtocol {

    private final Session session;

    public UnreadProtocolImpl(Session session) {
        this.session = session;
    }

    @Override
    public Observable<Integer> loadAccountUnreadCount() {
        return session.send(SessionCall.of(new TLGetAccountState()))
                .map(TLState::getUnreadCount);
    }
}
