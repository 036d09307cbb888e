/*
 * Turns a stored Message into the TL input-media object used to send it. Messages that carry an
 * upload reference (rid and part count) become uploaded photo, audio, video or document inputs,
 * while contact and geo messages are built from their own fields. hasUploadedMedia repeats the
 * same upload test so callers can check it ahead of time.
 */
package com.cyroro.im.sdk.dao.util;

import com.cyroro.im.java.tl.api.models.TLDocumentAttribute;
import com.cyroro.im.java.tl.api.models.TLDocumentAttributeFilename;
import com.cyroro.im.java.tl.api.models.TLInputFile;
import com.cyroro.im.java.tl.api.models.TLInputGeoPointImpl;
import com.cyroro.im.java.tl.api.models.TLInputMedia;
import com.cyroro.im.java.tl.api.models.TLInputMediaContact;
import com.cyroro.im.java.tl.api.models.TLInputMediaGeoPoint;
import com.cyroro.im.java.tl.api.models.TLInputMediaUploadedAudio;
import com.cyroro.im.java.tl.api.models.TLInputMediaUploadedDocument;
import com.cyroro.im.java.tl.api.models.TLInputMediaUploadedPhoto;
import com.cyroro.im.java.tl.api.models.TLInputMediaUploadedVideo;
import com.cyroro.im.model.Message;

import java.util.ArrayList;

public class InputMediaHelper {

  public static TLInputMedia createInputMedia(Message message) {
    TLInputMedia media;

    // Both upload fields must be set. When they are, any type other than the four cases below
    // leaves the switch and reaches the exception, because the contact and geo branches are
    // else-ifs.
    if (message.getMediaRid() != null && message.getMediaParts() != null) {
      final TLInputFile file =
          new TLInputFile(message.getMediaRid(), message.getMediaParts(), message.getMediaName(),
              "");

      switch (message.getType()) {
        case PHOTO:
          return new TLInputMediaUploadedPhoto(file);
        case AUDIO:
          return new TLInputMediaUploadedAudio(file, message.getMediaDuration(),
              message.getMediaMimeType());
        case VIDEO:
          return new TLInputMediaUploadedVideo(file, message.getMediaDuration(),
              message.getMediaVideoW(), message.getMediaVideoH(), message.getMediaMimeType());
        case DOCUMENT:
          final ArrayList<TLDocumentAttribute> attributes =
              new ArrayList<TLDocumentAttribute>();
          // The media name is the document's only attribute, and the same getter also names the
          // input file above.
          attributes.add(new TLDocumentAttributeFilename(message.getMediaName()));
          return new TLInputMediaUploadedDocument(file, message.getMediaMimeType(), attributes);
      }
    } else if (Message.Type.CONTACT == message.getType()) {
      final String phoneNumber = message.getMediaPhoneNumber();
      final String firstName = message.getMediaFirstName();
      final String lastName = message.getMediaLastName();
      return new TLInputMediaContact(phoneNumber, firstName, lastName);
    } else if (Message.Type.GEO == message.getType()) {
      final Double geoW = message.getMediaLat();
      final Double geoH = message.getMediaLng();
      return new TLInputMediaGeoPoint(new TLInputGeoPointImpl(geoW, geoH));
    }
    // Reached for any other type, or for a photo, audio, video or document message that lacks its
    // rid or parts.
    throw new IllegalArgumentException("Unknown message type: " + message.getType());
  }

  public static boolean hasUploadedMedia(Message message) {
    return message.getMediaRid() != null && message.getMediaParts() != null;
  }
}
