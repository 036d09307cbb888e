/*
 * Describes a request with no fields that asks for the organization's categories; responseCodec
 * decodes the reply. write and size choose between BoxedCodec and the bare body, which is empty.
 * BoxedCodec holds the constant from bareSize and the BareCodec singleton.
 */
package com.cyroro.im.java.tl.administration.requests.server.categories;

import com.cyroro.im.java.tl.administration.models.TLRequest;
import com.cyroro.im.java.tl.administration.models.server.categories.TLGetOrganizationCategoriesResponse;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLGetOrganizationCategories extends TLTypeCommon implements TLRequest, TLCall<TLGetOrganizationCategoriesResponse> {

  /**
   * Codec for the reply type named in TLCall.
   */
  public static final TLGetOrganizationCategoriesResponse.BoxedCodec responseCodec = TLGetOrganizationCategoriesResponse.BoxedCodec.INSTANCE;

  public TLGetOrganizationCategories() {
  }

  @Override
  public final int bareSize() {
    return 321322386;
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
    // There are no fields to print, so only the name, hash code and hex identifier appear.
    return "TLGetOrganizationCategories" + "{" + hashCode() + "}" + "[#" + Integer.toHexString(bareSize())
        + "]";
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

    public static final BareCodec instance = new BareCodec();

    @Override
    public int size(Object object) {
      return computeBodySize((TLGetOrganizationCategories) object);
    }

    @Override
    public void encode(Writer writer, Object object) {
      writeBody(writer, (TLGetOrganizationCategories) object);
    }

    @Override
    public Object decode(Reader reader) {
      return readBody(reader);
    }

    public TLGetOrganizationCategories readBody(Reader reader) {
      // The body has no fields, so nothing is read from reader and a new empty instance is
      // returned.
      return new TLGetOrganizationCategories();
    }

    public void writeBody(Writer writer, TLGetOrganizationCategories value) {
      // Called with zero, since computeBodySize returns 0, and no bytes follow for the bare body.
      ensureCapacity(writer, computeBodySize(value));
    }

    public int computeBodySize(TLGetOrganizationCategories value) {
      // Zero because the request has no fields, so size(false) returns 0.
      return 0;
    }
  }

  public static final class BoxedCodec extends
      com.cyroro.im.java.tl.base.BoxedCodec<TLGetOrganizationCategories> {

    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      super(321322386, BareCodec.instance);
    }
  }
}
