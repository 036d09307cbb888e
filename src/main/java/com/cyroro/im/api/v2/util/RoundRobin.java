package com.cyroro.im.api.v2.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out the given items in turn, starting again at the first after the last.
 */
public class RoundRobin<T> {
    private final T[] items;
    private final AtomicInteger counter = new AtomicInteger();

    public RoundRobin(T[] items) {
        this.items = items;
    }

    public T next() {
        int index = counter.getAndIncrement() % items.length;
        return items[index < 0 ? index + items.length : index];
    }

    public T[] getAll() {
        return items;
    }
}
