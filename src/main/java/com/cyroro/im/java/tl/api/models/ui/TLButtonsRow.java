/*
 * A row of buttons, encoded as a single vector through GenericCodec.buttonVector. Unlike the
 * button and keyboard types, it is concrete and has no abstract parent, so its own BoxedCodec
 * carries the constructor id directly. Each element of the list is a TLButton, and rows themselves
 * appear as list elements in TLKeyboardInline. The row's bare size is exactly the vector's size,
 * because the list is its only field.
 */
package com.cyroro.im.java.tl.api.models.ui;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLButtonsRow extends TLTypeCommon implements TLModel {
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLButtonsRow> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(726720103, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        public BareCodec() {}

        public TLButtonsRow read(Reader r) {
            // The buttons list is stored exactly as GenericCodec.buttonVector returns it, with no
            // copy or check here.
            TLButtonsRow obj = new TLButtonsRow(
                    GenericCodec.buttonVector.decode(r)
            );
            return obj;
        }

        /**
         * Declares EncodingException because the vector encode can throw it, unlike the field-less
         * types, whose write declares nothing.
         */
        public void write(Writer w, TLButtonsRow obj) throws EncodingException {
            ensureCapacity(w, byteSize(obj));
            // Reservation happens first, using the same vector size that byteSize reports, and
            // then the list is written in one call.
            GenericCodec.buttonVector.encode(w, obj.buttons);
        }

        public int byteSize(TLButtonsRow obj) {
            int Size = GenericCodec.buttonVector.size(obj.buttons);
            return Size;
        }

        @Override
        public int size(Object obj) {
            return byteSize((TLButtonsRow)obj);
        }

        @Override
        public void encode(Writer w, Object obj) throws EncodingException {
            write(w, (TLButtonsRow)obj);
        }

        @Override
        public Object decode(Reader r) {
            return read(r);
        }
    }

    /**
     * Stays null after the no-arg constructor, and that null is then handed to the vector codec
     * and formatter as is.
     */
    private List<TLButton> buttons;

    public TLButtonsRow() {}

    public TLButtonsRow(List<TLButton> buttons) {
        // Keeps the caller's list reference, so later changes to that list show up when the row is
        // sized or encoded.
        this.buttons = buttons;
    }

    // Constructor id, also used by the boxed codec
    @Override
    public final int bareSize() {
        return 726720103;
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
        // The bare size is just the vector size, and the boxed size is computed by the base
        // BoxedCodec set up with this row's id.
        return withCode ? BoxedCodec.instance.size(this) : BareCodec.instance.byteSize(this);
    }

    @Override
    public String toString() {
        // Formatters.formatVector renders the buttons, and the hash code distinguishes one row
        // from another.
        return "TLButtonsRow" + "{" + hashCode() + "}[#2b50de67](buttons: " + Formatters.formatVector(buttons) + ")";
    }
}
