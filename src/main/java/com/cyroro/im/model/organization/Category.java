/*
 * Parcelable category with a boxed, possibly null rid and priority, and a name.
 */
package com.cyroro.im.model.organization;

import android.os.Parcelable;

public interface Category extends Parcelable {

    Long getRid();

    String getName();

    Integer getPriority();

}
