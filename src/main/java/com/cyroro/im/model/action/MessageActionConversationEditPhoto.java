/*
 * Conversation photo-edit action that exposes a Photo.
 */
package com.cyroro.im.model.action;

import com.cyroro.im.model.photo.Photo;

public interface MessageActionConversationEditPhoto extends MessageAction {

    Photo getPhoto();
}
