/*
 * Tracks RxJava subscriptions in two groups: a composite for general ones and a map of ongoing
 * ones keyed by an integer id, holding at most one subscription per id. init must run before add,
 * addOngoing, removeOngoing or isOngoing, which otherwise throw IllegalStateException;
 * ongoingCount would instead throw NullPointerException. After unsubscribeAll, call init again
 * before adding general subscriptions, because an unsubscribed composite unsubscribes anything
 * added to it later.
 */
package com.cyroro.im.common;

import java.util.HashMap;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * This class is for better subscription handling (add, remove, clear, etc ...)
 */
public class Subscriptions {
    
    private CompositeSubscription compositeSubscription;
    private HashMap<Integer, Subscription> ongoingSubscriptions;

    public void init() {
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
        compositeSubscription = new CompositeSubscription();
        clearOngoing();
        ongoingSubscriptions = new HashMap<>();
    }

    public void unsubscribeAll() {
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
        clearOngoing();
    }

    public void add(Subscription subscription) {
        if (compositeSubscription != null) {
            compositeSubscription.add(subscription);
        } else {
            throw new IllegalStateException("Cannot add subscription. Invoke init first.");
        }
    }

    public void addOngoing(int id, Subscription subscription) {
        if (ongoingSubscriptions != null) {
            // Reusing an id unsubscribes the previous subscription first, so a duplicate id never
            // leaves the old one running untracked.
            removeOngoing(id);
            ongoingSubscriptions.put(id, subscription);
        } else {
            throw new IllegalStateException("Cannot add ongoing. Invoke init first.");
        }
    }

    public void removeOngoing(int id) {
        if (ongoingSubscriptions != null) {
            Subscription subscription = ongoingSubscriptions.remove(id);
            // Entries stay in the map after their subscription completes, so isOngoing keeps
            // returning true until removeOngoing or clearOngoing runs.
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        } else {
            throw new IllegalStateException("Cannot remove ongoing. Invoke init first.");
        }
    }

    public boolean isOngoing(int id) {
        if (ongoingSubscriptions != null) {
            return ongoingSubscriptions.containsKey(id);
        } else {
            throw new IllegalStateException("Cannot check ongoing. Invoke init first.");
        }
    }

    private void clearOngoing() {
        if (ongoingSubscriptions != null) {
            for (Subscription subscription : ongoingSubscriptions.values()) {
                subscription.unsubscribe();
            }
            ongoingSubscriptions.clear();
        }
    }

    public int ongoingCount() {
        return ongoingSubscriptions.size();
    }
}
