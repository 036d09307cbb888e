/*
 * Callback contract for single incoming items (a user record, or one account, transient or user
 * update); UpdatesDelegate implements it and moves each call onto its scheduler.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.java.tl.api.models.TLUser;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdate;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdate;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdate;

public interface UpdateListener {

    void onUser(TLUser user);

    void onAccountUpdate(TLAccountUpdate update);

    void onTransientUpdate(TLTransientUpdate update);

    void onUserUpdate(TLUserUpdate update);

}
