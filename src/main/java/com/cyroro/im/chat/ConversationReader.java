/*
 * Subscriber to integer scroll states (0, 1, 2 are named IDLE, DRAGGING and SETTLING by
 * stateName). State 0 starts a 300 ms main-thread timer when something is unread. When the timer
 * fires, the rid of the first visible message is handed to readCallback. Any other state, an error
 * or completion cancels the pending timer. headRid is set from outside through setHeadRid, and any
 * positive value marks the head as unread.
 */
package com.cyroro.im.chat;

import android.support.v7.widget.LinearLayoutManager;

import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.Message;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

class ConversationReader extends Subscriber {
    private static final String TAG = "ConversationReader";
    private final ChatAdapter adapter;
    private int headRid;
    private final LinearLayoutManager layoutManager;
    private final Action1<Integer> readCallback;
    private Subscription readSubscription;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onNext(Object obj) {
        onScrollStateChanged((Integer) obj);
    }

    ConversationReader(LinearLayoutManager linearLayoutManager, ChatAdapter chatAdapter, Action1<Integer> readCallback) {
        this.layoutManager = linearLayoutManager;
        this.adapter = chatAdapter;
        this.readCallback = readCallback;
        // Ties the composite to this subscriber, so unsubscribing the reader also unsubscribes
        // every pending timer, and dispatchRead's isUnsubscribed check blocks late callbacks.
        add(this.subscriptions);
    }

    public void onScrollStateChanged(Integer state) {
        TPLog.debug(TAG, "[onNext] %s", stateName(state.intValue()));
        // Reading only happens once scrolling stops. Dragging or settling cancels a pending read,
        // so a scroll that starts within 300 ms of the last idle never triggers a read.
        if (state.intValue() == 0) {
            scheduleRead();
        } else {
            cancelRead();
        }
    }

    @Override
    public void onError(Throwable e) {
        TPLog.fail(TAG, "[onError] %s", e);
        cancelRead();
    }

    @Override
    public void onCompleted() {
        TPLog.debug(TAG, "[onCompleted]", new Object[0]);
        cancelRead();
    }

    void setHeadRid(int i) {
        this.headRid = i;
    }

    void scheduleRead() {
        // Cancelling first restarts the 300 ms window. For example, idle at t=0, a drag at t=100
        // and idle again at t=500 make the read fire at t=800, not at t=300.
        cancelRead();
        if (hasUnread()) {
            TPLog.debug(TAG, "[read] delay: %s", Integer.valueOf(300));
            // The timer emits once after 300 ms on the main thread, so readFirstVisible touches
            // the layout manager and adapter on that thread. doOnUnsubscribe logs each time this
            // subscription is torn down.
            this.readSubscription = Observable.timer(300L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).doOnUnsubscribe(ConversationReader$$Lambda$1.b()).subscribe(ConversationReader$$Lambda$2.a(this));
            this.subscriptions.add(this.readSubscription);
            return;
        }
        TPLog.debug(TAG, "[read] no unread", new Object[0]);
    }

    static void logUnsubscribed() {
        TPLog.debug(TAG, "[read] unsubscribed", new Object[0]);
    }

    private void readFirstVisible(Long l) {
        // -1 means no item is visible, and in that case nothing is read.
        int findFirstVisibleItemPosition = this.layoutManager.findFirstVisibleItemPosition();
        if (findFirstVisibleItemPosition != -1) {
            Message item = this.adapter.getItem(findFirstVisibleItemPosition);
            if (item == null) {
                TPLog.debug(TAG, "[read] firstVisibleMsg is null", new Object[0]);
            } else if (findFirstVisibleItemPosition != 0 || this.headRid <= 0) {
                if (item.getState() == Message.State.SENT_REGISTERED && !item.getMine()) {
                    int rid = item.getRid();
                    TPLog.debug(TAG, "[read] max_rid: %s", Integer.valueOf(rid));
                    dispatchRead(rid);
                }
            } else {
                int rid = item.getRid();
                TPLog.debug(TAG, "[read_head] max_rid: %s", Integer.valueOf(rid));
                dispatchRead(rid);
            }
        }
    }

    private void dispatchRead(int maxRid) {
        // Skips the callback after the reader is unsubscribed, even if a timer slipped through.
        if (!isUnsubscribed()) {
            this.readCallback.call(Integer.valueOf(maxRid));
        }
    }

    private boolean hasUnread() {
        boolean unread = true;
        // A positive headRid counts as unread without looking at the adapter. Otherwise only item
        // 0 is checked: null or READ means nothing to read.
        if (this.headRid > 0) {
            return true;
        }
        Message item = this.adapter.getItem(0);
        if (item == null || item.getState() == Message.State.READ) {
            unread = false;
        }
        return unread;
    }

    private void cancelRead() {
        TPLog.fail(TAG, "[cancel]");
        // Removing from the CompositeSubscription also unsubscribes the timer. readSubscription
        // keeps its old reference afterwards.
        if (this.readSubscription != null) {
            this.subscriptions.remove(this.readSubscription);
        }
    }

    /**
     * Used only for logging. Any value outside 0 to 2 prints NONE.
     */
    private static String stateName(int state) {
        switch (state) {
            case 0:
                return "IDLE";
            case 1:
                return "DRAGGING";
            case 2:
                return "SETTLING";
            default:
                return "NONE";
        }
    }

    // Accessor used by the generated lambda class.
    static void access$2700(ConversationReader reader, Long l) {
        reader.readFirstVisible(l);
    }
}
