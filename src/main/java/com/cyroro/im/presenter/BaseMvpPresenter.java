/*
 * Presenter base that ties RxJava subscriptions to the lifetime of the attached view. Unkeyed
 * subscriptions go into a CompositeSubscription and keyed ones into a map, where a new entry for a
 * key unsubscribes the old one; attachView builds fresh containers and detachView unsubscribes
 * both.
 */
package com.cyroro.im.presenter;

import android.annotation.SuppressLint;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.HashMap;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BaseMvpPresenter<V extends MvpView> extends MvpNullObjectBasePresenter<V> {

    private CompositeSubscription subscriptions;
    private HashMap<Integer, Subscription> subscriptionMap;

    /**
     * Any containers left from an earlier attach are unsubscribed before new ones are made, so
     * reattaching leaves no old subscription running.
     */
    @SuppressLint("UseSparseArrays")
    @Override
    public void attachView(V view) {
        super.attachView(view);

        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        subscriptions = new CompositeSubscription();
        clearSubscriptions();
        subscriptionMap = new HashMap<>();
    }

    /**
     * Fields stay non-null after detach; RxJava unsubscribes anything added to an already
     * unsubscribed CompositeSubscription at once, so a late addSubscription call does not throw.
     */
    @Override
    public void detachView(boolean rotate) {
        super.detachView(rotate);

        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        clearSubscriptions();
    }

    public void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            throw new IllegalStateException("Cannot add subscription. Presenter has no attached View.");
        }
        subscriptions.add(subscription);
    }

    public void addSubscriptions(Subscription... subscription) {
        if (subscriptions == null) {
            throw new IllegalStateException("Cannot add subscription. Presenter has no attached View.");
        }

        for (Subscription sub : subscription) {
            subscriptions.add(sub);
        }
    }

    /**
     * Requires a prior attachView, since the map is created there; calling earlier throws
     * NullPointerException.
     */
    public void putSubscription(int key, Subscription subscription) {
        removeSubscription(key);
        subscriptionMap.put(key, subscription);
    }

    public void removeSubscription(int key) {
        Subscription prevSubscription = subscriptionMap.remove(key);
        if (prevSubscription != null && !prevSubscription.isUnsubscribed()) {
            prevSubscription.unsubscribe();
        }
    }

    /**
     * Unsubscribes every stored entry, including ones already unsubscribed, then empties the map.
     */
    private void clearSubscriptions() {
        if (subscriptionMap != null) {
            for (Subscription subscription : subscriptionMap.values()) {
                subscription.unsubscribe();
            }
            subscriptionMap.clear();
        }
    }

}
