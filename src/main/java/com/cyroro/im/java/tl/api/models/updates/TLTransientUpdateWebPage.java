/*
 * Holds a web page preview for an organization and serializes it. The instance chooses boxed or
 * bare encoding. BoxedCodec wraps BareCodec with the constructor id, and BareCodec writes
 * organizationId followed by the web page. The web page is delegated entirely to TLWebPage's boxed
 * codec, so this class never looks inside it.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.api.models.opengraph.TLWebPage;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLTransientUpdateWebPage extends TLTransientUpdate {
  private Integer organizationId;

  private TLWebPage webPage;

  public TLTransientUpdateWebPage() {
  }

  public TLTransientUpdateWebPage(Integer organizationId, TLWebPage webPage) {
    this.organizationId = organizationId;
    this.webPage = webPage;
  }

  /**
   * Returns the constructor id, which is the same number this class's BoxedCodec registers with
   * its base class.
   */
  @Override
  public final int bareSize() {
    return -471640583;
  }

  @Override
  public final Integer getOrganizationId() {
    return organizationId;
  }

  public final TLWebPage getWebPage() {
    return webPage;
  }

  /**
   * When boxed is true, encoding goes through BoxedCodec with the constructor id; when it is
   * false, BareCodec writes only organizationId and webPage.
   */
  @Override
  public final void write(Writer writer, boolean boxed) throws EncodingException {
    if (boxed) BoxedCodec.instance.encode(writer, this);
    else BareCodec.instance.write(writer, this);
  }

  @Override
  public final int size(boolean boxed) {
    return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
  }

  /**
   * Both fields are dereferenced, so an instance with a null organizationId or webPage makes this
   * throw NullPointerException.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("TLTransientUpdateWebPage").append("{").append(super.hashCode()).append("}");

    sb.append("[#e3e355f9]");
    sb.append("(");
    sb.append("organizationId: ").append(this.organizationId.toString());
    sb.append(", webPage: ").append(this.webPage.toString());
    sb.append(")");

    return sb.toString();
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLTransientUpdateWebPage> {
    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      super(-471640583, BareCodec.instance);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec instance = new BareCodec();

    @Override
    public Object decode(Reader reader) {
      return read(reader);
    }

    public void write(Writer w, TLTransientUpdateWebPage o) throws EncodingException {
      // Sizes the complete bare body first. That size includes the web page's boxed size, which
      // comes from TLWebPage's codec.
      ensureCapacity(w, sizeOf(o));

      Int32Codec.INSTANCE.encode(w, o.organizationId);
      // The web page is written boxed, so its own type id precedes its body, and read decodes it
      // with the same codec.
      TLWebPage.BoxedCodec.INSTANCE.encode(w, o.webPage);
    }

    /**
     * Reads organizationId and then the boxed web page, the order write uses. Swapping the two
     * would make the int32 reader consume bytes from the web page.
     */
    public TLTransientUpdateWebPage read(Reader r) {
      Integer organizationId = Int32Codec.INSTANCE.readInt32(r);
      TLWebPage webPage = TLWebPage.BoxedCodec.INSTANCE.decode(r);

      return new TLTransientUpdateWebPage(organizationId, webPage);
    }

    @Override
    public int size(Object o) {
      return sizeOf((TLTransientUpdateWebPage) o);
    }

    @Override
    public void encode(Writer w, Object o) throws EncodingException {
      write(w, (TLTransientUpdateWebPage) o);
    }

    /**
     * Adds up the two field sizes using the codecs that write calls, so ensureCapacity and
     * size(false) agree with the actual output.
     */
    public int sizeOf(TLTransientUpdateWebPage o) {
      return Int32Codec.INSTANCE.size(o.organizationId) + TLWebPage.BoxedCodec.INSTANCE.size(o.webPage);
    }
  }
}
