/*
 * Wraps a bare body codec with a 4-byte header id. encode writes the header and then the body.
 * decode checks the header before handing the rest of the stream to the body. size adds 4 to the
 * body's size. toMap returns the header-to-body pair in the form DiscriminatedCodec looks up,
 * where readType consumes the header itself and calls the body directly.
 */
package com.cyroro.im.java.tl.base;

import java.util.Map;
import java.util.TreeMap;

@SuppressWarnings("unused")
public abstract class BoxedCodec<T> extends GenericCodec<T> {

    private final int header;

    private final Codec<T> body;

    public BoxedCodec(int header, Codec<T> body) {
        this.header = header;
        this.body = body;
    }

    public int getHeader() {
        return header;
    }

    public Codec<T> getBody() {
        return body;
    }

    @Override
    public T decode(Reader reader) {
        try {
            // The header is read in the reader's default order, matching writeInt in encode.
            int headerValue = reader.readInt();

            // On a mismatch, only the 4 header bytes have been consumed and the body is never
            // read.
            if (headerValue != header) {
                throw new UnexpectedValue(
                        "Unexpected HEADER value `" + headerValue + "': `" + header + "' expected"
                );
            }

            return getBody().decode(reader);
        } catch (DecodingException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void encode(Writer writer, T object) throws EncodingException {
        ensureCapacity(writer, size(object));
        writer.writeInt(getHeader());
        this.body.encode(writer, object);
    }

    @Override
    public int size(T object) {
        return this.body.size(object) + 4;
    }

    public Map<Integer, Codec<T>> toMap() {
        TreeMap<Integer, Codec<T>> map = new TreeMap<>();
        map.put(getHeader(), getBody());
        return map;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
