/*
 * Encodes a registration request carrying an organization id and a first and last name, answered
 * with a TLAuthorization decoded through responseCodec. On the wire the bare body is one 32-bit
 * integer followed by two strings, in that order. computeSize, serialize and deserialize must all
 * walk the fields in that same sequence, or decoding will misalign. write and size choose by the
 * forceBoxing flag between the boxed codec, which wraps the bare one with a constructor id, and
 * the bare codec alone.
 */
package com.cyroro.im.java.tl.api.requests.auth;

import com.cyroro.im.java.tl.api.models.TLRequest;
import com.cyroro.im.java.tl.api.models.auth.TLAuthorization;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLRegisterUser extends TLTypeCommon implements TLRequest,TLCall<TLAuthorization> {
  public static final TLAuthorization.BoxedCodec responseCodec=TLAuthorization.BoxedCodec.INSTANCE;

  private Integer organizationId;

  private String firstName;

  private String lastName;

  /**
   * Leaves all three fields null.
   */
  public TLRegisterUser () {}

  public TLRegisterUser (Integer organizationId,String firstName,String lastName) {
    this.organizationId=organizationId;
    this.firstName=firstName;
    this.lastName=lastName;
  }

  @Override
  public final int bareSize() {
    return -1757449627;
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
    // organizationId is dereferenced directly, so it must be non-null here. The two names instead
    // go through Formatters.formatString.
    return "TLRegisterUser"+"{"+hashCode()+"}"+"[#973f7265](organizationId: "+organizationId.toString()+", firstName: "+Formatters.formatString(firstName)+", lastName: "+Formatters.formatString(lastName)+")";
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final TLRegisterUser.BareCodec instance=new TLRegisterUser.BareCodec();

    @Override
    public int size(Object value) {
      return computeSize(((TLRegisterUser)value));
    }

    @Override
    public void encode(Writer writer, Object value) {
      serialize(writer,((TLRegisterUser)value));
    }

    @Override
    public Object decode(Reader reader) {
      return deserialize(reader);
    }

    public TLRegisterUser deserialize(Reader reader) {
      // Java evaluates constructor arguments left to right, so the int is read first, then
      // firstName, then lastName. This matches the order in which serialize writes them.
      return new TLRegisterUser(Int32Codec.INSTANCE.readInt32(reader),StringCodec.instance.readString(reader),StringCodec.instance.readString(reader));
    }

    public void serialize(Writer writer,TLRegisterUser obj) {
      // The total size of all three fields is reserved first, so the three writes below go into
      // space already ensured.
      int personalSize=computeSize(obj);
      ensureCapacity(writer,personalSize);
      Int32Codec.INSTANCE.encode(writer,obj.organizationId);
      StringCodec.instance.writeString(writer,obj.firstName);
      StringCodec.instance.writeString(writer,obj.lastName);
    }

    public int computeSize(TLRegisterUser obj) {
      int personalSize=0;
      // Summed field by field in the same order the fields are written, so the reserved capacity
      // covers the whole bare body.
      personalSize+=Int32Codec.INSTANCE.size(obj.organizationId);
      personalSize+=StringCodec.instance.stringSize(obj.firstName);
      personalSize+=StringCodec.instance.stringSize(obj.lastName);
      return personalSize;
    }
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLRegisterUser> {
    public static final TLRegisterUser.BoxedCodec instance=new TLRegisterUser.BoxedCodec();

    public BoxedCodec() {
      // Same constant as bareSize returns, wrapped around the bare codec that writes the int and
      // the two strings.
      super(-1757449627,BareCodec.instance);
    }
  }
}
