/*
 * A backing array's length is the capacity, and size is the count of used slots at the front. The
 * add methods grow the array through ensureCapacity, removeAt shifts later elements left, and the
 * sort methods touch only the used prefix.
 */
package com.cyroro.im.common.collections;

import java.io.Serializable;

import com.cyroro.im.common.NumberUtils;

import net.mintern.primitive.Primitive;

/**
 * A minimal implementation of a dynamic primitive int array.
 */
public final class IntArray implements Serializable {

    public IntArray() {
        this(10);
    }

    public IntArray(int capacity) {
        elements = new int[capacity];
        size = 0;
    }

    private int[] elements;
    private int size;


    public void ensureCapacity(int capacity) {
        if (capacity > elements.length) {
            // Takes the larger of double the capacity or the request: with capacity 10, a need of
            // 11 gives 20 and a need of 25 gives 25. A capacity of 0 doubles to 0, so the request
            // wins.
            int newCapacity = Math.max(elements.length << 1, capacity);
            int[] copyOf = new int[newCapacity];
            System.arraycopy(elements, 0, copyOf, 0, elements.length);
            elements = copyOf;
        }
    }

    public int getSize() {
        return size;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public void trimToSize() {
        if (elements.length > getSize()) {
            // toArray(null) allocates exactly size slots, which drops the unused capacity.
            elements = toArray();
        }
    }

    public void add(int element) {
        ensureCapacity(size + 1);
        elements[size++] = element;
    }

    public void addAll(int[] elements) {
        ensureCapacity(size + elements.length);
        System.arraycopy(elements, 0, this.elements, size, elements.length);
        size += elements.length;
    }

    /**
     * Bounds come only from the backing array, so callers must keep position below getSize().
     */
    public int get(int position) {
        return elements[position];
    }

    public int removeAt(int index) {
        if ((index < 0) || index >= size) {
            throw new IndexOutOfBoundsException(String.valueOf(index));
        }

        int result = get(index);
        // Later elements shift one slot left. Example: [5,7,9] with removeAt(1) copies 9 to index
        // 1 and size becomes 2. Removing the last index needs no copy.
        if (index == 0) {
            System.arraycopy(elements, 1, elements, 0, size - 1);
        } else if (size - 1 != index) {
            System.arraycopy(elements, index + 1, elements, index, size
                    - (index + 1));
        }

        size--;
        return result;
    }

    public int[] toArray() {
        return toArray(null);
    }

    public int[] toArray(int[] out) {
        // Reuses the caller's array when it has room for size values; its slots past size are left
        // untouched.
        if (out == null || out.length < getSize()) {
            out = new int[size];
        }
        System.arraycopy(elements, 0, out, 0, size);
        return out;
    }

    /**
     * Sorts only the values stored in this array, not the space allocated but not used yet.
     */
    public void sortAscending() {
        int size0 = 0;
        int size = size0 + this.size;
        // Sorts the range from 0 up to size, exclusive.
        Primitive.sort(elements, 0, size, (i1, i2) -> NumberUtils.compareInts(i1, i2));
    }

    /**
     * Sorts only the values stored in this array, not the space allocated but not used yet.
     */
    public void sortDescending() {
        int size0 = 0;
        int size = size0 + this.size;
        Primitive.sort(elements, 0, size, (i1, i2) -> NumberUtils.compareIntsDescending(i1, i2));
    }
}
