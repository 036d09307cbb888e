/*
 * Pairs a user with the list of reports filed against them and serializes the two in sequence. The
 * user is written boxed through TLUser.BoxedCodec, and the reports are written as a vector through
 * GenericCodec.reportVectorCodec. BareCodec drives both steps, BoxedCodec pairs it with the type's
 * constant, and write and size dispatch between the two on the boxed flag.
 */
package com.cyroro.im.java.tl.administration.models.ticket;

import com.cyroro.im.java.tl.administration.GenericCodec;
import com.cyroro.im.java.tl.administration.models.TLModel;
import com.cyroro.im.java.tl.api.models.TLUser;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLReportedUser extends TLTypeCommon implements TLModel {
    /**
     * Stored as a TLUser but encoded with its boxed codec, so decoding yields an Object that read
     * casts back.
     */
    private TLUser user;
    private List<TLReport> reports;

    public TLReportedUser() {
    }

    public TLReportedUser(TLUser user, List<TLReport> reports) {
        this.user = user;
        this.reports = reports;
    }

    @Override
    public final int bareSize() {
        return 1544697019;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if(boxed) {
            TLReportedUser.BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            TLReportedUser.BareCodec.INSTANCE.write(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed?TLReportedUser.BoxedCodec.INSTANCE.size(this):TLReportedUser.BareCodec.INSTANCE.sizeOf(this);
    }

    @Override
    public String toString() {
        // user.toString() needs a non-null user; the reports are formatted through
        // Formatters.formatVector.
        return "TLReportedUser{" + this.hashCode() + "}[" + "#5c1234bb](" + "user: " + this.user.toString() + ", reports: " + Formatters.formatVector(this.reports) + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLReportedUser> {
        public static final TLReportedUser.BoxedCodec INSTANCE = new TLReportedUser.BoxedCodec();

        public BoxedCodec() {
            super(1544697019, TLReportedUser.BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLReportedUser.BareCodec INSTANCE = new TLReportedUser.BareCodec();

        public BareCodec() {
        }

        @Override
        public int size(Object obj) {
            return this.sizeOf((TLReportedUser)obj);
        }

        @Override
        public void encode(Writer writer, Object obj) throws EncodingException {
            this.write(writer, (TLReportedUser)obj);
        }

        @Override
        public Object decode(Reader reader) {
            return this.read(reader);
        }

        public TLReportedUser read(Reader reader) {
            // The user is decoded first and the report vector second, the same order write uses;
            // the cast expects the boxed TLUser decoder to return a TLUser.
            return new TLReportedUser((TLUser)TLUser.BoxedCodec.INSTANCE.decode(reader), GenericCodec.reportVectorCodec.decode(reader));
        }

        public void write(Writer writer, TLReportedUser obj) throws EncodingException {
            this.ensureCapacity(writer, this.sizeOf(obj));
            // The write order is user, then reports, and read depends on that order.
            TLUser.BoxedCodec.INSTANCE.encode(writer, obj.user);
            GenericCodec.reportVectorCodec.encode(writer, obj.reports);
        }

        public int sizeOf(TLReportedUser obj) {
            // Returns the user's boxed size plus the vector size, both taken from the codecs write
            // uses, so the reserved capacity covers the whole body.
            return TLUser.BoxedCodec.INSTANCE.size(obj.user) + GenericCodec.reportVectorCodec.size(obj.reports);
        }
    }
}
