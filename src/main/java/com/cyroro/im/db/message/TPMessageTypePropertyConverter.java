/*
 * Translates Message.Type to and from the Integer stored in the database, using two hand-written
 * ternary chains that must agree code for code. Codes fall into bands: 1 to 13 for plain content
 * and media kinds, 20 to 37 for service events, 50 to 58 for forwarded kinds and 100 to 108 for
 * replies. Each reply code is the forwarded code of the same kind plus 50, so FWD_GEO 55 pairs
 * with REPLY_GEO 105. Unrecognised codes read as NONE and unmatched types write as 1, so both
 * fallbacks meet at NONE. The Object overloads only cast and delegate, which lets callers holding
 * untyped values reach the typed mappings.
 */
package com.cyroro.im.db.message;

import com.cyroro.im.model.Message;

/**
 * Holds no fields, so one instance can be shared and called from any thread. The numbers are what
 * persisted rows contain, so renumbering an entry makes existing rows decode as another type. A
 * new type needs an unused code added to both chains; otherwise it is written as 1 and reads back
 * as NONE.
 */
public class TPMessageTypePropertyConverter {

    /**
     * Untyped entry point for writes. entityProperty must be a Message.Type or null, and any other
     * class throws ClassCastException at the cast.
     */
    public Object convertToDatabaseValue(Object entityProperty) {
        // The cast makes the compiler choose the Message.Type overload. Without it the call would
        // bind to this same method and recurse until a StackOverflowError.
        return convertToDatabaseValue((Message.Type) entityProperty);
    }

    /**
     * Untyped entry point for reads. The column value must be an Integer or null, so a Long or a
     * String from the store throws ClassCastException here.
     */
    public Object convertToEntityProperty(Object messageType) {
        // The Integer cast selects the typed overload below. A null passes through the cast
        // unchanged and is unboxed there.
        return convertToEntityProperty((Integer) messageType);
    }

