/*
 * Represents a role context tied to one organization id, stored as five bytes: the tag 0x02
 * followed by the id as a big-endian int. Instances come from the id directly, from a buffer
 * positioned at the tag (as the role context codec passes it), or from a parcel. Equality compares
 * ids against any RoleContextOrganization, not only this class.
 */
package com.cyroro.im.db.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEncodingException;
import com.cyroro.im.model.account.RoleContextOrganization;

import java.nio.ByteBuffer;
import java.util.Locale;

public class TPRoleContextOrganization implements TPRoleContext, RoleContextOrganization {
	
	public static final byte HEADER = 0x02;
	/**
	 * One tag byte plus four int bytes: 8/8 + 32/8 = 5.
	 */
	public static final int SIZE = Byte.SIZE / Byte.SIZE + Integer.SIZE / Byte.SIZE;
	
	public static final String TAG = "TPRoleContextOrganization";
	
	public TPRoleContextOrganization(Integer organizationRid) {
		if (organizationRid == null) throw new IllegalArgumentException("organizationRid must not be null");
		this.organizationRid = organizationRid;
	}
	
	public TPRoleContextOrganization(ByteBuffer buffer) throws TPDecodingException {
		final byte header = buffer.get();
		if (header != HEADER) throw new TPDecodingException(String.format(Locale.ENGLISH, "[%s] Invalid header, expected: %d, actual: %d", TAG, HEADER, header));
		// After the tag, at least four bytes must remain for the int; for example limit 5 with
		// position 1 passes, while limit 4 fails.
		if (buffer.limit() - buffer.position() < SIZE - Byte.SIZE / Byte.SIZE) throw new TPDecodingException("Invalid size: " + buffer.capacity());
		
		try {
			organizationRid = buffer.getInt();
		} catch (Throwable thr) {
			throw new TPDecodingException(thr);
		}
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || !RoleContextOrganization.class.isInstance(o)) return false;
		
		final RoleContextOrganization that = (RoleContextOrganization) o;
		
		// Compares through the interface getter, so other RoleContextOrganization implementations
		// with the same id are equal; a null id matches only a null id.
		return organizationRid != null ? organizationRid.equals(that.getOrganizationRid()) : that.getOrganizationRid() == null;
		
	}
	
	@Override
	public int hashCode() {
		return organizationRid != null ? organizationRid.hashCode() : 0;
	}
	
	@Override
	public String toString() {
		return "TPRoleContextOrganization{" +
				"organizationRid=" + organizationRid +
				'}';
	}
	
	@Override
	public int size() {
		return SIZE;
	}
	
	@Override
	public byte[] encodeObject() throws TPEncodingException {
		try {
			final ByteBuffer buffer = ByteBuffer.allocate(SIZE);
			buffer.put(HEADER);
			// The id is unboxed and written big-endian; id 258 yields the array 02 00 00 01 02.
			buffer.putInt(organizationRid);
			return buffer.array();
		} catch (Throwable thr) {
			throw new TPEncodingException(thr);
		}
	}
	
	@Override
	public Integer getOrganizationRid() {
		return organizationRid;
	}
	
	private final Integer organizationRid;
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue must be paired with readValue in the parcel constructor below, in the same
		// order.
		dest.writeValue(this.organizationRid);
	}
	
	protected TPRoleContextOrganization(Parcel in) {
		// This path applies no null check, unlike the public constructor, which is why equals and
		// hashCode guard against a null id.
		this.organizationRid = (Integer) in.readValue(Integer.class.getClassLoader());
	}
	
	public static final Parcelable.Creator<TPRoleContextOrganization> CREATOR = new Parcelable.Creator<TPRoleContextOrganization>() {
		@Override
		public TPRoleContextOrganization createFromParcel(Parcel source) {
			return new TPRoleContextOrganization(source);
		}
		
		@Override
		public TPRoleContextOrganization[] newArray(int size) {
			return new TPRoleContextOrganization[size];
		}
	}
			;
}
