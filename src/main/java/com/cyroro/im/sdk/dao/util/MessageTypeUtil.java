/*
 * Sorts a Message by its type into reply, forward, plain media, contact or geo groups. Each
 * predicate tests a fixed set of Message.Type constants.
 */
package com.cyroro.im.sdk.dao.util;

import com.cyroro.im.model.Message;

public class MessageTypeUtil {

  public static boolean isReplyMessage(Message message) {
    switch (message.getType()) {
      case REPLY_TEXT:
      case REPLY_PHOTO:
      case REPLY_AUDIO:
      case REPLY_VIDEO:
      case REPLY_DOCUMENT:
      case REPLY_GEO:
      case REPLY_CONTACT:
        return true;
    }

    return false;
  }

  public static boolean isForwardMessage(Message message) {
    switch (message.getType()) {
      case FWD_TEXT:
      // Forwards include web pages, which have no reply counterpart.
      case FWD_WEB_PAGE:
      case FWD_PHOTO:
      case FWD_AUDIO:
      case FWD_VIDEO:
      case FWD_DOCUMENT:
      case FWD_GEO:
      case FWD_CONTACT:
        return true;
    }

    return false;
  }

  /**
   * Only this check accepts a null message, for which it returns false. Reply and forward variants
   * of media types are not counted as media.
   */
  public static boolean isMediaMessage(Message message) {
    boolean isMedia = false;

    if (message != null) {
      switch (message.getType()) {
        case PHOTO:
        case AUDIO:
        case VIDEO:
        case DOCUMENT:
          isMedia = true;
          break;
      }
    }
    return isMedia;
  }

  public static boolean isContactMessage(Message message) {
    return message.getType() == Message.Type.CONTACT;
  }

  public static boolean isGeoMessage(Message message) {
    return message.getType() == Message.Type.GEO;
  }
}
