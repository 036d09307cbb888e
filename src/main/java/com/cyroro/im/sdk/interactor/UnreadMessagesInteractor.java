/*
 * Declares one Observable query yielding unread messages grouped into GroupedMessages.
 */
package com.cyroro.im.sdk.interactor;

import com.cyroro.im.sdk.model.GroupedMessages;

import rx.Observable;

public interface UnreadMessagesInteractor {

    Observable<GroupedMessages> getUnreadMessages();
}
