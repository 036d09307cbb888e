/*
 * Abstract base for a user identifier with two boxed forms. Its BoxedCodec maps two constructor
 * numbers to bare codecs, one from TLCompositeUserIdCyroro and one from TLCompositeUserIdEmail.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLCompositeUserId extends TLTypeCommon implements TLModel {
  public static final class BoxedCodec extends DiscriminatedCodec<TLCompositeUserId> {
    public static final TLCompositeUserId.BoxedCodec INSTANCE = new TLCompositeUserId.BoxedCodec();

    public BoxedCodec() {
      super(buildCodecMap());
    }

    private static HashMap<Integer, Codec<? extends TLCompositeUserId>> buildCodecMap() {
      final HashMap<Integer, Codec<? extends TLCompositeUserId>> codecMap = new HashMap<>();
      codecMap.put(-1790149683, TLCompositeUserIdCyroro.BareCodec.instance);
      // This key matches the number TLCompositeUserIdEmail returns from bareSize and gives to its
      // BoxedCodec.
      codecMap.put(1760594508, TLCompositeUserIdEmail.BareCodec.INSTANCE);
      return codecMap;
    }
  }
}
