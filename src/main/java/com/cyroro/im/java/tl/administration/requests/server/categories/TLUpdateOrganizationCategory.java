/*
 * Encodes and decodes a request that carries a whole TLOrganizationCategory to update; voidCodec
 * holds the void reply type. write and size pick either BoxedCodec or the bare body. BoxedCodec is
 * made from the constant bareSize returns and the BareCodec singleton. The body is the category
 * itself, written, read and sized through TLOrganizationCategory's boxed codec rather than a bare
 * one.
 */
package com.cyroro.im.java.tl.administration.requests.server.categories;

import com.cyroro.im.java.tl.administration.models.TLRequest;
import com.cyroro.im.java.tl.administration.models.server.categories.TLOrganizationCategory;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

public final class TLUpdateOrganizationCategory extends TLTypeCommon implements TLRequest, TLCall<TPLVoidz> {

  /**
   * Codec for the void reply declared as the TLCall type argument.
   */
  public static final TPLVoidz.BoxedCodec voidCodec = TPLVoidz.BoxedCodec.instance;

  /**
   * Nested model, always handled in its boxed form inside this request's body.
   */
  private TLOrganizationCategory category;

  public TLUpdateOrganizationCategory() {
  }

  public TLUpdateOrganizationCategory(TLOrganizationCategory category) {
    this.category = category;
  }

  @Override
  public final int bareSize() {
    return 286366122;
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
    // Delegates to category.toString, so a null category throws NullPointerException.
    return "TLUpdateOrganizationCategory" + "{" + hashCode() + "}" + "[#" + Integer.toHexString(bareSize())
        + "]" + "(category: " + category.toString() + ")";
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

    public static final BareCodec instance = new BareCodec();

    @Override
    public int size(Object object) {
      return computeBodySize((TLUpdateOrganizationCategory) object);
    }

    @Override
    public void encode(Writer writer, Object object) throws EncodingException {
      writeBody(writer, (TLUpdateOrganizationCategory) object);
    }

    @Override
    public Object decode(Reader reader) {
      return readBody(reader);
    }

    public TLUpdateOrganizationCategory readBody(Reader reader) {
      // Decodes with the boxed codec, so what is read must be the boxed form that writeBody emits.
      return new TLUpdateOrganizationCategory(TLOrganizationCategory.BoxedCodec.INSTANCE
          .decode(reader));
    }

    public void writeBody(Writer writer, TLUpdateOrganizationCategory value) throws EncodingException {
      // Room is reserved using the same boxed codec that does the writing, so the reserved size
      // covers whatever the boxed form adds to the category.
      ensureCapacity(writer, computeBodySize(value));
      TLOrganizationCategory.BoxedCodec.INSTANCE.encode(writer, value.category);
    }

    public int computeBodySize(TLUpdateOrganizationCategory value) {
      // Boxed size of the category, even when this request itself is written bare.
      return TLOrganizationCategory.BoxedCodec.INSTANCE
          .size(value.category);
    }
  }

  public static final class BoxedCodec extends
      com.cyroro.im.java.tl.base.BoxedCodec<TLUpdateOrganizationCategory> {

    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      super(286366122, BareCodec.instance);
    }
  }
}