    /**
     * Decodes a stored code by walking the chain top to bottom and returning the type of the first
     * equal code. Codes are distinct, so the order of entries does not change any result, for
     * example 4 tested before 3 or 23 tested after 28. Example: 53 fails every test above
     * FWD_VIDEO and returns it, and 103 returns REPLY_VIDEO.
     */
    public Message.Type convertToEntityProperty(Integer messageType) {

        // Each comparison unboxes messageType, so a null column throws NullPointerException on the
        // first test instead of returning null as the user rid converter does. Values in the gaps
        // 14 to 19, 38 to 49 and 59 to 99, negatives and anything above 108 fall to the final
        // NONE, the same result as code 1. Example: 14 is read as NONE and a later write stores 1,
        // so the original code is not kept.
        return messageType == 1 ? Message.Type.NONE :

                messageType == 2 ? Message.Type.TEXT :
                        messageType == 4 ? Message.Type.MEDIA_UNSUPPORTED :
                                messageType == 3 ? Message.Type.MEDIA_EMPTY :
                                        messageType == 5 ? Message.Type.PHOTO :
                                                messageType == 6 ? Message.Type.VIDEO :
                                                        messageType == 8 ? Message.Type.GEO :
                                                                messageType == 9 ? Message.Type.DOCUMENT :
                                                                        messageType == 10 ? Message.Type.CONTACT :
                                                                                messageType == 7 ? Message.Type.AUDIO :
                                                                                        messageType == 13 ? Message.Type.WEB_PAGE :
                                                                                                messageType == 11 ? Message.Type.EMPTY_DELETED :
                                                                                                        messageType == 12 ? Message.Type.EMPTY_HIDDEN :
                                                                                                                messageType == 20 ? Message.Type.SERVICE_EMPTY :
                                                                                                                        messageType == 21 ? Message.Type.SERVICE_CHAT_DELETE_USER :
                                                                                                                                messageType == 22 ? Message.Type.SERVICE_CHAT_ADD_ADMIN :
                                                                                                                                        messageType == 24 ? Message.Type.SERVICE_CHAT_DELETE_ADMIN :
                                                                                                                                                messageType == 25 ? Message.Type.SERVICE_EDIT_PHOTO :
                                                                                                                                                        messageType == 26 ? Message.Type.SERVICE_EDIT_TITLE :
                                                                                                                                                                messageType == 27 ? Message.Type.SERVICE_CHAT_CREATE :
                                                                                                                                                                        messageType == 28 ? Message.Type.SERVICE_CHAT_ADD_USER :
                                                                                                                                                                                messageType == 23 ? Message.Type.SERVICE_CHANNEL_CREATE :
                                                                                                                                                                                        messageType == 37 ? Message.Type.SERVICE_BROADCAST_CREATE :
                                                                                                                                                                                                messageType == 29 ? Message.Type.SERVICE_CALL_CREATED :
                                                                                                                                                                                                        messageType == 30 ? Message.Type.SERVICE_CALL_USER_CONNECTED :
                                                                                                                                                                                                                messageType == 31 ? Message.Type.SERVICE_CALL_USER_DISCONNECTED :
                                                                                                                                                                                                                        messageType == 32 ? Message.Type.SERVICE_CALL_FINISHED :
                                                                                                                                                                                                                                messageType == 33 ? Message.Type.SERVICE_CALL_CANCELLED :
                                                                                                                                                                                                                                        messageType == 34 ? Message.Type.SERVICE_CONTACT_JOINED :
                                                                                                                                                                                                                                                messageType == 35 ? Message.Type.SERVICE_CONVERSATION_EDIT_PINNED_MESSAGE :
                                                                                                                                                                                                                                                        messageType == 36 ? Message.Type.SERVICE_CHAT_EDIT_DEMOCRACY :
                                                                                                                                                                                                                                                        messageType == 50 ? Message.Type.FWD_TEXT :
                                                                                                                                                                                                                                                                messageType == 51 ? Message.Type.FWD_PHOTO :
                                                                                                                                                                                                                                                                        messageType == 52 ? Message.Type.FWD_AUDIO :
                                                                                                                                                                                                                                                                                messageType == 53 ? Message.Type.FWD_VIDEO :
                                                                                                                                                                                                                                                                                        messageType == 54 ? Message.Type.FWD_DOCUMENT :
                                                                                                                                                                                                                                                                                                messageType == 55 ? Message.Type.FWD_GEO :
                                                                                                                                                                                                                                                                                                        messageType == 56 ? Message.Type.FWD_CONTACT :
                                                                                                                                                                                                                                                                                                                messageType == 57 ? Message.Type.FWD_EMPTY :
                                                                                                                                                                                                                                                                                                                        messageType == 58 ? Message.Type.FWD_WEB_PAGE :
                                                                                                                                                                                                                                                                                                                        messageType == 100 ? Message.Type.REPLY_TEXT :
                                                                                                                                                                                                                                                                                                                                messageType == 101 ? Message.Type.REPLY_PHOTO :
                                                                                                                                                                                                                                                                                                                                        messageType == 102 ? Message.Type.REPLY_AUDIO :
                                                                                                                                                                                                                                                                                                                                                messageType == 103 ? Message.Type.REPLY_VIDEO :
                                                                                                                                                                                                                                                                                                                                                        messageType == 104 ? Message.Type.REPLY_DOCUMENT :
                                                                                                                                                                                                                                                                                                                                                                messageType == 105 ? Message.Type.REPLY_GEO :
                                                                                                                                                                                                                                                                                                                                                                        messageType == 106 ? Message.Type.REPLY_CONTACT :
                                                                                                                                                                                                                                                                                                                                                                                messageType == 107 ? Message.Type.REPLY_EMPTY :
                                                                                                                                                                                                                                                                                                                                                                                        messageType == 108 ? Message.Type.REPLY_WEB_PAGE :
                                                                                                                                                                                                                                                                                                                                                                                        Message.Type.NONE;
    }

