/*
 * Attaches a keyboard from the ui package to a message as media, encoding it through TLKeyboard's
 * boxed codec, which is reached via its static field named instance. write and size choose between
 * BoxedCodec, made from CONSTRUCTOR_ID and the bare codec, and BareCodec, whose bytes are only the
 * boxed keyboard. Decoding casts the nested result to TLKeyboard, while encoding and sizing pass
 * the keyboard field through unchanged. The three calls must keep using the same nested codec for
 * sizes and bytes to line up.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.api.models.ui.TLKeyboard;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLMessageMediaUI extends TLMessageMedia {

    /**
     * Tag handed to BoxedCodec; the bracketed hex in toString repeats it, so the two change
     * together.
     */
    private static final int CONSTRUCTOR_ID = 0x77da3a3e;
    private TLKeyboard keyboard;

    public TLMessageMediaUI() {
    }

    public TLMessageMediaUI(TLKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    /**
     * Gives back the constructor ID constant, the same value BoxedCodec uses.
     */
    @Override
    public final int bareSize() {
        return CONSTRUCTOR_ID;
    }

    /**
     * A true flag goes through BoxedCodec, which adds this type's tag; a false flag writes only
     * the boxed keyboard.
     */
    @Override
    public final void write(Writer writer, boolean useBoxed) throws EncodingException {
        if (useBoxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.serialize(writer, this);
        }
    }

    /**
     * Selects the codec per flag just as write does, so size predicts write's output.
     */
    @Override
    public final int size(boolean useBoxed) {
        return useBoxed ? BoxedCodec.INSTANCE.size(this) :
                BareCodec.INSTANCE.computeSize(this);
    }

    /**
     * Delegates to the keyboard's toString inside the type name and tag.
     */
    @Override
    public String toString() {
        return "TLMessageMediaUI" +
                "{" + hashCode() + "}" +
                "[#77da3a3e]" +
                "(keyboard: " + keyboard.toString() +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLMessageMediaUI> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(CONSTRUCTOR_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object object) {
            return computeSize((TLMessageMediaUI) object);
        }

        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            serialize(writer, (TLMessageMediaUI) object);
        }

        @Override
        public Object decode(Reader reader) {
            return deserialize(reader);
        }

        /**
         * Casts the nested decode result to TLKeyboard before storing it.
         */
        public TLMessageMediaUI deserialize(Reader reader) {
            return new TLMessageMediaUI(
                (com.cyroro.im.java.tl.api.models.ui.TLKeyboard) com.cyroro.im.java.tl.api.models.ui.TLKeyboard.BoxedCodec.instance.decode(reader)
            );
        }

        /**
         * Reserves the keyboard's full boxed size, then encodes it.
         */
        public void serialize(Writer writer, TLMessageMediaUI object) throws EncodingException {
            ensureCapacity(writer, computeSize(object));

            com.cyroro.im.java.tl.api.models.ui.TLKeyboard.BoxedCodec.instance.encode(writer, object.keyboard);
        }

        /**
         * Nothing is added beyond the boxed keyboard's size.
         */
        public int computeSize(TLMessageMediaUI object) {
            return com.cyroro.im.java.tl.api.models.ui.TLKeyboard.BoxedCodec.instance.size(object.keyboard);
        }
    }
}
