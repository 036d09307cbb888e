/*
 * Read and write contract for a chat message: type, text, ids, sender and recipient peers, state,
 * forward and reply links, media fields and playback progress. Besides getters, it exposes setters
 * for the mutable parts: state, text, type, rid, media URIs and metadata, edited flag, load
 * percentage, and play state and position. The nested enums list play states, message states and
 * message types; the types are grouped into plain, media, empty, service, forwarded and reply
 * kinds.
 */
package com.cyroro.im.model;

import com.cyroro.im.model.action.MessageAction;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.model.peer.UserRid;

import java.util.Date;

public interface Message {

  Type getType();

  /**
   * Stored apart from getType and has its own setter, so the two may differ.
   */
  Type getOriginalType();

  String getText();

  /**
   * Ids here are boxed and may be null, unlike the primitive int organization id.
   */
  Long getId();

  Integer getRid();

  Long getRandomId();

  PeerRid getToRid();

  PeerRid getFromRid();

  MessageAction getAction();

  State getState();

  Date getDate();

  boolean getEdited();

  boolean isRegisteredOnServer();

  int getOrganizationId();

  boolean isLoading();

  boolean isPlaying();

  PeerRid getFwdFromRid();

  Integer getFwdRid();

  PeerRid getFwdToRid();

  Integer getReplyToRid();

  String getMediaLocalUri();

  String getMediaCachedUri();

  String getMediaFullUri();

  String getMediaThumbUri();

  String getMediaName();

  String getMediaMimeType();

  String getMediaDescription();

  Long getMediaRid();

  Long getMediaAccessHash();

  UserRid getMediaUserRid();

  String getMediaFirstName();

  String getMediaLastName();

  String getMediaPhoneNumber();

  Double getMediaLat();

  Double getMediaLng();

  String getMediaLink();

  Float getMediaAspectRatio();

  Integer getMediaParts();

  Integer getMediaDuration();

  Integer getMediaSize();

  Integer getMediaVideoW();

  Integer getMediaVideoH();

  int getPercentLoaded();

  void setPercentLoaded(int percentLoaded);

  boolean getMine();

  boolean isBroadcast();

  PlayState getPlayState();

  void setPlayState(PlayState playState);

  int getPlayPosition();

  void setPlayPosition(int position);

  void setState(State state);

  void setText(String text);

  void setType(Type type);

  void setOriginalType(Type type);

  void setRid(Integer rid);

  void setMediaCachedUri(String cachedUri);

  void setMediaLocalUri(String mediaUri);

  void setMediaLink(String link);

  void setMediaParts(Integer parts);

  void setMediaName(String name);

  void setMediaDescription(String description);

  void setMediaRid(Long rid);

  void setMediaUserRid(UserRid mediaUserRid);

  void setEdited(boolean edited);

  void setMediaThumbUri(String thumbUri);

  boolean isEmpty();

  /**
   * Set through setPlayState, alongside the position from setPlayPosition.
   */
  enum PlayState {
    STOPPED,
    PLAYING,
    SEEKING
  }

  /**
   * Constants are grouped as unknown, draft, sending or failed, sent, and read, with uploading and
   * downloading variants.
   */
  enum State {
    UNKNOWN,

    DRAFT,

    SENDING_REGISTERED,
    SENDING_UPLOADING,
    SENDING,
    FAILED,

    SENT,
    SENT_REGISTERED,
    SENT_DOWNLOADING,

    READ,
    READ_DOWNLOADING
  }

  /**
   * The FWD_ and REPLY_ constants each cover text, photo, audio, video, document, geo, contact,
   * web page and empty.
   */
  enum Type {
    NONE,

    TEXT,
    MEDIA_EMPTY,
    MEDIA_UNSUPPORTED,
    PHOTO,
    VIDEO,
    AUDIO,
    GEO,
    DOCUMENT,
    CONTACT,
    WEB_PAGE,

    EMPTY_DELETED,
    EMPTY_HIDDEN,

    SERVICE_EMPTY,
    SERVICE_CHAT_DELETE_USER,
    SERVICE_CHAT_ADD_ADMIN,
    SERVICE_CHANNEL_CREATE,
    SERVICE_BROADCAST_CREATE,
    SERVICE_CHAT_DELETE_ADMIN,
    SERVICE_EDIT_PHOTO,
    SERVICE_EDIT_TITLE,
    SERVICE_CHAT_CREATE,
    SERVICE_CHAT_ADD_USER,
    SERVICE_CALL_CREATED,
    SERVICE_CALL_USER_CONNECTED,
    SERVICE_CALL_USER_DISCONNECTED,
    SERVICE_CALL_FINISHED,
    SERVICE_CALL_CANCELLED,
    SERVICE_CONTACT_JOINED,
    SERVICE_CONVERSATION_EDIT_PINNED_MESSAGE,
    SERVICE_CHAT_EDIT_DEMOCRACY,

    FWD_TEXT,
    FWD_PHOTO,
    FWD_AUDIO,
    FWD_VIDEO,
    FWD_DOCUMENT,
    FWD_GEO,
    FWD_CONTACT,
    FWD_WEB_PAGE,
    FWD_EMPTY,

    REPLY_TEXT,
    REPLY_PHOTO,
    REPLY_AUDIO,
    REPLY_VIDEO,
    REPLY_DOCUMENT,
    REPLY_GEO,
    REPLY_CONTACT,
    REPLY_WEB_PAGE,
    REPLY_EMPTY
  }
}
