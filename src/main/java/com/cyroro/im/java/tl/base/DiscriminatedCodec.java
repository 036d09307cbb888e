/*
 * Decodes one of several types by reading a 4-byte id and dispatching to the codec registered
 * under it. The chosen codec reads only what follows the id, so map values must be bodies without
 * their own header. Encoding and sizing go through the value itself, via write and boxedSize,
 * rather than through the map.
 */
package com.cyroro.im.java.tl.base;

import java.util.Map;

public class DiscriminatedCodec<T extends TLType> extends GenericCodec<T> {

    private final Map<Integer, Codec<? extends T>> codecs;

    public DiscriminatedCodec(Map<Integer, Codec<? extends T>> codecs) {
        // The map is kept as given, so later changes to it change which ids can be decoded.
        this.codecs = codecs;
    }

    @Override
    public T decode(Reader reader) {
        return readType(reader);
    }

    public void encode(Writer w, T value) throws EncodingException {
        value.write(w);
    }

    public T readType(Reader r) {
        try {
            int typid = r.readInt();
            Codec<? extends T> codec = codecs.get(typid);
            if (codec != null) {
                return codec.decode(r);
            } else {
                // An unknown id fails with the id shown in hex and decimal, after only the 4 id
                // bytes have been read.
                throw new UnexpectedValue(String.format("Unexpected value 0x%02x (%d); expecting one of mapped headers", typid, typid));
            }
        } catch (DecodingException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public int size(T value) {
        return value.boxedSize();
    }

    public Map<Integer, Codec<? extends T>> getCodecs() {
        return codecs;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
