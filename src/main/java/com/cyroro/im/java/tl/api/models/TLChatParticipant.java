/*
 * Abstract base for a chat member entry; each subclass answers getId with its user id. BoxedCodec
 * maps four constructor numbers to the bare codecs of the outsider, creator, admin and plain
 * member forms.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLChatParticipant extends TLTypeCommon implements TLModel {
  public abstract Integer getId();

  public static final class BoxedCodec extends DiscriminatedCodec<TLChatParticipant> {
    public static final TLChatParticipant.BoxedCodec INSTANCE = new TLChatParticipant.BoxedCodec();

    public BoxedCodec() {
      super(buildCodecMap());
    }

    /**
     * Each key equals the number that subclass returns from bareSize and passes to its own
     * BoxedCodec. A duplicate key would let the later put replace the earlier codec.
     */
    private static HashMap<Integer, Codec<? extends TLChatParticipant>> buildCodecMap() {
      final HashMap<Integer, Codec<? extends TLChatParticipant>> codecMap = new HashMap<>();
      codecMap.put(-1387731516, TLChatParticipantOutsider.BareCodec.INSTANCE);
      codecMap.put(724189424, TLChatParticipantCreator.BareCodec.INSTANCE);
      codecMap.put(1098248319, TLChatParticipantAdmin.BareCodec.INSTANCE);
      codecMap.put(-1260641046, TLChatParticipantImpl.BareCodec.INSTANCE);
      return codecMap;
    }
  }
}
