/*
 * Encodes and decodes a request for a single category identified by a 64-bit categoryId;
 * responseCodec decodes the reply. write and size choose between BoxedCodec and the bare body,
 * which is only the categoryId. BoxedCodec is made from the constant bareSize returns and the
 * BareCodec singleton. readBody and writeBody both use Int64Codec for that one field.
 */
package com.cyroro.im.java.tl.administration.requests.server.categories;

import com.cyroro.im.java.tl.administration.models.TLRequest;
import com.cyroro.im.java.tl.administration.models.server.categories.TLGetOrganizationCategoryResponse;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLGetOrganizationCategory extends TLTypeCommon implements TLRequest, TLCall<TLGetOrganizationCategoryResponse> {

  public static final TLGetOrganizationCategoryResponse.BoxedCodec responseCodec = TLGetOrganizationCategoryResponse.BoxedCodec.INSTANCE;

  private Long categoryId;

  public TLGetOrganizationCategory() {
  }

  public TLGetOrganizationCategory(Long categoryId) {
    this.categoryId = categoryId;
  }

  @Override
  public final int bareSize() {
    // BoxedCodec's constructor takes the same constant, so the two must match.
    return 315538114;
  }

  @Override
  public final void write(Writer writer, boolean boxed) throws EncodingException {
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
    // Throws NullPointerException when categoryId is null, as it is after the no-argument
    // constructor.
    return "TLGetOrganizationCategory" + "{" + hashCode() + "}" + "[#" + Integer.toHexString(bareSize())
        + "]" + "(categoryId: " + categoryId.toString() + ")";
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

    public static final BareCodec instance = new BareCodec();

    @Override
    public int size(Object object) {
      // Casts to this class, so a different object raises ClassCastException.
      return computeBodySize((TLGetOrganizationCategory) object);
    }

    @Override
    public void encode(Writer writer, Object object) {
      writeBody(writer, (TLGetOrganizationCategory) object);
    }

    @Override
    public Object decode(Reader reader) {
      return readBody(reader);
    }

    public TLGetOrganizationCategory readBody(Reader reader) {
      // Consumes one int64 from reader and wraps it in a new request.
      return new TLGetOrganizationCategory(Int64Codec.INSTANCE.readInt64(reader));
    }

    public void writeBody(Writer writer, TLGetOrganizationCategory value) {
      // Room for the body is requested first, sized by the same Int64Codec call that
      // computeBodySize makes.
      ensureCapacity(writer, computeBodySize(value));
      Int64Codec.INSTANCE.encode(writer, value.categoryId);
    }

    public int computeBodySize(TLGetOrganizationCategory value) {
      return Int64Codec.INSTANCE.size(value.categoryId);
    }
  }

  public static final class BoxedCodec extends
      com.cyroro.im.java.tl.base.BoxedCodec<TLGetOrganizationCategory> {

    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      super(315538114, BareCodec.instance);
    }
  }
}
