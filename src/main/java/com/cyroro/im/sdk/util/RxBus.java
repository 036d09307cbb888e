/*
 * Routes events through one process-wide PublishSubject. post pushes an event into it, and
 * subscribe or observe return only the events whose runtime class equals the requested type.
 * Subscribers see only events posted after they subscribe. Each subscription keeps its own buffer
 * of 500 events, which drops the oldest when a consumer falls behind. subscribe also moves
 * delivery onto a chosen scheduler.
 */
package com.cyroro.im.sdk.util;

import com.cyroro.im.log.TPLog;

import rx.BackpressureOverflow;
import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class RxBus {

    private static final String TAG = RxBus.class.getSimpleName();

    /**
     * All subscriptions share this subject, so one post fans out to every matching filter on the
     * posting thread.
     */
    final Subject<Object, Object> subject = PublishSubject.create();

    private boolean debugEnabled;

    private static final RxBus instance = new RxBus();

    public static RxBus getInstance() {
        return instance;
    }

    /**
     * NOTE: AndroidSchedulers.mainThread() is default scheduler
     *
     * @param eventType eventType
     * @param onNext    onNext
     * @param <T>       type
     */
    public <T> Subscription subscribe(final Class<T> eventType, final Action1<T> onNext) {
        return subscribe(eventType, onNext, AndroidSchedulers.mainThread());
    }

    /**
     * @param eventType eventType
     * @param onNext    onNext
     * @param scheduler scheduler
     * @param <T>       type
     */
    public <T> Subscription subscribe(final Class<T> eventType, final Action1<T> onNext,
                                      final Scheduler scheduler) {
        if (debugEnabled) {
            TPLog.debug(eventType.getSimpleName());
        }

        // The class must match exactly, so a subclass is not delivered: an instance of B extends A
        // reaches subscribers of B.class but not those of A.class.
        return subject
            .filter(o -> isSameClass(eventType, o))
            .ofType(eventType)
            .onBackpressureBuffer(500, null, BackpressureOverflow.ON_OVERFLOW_DROP_OLDEST)
            .observeOn(scheduler)
            .subscribe(onNext, e -> logError(e));
    }

    static Boolean isSameClass(Class eventType, Object o) {
        return o.getClass().equals(eventType);
    }

    private void logError(Throwable e) {
        if (debugEnabled) {
            TPLog.logException(TAG, e, "register error");
        }
    }

    /**
     * Events whose class is exactly the given event type.
     *
     * @param eventType eventType
     * @param <T>       class type
     * @return observable of events of type T
     */
    public <T> Observable<T> observe(final Class<T> eventType) {
        if (debugEnabled) {
            TPLog.debug(eventType.getSimpleName());
        }

        // No scheduler is applied here, so the caller chooses the threading; otherwise events
        // arrive on the posting thread.
        return subject
            .filter(o -> isSameClassLoose(eventType, o))
            .ofType(eventType)
            .onBackpressureBuffer(500, null, BackpressureOverflow.ON_OVERFLOW_DROP_OLDEST);
    }

    static Boolean isSameClassLoose(Class eventType, Object o) {
        return o.getClass().equals(eventType);
    }

    public void post(final Object event) {
        if (debugEnabled) {
            TPLog.debug(event.getClass().getSimpleName());
        }

        subject.onNext(event);
    }

}
