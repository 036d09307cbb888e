/*
 * Defines the common base for transient update containers, which expose an organization id, and a
 * codec that decodes any of them. BoxedCodec maps each constructor id to the bare codec of one
 * concrete container, TLTransientUpdatesImpl or TLTransientUpdatesShort. The ids registered here
 * are the same values those classes return from bareSize.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLTransientUpdates extends TLTypeCommon implements TLModel {
  public abstract Integer getOrganizationId();

  public static final class BoxedCodec extends DiscriminatedCodec<TLTransientUpdates> {
    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      super(createRegistry());
    }

    /**
     * The map pairs an id with a bare codec, so adding a new container means adding its id and its
     * BareCodec.instance here.
     */
    private static HashMap<Integer, Codec<? extends TLTransientUpdates>> createRegistry() {
      HashMap<Integer, Codec<? extends TLTransientUpdates>> registry = new HashMap<>();
      registry.put(373640248, TLTransientUpdatesImpl.BareCodec.instance);
      registry.put(-279214173, TLTransientUpdatesShort.BareCodec.instance);

      return registry;
    }
  }
}
