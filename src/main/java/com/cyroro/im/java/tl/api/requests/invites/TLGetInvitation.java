/*
 * Wraps a single int32 organization id as a TL request whose reply is decoded as TLInvitation, and
 * converts it between objects and bytes. write and size route to BoxedCodec when a tagged form is
 * wanted, otherwise to BareCodec. BoxedCodec delegates the body to BareCodec, and BareCodec
 * handles only the one int32 field.
 */
package com.cyroro.im.java.tl.api.requests.invites;

import com.cyroro.im.java.tl.api.models.TLRequest;
import com.cyroro.im.java.tl.api.models.invites.TLInvitation;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLGetInvitation extends TLTypeCommon implements TLRequest,
  TLCall<TLInvitation> {
  /**
   * Decoder for the reply, typed to match TLCall<TLInvitation>.
   */
  public static final TLInvitation.BoxedCodec responseCodec = TLInvitation.BoxedCodec.instance;

  private Integer organizationId;

  /**
   * organizationId stays null here, and toString throws NullPointerException on it.
   */
  public TLGetInvitation() {
  }

  public TLGetInvitation(Integer organizationId) {
    this.organizationId = organizationId;
  }

  // TL constructor id (#956b6634)
  @Override
  public final int bareSize() {
    // Same value that BoxedCodec gives to its base class.
    return -1788123596;
  }

  @Override
  public final void write(Writer w, boolean isBoxed) throws EncodingException {
    // The caller's flag here and in size must agree so the reserved bytes fit the output.
    if (isBoxed) {
      TLGetInvitation.BoxedCodec.instance.encode(w, this);
    } else {
      TLGetInvitation.BareCodec.instance.encode(w, this);
    }
  }

  @Override
  public final int size(boolean isBoxed) {
    return isBoxed
      ? TLGetInvitation.BoxedCodec.instance.size(this)
      : TLGetInvitation.BareCodec.instance.size(this);
  }

  @Override
  public String toString() {
    return "TLGetInvitation{" + hashCode() + "}[#956b6634]"
      + "(organizationId: " + organizationId.toString()
      + ")";
  }

  public static final class BoxedCodec extends
    com.cyroro.im.java.tl.base.BoxedCodec<TLGetInvitation> {
    public static final TLGetInvitation.BoxedCodec instance = new TLGetInvitation.BoxedCodec();

    public BoxedCodec() {
      // Passing BareCodec.instance forces BareCodec to initialize first.
      super(-1788123596, TLGetInvitation.BareCodec.instance);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final TLGetInvitation.BareCodec instance = new TLGetInvitation.BareCodec();

    @Override
    public int size(Object data) {
      return getSize((TLGetInvitation) data);
    }

    @Override
    public void encode(Writer w, Object data) {
      serialize(w, (TLGetInvitation) data);
    }

    @Override
    public Object decode(Reader reader) {
      return deserialize(reader);
    }

    public TLGetInvitation deserialize(Reader reader) {
      // The bare body is exactly one int32, so decoding reads one value.
      return new TLGetInvitation(
        Int32Codec.INSTANCE.readInt32(reader)
      );
    }

    public void serialize(Writer writer, TLGetInvitation obj) {
      // Reserves getSize bytes, which here is just the id's size, before the write.
      ensureCapacity(writer, getSize(obj));
      Int32Codec.INSTANCE.encode(writer, obj.organizationId);
    }

    public int getSize(TLGetInvitation obj) {
      return 0
        + Int32Codec.INSTANCE.size(obj.organizationId);
    }
  }
}
