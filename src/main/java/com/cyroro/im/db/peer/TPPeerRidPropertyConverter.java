/*
 * Adapts peer identifiers to greenDAO byte-array columns through the shared codec, logging codec
 * exceptions instead of throwing them. Either direction returns null for null input and also when
 * the codec fails, so a corrupt column reads back as a null property rather than aborting the
 * load.
 */
package com.cyroro.im.db.peer;

import de.greenrobot.dao.DaoLog;
import de.greenrobot.dao.converter.PropertyConverter;

public class TPPeerRidPropertyConverter implements PropertyConverter<TPPeerRid, byte[]> {

    private static final String TAG = "TPPeerRidPropertyConverter";

    @Override
    public TPPeerRid convertToEntityProperty(byte[] databaseValue) {
        TPPeerRid rid = null;

        try {
            rid = TPPeerRidCodec.instance.decode(databaseValue);
        } catch (TPDecodingException e) {
            DaoLog.e(String.format("[%s] %s", TAG, e.getMessage()), e);
        }

        return rid;
    }

    @Override
    public byte[] convertToDatabaseValue(TPPeerRid entityProperty) {
        byte[] bytes = null;

        try {
            bytes = TPPeerRidCodec.instance.encode(entityProperty);
        } catch (TPEncodingException e) {
            DaoLog.e(String.format("[%s] %s", TAG, e.getMessage()), e);
        }

        return bytes;
    }
}
