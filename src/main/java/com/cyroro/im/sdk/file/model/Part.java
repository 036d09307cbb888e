/*
 * One chunk of file bytes paired with its PartInfo position. The array is kept as passed in and
 * returned as-is by getData, and equality and hashing use its contents rather than its identity.
 */
package com.cyroro.im.sdk.file.model;

import java.util.Arrays;

public class Part {
    private final PartInfo info;
    private final byte[] data;

    public Part(PartInfo info, byte[] data) {
        this.info = info;
        this.data = data;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Part{");
        sb.append("info=").append(info);
        // Prints every byte, so the text grows with the part size.
        sb.append(", data=").append(Arrays.toString(data));
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Part)) return false;

        Part part = (Part) o;

        if (!info.equals(part.info)) return false;
        return Arrays.equals(data, part.data);
    }

    @Override
    public int hashCode() {
        int result = info.hashCode();
        result = 31 * result + Arrays.hashCode(data);
        return result;
    }

    public PartInfo getInfo() {
        return info;
    }

    public byte[] getData() {
        return data;
    }
}
