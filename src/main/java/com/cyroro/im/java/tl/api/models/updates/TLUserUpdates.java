/*
 * Abstract base for organization-scoped user update containers; each subclass supplies
 * getOrganizationId. Its BoxedCodec selects a concrete subclass's BareCodec by integer key.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

/**
 * User updates of an organization: either {@link TLUserUpdatesImpl} or {@link TLUserUpdatesShort}.
 */
public abstract class TLUserUpdates extends TLTypeCommon implements TLUpdates {
  public abstract Integer getOrganizationId();

  public static final class BoxedCodec extends DiscriminatedCodec<TLUserUpdates> {
    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      super(buildCodecMap());
    }

    /**
     * Keys equal the constants passed to the BoxedCodec constructors of TLUserUpdatesImpl and
     * TLUserUpdatesShort. A new subclass needs an entry here for this codec to know it.
     */
    private static HashMap<Integer, Codec<? extends TLUserUpdates>> buildCodecMap() {
      HashMap<Integer, Codec<? extends TLUserUpdates>> codecMap = new HashMap<>();
      codecMap.put(974200153, TLUserUpdatesImpl.BareCodec.instance);
      codecMap.put(918506595, TLUserUpdatesShort.BareCodec.instance);
      return codecMap;
    }
  }
}
