/*
 * Notify settings that apply to channels, storing one TLNotifySettingState that makes up its
 * entire bare encoding. size and write pick BoxedCodec, built with this type's constructor
 * constant, when boxed is true, and BareCodec otherwise. BareCodec passes the state through
 * TLNotifySettingState.BoxedCodec in both directions, so the nested state carries its own boxed
 * form, and a decode yields a new instance built from the cast result.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * rules for channels
 */
public final class TLAccountNotifySettingsChannels extends TLAccountNotifySettings {

    private TLNotifySettingState state;

    public TLAccountNotifySettingsChannels() {
    }

    /**
     * Stores the reference without a null check; with the no-argument constructor state stays
     * null.
     */
    public TLAccountNotifySettingsChannels(TLNotifySettingState state) {
        this.state = state;
    }

    @Override
    public final int bareSize() {
        // The same constant is passed to BoxedCodec below and used as this subtype's key in the
        // parent's type map.
        return -1252338625;
    }

    @Override
    public final TLNotifySettingState getState() {
        return state;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // Encoding through this class's BoxedCodec rather than the parent's DiscriminatedCodec
        // still marks the value with the same constant the parent maps to this subtype.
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
        return "TLAccountNotifySettingsChannels{" + this.hashCode() + "}[#b55ad43f](" + "state: " + state.toString() + ")";
    }

    public final static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLAccountNotifySettingsChannels> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(-1252338625, BareCodec.instance);
        }
    }

    public final static class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return sizeOf((TLAccountNotifySettingsChannels) value);
        }

        @Override
        public void encode(Writer w, Object value) throws EncodingException {
            write(w, (TLAccountNotifySettingsChannels) value);
        }

        @Override
        public Object decode(Reader r) {
            return read(r);
        }

        public TLAccountNotifySettingsChannels read(Reader r) {
            // The single boxed state read here is the complete bare body, so the reader is left
            // just past it.
            return new TLAccountNotifySettingsChannels((TLNotifySettingState) TLNotifySettingState.BoxedCodec.instance.decode(r));
        }

        public void write(Writer w, TLAccountNotifySettingsChannels value) throws EncodingException {
            // Reserves the state's full boxed size, matching sizeOf, ahead of the single write.
            ensureCapacity(w, sizeOf(value));
            TLNotifySettingState.BoxedCodec.instance.encode(w, value.state);
        }

        public int sizeOf(TLAccountNotifySettingsChannels value) {
            // The bare size equals the state's boxed size alone, because state is the only field
            // and this codec adds no constructor id.
            return TLNotifySettingState.BoxedCodec.instance.size(value.state);
        }
    }
}
