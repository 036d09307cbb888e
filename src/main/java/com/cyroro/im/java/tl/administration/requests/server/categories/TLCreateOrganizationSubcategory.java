/*
 * Encodes and decodes a request that creates a subcategory under a category, carrying a 64-bit
 * category id, a 32-bit priority and a list of category names; responseCodec handles the reply
 * type. write and size pick either the boxed encoding from BoxedCodec or the bare body alone.
 * BoxedCodec is built from the constant bareSize returns and the BareCodec singleton. The body
 * order is categoryId, priority, names, and readBody, writeBody and computeBodySize all follow it.
 */
package com.cyroro.im.java.tl.administration.requests.server.categories;

import com.cyroro.im.java.tl.administration.GenericCodec;
import com.cyroro.im.java.tl.administration.models.TLRequest;
import com.cyroro.im.java.tl.administration.models.server.categories.TLCategoryName;
import com.cyroro.im.java.tl.administration.models.server.categories.TLCreateOrganizationSubcategoryResponse;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLCreateOrganizationSubcategory extends TLTypeCommon implements TLRequest, TLCall<TLCreateOrganizationSubcategoryResponse> {

  public static final TLCreateOrganizationSubcategoryResponse.BoxedCodec responseCodec = TLCreateOrganizationSubcategoryResponse.BoxedCodec.INSTANCE;

  private Long categoryId;
  private Integer priority;
  private List<TLCategoryName> names;

  public TLCreateOrganizationSubcategory() {
  }

  public TLCreateOrganizationSubcategory(Long categoryId, Integer priority,
      List<TLCategoryName> names) {
    this.categoryId = categoryId;
    this.priority = priority;
    this.names = names;
  }

  @Override
  public final int bareSize() {
    // Same constant as in BoxedCodec's constructor; keep both in step.
    return 1628791483;
  }

  @Override
  public final void write(Writer writer, boolean boxed) throws EncodingException {
    // With boxed true the work goes to BoxedCodec, built around this class's constant; with false
    // only the three fields are written through writeBody.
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
    // Calls toString on categoryId and priority, so either being null, as after the no-argument
    // constructor, throws NullPointerException.
    return "TLCreateOrganizationSubcategory" + "{" + hashCode() + "}" + "[#" + Integer
        .toHexString(bareSize()) + "]" + "(categoryId: " + categoryId.toString() + 
        ", priority: " + priority.toString() + ", "
        + "names: " + Formatters.formatVector(names) + ")";
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

    public static final BareCodec instance = new BareCodec();

    @Override
    public int size(Object object) {
      return computeBodySize((TLCreateOrganizationSubcategory) object);
    }

    @Override
    public void encode(Writer writer, Object object) throws EncodingException {
      writeBody(writer, (TLCreateOrganizationSubcategory) object);
    }

    @Override
    public Object decode(Reader reader) {
      return readBody(reader);
    }

    public TLCreateOrganizationSubcategory readBody(Reader reader) {
      // Left-to-right argument evaluation reads the int64, then the int32, then the names vector,
      // mirroring writeBody.
      return new TLCreateOrganizationSubcategory(Int64Codec.INSTANCE
          .readInt64(reader), Int32Codec.INSTANCE.readInt32(reader), GenericCodec.categoryNameVectorCodec.decode(reader));
    }

    public void writeBody(Writer writer, TLCreateOrganizationSubcategory value) throws EncodingException {
      // The size passed here is the sum from computeBodySize, so adding a field means updating
      // writeBody, readBody and computeBodySize together.
      ensureCapacity(writer, computeBodySize(value));
      Int64Codec.INSTANCE.encode(writer, value.categoryId);
      Int32Codec.INSTANCE.encode(writer, value.priority);
      GenericCodec.categoryNameVectorCodec.encode(writer, value.names);
    }

    public int computeBodySize(TLCreateOrganizationSubcategory value) {
      // Sum of the three field sizes, with the list's share taken from categoryNameVectorCodec
      // exactly as writeBody encodes it.
      return Int64Codec.INSTANCE
          .size(value.categoryId) + Int32Codec.INSTANCE
          .size(value.priority) + GenericCodec.categoryNameVectorCodec.size(value.names);
    }
  }

  public static final class BoxedCodec extends
      com.cyroro.im.java.tl.base.BoxedCodec<TLCreateOrganizationSubcategory> {

    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      super(1628791483, BareCodec.instance);
    }
  }
}
