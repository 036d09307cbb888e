/*
 * Parcelable base for role contexts; implementations must supply Android parceling.
 */
package com.cyroro.im.model.account;

import android.os.Parcelable;

public interface RoleContext extends Parcelable {}
