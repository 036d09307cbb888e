/*
 * Encodes an empty logout request, typed as TLLogoutRequest rather than the plain TLRequest, with
 * TLLogoutResponse as its reply decoded through responseCodec. The forceBoxing flag picks the
 * route in write and size: either the boxed codec, built from a constructor id and the bare codec,
 * or the bare codec directly. No fields exist, so the bare encoding has length 0 and decoding just
 * allocates a new TLLogOut.
 */
package com.cyroro.im.java.tl.api.requests.auth;

import com.cyroro.im.java.tl.api.models.TLLogoutRequest;
import com.cyroro.im.java.tl.api.models.auth.TLLogoutResponse;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLLogOut extends TLTypeCommon implements TLLogoutRequest,TLCall<TLLogoutResponse> {
  public static final TLLogoutResponse.BoxedCodec responseCodec=TLLogoutResponse.BoxedCodec.INSTANCE;

  @Override
  public final int bareSize() {
    return -1610388403;
  }

  @Override
  public final void write(Writer writer, boolean forceBoxing) throws EncodingException {
    if(forceBoxing) {
      BoxedCodec.instance.encode(writer,this);
    } else {
      BareCodec.instance.serialize(writer,this);
    }
  }

  @Override
  public final int size(boolean forceBoxing) {
    return forceBoxing?BoxedCodec.instance.size(this):BareCodec.instance.computeSize(this);
  }

  @Override
  public String toString() {
    // The string holds the class name, the hashCode and a bracketed hex tag. With no fields there
    // is no parenthesised field list.
    return "TLLogOut"+"{"+hashCode()+"}"+"[#a0036c4d]";
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final TLLogOut.BareCodec instance=new TLLogOut.BareCodec();

    @Override
    public int size(Object value) {
      return computeSize(((TLLogOut)value));
    }

    @Override
    public void encode(Writer writer, Object value) {
      serialize(writer,((TLLogOut)value));
    }

    @Override
    public Object decode(Reader reader) {
      return deserialize(reader);
    }

    public TLLogOut deserialize(Reader reader) {
      return new TLLogOut();
    }

    public void serialize(Writer writer,TLLogOut obj) {
      int personalSize=computeSize(obj);
      // Reserves 0 bytes, and nothing is written afterwards.
      ensureCapacity(writer,personalSize);
    }

    public int computeSize(TLLogOut obj) {
      return 0;
    }
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLLogOut> {
    public static final TLLogOut.BoxedCodec instance=new TLLogOut.BoxedCodec();

    public BoxedCodec() {
      // Paired with the bare codec, this id is the only thing distinguishing the boxed form of a
      // body that is otherwise empty.
      super(-1610388403,BareCodec.instance);
    }
  }
}
