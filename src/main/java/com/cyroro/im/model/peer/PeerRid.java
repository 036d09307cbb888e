/*
 * Parcelable root of the peer identifier variants, declaring no methods.
 */
package com.cyroro.im.model.peer;

import android.os.Parcelable;

public interface PeerRid extends Parcelable {
}
