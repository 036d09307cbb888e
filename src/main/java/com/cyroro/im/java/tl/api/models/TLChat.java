/*
 * Abstract base for chat records, whose boxed codec chooses between the empty and the full chat
 * form by constructor number. Each subclass supplies getId and its own nested codecs.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLChat extends TLTypeCommon implements TLModel {
  public abstract Integer getId();

  public static final class BoxedCodec extends DiscriminatedCodec<TLChat> {
    public static final TLChat.BoxedCodec INSTANCE = new TLChat.BoxedCodec();

    public BoxedCodec() {
      super(buildCodecMap());
    }

    /**
     * Each key equals the number that TLChatEmpty or TLChatImpl returns from bareSize and passes
     * to its own BoxedCodec, so the three places must change together.
     */
    private static HashMap<Integer, Codec<? extends TLChat>> buildCodecMap() {
      final HashMap<Integer, Codec<? extends TLChat>> codecMap = new HashMap<>();
      codecMap.put(694409808, TLChatEmpty.BareCodec.INSTANCE);
      codecMap.put(-1078981757, TLChatImpl.BareCodec.INSTANCE);
      return codecMap;
    }
  }
}
