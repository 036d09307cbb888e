/*
 * Wraps one TLNotifySettingState as a variant of TLAccountNotifySettings and converts it to and
 * from the binary wire form. write and size pick a path from the boxed flag. The boxed path goes
 * through BoxedCodec, which pairs this type's constructor constant with BareCodec. The bare path
 * writes only the nested state. BareCodec's generic size, encode and decode cast their argument to
 * this type and delegate to sizeOfEmails, writeEmails and readEmails, which must stay in step so
 * that a written value reads back unchanged.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLAccountNotifySettingsEmails extends TLAccountNotifySettings {
    /**
     * The only field; it is always encoded and decoded through TLNotifySettingState.BoxedCodec,
     * never bare.
     */
    private TLNotifySettingState state;

    
    /**
     * Leaves state null, so toString throws NullPointerException until a state is supplied.
     */
    public TLAccountNotifySettingsEmails() {
    }

    
    
    public TLAccountNotifySettingsEmails(TLNotifySettingState state) {
        
        this.state = state;
    }

    /**
     * Returns the same constant that BoxedCodec registers and toString prints, not a byte count;
     * size(boolean) gives the encoded length.
     */
    @Override
    public final int bareSize() {
        return 0x76fc5087;
    }

    @Override
    public final TLNotifySettingState getState() {
        return state;
    }

    @Override
    public final void write(Writer w, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(w, this);
        } else {
            BareCodec.instance.writeEmails(w, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this)
            : BareCodec.instance.sizeOfEmails(this);
    }

    @Override
    public String toString() {
        return "TLAccountNotifySettingsEmails{" + hashCode() + "}" +
            "[#76fc5087]" +
            "(" +
            "state: " + state.toString() +
            ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLAccountNotifySettingsEmails> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(0x76fc5087, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object v) {
            return sizeOfEmails((TLAccountNotifySettingsEmails) v);
        }

        @Override
        public void encode(Writer w, Object v) throws EncodingException {
            writeEmails(w, (TLAccountNotifySettingsEmails) v);
        }

        @Override
        public Object decode(Reader r) {
            return readEmails(r);
        }

        /**
         * Consumes exactly one boxed state from r; the cast throws ClassCastException if the
         * decoded value is not a TLNotifySettingState.
         */
        public TLAccountNotifySettingsEmails readEmails(Reader r) {
            return new TLAccountNotifySettingsEmails(
                    (TLNotifySettingState) TLNotifySettingState.BoxedCodec.instance.decode(r)
                );
        }

        public void writeEmails(Writer w, TLAccountNotifySettingsEmails v) throws EncodingException {
            // Reserves the full bare length in the writer before the nested write, using the same
            // sum that size reports.
            ensureCapacity(w, sizeOfEmails(v));
            TLNotifySettingState.BoxedCodec.instance.encode(w, v.state);
        }

        /**
         * The bare length is just the boxed size of state, since this variant has no other fields.
         */
        public int sizeOfEmails(TLAccountNotifySettingsEmails v) {
            int size = 0;
            size += TLNotifySettingState.BoxedCodec.instance.size(v.state);
            return size;
        }
    }
}
