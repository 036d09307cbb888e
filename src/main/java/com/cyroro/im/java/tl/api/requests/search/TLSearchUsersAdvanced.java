package com.cyroro.im.java.tl.api.requests.search;

import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.api.models.search.TLSearchUsersResponse;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLSearchUsersAdvanced extends TLTypeCommon implements TLOrganizationRequest, TLCall<TLSearchUsersResponse> {
  private String usernamePrefix;

  private String phonePrefix;

  private String titlePrefix;

  private String organizationPrefix;

  private String nameQuery;

  private Integer limit;

  private Integer offset;

  /**
   * Same reply codec as TLSearchUsers, so both search requests are answered with a
   * TLSearchUsersResponse.
   */
  public static final TLSearchUsersResponse.BoxedCodec responseCodec = TLSearchUsersResponse.BoxedCodec.instance;

  public TLSearchUsersAdvanced() {
  }

  /**
   * Parameter order matches the wire order, and readBody relies on it by passing the decoded
   * values positionally.
   */
  public TLSearchUsersAdvanced(String usernamePrefix, String phonePrefix, String titlePrefix, String organizationPrefix, String nameQuery, Integer limit, Integer offset) {
    this.usernamePrefix = usernamePrefix;
    this.phonePrefix = phonePrefix;
    this.titlePrefix = titlePrefix;
    this.organizationPrefix = organizationPrefix;
    this.nameQuery = nameQuery;
    this.limit = limit;
    this.offset = offset;
  }

  @Override
  public final int bareSize() {
    return 1104835032;
  }

  @Override
  public final void write(Writer writer, boolean boxed) throws EncodingException {
    if (boxed) {
      // The boxed form is produced by BoxedCodec around BareCodec.instance; the bare form is only
      // the seven fields.
      BoxedCodec.instance.encode(writer, this);
    } else {
      BareCodec.instance.writeBody(writer, this);
    }
  }

  @Override
  public final int size(boolean boxed) {
    // Gives the size of whichever form write would produce for the same flag.
    return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.computeBodySize(this);
  }

  @Override
  public String toString() {
    // Calls toString on limit and offset, so both must be non-null here; the five strings are
    // passed to Formatters.formatString.
    return "TLSearchUsersAdvanced{" + this.hashCode() + "}" + "[#" + Integer.toHexString(bareSize()) + "]"
        + "(usernamePrefix: " + Formatters.formatString(this.usernamePrefix)
        + ", phonePrefix: " + Formatters.formatString(this.phonePrefix)
        + ", titlePrefix: " + Formatters.formatString(this.titlePrefix)
        + ", organizationPrefix: " + Formatters.formatString(this.organizationPrefix)
        + ", nameQuery: " + Formatters.formatString(this.nameQuery)
        + ", limit: " + this.limit.toString()
        + ", offset: " + this.offset.toString()
        + ")";
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec instance = new BareCodec();

    @Override
    public int size(Object object) {
      return computeBodySize((TLSearchUsersAdvanced) object);
    }

    @Override
    public void encode(Writer writer, Object object) {
      writeBody(writer, (TLSearchUsersAdvanced) object);
    }

    @Override
    public Object decode(Reader reader) {
      return readBody(reader);
    }

    public TLSearchUsersAdvanced readBody(Reader reader) {
      // Arguments are evaluated left to right, so five strings are read first and then two 32-bit
      // integers, mirroring writeBody; the three prefix strings sit side by side, so swapping any
      // two would silently mix up the fields.
      return new TLSearchUsersAdvanced(StringCodec.instance.readString(reader),
      StringCodec.instance.readString(reader),
      StringCodec.instance.readString(reader),
      StringCodec.instance.readString(reader),
      StringCodec.instance.readString(reader),
      Int32Codec.INSTANCE.readInt32(reader),
      Int32Codec.INSTANCE.readInt32(reader));
    }

    public void writeBody(Writer writer, TLSearchUsersAdvanced obj) {
      // Capacity for the full body is reserved before the first string is written, from the same
      // sum computeBodySize returns.
      ensureCapacity(writer, computeBodySize(obj));
      StringCodec.instance.writeString(writer, obj.usernamePrefix);
      StringCodec.instance.writeString(writer, obj.phonePrefix);
      StringCodec.instance.writeString(writer, obj.titlePrefix);
      StringCodec.instance.writeString(writer, obj.organizationPrefix);
      StringCodec.instance.writeString(writer, obj.nameQuery);
      Int32Codec.INSTANCE.encode(writer, obj.limit);
      Int32Codec.INSTANCE.encode(writer, obj.offset);
    }

    public int computeBodySize(TLSearchUsersAdvanced obj) {
      // String sizes come from StringCodec and integer sizes from Int32Codec, one term per field
      // written by writeBody.
      return StringCodec.instance.stringSize(obj.usernamePrefix)
          + StringCodec.instance.stringSize(obj.phonePrefix)
          + StringCodec.instance.stringSize(obj.titlePrefix)
          + StringCodec.instance.stringSize(obj.organizationPrefix)
          + StringCodec.instance.stringSize(obj.nameQuery)
          + Int32Codec.INSTANCE.size(obj.limit)
          + Int32Codec.INSTANCE.size(obj.offset);
    }
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSearchUsersAdvanced> {
    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      // Same constant as bareSize, paired with the bare codec that handles the body.
      super(1104835032, BareCodec.instance);
    }
  }
}
