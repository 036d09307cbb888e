/*
 * Holds an APNS push token type made of a push type and a topic, and serializes them in that
 * order. The bare codec encodes and decodes each field through that field's own boxed codec, so
 * each nested value carries its own code. The boxed codec adds this type's code, which is also the
 * key the parent token type codec uses to reach this bare codec.
 */
package com.cyroro.im.java.tl.api.models.push;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLTokenTypeAPNS extends TLTokenType {
    private TLAPNSPushType pushType;
    private TLAPNSTopic topic;

//constructor

    public TLTokenTypeAPNS() {
    }

    public TLTokenTypeAPNS(TLAPNSPushType pushType,
                           TLAPNSTopic topic) {
        this.pushType = pushType;
        this.topic = topic;
    }

//methods

    @Override
    public final int bareSize() {
        return -1475034308;
    }

    @Override
    public final void write(Writer writer, boolean withCode) throws EncodingException {
        if (withCode) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.encode(writer, this);
        }
    }

    @Override
    public final int size(boolean withCode) {
        return withCode ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        // Calls toString on both fields, so an instance built with the no-argument constructor
        // cannot be printed.
        String sb = "TLTokenTypeAPNS" +
                "{" + hashCode() + "}" +
                "[#a814c33c]" +
                "(type: " + pushType.toString() + ", " +
                "topic: " + topic.toString() + ")";
        return sb;
    }

    public final static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLTokenTypeAPNS> {
        public final static BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(-1475034308, BareCodec.instance);
        }
    }

    public final static class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public final static BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return sizeOf((TLTokenTypeAPNS) value);
        }

        @Override
        public void encode(Writer writer, Object value) throws EncodingException {
            encode(writer, (TLTokenTypeAPNS) value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLTokenTypeAPNS read(Reader reader) {
            // Reads the push type first, then the topic, which must mirror the write order in
            // encode.
            return new TLTokenTypeAPNS(
                    (TLAPNSPushType) TLAPNSPushType.BoxedCodec.INSTANCE.decode(reader),
                    (TLAPNSTopic) TLAPNSTopic.BoxedCodec.INSTANCE.decode(reader)
            );
        }

        public void encode(Writer writer, TLTokenTypeAPNS value) throws EncodingException {
            ensureCapacity(writer, sizeOf(value));
            // The field order here defines the wire layout; swapping these two lines breaks read.
            TLAPNSPushType.BoxedCodec.INSTANCE.encode(writer, value.pushType);
            TLAPNSTopic.BoxedCodec.INSTANCE.encode(writer, value.topic);
        }

        public int sizeOf(TLTokenTypeAPNS value) {
            // Sums the boxed sizes of the two fields, since each is written with its own code.
            return TLAPNSPushType.BoxedCodec.INSTANCE.size(value.pushType) +
                    TLAPNSTopic.BoxedCodec.INSTANCE.size(value.topic);
        }
    }
}
