/*
 * Defines message types as int constants: plain, media, forward codes from 50, reply codes from
 * 100, and service codes from 20 to 37, plus a no-content list. Each value is used once across all
 * groups.
 */
package com.cyroro.im.db;

public interface TPMessageType {
    int NONE = 1;
    int TEXT = 2;
    int EMPTY_DELETED = 11;
    int EMPTY_HIDDEN = 12;

    // MEDIA
    int MEDIA_EMPTY = 3;
    int MEDIA_UNSUPPORTED = 4;
    int MEDIA_PHOTO = 5;
    int MEDIA_VIDEO = 6;
    int MEDIA_AUDIO = 7;
    int MEDIA_GEO = 8;
    int MEDIA_DOCUMENT = 9;
    int MEDIA_CONTACT = 10;
    int MEDIA_WEB_PAGE = 13;

    // REPLY
    int REPLY_TEXT = 100;
    /**
     * Reply and forward codes for the same kind differ by 50, for example 102 and 52 for audio.
     * Neither is a fixed offset from the plain media code: photo 5 becomes 51 and 101, but video 6
     * becomes 53 and 103.
     */
    int REPLY_MEDIA_PHOTO = 101;
    int REPLY_MEDIA_VIDEO = 103;
    int REPLY_MEDIA_AUDIO = 102;
    int REPLY_MEDIA_DOCUMENT = 104;
    int REPLY_MEDIA_GEO = 105;
    int REPLY_MEDIA_CONTACT = 106;
    int REPLY_MEDIA_EMPTY = 107;
    int REPLY_MEDIA_WEB_PAGE = 108;

    // FWD
    int FWD_TEXT = 50;
    int FWD_MEDIA_PHOTO = 51;
    int FWD_MEDIA_VIDEO = 53;
    int FWD_MEDIA_AUDIO = 52;
    int FWD_MEDIA_DOCUMENT = 54;
    int FWD_MEDIA_GEO = 55;
    int FWD_MEDIA_CONTACT = 56;
    int FWD_MEDIA_EMPTY = 57;
    int FWD_MEDIA_WEB_PAGE = 58;

    // SERVICE
    int SERVICE_EMPTY = 20;

    int SERVICE_CHAT_DELETE_USER = 21;
    int SERVICE_CHAT_ADD_ADMIN = 22;
    int SERVICE_CHANNEL_CREATE = 23;
    int SERVICE_CHAT_DELETE_ADMIN = 24;
    int SERVICE_EDIT_PHOTO = 25;
    int SERVICE_EDIT_TITLE = 26;
    int SERVICE_CHAT_CREATE = 27;
    int SERVICE_CHAT_ADD_USER = 28;
    int SERVICE_CALL_CREATE = 29;
    int SERVICE_CALL_USER_CONNECT = 30;
    int SERVICE_CALL_USER_DISCONNECT = 31;
    int SERVICE_CALL_FINISH = 32;
    int SERVICE_CALL_CANCEL = 33;
    int SERVICE_CONTACT_JOINED = 34;
    int SERVICE_CONVERSATION_EDIT_PINNED_MESSAGE = 35;
    int SERVICE_CHAT_EDIT_DEMOCRACY = 36;
    int SERVICE_BROADCAST_CREATE = 37;

    /**
     * The array holds both EMPTY codes and all 18 SERVICE codes, 20 boxed entries in all.
     */
    Integer[] NO_CONTENT = {
            EMPTY_DELETED, EMPTY_HIDDEN,
            SERVICE_EMPTY, SERVICE_CHAT_DELETE_USER, SERVICE_CHAT_ADD_ADMIN, SERVICE_CHANNEL_CREATE, SERVICE_CHAT_DELETE_ADMIN,
            SERVICE_EDIT_PHOTO, SERVICE_EDIT_TITLE, SERVICE_CHAT_CREATE, SERVICE_CHAT_ADD_USER, SERVICE_CALL_CREATE,
            SERVICE_CALL_USER_CONNECT, SERVICE_CALL_USER_DISCONNECT, SERVICE_CALL_FINISH, SERVICE_CALL_CANCEL,
            SERVICE_CONTACT_JOINED, SERVICE_CONVERSATION_EDIT_PINNED_MESSAGE, SERVICE_CHAT_EDIT_DEMOCRACY,
            SERVICE_BROADCAST_CREATE
    };
}
