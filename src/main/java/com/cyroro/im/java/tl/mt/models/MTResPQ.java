/*
 * Holds two nonces, a pq byte string and a list of key fingerprints, exposes a getter for each,
 * and converts them to and from the wire. BoxedCodec pairs the tag 1494384819 with BareCodec.
 * BareCodec moves nonce and serverNonce through FixedBytes16Codec, pq through ByteStringCodec and
 * the fingerprint list through GenericCodec.longVectorCodec. read, encode and computeEncodedSize
 * walk the fields in that same order, and that order is the layout.
 */
package com.cyroro.im.java.tl.mt.models;

import com.cyroro.im.java.tl.base.ByteStringCodec;
import com.cyroro.im.java.tl.base.Bytes;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.FixedBytes16Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.mt.GenericCodec;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class MTResPQ extends TLTypeCommon implements MTModel {
  private Bytes nonce;

  private Bytes serverNonce;

  private Bytes pq;

  private List<Long> serverPublicKeyFingerprints;

  public MTResPQ() {
  }

  public MTResPQ(Bytes nonce, Bytes serverNonce, Bytes pq, List<Long> serverPublicKeyFingerprints) {
    this.nonce = nonce;
    this.serverNonce = serverNonce;
    this.pq = pq;
    this.serverPublicKeyFingerprints = serverPublicKeyFingerprints;
  }

  @Override
  public final int bareSize() {
    // Returns the integer tag BoxedCodec is built with, not a byte count.
    return 1494384819;
  }

  public final Bytes getNonce() {
    return nonce;
  }

  public final Bytes getServerNonce() {
    return serverNonce;
  }

  public final Bytes getPq() {
    return pq;
  }

  public final List<Long> getServerPublicKeyFingerprints() {
    return serverPublicKeyFingerprints;
  }

  @Override
  public final void write(Writer writer, boolean boxed) throws EncodingException {
    if (boxed) {
      MTResPQ.BoxedCodec.INSTANCE.encode(writer, this);
    } else {
      MTResPQ.BareCodec.INSTANCE.encode(writer, this);
    }
  }

  @Override
  public final int size(boolean boxed) {
    if (boxed) return BoxedCodec.INSTANCE.size(this);
    else return BareCodec.INSTANCE.computeEncodedSize(this);
  }

  @Override
  public String toString() {
    // The fingerprint list is printed with Formatters.formatVector; a null nonce, serverNonce or
    // pq makes this throw NullPointerException.
    return "MTResPQ{" + hashCode() + "}[#591280b3]" + "(nonce: " + nonce.toString() + ", serverNonce: " + serverNonce.toString() + ", pq: " + pq.toString() + ", serverPublicKeyFingerprints: " + Formatters.formatVector(serverPublicKeyFingerprints) + ")";
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<MTResPQ> {
    public static final MTResPQ.BoxedCodec INSTANCE = new BoxedCodec();

    public BoxedCodec() {
      super(1494384819, BareCodec.INSTANCE);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final MTResPQ.BareCodec INSTANCE = new BareCodec();

    @Override
    public int size(Object value) {
      return this.computeEncodedSize((MTResPQ)value);
    }

    @Override
    public void encode(Writer writer, Object object) throws EncodingException {
      encode(writer, (MTResPQ)object);
    }

    @Override
    public Object decode(Reader reader) {
      return read(reader);
    }

    public MTResPQ read(Reader reader) {
      // Argument evaluation order is read order: two FixedBytes16 values, one byte string, then
      // the Long vector.
      return new MTResPQ(
        FixedBytes16Codec.INSTANCE.readBytes(reader), 
        FixedBytes16Codec.INSTANCE.readBytes(reader), 
        ByteStringCodec.INSTANCE.readBytes(reader), 
        GenericCodec.longVectorCodec.decode(reader)
      );
    }

    public void encode(Writer writer, MTResPQ value) throws EncodingException {
      // Passes the full body size to ensureCapacity before the first field is written.
      ensureCapacity(writer, computeEncodedSize(value));
      // Write order must match read, since fields are recognised only by position.
      FixedBytes16Codec.INSTANCE.encode(writer, value.nonce);
      FixedBytes16Codec.INSTANCE.encode(writer, value.serverNonce);
      ByteStringCodec.INSTANCE.encode(writer, value.pq);
      GenericCodec.longVectorCodec.encode(writer, value.serverPublicKeyFingerprints);
    }

    public int computeEncodedSize(MTResPQ value) {
      // Keep in step with encode: every field written there needs its own term here, or the
      // capacity reserved will not match the bytes written.
      return 0 + FixedBytes16Codec.INSTANCE.size(value.nonce)
        + FixedBytes16Codec.INSTANCE.size(value.serverNonce)
        + ByteStringCodec.INSTANCE.size(value.pq)
        + GenericCodec.longVectorCodec.size(value.serverPublicKeyFingerprints);
    }
  }
}
