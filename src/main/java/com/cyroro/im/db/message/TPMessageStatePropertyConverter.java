/*
 * Maps Message.State to an Integer column and back using fixed codes 1 to 10. The two chains must
 * stay in step, or stored rows decode to a different state than the one saved.
 */
package com.cyroro.im.db.message;

import com.cyroro.im.model.Message;

public class TPMessageStatePropertyConverter {

    /**
     * The cast makes the compiler pick the typed overload; without it the call would bind to this
     * method again and recurse.
     */
    public Object convertToDatabaseValue(Object entityProperty) {
        return convertToDatabaseValue((Message.State) entityProperty);
    }

    public Object convertToEntityProperty(Object dbValue) {
        return convertToEntityProperty((Integer) dbValue);
    }

    public Message.State convertToEntityProperty(Integer dbValue) {

        // Codes outside 1 to 10, including the 0 written for unmatched states, decode to UNKNOWN.
        // Comparing with int literals unboxes dbValue, so a null column throws
        // NullPointerException.
        return dbValue == 1 ? Message.State.DRAFT :
                dbValue == 2 ? Message.State.SENDING_REGISTERED :
                        dbValue == 3 ? Message.State.SENDING_UPLOADING :
                                dbValue == 4 ? Message.State.SENDING :
                                        dbValue == 5 ? Message.State.FAILED :
                                                dbValue == 6 ? Message.State.SENT :
                                                        dbValue == 7 ? Message.State.SENT_REGISTERED :
                                                                dbValue == 8 ? Message.State.SENT_DOWNLOADING :
                                                                        dbValue == 9 ? Message.State.READ :
                                                                                dbValue == 10 ? Message.State.READ_DOWNLOADING :
                                                                                        Message.State.UNKNOWN;
    }

    /**
     * Example: READ gives 9, which reads back as READ. UNKNOWN, null and any state not listed give
     * 0, which reads back as UNKNOWN.
     */
    public Integer convertToDatabaseValue(Message.State entityProperty) {
        return entityProperty == Message.State.DRAFT ? 1 :
                entityProperty == Message.State.SENDING_REGISTERED ? 2 :
                        entityProperty == Message.State.SENDING_UPLOADING ? 3 :
                                entityProperty == Message.State.SENDING ? 4 :
                                        entityProperty == Message.State.FAILED ? 5 :
                                                entityProperty == Message.State.SENT ? 6 :
                                                        entityProperty == Message.State.SENT_REGISTERED ? 7 :
                                                                entityProperty == Message.State.SENT_DOWNLOADING ? 8 :
                                                                        entityProperty == Message.State.READ ? 9 :
                                                                                entityProperty == Message.State.READ_DOWNLOADING ? 10 :
                                                                                        0;
    }
}
