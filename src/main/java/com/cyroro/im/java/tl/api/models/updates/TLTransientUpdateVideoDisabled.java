/*
 * Holds a flag for whether video is disabled on a call in an organization and serializes it. The
 * class also implements TPLInstantUpdate, so it can be handled as that type as well as a
 * TLTransientUpdate. Serialization follows the same pattern as the other update classes: the
 * instance picks BoxedCodec or BareCodec, and BareCodec encodes organizationId, callId and
 * disabled in that fixed order. The boolean goes through BooleanCodec, and the two ids go through
 * Int32Codec.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLInstantUpdate;

public final class TLTransientUpdateVideoDisabled extends TLTransientUpdate implements TPLInstantUpdate {
  private Integer organizationId;

  private Integer callId;

  /**
   * Stored as a Boolean object rather than a primitive, so it can be null; toString and the codec
   * both receive this object directly.
   */
  private Boolean disabled;

  public TLTransientUpdateVideoDisabled() {
  }

  public TLTransientUpdateVideoDisabled(Integer organizationId, Integer callId, Boolean disabled) {
    this.organizationId = organizationId;
    this.callId = callId;
    this.disabled = disabled;
  }

  /**
   * Returns the constructor id, which matches the value passed to BoxedCodec's base class.
   */
  @Override
  public final int bareSize() {
    return 221363143;
  }

  @Override
  public final Integer getOrganizationId() {
    return organizationId;
  }

  public final Integer getCallId() {
    return callId;
  }

  public final Boolean getDisabled() {
    return disabled;
  }

  /**
   * When boxed is true, encoding goes through BoxedCodec; when it is false, BareCodec writes the
   * fields with no constructor id.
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
   * All three fields are dereferenced, so a null field, as after the no-argument constructor,
   * makes this throw NullPointerException.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("TLTransientUpdateVideoDisabled").append("{").append(super.hashCode()).append("}");

    sb.append("[#0d31bbc7]");
    sb.append("(");
    sb.append("organizationId: ").append(this.organizationId.toString());
    sb.append(", callId: ").append(this.callId.toString());
    sb.append(", disabled: ").append(this.disabled.toString());
    sb.append(")");

    return sb.toString();
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLTransientUpdateVideoDisabled> {
    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      super(221363143, BareCodec.instance);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec instance = new BareCodec();

    @Override
    public Object decode(Reader reader) {
      return read(reader);
    }

    /**
     * Unlike the other update classes in this package, this method and encode declare no
     * EncodingException, because the three calls they make are not declared to throw it.
     */
    public void write(Writer w, TLTransientUpdateVideoDisabled o) {
      ensureCapacity(w, sizeOf(o));

      Int32Codec.INSTANCE.encode(w, o.organizationId);
      Int32Codec.INSTANCE.encode(w, o.callId);
      // The flag is written last with BooleanCodec, and read takes it back last with readBoolean.
      BooleanCodec.INSTANCE.encode(w, o.disabled);
    }

    /**
     * Reads the fields in write's order, two int32 values and then the boolean, so the two methods
     * must change together.
     */
    public TLTransientUpdateVideoDisabled read(Reader r) {
      Integer organizationId = Int32Codec.INSTANCE.readInt32(r);
      Integer callId = Int32Codec.INSTANCE.readInt32(r);
      Boolean disabled = BooleanCodec.INSTANCE.readBoolean(r);

      return new TLTransientUpdateVideoDisabled(organizationId, callId, disabled);
    }

    @Override
    public int size(Object o) {
      return sizeOf((TLTransientUpdateVideoDisabled) o);
    }

    @Override
    public void encode(Writer w, Object o) {
      write(w, (TLTransientUpdateVideoDisabled) o);
    }

    /**
     * The sum covers the same three codecs that write uses, and ensureCapacity relies on it
     * matching write's output.
     */
    public int sizeOf(TLTransientUpdateVideoDisabled o) {
      return Int32Codec.INSTANCE.size(o.organizationId) + Int32Codec.INSTANCE.size(o.callId) + BooleanCodec.INSTANCE.size(o.disabled);
    }
  }
}
