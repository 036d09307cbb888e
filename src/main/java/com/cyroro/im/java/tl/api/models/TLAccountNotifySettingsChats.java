/*
 * Notify settings that apply to chats, carrying one TLNotifySettingState as its whole bare body.
 * When boxed is true, write and size use BoxedCodec, which is built with this type's constructor
 * constant; otherwise they use BareCodec. BareCodec reads and writes the state with
 * TLNotifySettingState.BoxedCodec, keeping the state in its own boxed form, and each decode casts
 * that result and builds a new instance.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * rules for chats
 */
public final class TLAccountNotifySettingsChats extends TLAccountNotifySettings {

    private TLNotifySettingState state;

    public TLAccountNotifySettingsChats() {
    }

    /**
     * Keeps the passed reference unchecked; the empty constructor leaves state null.
     */
    public TLAccountNotifySettingsChats(TLNotifySettingState state) {
        this.state = state;
    }

    @Override
    public final int bareSize() {
        // This constant is also the argument to BoxedCodec below and this subtype's key in the
        // parent's type map.
        return 1168186032;
    }

    @Override
    public final TLNotifySettingState getState() {
        return state;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // This class's own BoxedCodec is used here, and the constant it writes is the same one the
        // parent's DiscriminatedCodec maps to this subtype.
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.write(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        return "TLAccountNotifySettingsChats{" + this.hashCode() + "}[#45a11ab0](" + "state: " + state.toString() + ")";
    }

    public final static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLAccountNotifySettingsChats> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(1168186032, BareCodec.instance);
        }
    }

    public final static class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return sizeOf((TLAccountNotifySettingsChats) value);
        }

        @Override
        public void encode(Writer w, Object value) throws EncodingException {
            write(w, (TLAccountNotifySettingsChats) value);
        }

        @Override
        public Object decode(Reader r) {
            return read(r);
        }

        public TLAccountNotifySettingsChats read(Reader r) {
            // One boxed state is the entire bare body, so reading it consumes all of this value.
            return new TLAccountNotifySettingsChats((TLNotifySettingState) TLNotifySettingState.BoxedCodec.instance.decode(r));
        }

        public void write(Writer w, TLAccountNotifySettingsChats value) throws EncodingException {
            // Reserves the state's boxed size, the same number sizeOf gives, before writing it.
            ensureCapacity(w, sizeOf(value));
            TLNotifySettingState.BoxedCodec.instance.encode(w, value.state);
        }

        public int sizeOf(TLAccountNotifySettingsChats value) {
            // state is the only field, so the bare size is its boxed size with no constructor id
            // added by this codec.
            return TLNotifySettingState.BoxedCodec.instance.size(value.state);
        }
    }
}
