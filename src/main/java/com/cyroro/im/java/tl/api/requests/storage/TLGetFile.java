/*
 * Holds a request to read a range of a stored file, given an organization id, a file location, an
 * offset and a limit, and turns it into bytes and back. Unlike the other requests here, it
 * implements TLRequest and carries the organization id as its own first field. BareCodec writes
 * the two integers around a nested location that is handled by TLInputFileLocation's boxed codec.
 * The reply is decoded with TLFile's codec.
 */
package com.cyroro.im.java.tl.api.requests.storage;

import com.cyroro.im.java.tl.api.models.TLInputFileLocation;
import com.cyroro.im.java.tl.api.models.TLRequest;
import com.cyroro.im.java.tl.api.models.storage.TLFile;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLGetFile extends TLTypeCommon implements TLRequest, TLCall<TLFile> {
  private Integer organizationId;

  /**
   * Nested value that is written, read and sized through TLInputFileLocation.BoxedCodec in all
   * three codec methods.
   */
  private TLInputFileLocation location;

  private Integer offset;

  private Integer limit;

  /**
   * Reply codec, matching the TLFile type argument of TLCall.
   */
  public static final TLFile.BoxedCodec responseCodec = TLFile.BoxedCodec.instance;

  public TLGetFile() {
  }

  public TLGetFile(Integer organizationId, TLInputFileLocation location, Integer offset, Integer limit) {
    this.organizationId = organizationId;
    this.location = location;
    this.offset = offset;
    this.limit = limit;
  }

  @Override
  public final int bareSize() {
    return -80841141;
  }

  @Override
  public final void write(Writer writer, boolean boxed) throws EncodingException {
    // Boxed output goes through BoxedCodec around BareCodec.instance; bare output is the four
    // fields only.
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
    // Calls toString on all four fields, so every field must be set before this is used.
    return "TLGetFile{" + this.hashCode() + "}" + "[#" + Integer.toHexString(bareSize()) + "]"
        + "(organizationId: " + this.organizationId.toString()
        + ", location: " + this.location.toString()
        + ", offset: " + this.offset.toString()
        + ", limit: " + this.limit.toString()
        + ")";
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec instance = new BareCodec();

    @Override
    public int size(Object object) {
      return computeBodySize((TLGetFile) object);
    }

    @Override
    public void encode(Writer writer, Object object) throws EncodingException {
      writeBody(writer, (TLGetFile) object);
    }

    @Override
    public Object decode(Reader reader) {
      return readBody(reader);
    }

    public TLGetFile readBody(Reader reader) {
      // Left-to-right argument evaluation gives the read order organizationId, location, offset,
      // limit, which is the order writeBody uses.
      return new TLGetFile(Int32Codec.INSTANCE.readInt32(reader), TLInputFileLocation.BoxedCodec.instance.decode(reader), Int32Codec.INSTANCE.readInt32(reader), Int32Codec.INSTANCE.readInt32(reader));
    }

    public void writeBody(Writer writer, TLGetFile obj) throws EncodingException {
      ensureCapacity(writer, computeBodySize(obj));
      Int32Codec.INSTANCE.encode(writer, obj.organizationId);
      // The location is written in boxed form, and readBody decodes it with the same boxed codec,
      // so both sides must keep using that form.
      TLInputFileLocation.BoxedCodec.instance.encode(writer, obj.location);
      Int32Codec.INSTANCE.encode(writer, obj.offset);
      Int32Codec.INSTANCE.encode(writer, obj.limit);
    }

    public int computeBodySize(TLGetFile obj) {
      // The location term comes from the boxed codec, so it covers the same bytes that writeBody
      // emits for it.
      return Int32Codec.INSTANCE.size(obj.organizationId)
          + TLInputFileLocation.BoxedCodec.instance.size(obj.location)
          + Int32Codec.INSTANCE.size(obj.offset)
          + Int32Codec.INSTANCE.size(obj.limit);
    }
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetFile> {
    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      super(-80841141, BareCodec.instance);
    }
  }
}
