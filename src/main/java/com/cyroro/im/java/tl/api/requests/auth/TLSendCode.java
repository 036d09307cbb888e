/*
 * Encodes a request carrying a phone number, a message type, an api id and a language code, typed
 * as TLUnauthorizedRequest and answered with a TLSentCode decoded through responseCodec. Its bare
 * body is a string, two 32-bit integers and a string, in that order. computeSize sums the four
 * field sizes, serialize reserves that total and then writes the fields, and deserialize reads
 * them back in the same sequence. write and size use the boxed codec when forceBoxing is true and
 * the bare codec otherwise.
 */
package com.cyroro.im.java.tl.api.requests.auth;

import com.cyroro.im.java.tl.api.models.TLUnauthorizedRequest;
import com.cyroro.im.java.tl.api.models.auth.TLSentCode;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLSendCode extends TLTypeCommon implements TLUnauthorizedRequest,TLCall<TLSentCode> {
  public static final TLSentCode.BoxedCodec responseCodec=TLSentCode.BoxedCodec.INSTANCE;

  private String phoneNumber;

  private Integer messageType;

  private Integer apiId;

  private String langCode;

  public TLSendCode () {}

  public TLSendCode (String phoneNumber,Integer messageType,Integer apiId,String langCode) {
    this.phoneNumber=phoneNumber;
    this.messageType=messageType;
    this.apiId=apiId;
    this.langCode=langCode;
  }

  @Override
  public final int bareSize() {
    return 819509941;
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
    // messageType and apiId are dereferenced with toString, so both must be non-null. The two
    // strings go through Formatters.formatString instead.
    return "TLSendCode"+"{"+hashCode()+"}"+"[#30d8bab5](phoneNumber: "+Formatters.formatString(phoneNumber)+", messageType: "+messageType.toString()+", apiId: "+apiId.toString()+", langCode: "+Formatters.formatString(langCode)+")";
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final TLSendCode.BareCodec instance=new TLSendCode.BareCodec();

    @Override
    public int size(Object value) {
      return computeSize(((TLSendCode)value));
    }

    @Override
    public void encode(Writer writer, Object value) {
      serialize(writer,((TLSendCode)value));
    }

    @Override
    public Object decode(Reader reader) {
      return deserialize(reader);
    }

    public TLSendCode deserialize(Reader reader) {
      // Arguments are evaluated left to right, so reads go string, int, int, string, mirroring
      // serialize. Swapping the two int reads would still compile but would silently exchange
      // messageType and apiId.
      return new TLSendCode(StringCodec.instance.readString(reader),Int32Codec.INSTANCE.readInt32(reader),Int32Codec.INSTANCE.readInt32(reader),StringCodec.instance.readString(reader));
    }

    public void serialize(Writer writer,TLSendCode obj) {
      int personalSize=computeSize(obj);
      // Capacity for all four fields is reserved before the first write.
      ensureCapacity(writer,personalSize);
      StringCodec.instance.writeString(writer,obj.phoneNumber);
      Int32Codec.INSTANCE.encode(writer,obj.messageType);
      Int32Codec.INSTANCE.encode(writer,obj.apiId);
      StringCodec.instance.writeString(writer,obj.langCode);
    }

    public int computeSize(TLSendCode obj) {
      int personalSize=0;
      // Order here follows serialize, though only the total matters for the capacity reserved.
      personalSize+=StringCodec.instance.stringSize(obj.phoneNumber);
      personalSize+=Int32Codec.INSTANCE.size(obj.messageType);
      personalSize+=Int32Codec.INSTANCE.size(obj.apiId);
      personalSize+=StringCodec.instance.stringSize(obj.langCode);
      return personalSize;
    }
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSendCode> {
    public static final TLSendCode.BoxedCodec instance=new TLSendCode.BoxedCodec();

    public BoxedCodec() {
      // Registers the same constant that bareSize returns as the constructor id, paired with the
      // bare codec for the four-field body.
      super(819509941,BareCodec.instance);
    }
  }
}
