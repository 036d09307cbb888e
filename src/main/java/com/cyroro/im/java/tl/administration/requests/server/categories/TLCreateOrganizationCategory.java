/*
 * Encodes and decodes a request that creates a category from a 32-bit priority and a list of
 * category names; responseCodec decodes the reply. write and size choose between the boxed form
 * and the bare body. In the boxed form, BoxedCodec pairs the constant from bareSize with the
 * BareCodec singleton. The body is the priority followed by the names list, and
 * GenericCodec.categoryNameVectorCodec handles the list for writing, reading and sizing alike.
 */
package com.cyroro.im.java.tl.administration.requests.server.categories;

import com.cyroro.im.java.tl.administration.GenericCodec;
import com.cyroro.im.java.tl.administration.models.TLRequest;
import com.cyroro.im.java.tl.administration.models.server.categories.TLCategoryName;
import com.cyroro.im.java.tl.administration.models.server.categories.TLCreateOrganizationCategoryResponse;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLCreateOrganizationCategory extends TLTypeCommon implements TLRequest, TLCall<TLCreateOrganizationCategoryResponse> {

  public static final TLCreateOrganizationCategoryResponse.BoxedCodec responseCodec = TLCreateOrganizationCategoryResponse.BoxedCodec.INSTANCE;

  private Integer priority;
  private List<TLCategoryName> names;

  public TLCreateOrganizationCategory() {
  }

  public TLCreateOrganizationCategory(Integer priority, List<TLCategoryName> names) {
    this.priority = priority;
    this.names = names;
  }

  @Override
  public final int bareSize() {
    // Also given to BoxedCodec's constructor below; the two values must change together.
    return 173576995;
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
    // The identifier here is a fixed literal rather than one computed from bareSize, so it will
    // not follow a change to that constant. Throws NullPointerException if priority is null.
    return "TLCreateOrganizationCategory" + "{" + hashCode() + "}" + "[#0a589323]"
        + "(priority: " + priority.toString() + ", names: " + Formatters.formatVector(names) + ")";
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

    public static final BareCodec instance = new BareCodec();

    @Override
    public int size(Object object) {
      return computeBodySize((TLCreateOrganizationCategory) object);
    }

    @Override
    public void encode(Writer writer, Object object) throws EncodingException {
      writeBody(writer, (TLCreateOrganizationCategory) object);
    }

    @Override
    public Object decode(Reader reader) {
      return readBody(reader);
    }

    public TLCreateOrganizationCategory readBody(Reader reader) {
      // Arguments evaluate left to right: the priority int32 is read before the names vector, the
      // same order writeBody uses.
      return new TLCreateOrganizationCategory(Int32Codec.INSTANCE.readInt32(reader), GenericCodec.categoryNameVectorCodec.decode(reader));
    }

    public void writeBody(Writer writer, TLCreateOrganizationCategory value) throws EncodingException {
      ensureCapacity(writer, computeBodySize(value));
      // Priority must be written first, because readBody reads it first; swapping these two lines
      // alone would make the two sides disagree.
      Int32Codec.INSTANCE.encode(writer, value.priority);
      GenericCodec.categoryNameVectorCodec.encode(writer, value.names);
    }

    public int computeBodySize(TLCreateOrganizationCategory value) {
      return Int32Codec.INSTANCE.size(value.priority) + GenericCodec.categoryNameVectorCodec.size(value.names);
    }
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLCreateOrganizationCategory> {

    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      super(173576995, BareCodec.instance);
    }
  }
}
