package com.cyroro.im.java.tl.base;

import java.io.UnsupportedEncodingException;

/**
 * Encodes strings as their UTF-8 bytes passed through ByteStringCodec, so the wire form and size
 * are exactly those of the equivalent byte string. stringSize converts the string to bytes again
 * rather than reusing a result, so sizing and then writing converts it twice.
 */
public class StringCodec extends BareCodec {
    public static final StringCodec instance = new StringCodec();

    @Override
    public int size(Object value) {
        return stringSize((String) value);
    }

    @Override
    public void encode(Writer writer, Object value) {
        writeString(writer, (String) value);
    }

    @Override
    public Object decode(Reader reader) {
        return readString(reader);
    }

    public void writeString(Writer writer, String s) {
        try {
            ByteStringCodec.INSTANCE.encode(writer, new Bytes(s.getBytes("UTF-8")));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Unsupported encoding for string: UTF-8", e);
        }
    }

    public String readString(Reader reader) {
        try {
            // Decoding reads a whole byte string first, then interprets those bytes as UTF-8.
            return new String(ByteStringCodec.INSTANCE.readBytes(reader).getData(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Unsupported encoding for string: UTF-8", e);
        }
    }

    public int stringSize(String s) {
        try {
            return ByteStringCodec.INSTANCE.size(new Bytes(s.getBytes("UTF-8")));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Unsupported encoding for string: UTF-8", e);
        }
    }
}
