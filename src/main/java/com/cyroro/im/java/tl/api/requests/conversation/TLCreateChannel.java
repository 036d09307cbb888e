/*
 * Models a request to create a channel from a title, an about text, a restricted flag and an
 * alias, and encodes it in boxed or bare form. write and size route either to BoxedCodec, which
 * wraps this class's constant around the shared BareCodec, or straight to BareCodec for the four
 * fields alone. The wire order is string, string, boolean, string, and readBody, writeBody and
 * measureBody all follow it, so a field added or moved must be changed in all three. The answer
 * arrives as a TLCreateChannelResponse read through responseCodec.
 */
package com.cyroro.im.java.tl.api.requests.conversation;

import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.api.models.conversation.TLCreateChannelResponse;
import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLCreateChannel extends TLTypeCommon implements TLOrganizationRequest, TLCall<TLCreateChannelResponse> {
    /**
     * Codec for the response; its type corresponds to the TLCall<TLCreateChannelResponse> type
     * argument.
     */
    public static final TLCreateChannelResponse.BoxedCodec responseCodec = TLCreateChannelResponse.BoxedCodec.INSTANCE;

    private String title;

    private String about;

    private Boolean restricted;

    private String alias;

    public TLCreateChannel() {
    }

    public TLCreateChannel(
            String title,
            String about,
            Boolean restricted,
            String alias) {
        this.title = title;
        this.about = about;
        this.restricted = restricted;
        this.alias = alias;
    }

    @Override
    public final int bareSize() {
        // Must equal the literal given to BoxedCodec's superclass constructor further down.
        return -748023635;
    }

    @Override
    public final void write(Writer stream, boolean mode) throws EncodingException {
        // A true mode writes through the boxed codec; false writes only the four fields via
        // writeBody.
        if (mode) {
            BoxedCodec.instance.encode(stream, this);
        } else {
            BareCodec.instance.writeBody(stream, this);
        }
    }

    @Override
    public final int size(boolean mode) {
        return mode ? BoxedCodec.instance.size(this) : BareCodec.instance.measureBody(this);
    }

    @Override
    public String toString() {
        // The three strings pass through Formatters.formatString, but restricted is dereferenced
        // directly, so a null restricted makes this throw NullPointerException.
        return "TLCreateChannel{" + this.hashCode() + "}[#d36a10ad]" + "(title: " + Formatters.formatString(title) + ", about: " + Formatters.formatString(about) + ", restricted: " + restricted.toString() + ", alias: " + Formatters.formatString(alias) + ")";
    }

    /**
     * Tl boxed codec implementation.
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLCreateChannel> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(-748023635, BareCodec.instance);
        }
    }

    /**
     * Tl codec implementation.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object obj) {
            return measureBody((TLCreateChannel) obj);
        }

        /**
         * Declares no EncodingException, unlike the other request codecs here, because writeBody
         * only calls the string and boolean writers, which declare none.
         */
        @Override
        public void encode(Writer writer, Object obj) {
            writeBody(writer, (TLCreateChannel) obj);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLCreateChannel readBody(Reader reader) {
            // Arguments are evaluated left to right, so title, about, restricted and alias are
            // read in the same order writeBody writes them.
            return new TLCreateChannel(
                    StringCodec.instance.readString(reader),
                    StringCodec.instance.readString(reader),
                    BooleanCodec.INSTANCE.readBoolean(reader),
                    StringCodec.instance.readString(reader));
        }

        public void writeBody(Writer writer, TLCreateChannel instance) {
            // Reserves room for the whole body in one step, using the same sum that measureBody
            // returns.
            ensureCapacity(writer, measureBody(instance));
            StringCodec.instance.writeString(writer, instance.title);
            StringCodec.instance.writeString(writer, instance.about);
            BooleanCodec.INSTANCE.encode(writer, instance.restricted);
            StringCodec.instance.writeString(writer, instance.alias);
        }

        public int measureBody(TLCreateChannel instance) {
            // Body size is the plain sum of the parts. For example, if the strings measure a, b
            // and c bytes and the flag f bytes, the result is a + b + c + f.
            return StringCodec.instance.stringSize(instance.title)
                    + StringCodec.instance.stringSize(instance.about)
                    + BooleanCodec.INSTANCE.size(instance.restricted)
                    + StringCodec.instance.stringSize(instance.alias);
        }
    }
}
