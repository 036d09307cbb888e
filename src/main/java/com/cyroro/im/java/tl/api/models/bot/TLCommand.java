/*
 * Models one bot command as a pair of strings, command then description, and reads and writes it
 * in TL form. It is the element type of TLBotInfo's supported-command list. write and size choose
 * BoxedCodec when a header is requested and BareCodec otherwise; BoxedCodec is built from the
 * constructor id and the bare codec. Both strings pass through StringCodec in the same order in
 * decode, write and computeSize.
 */
package com.cyroro.im.java.tl.api.models.bot;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLCommand extends TLTypeCommon implements TLModel {

    /**
     * Both fields stay null after the no-argument constructor and are only set by the two-argument
     * one.
     */
    private String command;
    private String description;

    public TLCommand() {
    }

    public TLCommand(String command, String description) {
        this.command = command;
        this.description = description;
    }

    // TL constructor id
    @Override
    public final int bareSize() {
        // The same id is given to BoxedCodec and printed by toString.
        return 0x7464bce3;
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
        return "TLCommand{" + this.hashCode() + "}[#7464bce3](command: " + Formatters.formatString(command) + ", description: " + Formatters.formatString(description) + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLCommand> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Pairs this class's constructor id with the bare codec for the boxed form.
            super(0x7464bce3, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object o) {
            return computeSize((TLCommand) o);
        }

        @Override
        public void encode(Writer writer, Object o) {
            write(writer, (TLCommand) o);
        }

        /**
         * Deserialize the TLCommand
         *
         * @param reader  the reader to read bytes from
         * @return the read TLCommand
         */
        @Override
        public Object decode(Reader reader) {
            return decodeCommand(reader);
        }

        public TLCommand decodeCommand(Reader reader) {
            // Java evaluates the two reads left to right, so the first string becomes command and
            // the second description.
            return new TLCommand(StringCodec.instance.readString(reader), StringCodec.instance.readString(reader));
        }

        /**
         * Serialize the TLCommand
         *
         * @param writer  the writer to write to
         * @param _type the TLCommand to write
         */
        public void write(Writer writer, TLCommand _type) {
            // Room for both strings is reserved before either is written, using computeSize's
            // total.
            ensureCapacity(writer, computeSize(_type));
            StringCodec.instance.writeString(writer, _type.command);
            StringCodec.instance.writeString(writer, _type.description);
        }

        /**
         * Compute the size of the TLCommand
         *
         * @param _type the TLCommand to compute the size for
         * @return the size of the object in bytes
         */
        public int computeSize(TLCommand _type) {
            // Two string sizes added together; the result depends on the contents of both fields.
            return 0 + StringCodec.instance.stringSize(_type.command) + StringCodec.instance.stringSize(_type.description);
        }
    }
}
