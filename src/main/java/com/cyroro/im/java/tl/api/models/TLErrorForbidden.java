/*
 * Serves as the common base for forbidden error cases and provides a codec built from a map that
 * ties each subtype's integer identifier to that subtype's bare codec.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLErrorForbidden extends TLTypeCommon implements TLError {

  public static final class BoxedCodec extends
      com.cyroro.im.java.tl.base.DiscriminatedCodec<TLErrorForbidden> {

    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      super(buildCodecMap());
    }

    private static HashMap<Integer, com.cyroro.im.java.tl.base.Codec<? extends
        TLErrorForbidden>> buildCodecMap() {
      HashMap<Integer, com.cyroro.im.java.tl.base.Codec<? extends TLErrorForbidden>> __map = new HashMap();
      // Six entries; each key must equal the identifier its subtype uses in bareSize and
      // BoxedCodec, and since HashMap.put replaces the value on a repeated key, every key must be
      // distinct.
      __map.put(-682675646, TLErrorForbiddenPeerIdInvalid.BareCodec.instance);
      __map.put(-978222558, TLErrorForbiddenImpl.BareCodec.instance);
      __map.put(1494581239, TLErrorForbiddenLastOrganizationSuperAdmin.BareCodec.instance);
      __map.put(-1226005855, TLErrorForbiddenInvitationBlocked.BareCodec.instance);
      __map.put(-1507481103, TLErrorForbiddenUserBlocked.BareCodec.INSTANCE);
      __map.put(-215041903, TLErrorForbiddenAccountDeactivated.BareCodec.instance);
      return __map;
    }
  }
}
