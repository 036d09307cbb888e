/*
 * Converts a UserRid to the Integer stored in the database and back, with null mapping to null
 * both ways. The Object overloads cast their argument and delegate to the typed methods.
 */
package com.cyroro.im.db.message;

import com.cyroro.im.db.peer.TPUserRid;
import com.cyroro.im.model.peer.UserRid;

/**
 * Property converter for user rid
 */
public class TPMessageMediaUserRidPropertyConverter {

    public Object convertToDatabaseValue(Object entityProperty) {
        return convertToDatabaseValue((UserRid) entityProperty);
    }

    public Object convertToEntityProperty(Object dbValue) {
        return convertToEntityProperty((Integer) dbValue);
    }

    public UserRid convertToEntityProperty(Integer dbValue) {
        if (dbValue == null) {
            return null;
        }

        return new TPUserRid(dbValue);
    }

    public Integer convertToDatabaseValue(UserRid rid) {
        if (rid == null) {
            return null;
        }

        // Only the numeric id is stored, so reads always return a new TPUserRid whatever UserRid
        // type was saved.
        return rid.getUserRid();
    }
}
