/*
 * Wraps a single message media value as a response object and converts it to and from the wire
 * format. The media is the whole payload, so BareCodec reads, writes and sizes it through
 * TLMessageMedia's boxed codec rather than a bare one. write and size pick the boxed or bare form
 * of this outer object, with BoxedCodec built from CONSTRUCTOR_ID and BareCodec.
 */
package com.cyroro.im.java.tl.api.models.messages;

import com.cyroro.im.java.tl.api.models.TLMessageMedia;
import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLSendBroadcastResponse extends TLTypeCommon implements TLModel {


    public static final int CONSTRUCTOR_ID = 1671307200;

    /**
     * toString calls media.toString directly, so a null media makes toString throw
     * NullPointerException.
     */
    private TLMessageMedia media;

    
    public TLSendBroadcastResponse() {
    }

    public TLSendBroadcastResponse(TLMessageMedia media) {
        this.media = media;
    }

    @Override
    public final int bareSize() {
        return CONSTRUCTOR_ID;
    }

    public final TLMessageMedia getMedia() {
        return media;
    }

    /**
     * When boxed is true, encoding goes through BoxedCodec.INSTANCE; otherwise the typed
     * BareCodec.write runs directly on this object.
     */
    @Override
    public final void write(Writer stream, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(stream, this);

        } else {
            BareCodec.INSTANCE.write(stream, this);

        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        return "TLSendBroadcastResponse{" + hashCode() + "}" +
                "[#639e1fc0](" +
                "media: " + media.toString() +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSendBroadcastResponse>{

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(CONSTRUCTOR_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        /**
         * The untyped entry points cast to TLSendBroadcastResponse and forward to the typed
         * methods, so any other object type fails with ClassCastException.
         */
        @Override
        public int size(Object obj) {
            return computeSize((TLSendBroadcastResponse) obj);
        }

        @Override
        public void encode(Writer writer, Object obj) throws EncodingException {
            write(writer, (TLSendBroadcastResponse) obj);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLSendBroadcastResponse read(Reader reader) {
            // The decoded media is cast to TLMessageMedia before it becomes the only constructor
            // argument.
            return new TLSendBroadcastResponse((TLMessageMedia) TLMessageMedia.BoxedCodec.instance.decode(reader));

        }

        public void write(Writer writer, TLSendBroadcastResponse src) throws EncodingException {
            // ensureCapacity receives the total from computeSize first; that sum and this write
            // both cover only the boxed media, and they must stay in step if fields are added.
            ensureCapacity(writer, computeSize(src));
            TLMessageMedia.BoxedCodec.instance.encode(writer, src.media);

        }

        public int computeSize(TLSendBroadcastResponse src) {
            // Only the boxed media contributes, so the bare size of this object equals the boxed
            // size of its media.
            return 0
                    + TLMessageMedia.BoxedCodec.instance.size(src.media)
                   ;
        }

    }
}
