package com.cyroro.im.java.tl.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Encodes a list as a 32-bit count from writeInt followed by each item through the item codec in
 * order, and decodes the same layout into a new ArrayList. The size is the sum of the item sizes
 * plus 4 for the count.
 */
public class VectorBareCodec<T> extends BareCodec {
    private final Codec<T> itemCodec;

    @Override
    public int size(Object value) {
        return vectorSize((List<T>) value);
    }

    @Override
    public void encode(Writer writer, Object value) throws EncodingException {
        writeVector(writer, (List<T>) value);
    }

    @Override
    public Object decode(Reader reader) {
        return readVector(reader);
    }

    public VectorBareCodec(Codec<T> itemCodec) {
        this.itemCodec = itemCodec;
    }

    public List<T> readVector(Reader reader) {
        // decoding failures are rethrown without being declared
        try {
            int i = reader.readInt();
            List<T> list = new ArrayList<T>();

            // Counts above 1000 are rejected before any item is read; a negative count passes this
            // check, but the loop then runs zero times and yields an empty list.
            if (i > 1000) {
                throw new DecodingException("Vector length is out of range; length = " + i);
            }

            for (int j = 0; j < i; j++) {
                list.add(itemCodec.decode(reader));
            }

            return list;
        } catch (Throwable e) {
            throw VectorBareCodec.<RuntimeException>sneakyThrow(e);
        }
    }

    public void writeVector(Writer writer, List<T> list) throws EncodingException {
        // The count is taken from list.size() before iterating, so the list must not change while
        // it is being written.
        writer.writeInt(list.size());

        for (T item : list) {
            itemCodec.encode(writer, item);
        }
    }

    public int vectorSize(List<T> list) {
        int size = 0;

        for (T item : list) {
            size += itemCodec.size(item);
        }

        // Adds the count prefix, taken as 4 bytes to match readInt and writeInt.
        size += 4;

        return size;
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
