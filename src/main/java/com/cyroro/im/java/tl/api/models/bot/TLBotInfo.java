/*
 * Represents bot info: two text fields plus a list of TLCommand entries, serialized in TL form.
 * write and size pick BoxedCodec when a header is wanted and BareCodec otherwise; BoxedCodec is
 * constructed from the constructor id and BareCodec. The bare layout is about, then description,
 * then the command list, which goes through the shared GenericCodec.commandVector codec. All three
 * bare operations, decode, write and computeSize, walk these fields in that same order.
 */
package com.cyroro.im.java.tl.api.models.bot;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLBotInfo extends TLTypeCommon implements TLModel {

    private String about;
    private String description;
    /**
     * The list reference is stored as given, with no copy in this class, so later changes to the
     * caller's list show up in what gets written.
     */
    private List<TLCommand> supportedCommands;

    public TLBotInfo() {
    }

    public TLBotInfo(String about, String description, List<TLCommand> supportedCommands) {
        this.about = about;
        this.description = description;
        this.supportedCommands = supportedCommands;
    }

    // TL constructor id
    @Override
    public final int bareSize() {
        // Passed to BoxedCodec and shown in toString as well; changing it means changing all
        // three.
        return 0x734f566e;
    }

    @Override
    public final void write(Writer writer, boolean writeHeader) throws EncodingException {
        if (writeHeader) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.write(writer, this);
        }
    }

    @Override
    public final int size(boolean writeHeader) {
        return writeHeader ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        // Strings go through Formatters.formatString and the command list through
        // Formatters.formatVector.
        return "TLBotInfo{" + this.hashCode() + "}[#734f566e](about: " + Formatters.formatString(about) + ", description: " + Formatters.formatString(description) + ", supportedCommands: " + Formatters.formatVector(supportedCommands) + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLBotInfo> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // The boxed form is tied to this id and delegates the body to the bare codec below.
            super(0x734f566e, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object o) {
            return computeSize((TLBotInfo) o);
        }

        @Override
        public void encode(Writer writer, Object o) throws EncodingException {
            write(writer, (TLBotInfo) o);
        }

        /**
         * Deserialize the TLBotInfo
         *
         * @param reader  the reader to read bytes from
         * @return the read TLBotInfo
         */
        @Override
        public Object decode(Reader reader) {
            return decodeBotInfo(reader);
        }

        public TLBotInfo decodeBotInfo(Reader reader) {
            // Left-to-right argument evaluation reads about, then description, then the command
            // vector, the same sequence write uses.
            return new TLBotInfo(StringCodec.instance.readString(reader), StringCodec.instance.readString(reader), GenericCodec.commandVector.decode(reader));
        }

        /**
         * Serialize the TLBotInfo
         *
         * @param writer  the writer to write to
         * @param _type the TLBotInfo to write
         */
        public void write(Writer writer, TLBotInfo _type) throws EncodingException {
            // Capacity covers both strings and the whole command list at once, since computeSize
            // already includes the vector's size.
            ensureCapacity(writer, computeSize(_type));
            StringCodec.instance.writeString(writer, _type.about);
            StringCodec.instance.writeString(writer, _type.description);
            // The list is written last; moving it ahead of the strings would also require changing
            // decodeBotInfo and computeSize.
            GenericCodec.commandVector.encode(writer, _type.supportedCommands);
        }

        /**
         * Compute the size of the TLBotInfo
         *
         * @param _type the TLBotInfo to compute the size for
         * @return the size of the object in bytes
         */
        public int computeSize(TLBotInfo _type) {
            // The total grows with both strings and with every command in the list, as sized by
            // commandVector.
            return 0 + StringCodec.instance.stringSize(_type.about) + StringCodec.instance.stringSize(_type.description) + GenericCodec.commandVector.size(_type.supportedCommands);
        }
    }
}
