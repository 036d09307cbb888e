/*
 * Serves as the handler for Observable.retryWhen: call receives the stream of failures and returns
 * a stream in which each timer emission resubscribes the source and each error ends it. Factories
 * choose the limit, filter, delay function and scheduler, and a maxRetries of -1 means no limit.
 * Each failure is numbered from 1 and checked against the filter, and against the limit when there
 * is one. It then becomes either a timer of function.delayFor(n) or an error carrying the original
 * throwable.
 */
package com.cyroro.im.common.rx.retry;

import java.util.AbstractMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class RxRetryWhen implements Func1<Observable<? extends Throwable>, Observable<?>> {

    /**
     * Retries every error.
     */
    private static final RetryFilter defaultFilter = e -> true;

    private final int maxRetries;
    private final RetryFilter filter;
    private final RetryFunction function;
    private final Scheduler scheduler;

    public static RxRetryWhen retry(int maxRetries, RetryFilter filter) {
        // Zero-delay constant retries on the computation scheduler.
        return retryWithConstantDelay(maxRetries, filter, 0l, TimeUnit.MILLISECONDS, Schedulers.computation());
    }

    public static RxRetryWhen retryForever(RetryFilter filter, long delay, TimeUnit unit) {
        // -1 is the value call() treats as unlimited.
        return retryWithConstantDelay(-1, filter, delay, unit, Schedulers.computation());
    }

    public static RxRetryWhen retryWithDelay(int maxRetries, long delay, TimeUnit unit) {
        return retryWithConstantDelay(maxRetries, defaultFilter, delay, unit, Schedulers.computation());
    }

    public static RxRetryWhen retryWithConstantDelay(int maxRetries, RetryFilter filter, long delay, TimeUnit unit, Scheduler scheduler) {
        return create(maxRetries, filter, new FuncConstant(delay, unit), scheduler);
    }

    public static RxRetryWhen retryLinear(int maxRetries) {
        return retryLinearOn(maxRetries, Schedulers.computation());
    }

    public static RxRetryWhen retryLinearOn(int maxRetries, Scheduler scheduler) {
        return create(maxRetries, defaultFilter, new FuncLinear(), scheduler);
    }

    public static RxRetryWhen create(int maxRetries, RetryFilter filter, RetryFunction function, Scheduler scheduler) {
        return new RxRetryWhen(maxRetries, filter, function, scheduler);
    }

    private RxRetryWhen(int maxRetries, RetryFilter filter, RetryFunction function, Scheduler scheduler) {
        this.maxRetries = maxRetries;
        this.filter = filter;
        this.function = function;
        this.scheduler = scheduler;
    }


    @Override
    public Observable<?> call(Observable<? extends Throwable> attempts) {
        return maxRetries == -1 ? retryIndefinitely(attempts) : retryUpTo(attempts, maxRetries);
    }

    private Observable<Long> retryIndefinitely(Observable<? extends Throwable> attempts) {
        // A one-element array lets the lambda increment the counter; it is created inside call, so
        // numbering restarts at 1 for each call.
        final int[] attempt = new int[]{1};

        return attempts.flatMap(e -> retryAfterDelay(attempt, e));
    }

    private Observable retryAfterDelay(int[] attempt, Throwable e) {
        // Example: the first failure uses delayFor(1) and moves the counter to 2. A rejected error
        // returns before the counter is incremented.
        return filter.shouldRetry(e)
                ? Observable.timer(function.delayFor(attempt[0]++).longValue(), function.getUnit(), scheduler)
                : Observable.error(e);
    }

    private Observable<?> retryUpTo(Observable<? extends Throwable> attempts, int maxRetries) {
        // Failures are paired with numbers from Observable.range(1, limit); only numbers below limit
        // may retry. maxRetries 3 gives limit 4, so failures 1 to 3 can retry.
        final int limit = maxRetries + 1;

        return attempts
                .zipWith(Observable.range(1, limit), this::pairWithAttempt)
                .flatMap(entry -> retryIfUnderLimit(limit, entry));
    }

    private Observable retryIfUnderLimit(int limit, AbstractMap.SimpleEntry<Throwable, Integer> entry) {
        Throwable throwable = entry.getKey();
        int attemptNum = entry.getValue();
        // Reaching the limit ends retrying with the latest throwable, so downstream sees the real
        // cause. Example: retryLinear(2) gives limit 3, failures 1 and 2 wait 1s and 2s, and
        // failure 3 becomes the error.
        return (attemptNum < limit && filter.shouldRetry(throwable))
                ? Observable.timer(function.delayFor(attemptNum).longValue(), function.getUnit(), scheduler)
                : Observable.error(throwable);
    }

    /**
     * SimpleEntry serves only as a pair of the failure and its attempt number.
     */
    private AbstractMap.SimpleEntry<Throwable, Integer> pairWithAttempt(Throwable e, Integer integer) {
        return new AbstractMap.SimpleEntry<>(e, integer);
    }

}
