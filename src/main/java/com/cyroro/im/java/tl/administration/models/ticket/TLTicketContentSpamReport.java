/*
 * Holds a spam report ticket payload, made of an account id and a list of reported users, and
 * converts it to and from a byte stream. write and size pick either the boxed codec, built from
 * this type's tag and the bare codec, or the bare codec itself. The bare codec writes the id first
 * and then the list through a shared vector codec.
 */
package com.cyroro.im.java.tl.administration.models.ticket;

import com.cyroro.im.java.tl.administration.GenericCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLTicketContentSpamReport extends TLTicketContent {
    private  Integer reportedAccountId;

    private  List<TLReportedUser> reportedUsers;

    public TLTicketContentSpamReport() {
    }

    public TLTicketContentSpamReport(Integer reportedAccountId, List<TLReportedUser> reportedUsers) {
        this.reportedAccountId = reportedAccountId;
        this.reportedUsers = reportedUsers;
    }

    @Override
    public final int bareSize() {
        // Returns the type tag shared with the boxed codec and the TLTicketContent map, not a byte
        // count.
        return -1061555495;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.encode(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        // reportedAccountId must be non-null or this throws NullPointerException. The list is
        // rendered by Formatters.
        return ("TLTicketContentSpamReport{" + (int)hashCode() + "}") + "[#" + Integer.toHexString(bareSize()) + "]" + "(reportedAccountId: " + reportedAccountId.toString() + ", " + "reportedUsers: " + Formatters.formatVector(reportedUsers) + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLTicketContentSpamReport> {
        public static final TLTicketContentSpamReport.BoxedCodec instance = new TLTicketContentSpamReport.BoxedCodec();

        public BoxedCodec() {
            super(-1061555495, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object o) {
            return sizeOf((TLTicketContentSpamReport) o);
        }

        @Override
        public void encode(Writer writer, Object o) throws EncodingException {
            encode(writer, (TLTicketContentSpamReport) o);
        }

        public Object read(Reader reader) {
            return decode(reader);
        }

        public TLTicketContentSpamReport decode(Reader reader) {
            // Arguments evaluate left to right, so the int is read before the vector, matching the
            // order in encode.
            return new TLTicketContentSpamReport(
                    Int32Codec.INSTANCE.readInt32(reader),
                    GenericCodec.reportedUserVectorCodec.decode(reader)
            );
        }

        public void encode(Writer writer, TLTicketContentSpamReport instance) throws EncodingException {
            // Passes the whole body size from sizeOf before either part is written.
            ensureCapacity(writer, sizeOf(instance));

            Int32Codec.INSTANCE.encode(writer, instance.reportedAccountId);
            GenericCodec.reportedUserVectorCodec.encode(writer, instance.reportedUsers);
        }

        public int sizeOf(TLTicketContentSpamReport instance) {
            // The body is the int's size plus whatever the vector codec reports for the list. Any
            // change to the field order must be made in encode, decode and here alike.
            return Int32Codec.INSTANCE.size(instance.reportedAccountId)
                    + GenericCodec.reportedUserVectorCodec.size(instance.reportedUsers);
        }
    }
}
