/*
 * Wraps one TLNotifySettingState as another variant of TLAccountNotifySettings and handles its
 * wire encoding. The code matches the emails variant in every respect except the constructor
 * constant, which keeps the two apart when a parent codec decodes. write and size route to
 * BoxedCodec when boxed and straight to BareCodec otherwise. BareCodec's untyped overrides cast
 * and forward to readUsers, writeUsers and sizeOfUsers, which must agree so that encoding and
 * decoding mirror each other.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLAccountNotifySettingsUsers extends TLAccountNotifySettings {
    /**
     * Written and read only in boxed form via TLNotifySettingState.BoxedCodec.
     */
    private TLNotifySettingState state;

    
    /**
     * A value built here has a null state, and toString dereferences it.
     */
    public TLAccountNotifySettingsUsers() {
    }

    
    
    public TLAccountNotifySettingsUsers(TLNotifySettingState state) {
        
        this.state = state;
    }

    /**
     * Gives the constructor constant also passed to BoxedCodec and shown by toString; the encoded
     * byte length comes from size(boolean).
     */
    @Override
    public final int bareSize() {
        return 0xa3c025cb;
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
            BareCodec.instance.writeUsers(w, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this)
            : BareCodec.instance.sizeOfUsers(this);
    }

    @Override
    public String toString() {
        return "TLAccountNotifySettingsUsers{" + hashCode() + "}" +
            "[#a3c025cb]" +
            "(" +
            "state: " + state.toString() +
            ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLAccountNotifySettingsUsers> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(0xa3c025cb, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object v) {
            return sizeOfUsers((TLAccountNotifySettingsUsers) v);
        }

        @Override
        public void encode(Writer w, Object v) throws EncodingException {
            writeUsers(w, (TLAccountNotifySettingsUsers) v);
        }

        @Override
        public Object decode(Reader r) {
            return readUsers(r);
        }

        /**
         * Reads one boxed state and casts it; any other decoded type raises ClassCastException.
         */
        public TLAccountNotifySettingsUsers readUsers(Reader r) {
            return new TLAccountNotifySettingsUsers(
                    (TLNotifySettingState) TLNotifySettingState.BoxedCodec.instance.decode(r)
                );
        }

        public void writeUsers(Writer w, TLAccountNotifySettingsUsers v) throws EncodingException {
            // Grows the writer once for the whole bare body before writing the nested state.
            ensureCapacity(w, sizeOfUsers(v));
            TLNotifySettingState.BoxedCodec.instance.encode(w, v.state);
        }

        /**
         * The bare size equals the boxed size of state alone.
         */
        public int sizeOfUsers(TLAccountNotifySettingsUsers v) {
            int size = 0;
            size += TLNotifySettingState.BoxedCodec.instance.size(v.state);
            return size;
        }
    }
}
