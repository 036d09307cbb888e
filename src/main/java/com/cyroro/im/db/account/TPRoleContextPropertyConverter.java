/*
 * Bridges role context values and greenDAO byte-array columns through the shared codec. Each
 * direction logs a codec failure through DaoLog and returns null instead of throwing. A null value
 * passes through as null.
 */
package com.cyroro.im.db.account;

import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEncodingException;

import de.greenrobot.dao.DaoLog;

public class TPRoleContextPropertyConverter {
	
	private static final String TAG = "TPRoleContextPropertyConverter";
	
	/**
	 * The Object overloads cast and delegate; a value of another type throws ClassCastException.
	 */
	public Object convertToDatabaseValue(Object entityProperty) {
		return convertToDatabaseValue((TPRoleContext) entityProperty);
	}
	
	public Object convertToEntityProperty(Object databaseValue) {
		return convertToEntityProperty((byte[]) databaseValue);
	}
	
	public TPRoleContext convertToEntityProperty(byte[] databaseValue) {
		final TPRoleContext entityProperty;
		try {
			entityProperty = TPRoleContextCodec.instance.decode(databaseValue);
		} catch (TPDecodingException e) {
			DaoLog.e(String.format("[%s] %s", TAG, e.getMessage()), e);
			return null;
		}
		return entityProperty;
	}
	
	public byte[] convertToDatabaseValue(TPRoleContext entityProperty) {
		final byte[] databaseValue;
		try {
			databaseValue = TPRoleContextCodec.instance.encode(entityProperty);
		} catch (TPEncodingException e) {
			DaoLog.e(String.format("[%s] %s", TAG, e.getMessage()), e);
			return null;
		}
		return databaseValue;
	}
}
