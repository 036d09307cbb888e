/*
 * Holds one uploaded chunk, made of a 64-bit file id, a 32-bit part number and a block of bytes,
 * and turns it into bytes and back. BareCodec writes the fields in that order with Int64Codec,
 * Int32Codec and ByteStringCodec. It reads them back in the same order. BoxedCodec wraps that
 * BareCodec with the constant bareSize returns. The reply is decoded with TPLVoidz's codec.
 */
package com.cyroro.im.java.tl.api.requests.storage;

import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.base.ByteStringCodec;
import com.cyroro.im.java.tl.base.Bytes;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

public final class TLSaveFilePart extends TLTypeCommon implements TLOrganizationRequest, TLCall<TPLVoidz> {
  private Long fileId;

  private Integer filePart;

  /**
   * Payload written, read and sized through ByteStringCodec.
   */
  private Bytes bytes;

  /**
   * Reply codec, matching the TPLVoidz type argument of TLCall.
   */
  public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;

  public TLSaveFilePart() {
  }

  public TLSaveFilePart(Long fileId, Integer filePart, Bytes bytes) {
    this.fileId = fileId;
    this.filePart = filePart;
    this.bytes = bytes;
  }

  @Override
  public final int bareSize() {
    return -1279194263;
  }

  @Override
  public final void write(Writer writer, boolean boxed) throws EncodingException {
    // The boxed branch uses BoxedCodec around BareCodec.instance; the bare branch writes the three
    // fields directly.
    if (boxed) {
      BoxedCodec.instance.encode(writer, this);
    } else {
      BareCodec.instance.writeBody(writer, this);
    }
  }

  @Override
  public final int size(boolean boxed) {
    return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.computeBodySize(this);
  }

  @Override
  public String toString() {
    // Calls toString on fileId, filePart and bytes, so all three must be set first.
    return "TLSaveFilePart{" + this.hashCode() + "}" + "[#" + Integer.toHexString(bareSize()) + "]"
        + "(fileId: " + this.fileId.toString()
        + ", filePart: " + this.filePart.toString()
        + ", bytes: " + this.bytes.toString()
        + ")";
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec instance = new BareCodec();

    @Override
    public int size(Object object) {
      return computeBodySize((TLSaveFilePart) object);
    }

    @Override
    public void encode(Writer writer, Object object) {
      writeBody(writer, (TLSaveFilePart) object);
    }

    @Override
    public Object decode(Reader reader) {
      return readBody(reader);
    }

    public TLSaveFilePart readBody(Reader reader) {
      // Left-to-right argument evaluation reads the id, then the part number, then the bytes,
      // which is the order writeBody writes them.
      return new TLSaveFilePart(Int64Codec.INSTANCE.readInt64(reader), Int32Codec.INSTANCE.readInt32(reader), ByteStringCodec.INSTANCE.readBytes(reader));
    }

    public void writeBody(Writer writer, TLSaveFilePart obj) {
      // Reserves the full body size, including the byte block, before writing any field.
      ensureCapacity(writer, computeBodySize(obj));
      Int64Codec.INSTANCE.encode(writer, obj.fileId);
      Int32Codec.INSTANCE.encode(writer, obj.filePart);
      ByteStringCodec.INSTANCE.encode(writer, obj.bytes);
    }

    public int computeBodySize(TLSaveFilePart obj) {
      // The byte block's share comes from ByteStringCodec.size, so the total follows the payload
      // length.
      return Int64Codec.INSTANCE.size(obj.fileId)
          + Int32Codec.INSTANCE.size(obj.filePart)
          + ByteStringCodec.INSTANCE.size(obj.bytes);
    }
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSaveFilePart> {
    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      // Same constant as bareSize, paired with the bare codec for the body.
      super(-1279194263, BareCodec.instance);
    }
  }
}
