/*
 * Represents a role context that carries no data. Its encoded form is the single tag byte 0x01,
 * its parcel carries nothing, and every instance is interchangeable with every other.
 */
package com.cyroro.im.db.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroro.im.db.peer.TPEncodingException;
import com.cyroro.im.model.account.RoleContextGlobal;

public class TPRoleContextGlobal implements TPRoleContext, RoleContextGlobal {
	
	public static final byte HEADER = 0x01;
	
	@Override
	public boolean equals(Object o) {
		// Equal to any RoleContextGlobal implementation, not just this class, since the type holds
		// no fields to compare.
		return this == o || o != null && RoleContextGlobal.class.isInstance(o);
	}
	
	@Override
	public int hashCode() {
		// Hashing the interface class gives all equal instances the same value, as equals
		// requires.
		return RoleContextGlobal.class.hashCode();
	}
	
	@Override
	public String toString() {
		return "TPRoleContextGlobal{}";
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Nothing is written here, so the parcel constructor reads nothing back; the two must stay in
	 * step if a field is ever added.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
	
	@Override
	public int size() {
		return 1;
	}
	
	@Override
	public byte[] encodeObject() throws TPEncodingException {
		try {
			return new byte[]{HEADER};
		} catch (final Throwable thr) {
			throw new TPEncodingException(thr);
		}
	}
	
	public TPRoleContextGlobal() {
	}
	
	protected TPRoleContextGlobal(Parcel in) {
	}
	
	public static final Parcelable.Creator<TPRoleContextGlobal> CREATOR = new Parcelable.Creator<TPRoleContextGlobal>() {
		@Override
		public TPRoleContextGlobal createFromParcel(Parcel source) {
			return new TPRoleContextGlobal(source);
		}
		
		@Override
		public TPRoleContextGlobal[] newArray(int size) {
			return new TPRoleContextGlobal[size];
		}
	}
			;
}
