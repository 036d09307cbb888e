/*
 * Parcelable pairing of a User with that user's Role.
 */
package com.cyroro.im.sdk.model;

import android.os.Parcelable;

import com.cyroro.im.model.peer.Role;
import com.cyroro.im.model.peer.User;

public interface Member extends Parcelable {

    User getUser();

    Role getRole();
}
