/*
 * Holds two greenDAO properties and the character placed between them, an immutable triple that
 * ConcatCondition reads through the package-private getters to build its column expression.
 */
package com.cyroro.im.db.condition;

import de.greenrobot.dao.Property;

public class ConcatProperty {

    private final Property property1;
    private final char concatChar;
    private final Property property2;

    public ConcatProperty(Property property1, char concatChar, Property property2) {
        this.property1 = property1;
        this.concatChar = concatChar;
        this.property2 = property2;
    }

    Property getProperty1() {
        return property1;
    }

    Property getProperty2() {
        return property2;
    }

    char getConcatChar() {
        return concatChar;
    }
}
