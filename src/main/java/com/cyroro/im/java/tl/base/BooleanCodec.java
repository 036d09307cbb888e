/*
 * Maps a Java Boolean to one of two fixed 32-bit constructor ids and back, always in 4 bytes and
 * in the reader's or writer's default byte order.
 */
package com.cyroro.im.java.tl.base;

public class BooleanCodec extends BareCodec<Boolean> implements FixedSizeCodec<Boolean> {
    public static final BooleanCodec INSTANCE = new BooleanCodec();

    @Override
    public Boolean decode(Reader reader) {
        return readBoolean(reader);
    }

    @Override
    public void encode(Writer w, Boolean boolValue) {
        // A null Boolean fails here when it is unboxed.
        w.writeInt(boolValue ? -1720552011 : -1132882121);
    }

    public Boolean readBoolean(Reader r) {
        try {
            int constructorId = r.readInt();
            switch (constructorId) {
                case -1720552011: {
                    return true;
                }
                case -1132882121: {
                    return false;
                }
                // Any other id, including one that belongs to a different type, is rejected rather
                // than read as false.
                default: {
                    throw new UnexpectedValue("Unexpected value " + constructorId + " while try to read Boolean");
                }
            }
        } catch (DecodingException e) {
            // The checked exception leaves through sneakyThrow, so readBoolean and decode need no
            // throws clause.
            throw sneakyThrow(e);
        }
    }

    @Override
    public int size(Boolean object) {
        return fixedSize();
    }

    public int fixedSize() {
        return 4;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
