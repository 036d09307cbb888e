/*
 * Maps a TL send-message action object onto the SDK's ActionType enum by testing its runtime class
 * against ten known action types. The typing transient-update handler uses this mapping before
 * passing an action to its listener. The class holds no state, so its static method can be called
 * from any thread.
 */
package com.cyroro.im.sdk.session.transientupdates;

import com.cyroro.im.java.tl.api.models.TLSendMessageAction;
import com.cyroro.im.java.tl.api.models.TLSendMessageActionCancel;
import com.cyroro.im.java.tl.api.models.TLSendMessageActionChooseContact;
import com.cyroro.im.java.tl.api.models.TLSendMessageActionGeoLocation;
import com.cyroro.im.java.tl.api.models.TLSendMessageActionRecordAudio;
import com.cyroro.im.java.tl.api.models.TLSendMessageActionRecordVideo;
import com.cyroro.im.java.tl.api.models.TLSendMessageActionTyping;
import com.cyroro.im.java.tl.api.models.TLSendMessageActionUploadAudio;
import com.cyroro.im.java.tl.api.models.TLSendMessageActionUploadDocument;
import com.cyroro.im.java.tl.api.models.TLSendMessageActionUploadPhoto;
import com.cyroro.im.java.tl.api.models.TLSendMessageActionUploadVideo;
import com.cyroro.im.sdk.typing.ActionType;

public class MessageActionUtil {

    /**
     * Returns the enum value of the first matching instanceof branch. Any action class not listed
     * here gets NONE, so an unknown action never throws.
     */
    public static ActionType toActionType(
            final TLSendMessageAction action) {
        ActionType actionType;

        // A null action fails every instanceof test and falls through to NONE rather than causing
        // a NullPointerException.
        if (action instanceof TLSendMessageActionTyping) {
            actionType = ActionType.TYPING;
        } else if (action instanceof TLSendMessageActionCancel) {
            actionType = ActionType.CANCEL;
        } else if (action instanceof TLSendMessageActionRecordVideo) {
            actionType = ActionType.RECORD_VIDEO;
        } else if (action instanceof TLSendMessageActionUploadVideo) {
            actionType = ActionType.UPLOAD_VIDEO;
        } else if (action instanceof TLSendMessageActionRecordAudio) {
            actionType = ActionType.RECORD_AUDIO;
        } else if (action instanceof TLSendMessageActionUploadAudio) {
            actionType = ActionType.UPLOAD_AUDIO;
        } else if (action instanceof TLSendMessageActionUploadPhoto) {
            actionType = ActionType.UPLOAD_PHOTO;
        } else if (action instanceof TLSendMessageActionUploadDocument) {
            actionType = ActionType.UPLOAD_DOC;
        } else if (action instanceof TLSendMessageActionGeoLocation) {
            actionType = ActionType.GEO;
        } else if (action instanceof TLSendMessageActionChooseContact) {
            actionType = ActionType.CHOOSE_CONTACT;
        } else {
            actionType = ActionType.NONE;
        }

        return actionType;
    }
}
