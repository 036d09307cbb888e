/*
 * Passes each emitted Messages item, with countHolder, to the static updateUnreadAnchor; no
 * presenter instance is captured.
 */
package com.cyroro.im.chat;

import com.cyroro.im.sdk.model.Messages;

import rx.functions.Action1;

final class ConversationPresenter$$Lambda$104 implements Action1 {
    /**
     * The array is shared, not copied, so every holder sees the same elements.
     */
    private final int[] countHolder;

    private ConversationPresenter$$Lambda$104(int[] countHolder) {
        this.countHolder = countHolder;
    }

    public static Action1 create(int[] countHolder) {
        return new ConversationPresenter$$Lambda$104(countHolder);
    }

    @Override
    public void call(Object obj) {
        ConversationPresenter.updateUnreadAnchor(this.countHolder, (Messages) obj);
    }
}
