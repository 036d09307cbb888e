/*
 * Request object for an update-user-notify-settings call carrying a TLNotifyPeer and a
 * TLNotifySettingState, answered with TPLVoidz through responseCodec. The instance methods write
 * and size choose by the boxed flag between the boxed codec and the bare codec. The boxed codec is
 * built from CONSTRUCTOR_ID and the bare codec. The bare body is peer followed by state, each
 * through its own boxed codec, and read decodes them in that same order. If the order changed in
 * only one of read and write, every message would be misread.
 */
package com.cyroro.im.java.tl.api.requests.users;

import com.cyroro.im.java.tl.api.models.TLNotifyPeer;
import com.cyroro.im.java.tl.api.models.TLNotifySettingState;
import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

public final class TLUpdateUserNotifySettings extends TLTypeCommon implements TLOrganizationRequest, TLCall<TPLVoidz> {

    public static final int CONSTRUCTOR_ID = 0xd5900114; // -711982828
    public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;

    /**
     * Which peer the settings apply to; it is written first.
     */
    private TLNotifyPeer peer;
    /**
     * The new setting value; it is written second, after peer.
     */
    private TLNotifySettingState state;

    public TLUpdateUserNotifySettings() {
    }

    public TLUpdateUserNotifySettings(TLNotifyPeer peer, TLNotifySettingState state) {
        this.peer = peer;
        this.state = state;
    }

    @Override
    public final int bareSize() {
        return 0xd5900114; // -711982828
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // The boxed path uses the codec built with CONSTRUCTOR_ID; the bare path writes peer then
        // state.
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.write(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Makes the same choice as write, so the size matches what write emits for the same flag.
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.computeSize(this);
    }

    @Override
    public String toString() {
        return "TLUpdateUserNotifySettings{" +
                this.hashCode() +
                "}[#d5900114](peer: " +
                this.peer.toString() +
                ", state: " +
                this.state.toString() +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUpdateUserNotifySettings> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(CONSTRUCTOR_ID, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();
        @Override
        public int size(Object object) {
            return computeSize((TLUpdateUserNotifySettings) object);
        }

        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            write(writer, (TLUpdateUserNotifySettings) object);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        /**
         * Java evaluates constructor arguments left to right, so peer is decoded before state,
         * matching the order in write.
         */
        public TLUpdateUserNotifySettings read(Reader reader) {
            return new TLUpdateUserNotifySettings(
                    (TLNotifyPeer) TLNotifyPeer.BoxedCodec.instance.decode(reader),
                    (TLNotifySettingState) TLNotifySettingState.BoxedCodec.instance.decode(reader)
            );

        }

        public void write(Writer writer, TLUpdateUserNotifySettings object) throws EncodingException {
            // Reserves room for both fields at once, using the same sum that computeSize returns.
            ensureCapacity(writer, computeSize(object));
            TLNotifyPeer.BoxedCodec.instance.encode(writer, object.peer);
            // Must follow peer, because read decodes state second.
            TLNotifySettingState.BoxedCodec.instance.encode(writer, object.state);

        }

        public int computeSize(TLUpdateUserNotifySettings object) {
            // The sum of the two boxed sizes; nothing else is added between or around them.
            return TLNotifyPeer.BoxedCodec.instance.size(object.peer) +
                    TLNotifySettingState.BoxedCodec.instance.size(object.state);

        }

    }
}
