/*
 * Converts message actions to and from byte arrays for greenDAO columns, passing the work to the
 * shared TPMessageActionCodec instance. Encoding and decoding errors are logged through DaoLog and
 * turned into null instead of being thrown.
 */
package com.cyroro.im.db.action;

import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEncodingException;

import de.greenrobot.dao.DaoLog;

public class TPMessageActionPropertyConverter {

    private static final String TAG = "TPMessageActionPropertyConverter";

    public Object convertToDatabaseValue(Object entityProperty) {
        // The cast selects the typed overload below rather than calling this method again; a value
        // of any other type throws ClassCastException.
        return convertToDatabaseValue((TPMessageAction) entityProperty);
    }

    public Object convertToEntityProperty(Object databaseValue) {
        // The cast likewise selects the byte-array overload; the stored value must be a byte
        // array.
        return convertToEntityProperty((byte[]) databaseValue);
    }

    public TPMessageAction convertToEntityProperty(byte[] databaseValue) {
        TPMessageAction result;
        try {
            result = TPMessageActionCodec.instance.decode(databaseValue);
        } catch (TPDecodingException e) {
            DaoLog.e(String.format("[%s] %s", TAG, e.getMessage()), e);

            // A stored value that fails to decode becomes a null property, and the exception is
            // not passed on.
            result = null;
        }

        return result;
    }

    public byte[] convertToDatabaseValue(TPMessageAction entityProperty) {
        byte[] data;
        try {
            data = TPMessageActionCodec.instance.encode(entityProperty);
        } catch (TPEncodingException e) {
            DaoLog.e(String.format("[%s] %s", TAG, e.getMessage()), e);

            // An action that fails to encode is stored as null.
            data = null;
        }

        return data;
    }

}
