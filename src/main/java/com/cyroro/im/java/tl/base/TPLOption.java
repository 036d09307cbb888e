package com.cyroro.im.java.tl.base;

import java.util.NoSuchElementException;

/**
 * Optional value holder where null means absent, so constructing with null behaves like empty();
 * getValue throws NoSuchElementException when absent.
 */
public class TPLOption<T> {
    /**
     * One shared empty instance serves every T; the unchecked cast in empty() holds because no T
     * is ever stored in it.
     */
    private static final TPLOption<?> EMPTY = new TPLOption<>(null);

    public static <T> TPLOption<T> empty() {
        @SuppressWarnings("unchecked")
        TPLOption<T> option = (TPLOption<T>) EMPTY;

        return option;
    }

    private T value;

    public TPLOption(T value) {
        this.value = value;
    }

    public boolean hasValue() {
        return value != null;
    }

    public T getValue() {
        if (!hasValue()) {
            throw new NoSuchElementException();
        } else {
            return value;
        }
    }
}
