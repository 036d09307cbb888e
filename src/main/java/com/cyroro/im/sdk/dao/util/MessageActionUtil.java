/*
 * Converts server-side TL message actions, and the photos, photo sizes, file locations, geo points
 * and participants nested in them, into the database TP models stored on a TPMessage.
 * convertAction is the entry point: an instanceof chain picks the TP type and hands lists and
 * photos to the private converters, which call each other down to file locations. Photo conversion
 * has one side effect: an inline cached thumbnail is written into the shared TPImageCache before
 * the photo is built. applyLegacyAction instead copies a few action values into flat message
 * fields and packs participant ids into a byte array.
 */
package com.cyroro.im.sdk.dao.util;

import android.net.Uri;

import com.cyroro.im.api.util.UriUtils;
import com.cyroro.im.db.TPMessage;
import com.cyroro.im.db.action.TPMessageAction;
import com.cyroro.im.db.action.TPMessageActionCallCancel;
import com.cyroro.im.db.action.TPMessageActionCallCreate;
import com.cyroro.im.db.action.TPMessageActionCallFinish;
import com.cyroro.im.db.action.TPMessageActionCallUserConnect;
import com.cyroro.im.db.action.TPMessageActionCallUserDisconnect;
import com.cyroro.im.db.action.TPMessageActionChannelCreate;
import com.cyroro.im.db.action.TPMessageActionChatAddUsers;
import com.cyroro.im.db.action.TPMessageActionChatCreate;
import com.cyroro.im.db.action.TPMessageActionChatDeleteUsers;
import com.cyroro.im.db.action.TPMessageActionChatEditDemocracy;
import com.cyroro.im.db.action.TPMessageActionConversationAddAdmins;
import com.cyroro.im.db.action.TPMessageActionConversationDeleteAdmins;
import com.cyroro.im.db.action.TPMessageActionConversationEditPhoto;
import com.cyroro.im.db.action.TPMessageActionConversationEditPinnedMessage;
import com.cyroro.im.db.action.TPMessageActionConversationEditTitle;
import com.cyroro.im.db.action.TPMessageActionEmpty;
import com.cyroro.im.db.conversation.TPConversationMember;
import com.cyroro.im.db.conversation.TPConversationMemberAdmin;
import com.cyroro.im.db.conversation.TPConversationMemberCreator;
import com.cyroro.im.db.conversation.TPConversationMemberRegular;
import com.cyroro.im.db.location.TPFileLocation;
import com.cyroro.im.db.location.TPGeoPoint;
import com.cyroro.im.db.location.TPGeoPointEmpty;
import com.cyroro.im.db.location.TPGeoPointImpl;
import com.cyroro.im.db.photo.TPPhoto;
import com.cyroro.im.db.photo.TPPhotoEmpty;
import com.cyroro.im.db.photo.TPPhotoImpl;
import com.cyroro.im.db.photo.TPPhotoSize;
import com.cyroro.im.db.photo.TPPhotoSizeEmpty;
import com.cyroro.im.db.photo.TPPhotoSizeImpl;
import com.cyroro.im.java.tl.api.models.TLChatParticipant;
import com.cyroro.im.java.tl.api.models.TLChatParticipantAdmin;
import com.cyroro.im.java.tl.api.models.TLChatParticipantCreator;
import com.cyroro.im.java.tl.api.models.TLChatParticipantImpl;
import com.cyroro.im.java.tl.api.models.TLFileLocation;
import com.cyroro.im.java.tl.api.models.TLGeoPoint;
import com.cyroro.im.java.tl.api.models.TLGeoPointEmpty;
import com.cyroro.im.java.tl.api.models.TLGeoPointImpl;
import com.cyroro.im.java.tl.api.models.TLMessageAction;
import com.cyroro.im.java.tl.api.models.TLMessageActionCallCancel;
import com.cyroro.im.java.tl.api.models.TLMessageActionCallCreate;
import com.cyroro.im.java.tl.api.models.TLMessageActionCallFinish;
import com.cyroro.im.java.tl.api.models.TLMessageActionCallUserConnect;
import com.cyroro.im.java.tl.api.models.TLMessageActionCallUserDisconnect;
import com.cyroro.im.java.tl.api.models.TLMessageActionChannelCreate;
import com.cyroro.im.java.tl.api.models.TLMessageActionChatAddUsers;
import com.cyroro.im.java.tl.api.models.TLMessageActionChatCreate;
import com.cyroro.im.java.tl.api.models.TLMessageActionChatDeleteUsers;
import com.cyroro.im.java.tl.api.models.TLMessageActionChatEditDemocracy;
import com.cyroro.im.java.tl.api.models.TLMessageActionConversationAddAdmins;
import com.cyroro.im.java.tl.api.models.TLMessageActionConversationDeleteAdmins;
import com.cyroro.im.java.tl.api.models.TLMessageActionConversationEditPhoto;
import com.cyroro.im.java.tl.api.models.TLMessageActionConversationEditPinnedMessage;
import com.cyroro.im.java.tl.api.models.TLMessageActionConversationEditTitle;
import com.cyroro.im.java.tl.api.models.TLMessageActionEmpty;
import com.cyroro.im.java.tl.api.models.TLPhoto;
import com.cyroro.im.java.tl.api.models.TLPhotoEmpty;
import com.cyroro.im.java.tl.api.models.TLPhotoImpl;
import com.cyroro.im.java.tl.api.models.TLPhotoSize;
import com.cyroro.im.java.tl.api.models.TLPhotoSizeCached;
import com.cyroro.im.java.tl.api.models.TLPhotoSizeEmpty;
import com.cyroro.im.java.tl.api.models.TLPhotoSizeImpl;
import com.cyroro.im.java.tl.api.models.TLPhotoSizeType;
import com.cyroro.im.model.conversation.ConversationMember;
import com.cyroro.im.model.photo.PhotoSize;
import com.cyroro.im.sdk.image.TPImageCache;
import com.cyroro.im.sdk.util.ArrayUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageActionUtil {

  /**
   * Each recognised TL subtype produces one TP action, carrying the action's version where it has
   * one. A null or unlisted action matches no branch, so the message's action is set to null and
   * any earlier value is replaced.
   */
  public static void convertAction(TPMessage message, TLMessageAction action) {
    TPMessageAction tpAction = null;

    if (action instanceof TLMessageActionChatCreate) {
      TLMessageActionChatCreate actionChatCreate = ((TLMessageActionChatCreate) action);
      // Participant lists are converted element by element; a null list stays null rather than
      // becoming empty.
      List<ConversationMember> participants =
          convertParticipants(actionChatCreate.getParticipants());
      tpAction = new TPMessageActionChatCreate(
          actionChatCreate.getTitle(),
          participants,
          actionChatCreate.getVersion());
    } else if (action instanceof TLMessageActionConversationEditTitle) {
      TLMessageActionConversationEditTitle actionTitle =
          (TLMessageActionConversationEditTitle) action;
      tpAction = new TPMessageActionConversationEditTitle(
          actionTitle.getTitle(),
          actionTitle.getVersion());
    } else if (action instanceof TLMessageActionConversationEditPhoto) {
      TLMessageActionConversationEditPhoto actionPhoto =
          (TLMessageActionConversationEditPhoto) action;
      // Can write to the image cache. It throws IllegalArgumentException for a null or unknown
      // photo, and that aborts the conversion before setAction runs.
      TPPhoto photo = convertPhoto(actionPhoto.getPhoto());
      tpAction = new TPMessageActionConversationEditPhoto(
          photo,
          actionPhoto.getVersion());
    } else if (action instanceof TLMessageActionConversationAddAdmins) {
      TLMessageActionConversationAddAdmins actionAddAdmins =
          (TLMessageActionConversationAddAdmins) action;
      List<ConversationMember> participants =
          convertParticipants(actionAddAdmins.getParticipants());
      tpAction = new TPMessageActionConversationAddAdmins(
          participants,
          actionAddAdmins.getVersion());
    } else if (action instanceof TLMessageActionConversationDeleteAdmins) {
      TLMessageActionConversationDeleteAdmins actionDeleteAdmins =
          (TLMessageActionConversationDeleteAdmins) action;
      List<ConversationMember> participants =
          convertParticipants(actionDeleteAdmins.getParticipants());
      tpAction = new TPMessageActionConversationDeleteAdmins(
          participants,
          actionDeleteAdmins.getVersion());
    } else if (action instanceof TLMessageActionChatAddUsers) {
      TLMessageActionChatAddUsers actionAddUsers = (TLMessageActionChatAddUsers) action;
      List<ConversationMember> participants =
          convertParticipants(actionAddUsers.getParticipants());
      tpAction = new TPMessageActionChatAddUsers(
          participants,
          actionAddUsers.getVersion());
    } else if (action instanceof TLMessageActionChatDeleteUsers) {
      TLMessageActionChatDeleteUsers actionDeleteUsers = (TLMessageActionChatDeleteUsers) action;
      List<ConversationMember> participants =
          convertParticipants(actionDeleteUsers.getParticipants());
      tpAction = new TPMessageActionChatDeleteUsers(
          participants,
          actionDeleteUsers.getVersion());
    } else if (action instanceof TLMessageActionCallCreate) {
      // Call actions keep the call id and, depending on their kind, the duration, the creator or a
      // user id, but never a conversation version.
      TLMessageActionCallCreate actionCreate = (TLMessageActionCallCreate) action;
      tpAction = new TPMessageActionCallCreate(
          actionCreate.getCallId());
    } else if (action instanceof TLMessageActionCallFinish) {
      TLMessageActionCallFinish actionFinish = (TLMessageActionCallFinish) action;
      tpAction = new TPMessageActionCallFinish(
          actionFinish.getCallId(),
          actionFinish.getDuration());
    } else if (action instanceof TLMessageActionCallCancel) {
      TLMessageActionCallCancel actionCancel = (TLMessageActionCallCancel) action;
      tpAction = new TPMessageActionCallCancel(
          actionCancel.getCallId(),
          actionCancel.getCreator());
    } else if (action instanceof TLMessageActionCallUserConnect) {
      TLMessageActionCallUserConnect actionConnect = (TLMessageActionCallUserConnect) action;
      tpAction = new TPMessageActionCallUserConnect(
          actionConnect.getUserId());
    } else if (action instanceof TLMessageActionCallUserDisconnect) {
      TLMessageActionCallUserDisconnect actionDisconnect =
          (TLMessageActionCallUserDisconnect) action;
      tpAction = new TPMessageActionCallUserDisconnect(
          actionDisconnect.getUserId());
    } else if (action instanceof TLMessageActionChannelCreate) {
      TLMessageActionChannelCreate actionCreate = (TLMessageActionChannelCreate) action;
      tpAction = new TPMessageActionChannelCreate(
          actionCreate.getTitle(),
          actionCreate.getVersion());
    } else if (action instanceof TLMessageActionConversationEditPinnedMessage) {
      TLMessageActionConversationEditPinnedMessage actionPinned =
          ((TLMessageActionConversationEditPinnedMessage) action);
      tpAction = new TPMessageActionConversationEditPinnedMessage(
          actionPinned.getPinnedMsgId(),
          actionPinned.getVersion());
    } else if (action instanceof TLMessageActionChatEditDemocracy) {
      TLMessageActionChatEditDemocracy actionEdit = (TLMessageActionChatEditDemocracy) action;
      tpAction = new TPMessageActionChatEditDemocracy(
          actionEdit.getDemocracy(),
          actionEdit.getVersion());
    } else if (action instanceof TLMessageActionEmpty) {
      tpAction = new TPMessageActionEmpty();
    }

    // Runs on every path that does not throw, including the unmatched case where tpAction is still
    // null.
    message.setAction(tpAction);
  }

  /**
   * Only TLPhotoImpl and TLPhotoEmpty are accepted; anything else, including null, throws.
   */
  private static TPPhoto convertPhoto(TLPhoto photo) {
    TPPhoto tpPhoto;

    if (photo instanceof TLPhotoImpl) {
      // The photo's date value is turned into a Date by MessageUtil.secondsToDate, the same helper
      // used for participant dates.
      Date date = MessageUtil.secondsToDate(
          ((TLPhotoImpl) photo).getDate());
      // The thumb is chosen before the size list is converted, and choosePhotoSize iterates
      // getSizes() directly, so a TLPhotoImpl must carry a non-null size list here even though
      // convertPhotoSizes accepts null.
      TLPhotoSize tlThumb = choosePhotoSize(photo);

      // A cached size carries its image bytes inline. They are stored under the size's photo URI
      // string, and the step is skipped when toPhotoUri returns null.
      if (tlThumb instanceof TLPhotoSizeCached) {
        Uri photoUri = UriUtils.toPhotoUri(tlThumb);

        if (photoUri != null) {
          TPImageCache cache = TPImageCache.getInstance();
          cache.put(photoUri.toString(),
              ((TLPhotoSizeCached) tlThumb).getBytes().getData());
        }
      }

      // tlThumb is null when choosePhotoSize found no regular size and no crop, box or cached
      // match; convertPhotoSize then throws for the whole photo.
      TPPhotoSize thumb = convertPhotoSize(tlThumb);

      List<PhotoSize> photoSizes =
          convertPhotoSizes(((TLPhotoImpl) photo).getSizes());

      // The thumb also comes from the sizes list and is converted again there, so it appears
      // twice: once as thumb and once inside photoSizes. getGeo() must be a TLGeoPointImpl or
      // TLGeoPointEmpty, otherwise convertGeoPoint throws.
      tpPhoto = new TPPhotoImpl.Builder()
          .setRid(((TLPhotoImpl) photo).getId())
          .setAccessHash(((TLPhotoImpl) photo).getAccessHash())
          .setDate(date)
          .setCaption(((TLPhotoImpl) photo).getCaption())
          .setGeoPoint(convertGeoPoint(((TLPhotoImpl) photo).getGeo()))
          .setThumb(thumb)
          .setPhotoSizes(photoSizes)
          .build();
    } else if (photo instanceof TLPhotoEmpty) {
      tpPhoto = new TPPhotoEmpty();
    } else {
      throw new IllegalArgumentException("Unsupported photo: " + photo);
    }

    return tpPhoto;
  }

  /**
   * A null list maps to null; otherwise order and length are kept, and a null element throws from
   * convertPhotoSize.
   */
  private static List<PhotoSize> convertPhotoSizes(List<TLPhotoSize> tlPhotoSizes) {
    List<PhotoSize> photoSizes;
    if (tlPhotoSizes == null) {
      photoSizes = null;
    } else {
      photoSizes = new ArrayList<>(tlPhotoSizes.size());
      for (TLPhotoSize tlPhotoSize : tlPhotoSizes) {
        photoSizes.add(convertPhotoSize(tlPhotoSize));
      }
    }
    return photoSizes;
  }

  /**
   * Cached and regular sizes both become TPPhotoSizeImpl, so the distinction between them is not
   * kept after conversion. An empty size keeps only its type.
   */
  private static TPPhotoSize convertPhotoSize(TLPhotoSize tlPhotoSize) {
    TPPhotoSize photoSize;

    if (tlPhotoSize instanceof TLPhotoSizeImpl) {
      TPFileLocation location = convertFileLocation(
          ((TLPhotoSizeImpl) tlPhotoSize).getLocation());
      photoSize = new TPPhotoSizeImpl.Builder()
          .setType(tlPhotoSize.getType())
          .setLocation(location)
          .setW(((TLPhotoSizeImpl) tlPhotoSize).getWidth())
          .setH(((TLPhotoSizeImpl) tlPhotoSize).getHeight())
          .setSize(((TLPhotoSizeImpl) tlPhotoSize).getSize())
          .build();
    } else if (tlPhotoSize instanceof TLPhotoSizeCached) {
      TPFileLocation location = convertFileLocation(
          ((TLPhotoSizeCached) tlPhotoSize).getLocation());
      // A cached size has no size field of its own, so its recorded size is the length of its
      // inline bytes; 2048 inline bytes give a size of 2048.
      photoSize = new TPPhotoSizeImpl.Builder()
          .setType(tlPhotoSize.getType())
          .setLocation(location)
          .setW(((TLPhotoSizeCached) tlPhotoSize).getWidth())
          .setH(((TLPhotoSizeCached) tlPhotoSize).getHeight())
          .setSize(((TLPhotoSizeCached) tlPhotoSize).getBytes().getLength())
          .build();
    } else if (tlPhotoSize instanceof TLPhotoSizeEmpty) {
      photoSize = new TPPhotoSizeEmpty(tlPhotoSize.getType());
    } else {
      throw new IllegalArgumentException("Unsupported photoSize: " + tlPhotoSize);
    }
    return photoSize;
  }

  /**
   * The TL access hash is stored as the location's secret. A null location fails at the first
   * getter, so every regular or cached size needs one.
   */
  private static TPFileLocation convertFileLocation(TLFileLocation tlLocation) {
    return new TPFileLocation.Builder()
        .setFileId(tlLocation.getFileId())
        .setSecret(tlLocation.getAccessHash())
        .setOrganizationId(tlLocation.getOrganizationId())
        .build();
  }

  /**
   * Null and unknown geo points throw instead of becoming empty, so a photo with no position must
   * still carry a TLGeoPointEmpty.
   */
  private static TPGeoPoint convertGeoPoint(TLGeoPoint tlGeoPoint) {
    TPGeoPoint geoPoint;
    if (tlGeoPoint instanceof TLGeoPointImpl) {
      geoPoint = new TPGeoPointImpl(
          ((TLGeoPointImpl) tlGeoPoint).getLatitude(),
          ((TLGeoPointImpl) tlGeoPoint).getLongitude());
    } else if (tlGeoPoint instanceof TLGeoPointEmpty) {
      geoPoint = new TPGeoPointEmpty();
    } else {
      throw new IllegalArgumentException("Unsupported geoPoint: " + tlGeoPoint);
    }
    return geoPoint;
  }

  /**
   * Order is preserved, and a null list yields null, which the TP action constructors then receive
   * unchanged.
   */
  private static List<ConversationMember> convertParticipants(List<TLChatParticipant> tlParts) {
    List<ConversationMember> participants;
    if (tlParts == null) {
      participants = null;
    } else {
      participants = new ArrayList<>(tlParts.size());
      for (TLChatParticipant tlPart : tlParts) {
        ConversationMember member = convertParticipant(tlPart);
        participants.add(member);
      }
    }
    return participants;
  }

  /**
   * Creator is tested first, then admin, then regular, and the first matching type wins. Creators
   * keep only their id; admins and regular members also keep the inviter id and the converted
   * date. Null or other participant types throw.
   */
  private static ConversationMember convertParticipant(TLChatParticipant tlParticipant) {
    TPConversationMember participant;

    if (tlParticipant instanceof TLChatParticipantCreator) {
      participant = new TPConversationMemberCreator(tlParticipant.getId());
    } else if (tlParticipant instanceof TLChatParticipantAdmin) {
      TLChatParticipantAdmin partAdmin = (TLChatParticipantAdmin) tlParticipant;
      Date participantDate = MessageUtil.secondsToDate(partAdmin.getDate());
      participant = new TPConversationMemberAdmin(
          partAdmin.getId(),
          partAdmin.getInviterId(),
          participantDate);
    } else if (tlParticipant instanceof TLChatParticipantImpl) {
      TLChatParticipantImpl partImpl = (TLChatParticipantImpl) tlParticipant;
      Date participantDate = MessageUtil.secondsToDate(partImpl.getDate());
      participant = new TPConversationMemberRegular(
          partImpl.getId(),
          partImpl.getInviterId(),
          participantDate);
    } else {
      throw new IllegalArgumentException("Unsupported participant: " + tlParticipant);
    }

    return participant;
  }

  // Prefers a crop/box or cached size, otherwise the narrowest regular size.
  private static TLPhotoSize choosePhotoSize(TLPhoto photo) {
    // Any input other than TLPhotoImpl returns null, but the only caller passes a TLPhotoImpl.
    if (photo instanceof TLPhotoImpl) {
      List<TLPhotoSize> sizes = ((TLPhotoImpl) photo).getSizes();

      TLPhotoSizeImpl photoSize = null;

      // Null sizes and sizes without a type are skipped entirely, and the first early match in
      // list order is returned.
      for (TLPhotoSize tlPhotoSize : sizes) {
        if (tlPhotoSize != null && tlPhotoSize.getType() != null) {
          // The type-name test runs before the empty check, so an empty size named CROP_A or BOX_S
          // is still returned here.
          if (TLPhotoSizeType.Crop.CROP_A.getName().equals(tlPhotoSize.getType())
              || TLPhotoSizeType.Box.BOX_S.getName().equals(tlPhotoSize.getType())
              || tlPhotoSize instanceof TLPhotoSizeCached) {
            return tlPhotoSize;
          }

          // Example with widths 320, 90, 90 in list order: 320 becomes the pick; the first 90
          // replaces it because 320 <= 90 is false; the second 90 is rejected because 90 <= 90 is
          // true, so the earlier of equal widths wins. Non-empty sizes that are not
          // TLPhotoSizeImpl leave the pick unchanged.
          if (!(tlPhotoSize instanceof TLPhotoSizeEmpty)) {
            TLPhotoSizeImpl size = photoSize;
            if (tlPhotoSize instanceof TLPhotoSizeImpl) {
              size = (TLPhotoSizeImpl) tlPhotoSize;

              if (photoSize == null) {
                photoSize = size;
              } else if (photoSize.getWidth() <= size.getWidth()) {
                size = photoSize;
              }
            }
            photoSize = size;
          }
        }
      }

      // Null when the list held no regular size, which makes the caller's convertPhotoSize throw.
      return photoSize;
    }

    return null;
  }

  /**
   * Writes only flat fields on the message instead of a TP action object. Titles come from chat
   * create, title edit and channel create. Participant ids come from chat create and from the
   * admin and user add and delete actions. Call finish sets the duration. Other recognised types
   * set nothing, and no field is ever cleared, so values from earlier calls remain.
   */
  @Deprecated
  public static void applyLegacyAction(TPMessage message, TLMessageAction action) {
    if (action instanceof TLMessageActionChatCreate) {
      TLMessageActionChatCreate chatCreate = (TLMessageActionChatCreate) action;
      message.setActionTitle(chatCreate.getTitle());
      // A null or empty list leaves actionUserRid as it was, and it also keeps participantsToBytes
      // from receiving null.
      if (chatCreate.getParticipants() != null && chatCreate.getParticipants().size() > 0) {
        message.setActionUserRid(participantsToBytes(chatCreate.getParticipants()));
      }
    } else if (action instanceof TLMessageActionConversationEditTitle) {
      TLMessageActionConversationEditTitle editTitle =
          (TLMessageActionConversationEditTitle) action;
      message.setActionTitle(editTitle.getTitle());
    } else if (action instanceof TLMessageActionConversationEditPhoto) {
      TLMessageActionConversationEditPhoto editPhoto =
          (TLMessageActionConversationEditPhoto) action;
    } else if (action instanceof TLMessageActionConversationAddAdmins) {
      TLMessageActionConversationAddAdmins addAdmins =
          (TLMessageActionConversationAddAdmins) action;
      if (addAdmins.getParticipants() != null && addAdmins.getParticipants().size() > 0) {
        message.setActionUserRid(participantsToBytes(addAdmins.getParticipants()));
      }
    } else if (action instanceof TLMessageActionConversationDeleteAdmins) {
      TLMessageActionConversationDeleteAdmins deleteAdmins =
          (TLMessageActionConversationDeleteAdmins) action;
      if (deleteAdmins.getParticipants() != null && deleteAdmins.getParticipants().size() > 0) {
        message.setActionUserRid(participantsToBytes(deleteAdmins.getParticipants()));
      }
    } else if (action instanceof TLMessageActionChatAddUsers) {
      TLMessageActionChatAddUsers addUsers = (TLMessageActionChatAddUsers) action;
      if (addUsers.getParticipants() != null && addUsers.getParticipants().size() > 0) {
        message.setActionUserRid(participantsToBytes(addUsers.getParticipants()));
      }
    } else if (action instanceof TLMessageActionChatDeleteUsers) {
      TLMessageActionChatDeleteUsers deleteUsers = (TLMessageActionChatDeleteUsers) action;
      if (deleteUsers.getParticipants() != null && deleteUsers.getParticipants().size() > 0) {
        message.setActionUserRid(participantsToBytes(deleteUsers.getParticipants()));
      }
    } else if (action instanceof TLMessageActionCallCreate) {
      TLMessageActionCallCreate callCreate = (TLMessageActionCallCreate) action;
    } else if (action instanceof TLMessageActionCallFinish) {
      TLMessageActionCallFinish callFinish = (TLMessageActionCallFinish) action;
      message.setCallDuration(callFinish.getDuration());
    } else if (action instanceof TLMessageActionCallCancel) {
      TLMessageActionCallCancel callCancel = (TLMessageActionCallCancel) action;
    } else if (action instanceof TLMessageActionCallUserConnect) {
      TLMessageActionCallUserConnect userConnect = (TLMessageActionCallUserConnect) action;
    } else if (action instanceof TLMessageActionCallUserDisconnect) {
      TLMessageActionCallUserDisconnect userDisconnect =
          (TLMessageActionCallUserDisconnect) action;
    } else if (action instanceof TLMessageActionChannelCreate) {
      TLMessageActionChannelCreate channelCreate = (TLMessageActionChannelCreate) action;
      message.setActionTitle(channelCreate.getTitle());
    } else if (action instanceof TLMessageActionConversationEditPinnedMessage) {
      TLMessageActionConversationEditPinnedMessage editPinned =
          (TLMessageActionConversationEditPinnedMessage) action;
    } else if (action instanceof TLMessageActionChatEditDemocracy) {
      TLMessageActionChatEditDemocracy editDemocracy = (TLMessageActionChatEditDemocracy) action;
    } else if (action instanceof TLMessageActionEmpty) {
    }
  }

  // Packs the participant ids, each as int bytes, into one array.
  private static byte[] participantsToBytes(List<TLChatParticipant> p) {
    // Ids are written in list order, so two participants give their two intToBytes encodings back
    // to back. The caller must pass a non-null list.
    ByteArrayOutputStream bos = new ByteArrayOutputStream();

    try {
      for (TLChatParticipant participant : p) {
        // A failed write only prints its stack trace and the loop goes on, so that id is missing
        // from the output.
        try {
          bos.write(ArrayUtils.intToBytes(participant.getId().intValue()));
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      // The bytes are taken before the finally block closes the stream, and a failure to close is
      // ignored.
      return bos.toByteArray();
    } finally {
      try {
        bos.close();
      } catch (IOException ex) {
      }
    }
  }
}
