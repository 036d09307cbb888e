/*
 * Builds an external peer from a stored external user record; only type 4 is handled, producing an
 * EmailProxy from the record's id, srid and name.
 */
package com.cyroro.im.sdk.model.factory;

import com.cyroro.im.db.TPExternalUser;
import com.cyroro.im.model.peer.ExternalPeer;
import com.cyroro.im.sdk.model.proxy.EmailProxy;

public class ExternalUserFactory {

    public static ExternalPeer create(TPExternalUser tpExternalUser) {
        EmailProxy targetPeer = null;

        if (tpExternalUser != null) {
            int type = tpExternalUser.getType();
            switch (type) {
                case 4:
                    targetPeer = new EmailProxy(0, tpExternalUser.getId(), tpExternalUser.getSrid(), tpExternalUser.getName());
                    break;

                default:
                    // Any other type throws instead of returning null, while null input returns
                    // null.
                    throw new IllegalArgumentException("External user type '" + type + "' is not supported yet.");
            }
        }

        return targetPeer;
    }
}
