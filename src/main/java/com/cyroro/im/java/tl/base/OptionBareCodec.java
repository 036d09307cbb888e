/*
 * Encodes an optional value as a boolean flag followed, only when the flag is true, by the item
 * written with the wrapped item codec. The generic size, encode and decode overrides cast their
 * Object argument and delegate to optionSize, writeOption and readOption, so sizing, writing and
 * reading must all keep the same flag-then-item layout.
 */
package com.cyroro.im.java.tl.base;

public class OptionBareCodec<T> extends BareCodec {
    private final Codec<T> itemCodec;

    @Override
    public int size(Object value) {
        return optionSize((TPLOption<T>) value);
    }

    @Override
    public void encode(Writer writer, Object value) throws EncodingException {
        writeOption(writer, (TPLOption<T>) value);
    }

    @Override
    public Object decode(Reader reader) {
        return readOption(reader);
    }

    public OptionBareCodec(Codec<T> itemCodec) {
        this.itemCodec = itemCodec;
    }

    public TPLOption<T> readOption(Reader reader) {
        TPLOption<T> option;

        // The flag is read first; when it is false nothing more is consumed and the shared empty
        // option is returned.
        boolean flag = BooleanCodec.INSTANCE.readBoolean(reader);
        if (flag) {
            T item = itemCodec.decode(reader);
            option = new TPLOption<T>(item);
        } else {
            option = TPLOption.empty();
        }

        return option;
    }

    public void writeOption(Writer writer, TPLOption<T> value) throws EncodingException {
        if (value.hasValue()) {
            BooleanCodec.INSTANCE.encode(writer, true);
            itemCodec.encode(writer, value.getValue());
        } else {
            BooleanCodec.INSTANCE.encode(writer, false);
        }
    }

    public int optionSize(TPLOption<T> value) {
        // The flag costs the boolean codec's fixed size even for an empty option; the item size is
        // added only when a value is present.
        int flagSize = BooleanCodec.INSTANCE.fixedSize();
        if (value.hasValue()) {
            return flagSize + itemCodec.size(value.getValue());
        } else {
            return flagSize;
        }
    }
}
