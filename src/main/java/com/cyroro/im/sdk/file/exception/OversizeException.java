/*
 * File error that carries a size limit, built into its message and used alone for equality.
 */
package com.cyroro.im.sdk.file.exception;

public class OversizeException extends FileException {

    private final long limit;

    public OversizeException(long limit) {
        super("Too big file, limit: " + limit);
        this.limit = limit;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Two instances are equal when their classes match exactly and their limits match; message
        // and cause play no part.
        if (o == null || getClass() != o.getClass()) return false;
        OversizeException that = (OversizeException) o;
        if (limit != that.limit) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit limit into an int by XOR of its high and low halves. For limit 2^32 + 1
        // both halves are 1, so the hash is 0.
        return (int) (limit ^ (limit >>> 32));
    }

    public long getLimit() {
        return limit;
    }
}
