/*
 * Creates LIKE conditions over two concatenated columns, with the pattern bound as one parameter.
 */
package com.cyroro.im.db.condition;

import de.greenrobot.dao.query.WhereCondition;

public class Conditions {

    public static WhereCondition like(ConcatProperty property, String value) {
        return new ConcatCondition(property, " LIKE ?", value);
    }
}
