/*
 * Kinds of typing activity; their declaration order sets the compareTo order used when sorting
 * actions.
 */
package com.cyroro.im.sdk.typing;

public enum ActionType {
    CANCEL, TYPING, GEO, CHOOSE_CONTACT, RECORD_AUDIO,
    RECORD_VIDEO, UPLOAD_PHOTO, UPLOAD_AUDIO, UPLOAD_VIDEO, UPLOAD_DOC, NONE, TIMEOUT, MULTI
}
