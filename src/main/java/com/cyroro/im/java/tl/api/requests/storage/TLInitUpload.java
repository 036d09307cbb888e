/*
 * Holds a request that begins an upload, giving a file id, a total size, an upload type and a part
 * size, and turns it into bytes and back. BareCodec writes a 64-bit id, a 32-bit size, the boxed
 * upload type and a 32-bit part size, in that order. It reads them back in the same order.
 * BoxedCodec wraps that BareCodec with the constant bareSize returns. The reply is decoded with
 * TPLVoidz's codec.
 */
package com.cyroro.im.java.tl.api.requests.storage;

import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.api.models.storage.TLUploadType;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

public final class TLInitUpload extends TLTypeCommon implements TLOrganizationRequest, TLCall<TPLVoidz> {
  /**
   * Stored as a Long and written with Int64Codec, unlike the 32-bit integer fields.
   */
  private Long fileId;

  private Integer fileSize;

  /**
   * Written and sized through TLUploadType.BoxedCodec, and read back with that codec's readType.
   */
  private TLUploadType type;

  private Integer partSize;

  /**
   * Reply codec, matching the TPLVoidz type argument given to TLCall.
   */
  public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;

  public TLInitUpload() {
  }

  public TLInitUpload(Long fileId, Integer fileSize, TLUploadType type, Integer partSize) {
    this.fileId = fileId;
    this.fileSize = fileSize;
    this.type = type;
    this.partSize = partSize;
  }

  @Override
  public final int bareSize() {
    return -568558225;
  }

  @Override
  public final void write(Writer writer, boolean boxed) throws EncodingException {
    // BoxedCodec wraps BareCodec.instance; the bare branch writes the four fields directly.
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
    // Calls toString on every field, so all four must be set before this is used.
    return "TLInitUpload{" + this.hashCode() + "}" + "[#" + Integer.toHexString(bareSize()) + "]"
        + "(fileId: " + this.fileId.toString()
        + ", fileSize: " + this.fileSize.toString()
        + ", type: " + this.type.toString()
        + ", partSize: " + this.partSize.toString()
        + ")";
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec instance = new BareCodec();

    @Override
    public int size(Object object) {
      return computeBodySize((TLInitUpload) object);
    }

    @Override
    public void encode(Writer writer, Object object) throws EncodingException {
      writeBody(writer, (TLInitUpload) object);
    }

    @Override
    public Object decode(Reader reader) {
      return readBody(reader);
    }

    public TLInitUpload readBody(Reader reader) {
      // Fields are read left to right in write order; readType is cast to TLUploadType because the
      // constructor takes that type.
      return new TLInitUpload(Int64Codec.INSTANCE.readInt64(reader), Int32Codec.INSTANCE.readInt32(reader), (TLUploadType) TLUploadType.BoxedCodec.instance.readType(reader), Int32Codec.INSTANCE.readInt32(reader));
    }

    public void writeBody(Writer writer, TLInitUpload obj) throws EncodingException {
      // Room for the whole body is reserved first, from the same sizes computeBodySize adds.
      ensureCapacity(writer, computeBodySize(obj));
      Int64Codec.INSTANCE.encode(writer, obj.fileId);
      Int32Codec.INSTANCE.encode(writer, obj.fileSize);
      TLUploadType.BoxedCodec.instance.encode(writer, obj.type);
      Int32Codec.INSTANCE.encode(writer, obj.partSize);
    }

    public int computeBodySize(TLInitUpload obj) {
      // The fileId term uses Int64Codec and the type term uses the boxed codec, matching how
      // writeBody encodes each one.
      return Int64Codec.INSTANCE.size(obj.fileId)
          + Int32Codec.INSTANCE.size(obj.fileSize)
          + TLUploadType.BoxedCodec.instance.size(obj.type)
          + Int32Codec.INSTANCE.size(obj.partSize);
    }
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInitUpload> {
    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      super(-568558225, BareCodec.instance);
    }
  }
}
