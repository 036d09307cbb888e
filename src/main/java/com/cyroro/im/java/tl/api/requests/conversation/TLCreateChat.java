/*
 * Describes a request to create a chat from a list of users, a title and a democracy flag, and
 * encodes it as bytes in boxed or bare form. The outer write and size methods delegate to the
 * nested BoxedCodec, made from this class's constant and the shared BareCodec, or to BareCodec
 * alone. BareCodec reads, writes and measures the fields as user vector, string, boolean, an order
 * that all three of its methods must keep. The result of this call is decoded as a
 * TLCreateChatResponse through responseCodec.
 */
package com.cyroro.im.java.tl.api.requests.conversation;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLInputUser;
import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.api.models.conversation.TLCreateChatResponse;
import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLCreateChat extends TLTypeCommon implements TLOrganizationRequest, TLCall<TLCreateChatResponse> {
    /**
     * Response codec; its type must agree with the class's TLCall<TLCreateChatResponse> type
     * argument.
     */
    public static final TLCreateChatResponse.BoxedCodec responseCodec = TLCreateChatResponse.BoxedCodec.INSTANCE;

    private List<TLInputUser> users;

    private String title;

    private Boolean democracy;

    public TLCreateChat() {
    }

    public TLCreateChat(
            List<TLInputUser> users,
            String title,
            Boolean democracy) {
        this.users = users;
        this.title = title;
        this.democracy = democracy;
    }

    @Override
    public final int bareSize() {
        // Equal to the literal in the BoxedCodec constructor below; changing one without the other
        // makes the two forms disagree.
        return -1014560131;
    }

    @Override
    public final void write(Writer stream, boolean mode) throws EncodingException {
        // true selects the boxed codec; false writes only the body through writeBody.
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
        // users and title go through Formatters helpers, but democracy is dereferenced directly,
        // so a null democracy throws NullPointerException here.
        return "TLCreateChat{" + this.hashCode() + "}[#c3870a7d]" + "(users: " + Formatters.formatVector(users) + ", title: " + Formatters.formatString(title) + ", democracy: " + democracy.toString() + ")";
    }

    /**
     * Tl boxed codec implementation.
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLCreateChat> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(-1014560131, BareCodec.instance);
        }
    }

    /**
     * Tl codec implementation.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object obj) {
            // Casts the argument to TLCreateChat; passing any other object throws
            // ClassCastException.
            return measureBody((TLCreateChat) obj);
        }

        @Override
        public void encode(Writer writer, Object obj) throws EncodingException {
            writeBody(writer, (TLCreateChat) obj);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLCreateChat readBody(Reader reader) {
            // Left-to-right argument evaluation reads the user vector first, then the title, then
            // the flag, matching writeBody.
            return new TLCreateChat(
                    GenericCodec.inputUserVector.decode(reader),
                    StringCodec.instance.readString(reader),
                    BooleanCodec.INSTANCE.readBoolean(reader));
        }

        public void writeBody(Writer writer, TLCreateChat instance) throws EncodingException {
            // Capacity is requested for the full measured body before the user vector is written.
            ensureCapacity(writer, measureBody(instance));
            GenericCodec.inputUserVector.encode(writer, instance.users);
            StringCodec.instance.writeString(writer, instance.title);
            BooleanCodec.INSTANCE.encode(writer, instance.democracy);
        }

        public int measureBody(TLCreateChat instance) {
            // Adds the sizes of the same three parts that writeBody emits, in the same order.
            return GenericCodec.inputUserVector.size(instance.users)
                    + StringCodec.instance.stringSize(instance.title)
                    + BooleanCodec.INSTANCE.size(instance.democracy);
        }
    }
}