    /**
     * Encodes a type by comparing it against each constant and returning the code of the first
     * match. It is the exact inverse of the read chain for every code in 1 to 13, 20 to 37, 50 to
     * 58 and 100 to 108, so reading a code and writing the result gives back the same number.
     * Example: SERVICE_CHANNEL_CREATE gives 23, and 23 reads back as SERVICE_CHANNEL_CREATE.
     */
    public Integer convertToDatabaseValue(Message.Type entityProperty) {
        // The comparisons use ==, which compares references and never throws, so a null
        // entityProperty matches nothing and falls through to the final 1. That fallback also
        // catches any constant missing from the chain; such a value reads back as NONE, not as the
        // type that was saved.
        return entityProperty == Message.Type.NONE ? 1 :

                entityProperty == Message.Type.TEXT ? 2 :
                        entityProperty == Message.Type.MEDIA_UNSUPPORTED ? 4 :
                                entityProperty == Message.Type.MEDIA_EMPTY ? 3 :
                                        entityProperty == Message.Type.PHOTO ? 5 :
                                                entityProperty == Message.Type.VIDEO ? 6 :
                                                        entityProperty == Message.Type.GEO ? 8 :
                                                                entityProperty == Message.Type.DOCUMENT ? 9 :
                                                                        entityProperty == Message.Type.CONTACT ? 10 :
                                                                                entityProperty == Message.Type.AUDIO ? 7 :
                                                                                        entityProperty == Message.Type.EMPTY_DELETED ? 11 :
                                                                                                entityProperty == Message.Type.EMPTY_HIDDEN ? 12 :
                                                                                                        entityProperty == Message.Type.WEB_PAGE ? 13 :
                                                                                                                entityProperty == Message.Type.SERVICE_EMPTY ? 20 :
                                                                                                                        entityProperty == Message.Type.SERVICE_CHAT_DELETE_USER ? 21 :
                                                                                                                                entityProperty == Message.Type.SERVICE_CHAT_ADD_ADMIN ? 22 :
                                                                                                                                        entityProperty == Message.Type.SERVICE_CHAT_DELETE_ADMIN ? 24 :
                                                                                                                                                entityProperty == Message.Type.SERVICE_EDIT_PHOTO ? 25 :
                                                                                                                                                        entityProperty == Message.Type.SERVICE_EDIT_TITLE ? 26 :
                                                                                                                                                                entityProperty == Message.Type.SERVICE_CHAT_CREATE ? 27 :
                                                                                                                                                                        entityProperty == Message.Type.SERVICE_CHAT_ADD_USER ? 28 :
                                                                                                                                                                                entityProperty == Message.Type.SERVICE_CHANNEL_CREATE ? 23 :
                                                                                                                                                                                        entityProperty == Message.Type.SERVICE_BROADCAST_CREATE ? 37 :
                                                                                                                                                                                                entityProperty == Message.Type.SERVICE_CALL_CREATED ? 29 :
                                                                                                                                                                                                        entityProperty == Message.Type.SERVICE_CALL_USER_CONNECTED ? 30 :
                                                                                                                                                                                                                entityProperty == Message.Type.SERVICE_CALL_USER_DISCONNECTED ? 31 :
                                                                                                                                                                                                                        entityProperty == Message.Type.SERVICE_CALL_FINISHED ? 32 :
                                                                                                                                                                                                                                entityProperty == Message.Type.SERVICE_CALL_CANCELLED ? 33 :
                                                                                                                                                                                                                                        entityProperty == Message.Type.SERVICE_CONTACT_JOINED ? 34 :
                                                                                                                                                                                                                                                entityProperty == Message.Type.SERVICE_CONVERSATION_EDIT_PINNED_MESSAGE ? 35 :
                                                                                                                                                                                                                                                        entityProperty == Message.Type.SERVICE_CHAT_EDIT_DEMOCRACY ? 36 :
                                                                                                                                                                                                                                                        entityProperty == Message.Type.FWD_TEXT ? 50 :
                                                                                                                                                                                                                                                                entityProperty == Message.Type.FWD_PHOTO ? 51 :
                                                                                                                                                                                                                                                                        entityProperty == Message.Type.FWD_AUDIO ? 52 :
                                                                                                                                                                                                                                                                                entityProperty == Message.Type.FWD_VIDEO ? 53 :
                                                                                                                                                                                                                                                                                        entityProperty == Message.Type.FWD_DOCUMENT ? 54 :
                                                                                                                                                                                                                                                                                                entityProperty == Message.Type.FWD_GEO ? 55 :
                                                                                                                                                                                                                                                                                                        entityProperty == Message.Type.FWD_CONTACT ? 56 :
                                                                                                                                                                                                                                                                                                                entityProperty == Message.Type.FWD_EMPTY ? 57 :
                                                                                                                                                                                                                                                                                                                        entityProperty == Message.Type.FWD_WEB_PAGE ? 58 :
                                                                                                                                                                                                                                                                                                                        entityProperty == Message.Type.REPLY_TEXT ? 100 :
                                                                                                                                                                                                                                                                                                                                entityProperty == Message.Type.REPLY_PHOTO ? 101 :
                                                                                                                                                                                                                                                                                                                                        entityProperty == Message.Type.REPLY_AUDIO ? 102 :
                                                                                                                                                                                                                                                                                                                                                entityProperty == Message.Type.REPLY_VIDEO ? 103 :
                                                                                                                                                                                                                                                                                                                                                        entityProperty == Message.Type.REPLY_DOCUMENT ? 104 :
                                                                                                                                                                                                                                                                                                                                                                entityProperty == Message.Type.REPLY_GEO ? 105 :
                                                                                                                                                                                                                                                                                                                                                                        entityProperty == Message.Type.REPLY_CONTACT ? 106 :
                                                                                                                                                                                                                                                                                                                                                                                entityProperty == Message.Type.REPLY_EMPTY ? 107 :
                                                                                                                                                                                                                                                                                                                                                                                        entityProperty == Message.Type.REPLY_WEB_PAGE ? 108 :

                                                                                                                                                                                                                                                                                                                                                                                        1;
    }

}
