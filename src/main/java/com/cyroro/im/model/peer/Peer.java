package com.cyroro.im.model.peer;

import android.os.Parcelable;

/**
 * Represents single entity which we may send message to
 */
public interface Peer extends Parcelable {

    /**
     * Every peer belongs to an organization, given as a primitive int.
     */
    int getOrganizationId();

}
