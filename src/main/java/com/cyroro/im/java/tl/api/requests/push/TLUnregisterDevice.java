/*
 * Describes a request that carries a token type and a token string, and converts it to and from
 * bytes. BareCodec handles the body as the token type through its boxed codec followed by the
 * token as a string, and its read, write and size methods keep that order. The outer write and
 * size choose between BoxedCodec, which wraps BareCodec.instance under a fixed constant, and the
 * bare body.
 */
package com.cyroro.im.java.tl.api.requests.push;

import com.cyroro.im.java.tl.api.models.TLRequest;
import com.cyroro.im.java.tl.api.models.push.TLTokenType;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLUnregisterDevice extends TLTypeCommon implements TLRequest, TLCall<TPLVoidz> {
    /**
     * Codec for TPLVoidz, the result type declared through TLCall<TPLVoidz>.
     */
    public static final TPLVoidz.BoxedCodec resultCodec = TPLVoidz.BoxedCodec.instance;

    private TLTokenType tokenType;

    private String token;

    public TLUnregisterDevice() {
    }

    public TLUnregisterDevice(TLTokenType tokenType, String token) {
        this.tokenType = tokenType;
        this.token = token;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeUnregisterDevice(writer, this);
        }
    }

    @Override
    public final int bareSize() {
        // Returns the same constant BoxedCodec passes to its base constructor.
        return -1368634756;
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeUnregisterDevice(this);
    }

    @Override
    public String toString() {
        // tokenType is dereferenced directly while token goes through Formatters.formatString, so
        // a null tokenType throws NullPointerException here.
        return "TLUnregisterDevice{" + hashCode() + "}[#ae6c4a7c]" + "(tokenType: " + tokenType.toString() + ", token: " + Formatters.formatString(token) + ")";

    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUnregisterDevice> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(-1368634756, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return sizeUnregisterDevice((TLUnregisterDevice) value);
        }

        @Override
        public void encode(Writer writer, Object value) throws EncodingException {
            writeUnregisterDevice(writer, (TLUnregisterDevice) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readUnregisterDevice(reader);
        }

        public TLUnregisterDevice readUnregisterDevice(Reader reader) {
            // The boxed token type is decoded before the string because Java evaluates constructor
            // arguments left to right, matching the write order below.
            return new TLUnregisterDevice(TLTokenType.BoxedCodec.instance.decode(reader), StringCodec.instance.readString(reader));
        }

        public void writeUnregisterDevice(Writer writer, TLUnregisterDevice object) throws EncodingException {
            // The reserved capacity equals sizeUnregisterDevice, which sums exactly the two fields
            // written next; changing one without the other would leave the reservation out of step
            // with the bytes emitted.
            ensureCapacity(writer, sizeUnregisterDevice(object));

            TLTokenType.BoxedCodec.instance.encode(writer, object.tokenType);
            StringCodec.instance.writeString(writer, object.token);
        }

        public int sizeUnregisterDevice(TLUnregisterDevice object) {
            int size = 0;

            size += TLTokenType.BoxedCodec.instance.size(object.tokenType);
            size += StringCodec.instance.stringSize(object.token);

            return size;
        }
    }
}
