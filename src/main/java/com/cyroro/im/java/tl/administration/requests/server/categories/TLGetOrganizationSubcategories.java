/*
 * Encodes and decodes a request for the subcategories under one category, whose only field is a
 * 64-bit categoryId; responseCodec handles the reply. write and size hand off either to BoxedCodec
 * or directly to BareCodec's body methods. BoxedCodec is built from the constant bareSize returns
 * and the BareCodec singleton. The body is the categoryId alone, read and written through
 * Int64Codec.
 */
package com.cyroro.im.java.tl.administration.requests.server.categories;

import com.cyroro.im.java.tl.administration.models.TLRequest;
import com.cyroro.im.java.tl.administration.models.server.categories.TLGetOrganizationSubcategoriesResponse;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLGetOrganizationSubcategories extends TLTypeCommon implements TLRequest, TLCall<TLGetOrganizationSubcategoriesResponse> {

  /**
   * Codec for the reply type given to TLCall.
   */
  public static final TLGetOrganizationSubcategoriesResponse.BoxedCodec responseCodec = TLGetOrganizationSubcategoriesResponse.BoxedCodec.INSTANCE;

  private Long categoryId;

  public TLGetOrganizationSubcategories() {
  }

  public TLGetOrganizationSubcategories(Long categoryId) {
    this.categoryId = categoryId;
  }

  @Override
  public final int bareSize() {
    // Also passed to BoxedCodec's constructor; the two must stay equal.
    return 2108744528;
  }

  @Override
  public final void write(Writer writer, boolean boxed) throws EncodingException {
    // true writes through BoxedCodec; false writes only the categoryId via writeBody.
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
    // categoryId.toString throws NullPointerException when the field is null.
    return "TLGetOrganizationSubcategories" + "{" + hashCode() + "}" + "[#" + Integer.toHexString(bareSize())
        + "]" + "(categoryId: " + categoryId.toString() + ")";
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

    public static final BareCodec instance = new BareCodec();

    @Override
    public int size(Object object) {
      return computeBodySize((TLGetOrganizationSubcategories) object);
    }

    @Override
    public void encode(Writer writer, Object object) {
      writeBody(writer, (TLGetOrganizationSubcategories) object);
    }

    @Override
    public Object decode(Reader reader) {
      return readBody(reader);
    }

    public TLGetOrganizationSubcategories readBody(Reader reader) {
      // Reads exactly one int64, the only field writeBody emits.
      return new TLGetOrganizationSubcategories(Int64Codec.INSTANCE.readInt64(reader));
    }

    public void writeBody(Writer writer, TLGetOrganizationSubcategories value) {
      ensureCapacity(writer, computeBodySize(value));
      Int64Codec.INSTANCE.encode(writer, value.categoryId);
    }

    public int computeBodySize(TLGetOrganizationSubcategories value) {
      // The whole body is the categoryId, so size(false) equals Int64Codec's size for that value.
      return Int64Codec.INSTANCE.size(value.categoryId);
    }
  }

  public static final class BoxedCodec extends
      com.cyroro.im.java.tl.base.BoxedCodec<TLGetOrganizationSubcategories> {

    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      super(2108744528, BareCodec.instance);
    }
  }
}
