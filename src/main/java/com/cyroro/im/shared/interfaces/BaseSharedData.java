/*
 * Marker type for shared data items that travel as a Parcelable.
 */
package com.cyroro.im.shared.interfaces;

import android.os.Parcelable;

public interface BaseSharedData extends Parcelable {
}
