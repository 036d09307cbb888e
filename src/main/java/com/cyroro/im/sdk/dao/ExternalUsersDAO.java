/*
 * Looks up one external peer by its srid string and saves a batch of server-side external users;
 * TAG labels log lines.
 */
package com.cyroro.im.sdk.dao;

import com.cyroro.im.java.tl.api.models.TLExternalUser;
import com.cyroro.im.model.peer.ExternalPeer;

import java.util.Collection;

public interface ExternalUsersDAO {

    String TAG = ExternalUsersDAO.class.getSimpleName();

    ExternalPeer findExternalPeer(String srid);

    void saveExternalUsers(Collection<TLExternalUser> users);
}
