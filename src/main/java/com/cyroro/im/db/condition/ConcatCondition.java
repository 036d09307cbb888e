/*
 * Builds a greenDAO where-condition that compares two columns, joined in SQL by one separator
 * character, against an operator and optional bound values. The constructors copy both properties
 * and the separator out of a ConcatProperty and normalise any values through checkValueForType
 * before handing them to the library superclass. appendTo later writes the concatenated column
 * expression and the operator text into the query.
 */
package com.cyroro.im.db.condition;

import de.greenrobot.dao.DaoException;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.WhereCondition;

import java.util.Date;

public class ConcatCondition extends WhereCondition.AbstractCondition {

    private final Property property1, property2;

    private final char concatChar;

    private final String op;

    /**
     * The check against the first property can only throw; its converted result is dropped, and
     * the value converted for the second property is returned.
     */
    private static Object checkValueForType(ConcatProperty property, Object value) {
        checkValueForType(property.getProperty1(), value);
        return checkValueForType(property.getProperty2(), value);
    }

    private static Object checkValueForType(Property property, Object value) {
        // A single value may not be an array; several values come in through the Object[]
        // constructor, which checks each element on its own.
        if (value != null && value.getClass().isArray()) {
            throw new DaoException("Illegal value: found array, but simple object required");
        }
        Class<?> type = property.type;
        // For a Date column a Date becomes its epoch milliseconds, a Long passes unchanged, and
        // anything else, null included, throws.
        if (type == Date.class) {
            if (value instanceof Date) {
                value = ((Date) value).getTime();
            } else if (!(value instanceof Long)) {
                throw new DaoException("Illegal date value: expected java.util.Date or Long for value " + value);
            }
        } else if (property.type == boolean.class || property.type == Boolean.class) {
            // Booleans become 1 or 0; a Number is only range-checked and kept as given, so 1L
            // stays a Long; a String TRUE or false becomes 1 or 0; other types pass through.
            if (value instanceof Boolean) {
                value = ((Boolean) value) ? 1 : 0;
            } else if (value instanceof Number) {
                int intValue = ((Number) value).intValue();
                if (intValue != 0 && intValue != 1) {
                    throw new DaoException("Illegal boolean value: numbers must be 0 or 1, but was " + value);
                }
            } else if (value instanceof String) {
                String stringValue = ((String) value);
                if ("TRUE".equalsIgnoreCase(stringValue)) {
                    value = 1;
                } else if ("FALSE".equalsIgnoreCase(stringValue)) {
                    value = 0;
                } else {
                    throw new DaoException("Illegal boolean value: Strings must be \"TRUE\" or \"FALSE\" (case insesnsitive), but was " + value);
                }
            }
        }
        return value;
    }

    private static Object[] checkValuesForType(ConcatProperty property, Object[] values) {
        // Converts each element in place, so the caller's array is modified and the same array is
        // returned.
        for (int i = 0; i < values.length; i++) {
            values[i] = checkValueForType(property, values[i]);
        }
        return values;
    }

    /**
     * Binds no values, for operator text that needs no parameter.
     */
    public ConcatCondition(ConcatProperty property, String op) {
        this.property1 = property.getProperty1();
        this.concatChar = property.getConcatChar();
        this.property2 = property.getProperty2();
        this.op = op;
    }

    public ConcatCondition(ConcatProperty property, String op, Object value) {
        super(checkValueForType(property, value));
        this.property1 = property.getProperty1();
        this.concatChar = property.getConcatChar();
        this.property2 = property.getProperty2();
        this.op = op;
    }

    public ConcatCondition(ConcatProperty property, String op, Object[] values) {
        super(checkValuesForType(property, values));
        this.property1 = property.getProperty1();
        this.concatChar = property.getConcatChar();
        this.property2 = property.getProperty2();
        this.op = op;
    }

    @Override
    public void appendTo(StringBuilder builder, String tableAlias) {
        // With alias T, columns FIRST and LAST, separator space and op " LIKE ?", this writes
        // T."FIRST" || ' ' || T."LAST" LIKE ?; op must carry its own leading space and
        // placeholders.
        builder.append(tableAlias).append(".\"").append(property1.columnName).append('"')
                .append(" || '")
                .append(concatChar)
                .append("' || ")
                .append(tableAlias).append(".\"").append(property2.columnName).append('"')
                .append(op);
    }
}
