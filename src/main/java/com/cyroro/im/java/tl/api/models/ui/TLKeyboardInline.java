/*
 * Keyboard made of button rows, encoded as one vector through GenericCodec.buttonsRowVector, and
 * giving a three-level nesting: keyboard, rows, buttons. Its nested BoxedCodec links the
 * constructor id to the bare codec, and TLKeyboard's map points at the same bare codec. Size and
 * write both go through the same vector codec, so the reserved space matches what gets written.
 */
package com.cyroro.im.java.tl.api.models.ui;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLKeyboardInline extends TLKeyboard {
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLKeyboardInline> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(-786078867, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        public BareCodec() {}

        public TLKeyboardInline read(Reader r) {
            // The rows list is whatever the row-vector codec decodes, stored as returned.
            TLKeyboardInline obj = new TLKeyboardInline(
                    GenericCodec.buttonsRowVector.decode(r)
            );
            return obj;
        }

        /**
         * Can throw EncodingException because the vector encode may throw it.
         */
        public void write(Writer w, TLKeyboardInline obj) throws EncodingException {
            ensureCapacity(w, byteSize(obj));
            // Writing happens only after capacity for the full vector has been reserved.
            GenericCodec.buttonsRowVector.encode(w, obj.buttonsRows);
        }

        public int byteSize(TLKeyboardInline obj) {
            // The rows vector is the only field, so its size is the whole bare size.
            int Size = GenericCodec.buttonsRowVector.size(obj.buttonsRows);
            return Size;
        }

        @Override
        public int size(Object obj) {
            return byteSize((TLKeyboardInline)obj);
        }

        @Override
        public void encode(Writer w, Object obj) throws EncodingException {
            write(w, (TLKeyboardInline)obj);
        }

        @Override
        public Object decode(Reader r) {
            return read(r);
        }
    }

    /**
     * Stays null when the no-arg constructor is used, and that null is passed on to the codec and
     * formatter unchanged.
     */
    private List<TLButtonsRow> buttonsRows;

    public TLKeyboardInline() {}

    public TLKeyboardInline(List<TLButtonsRow> buttonsRows) {
        // Holds the caller's list itself, so edits made to it afterwards change what is sized and
        // encoded.
        this.buttonsRows = buttonsRows;
    }

    // Constructor id, also used by the boxed codec
    @Override
    public final int bareSize() {
        return -786078867;
    }

    @Override
    public final void write(Writer w, boolean withCode) throws EncodingException {
        if (withCode) {
            BoxedCodec.instance.encode(w, this);
        } else
            BareCodec.instance.write(w, this);
    }

    @Override
    public final int size(boolean withCode) {
        return withCode ? BoxedCodec.instance.size(this) : BareCodec.instance.byteSize(this);
    }

    @Override
    public String toString() {
        // Rows are rendered through Formatters.formatVector, with the hash code keeping instances
        // apart.
        return "TLKeyboardInline" + "{" + hashCode() + "}[#d125636d](buttonsRows: " + Formatters.formatVector(buttonsRows) + ")";
    }
}
