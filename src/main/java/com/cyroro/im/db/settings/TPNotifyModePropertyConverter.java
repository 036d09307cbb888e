/*
 * Converts between TPNotifyMode values and the byte arrays stored in a database column, delegating
 * to TPNotifyModeCodec.instance. Codec failures are logged through DaoLog and become a null result
 * instead of propagating.
 */
package com.cyroro.im.db.settings;

import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEncodingException;

import de.greenrobot.dao.DaoLog;

public class TPNotifyModePropertyConverter {
    private static final String TAG = TPNotifyModePropertyConverter.class.getSimpleName();

    /**
     * The untyped entry points cast and forward to the typed overloads; an argument of any other
     * type throws ClassCastException.
     */
    public Object convertToDatabaseValue(Object entityProperty) {
        return convertToDatabaseValue((TPNotifyMode) entityProperty);
    }

    public Object convertToEntityProperty(Object databaseValue) {
        return convertToEntityProperty((byte[]) databaseValue);
    }

    public TPNotifyMode convertToEntityProperty(byte[] databaseValue) {
        TPNotifyMode notifyMode = null;

        try {
            notifyMode = TPNotifyModeCodec.instance.decode(databaseValue);
        } catch (TPDecodingException e) {
            DaoLog.e(String.format("[%s] %s", TAG, e.getMessage()), e);
        }

        return notifyMode;
    }

    public byte[] convertToDatabaseValue(TPNotifyMode entityProperty) {
        byte[] datatbaseValue = null;

        try {
            datatbaseValue = TPNotifyModeCodec.instance.encode(entityProperty);
        } catch (TPEncodingException e) {
            DaoLog.e(String.format("[%s] %s", TAG, e.getMessage()), e);
        }

        return datatbaseValue;
    }
}
