/*
 * Adds value-based equality and hashing to SparseArrayCompat, so two arrays holding the same
 * key/value pairs are equal and hash alike.
 */
package com.cyroro.im.sdk.android;

import android.support.v4.util.SparseArrayCompat;

public class SparseArray<E> extends SparseArrayCompat<E> {
    public SparseArray() {
        super();
    }

    public SparseArray(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        // Only this subclass can compare equal; a plain SparseArrayCompat with the same contents
        // does not.
        if (!(o instanceof SparseArray<?>)) {
            return false;
        }

        SparseArray<?> arrayCompat = (SparseArray<?>) o;

        if (arrayCompat.size() != size()) {
            return false;
        }

        try {
            int size = size();
            for (int i = 0; i < size; ++i) {
                int k = keyAt(i);
                E v = valueAt(i);
                // get returns null both for a missing key and for a null value, so a null entry
                // matches either case.
                if (v == null) {
                    //TODO: i don't know if checking for null as v is legal!
                    if (arrayCompat.get(k) != null) {
                        return false;
                    }
                } else if (!v.equals(arrayCompat.get(k))) {
                    return false;
                }
            }
        } catch (ClassCastException | NullPointerException ignored) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        int size = size();
        for (int i = 0; i < size; ++i) {
            int k = keyAt(i);
            E v = valueAt(i);
            // Sums key XOR value hash over all entries, so order does not matter; for example, key
            // 3 with value hash 5 adds 6.
            hash += k ^ (v == null ? 0 : v.hashCode());
        }
        return hash;
    }
}
