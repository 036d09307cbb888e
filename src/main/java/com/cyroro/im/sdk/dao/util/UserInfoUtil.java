/*
 * Converts user profile data between three forms. Loose arguments or a server TLUserInfo become a
 * TPUserInfo record, loose arguments become a TLInputUserInfo for the server, and a UserInfo model
 * is copied onto an existing TPUserInfo. Gender is an integer code on the TP side (1 unknown, 2
 * not specified, 3 male, 4 female) and a TLGender subtype on the API side; toGender and the branch
 * in the TLUserInfo overload translate between the two. Both TP builders require positive org and
 * user rids and set optional fields only when they are non-null.
 */
package com.cyroro.im.sdk.dao.util;

import com.cyroro.im.db.TPUserInfo;
import com.cyroro.im.java.tl.api.models.TLDateTimeEmpty;
import com.cyroro.im.java.tl.api.models.TLDateTimeImpl;
import com.cyroro.im.java.tl.api.models.TLGender;
import com.cyroro.im.java.tl.api.models.TLGenderFemale;
import com.cyroro.im.java.tl.api.models.TLGenderMale;
import com.cyroro.im.java.tl.api.models.TLGenderNotSpecified;
import com.cyroro.im.java.tl.api.models.TLInputUserInfo;
import com.cyroro.im.java.tl.api.models.TLUserInfo;
import com.cyroro.im.java.tl.api.models.TLUserInfoImpl;
import com.cyroro.im.model.peer.UserInfo;

public class UserInfoUtil {

  /**
   * Create a TPUserInfo object from input.
   *
   * @param orgRid org rid, required
   * @param userRid user rid, required
   * @param realFirstName first name, optional
   * @param realLastName last name, optional
   * @param gender gender, optional, follows tl schema where 1 -> UNKNOWN, 2 -> NOT_SPECIFIED,
   * 3 -> MALE and 4 -> FEMALE
   * @param birthday date of birth, optional
   * @param country country, optional
   * @param email email, optional
   * @param about about (description), optional
   * @param title organization title, optional
   * @param organization organization, optional
   * @return TPUserInfo
   */
  public static TPUserInfo createUserInfo(
      Integer orgRid, Integer userRid, String realFirstName, String realLastName, Integer gender,
      Long birthday, String country, String email, String about, String title,
      String organization) {

    // Both ids must be non-null and positive; for example, orgRid 5 with userRid 0 throws. The
    // null checks come first, so the comparisons never unbox a null Integer.
    if (orgRid == null || orgRid == 0 || orgRid <= 0 || userRid == null || userRid <= 0) {
      throw new IllegalArgumentException(String.format(
          "Invalid arguments; orgRid: %s, userRid: %s", orgRid, userRid));
    }

    TPUserInfo tpUserInfo = new TPUserInfo();

    tpUserInfo.setOrgRid(orgRid);
    tpUserInfo.setUserRid(userRid);

    // Null optional arguments are skipped, leaving the field at whatever TPUserInfo holds by
    // default.
    if (realFirstName != null) {
      tpUserInfo.setRealFirstName(realFirstName);
    }
    if (realLastName != null) {
      tpUserInfo.setRealLastName(realLastName);
    }
    if (gender != null) {
      tpUserInfo.setGender(gender);
    }
    if (birthday != null) {
      tpUserInfo.setBirthday(birthday);
    }
    if (country != null) {
      tpUserInfo.setCountry(country);
    }
    if (email != null) {
      tpUserInfo.setEmail(email);
    }
    if (about != null) {
      tpUserInfo.setAbout(about);
    }
    if (title != null) {
      tpUserInfo.setTitle(title);
    }
    if (organization != null) {
      tpUserInfo.setOrganization(organization);
    }

    return tpUserInfo;
  }

  /**
   * Generate user info that can be sent to the server.
   *
   * <p>Unset gender and birthday are filled with not-specified and empty values
   * @return TLInputUserInfo
   */
  public static TLInputUserInfo createInputUserInfo(
      String realFirstName, String realLastName, Integer gender, Long birthday, String country,
      String email, String about, String organization, String title) {

    TLInputUserInfo tlInputUserInfo = new TLInputUserInfo();

    if (realFirstName != null) {
      tlInputUserInfo.setRealFirstName(realFirstName);
    }
    if (realLastName != null) {
      tlInputUserInfo.setRealLastName(realLastName);
    }
    // The default is set first and replaced only when a value is given, so the server always
    // receives a gender; a null gender sends TLGenderNotSpecified.
    tlInputUserInfo.setGender(new TLGenderNotSpecified());
    if (gender != null) {
      // Codes other than 3 and 4, including 1 (unknown), become not specified, so unknown is never
      // sent as a value of its own.
      tlInputUserInfo.setGender(toGender(gender));
    }
    // A missing birthday is sent as TLDateTimeEmpty rather than left unset.
    tlInputUserInfo.setBirthday(new TLDateTimeEmpty());
    if (birthday != null) {
      tlInputUserInfo.setBirthday(new TLDateTimeImpl(birthday));
    }
    if (country != null) {
      tlInputUserInfo.setCountry(country);
    }
    if (email != null) {
      tlInputUserInfo.setEmail(email);
    }
    if (about != null) {
      tlInputUserInfo.setAbout(about);
    }
    if (organization != null) {
      tlInputUserInfo.setOrganization(organization);
    }
    if (title != null) {
      tlInputUserInfo.setTitle(title);
    }

    return tlInputUserInfo;
  }

  /**
   * The ids come from the caller, not from tlUserInfo, and are validated as in the other builder.
   * If tlUserInfo is null or not a TLUserInfoImpl, only the two ids are set.
   */
  public static TPUserInfo createUserInfo(Integer orgRid, Integer userRid, TLUserInfo tlUserInfo) {
    if (orgRid == null || orgRid == 0 || orgRid <= 0 || userRid == null || userRid <= 0) {
      throw new IllegalArgumentException(String.format(
          "Invalid arguments; orgRid: %s, userRid: %s", orgRid, userRid));
    }

    TPUserInfo tpUserInfo = new TPUserInfo();
    tpUserInfo.setOrgRid(orgRid);
    tpUserInfo.setUserRid(userRid);

    if (tlUserInfo instanceof TLUserInfoImpl) {
      TLUserInfoImpl info = (TLUserInfoImpl)tlUserInfo;

      if (info.getRealFirstName() != null) {
        tpUserInfo.setRealFirstName(info.getRealFirstName());
      }
      if (info.getRealLastName() != null) {
        tpUserInfo.setRealLastName(info.getRealLastName());
      }
      if (info.getGender() != null) {
        // The reverse of toGender: male gives 3, female 4, not specified 2, and any other non-null
        // TLGender 1; a null gender leaves the field unset.
        if (info.getGender() instanceof TLGenderMale) {
          tpUserInfo.setGender(3);
        } else if (info.getGender() instanceof TLGenderFemale) {
          tpUserInfo.setGender(4);
        } else if (info.getGender() instanceof TLGenderNotSpecified) {
          tpUserInfo.setGender(2);
        } else {
          tpUserInfo.setGender(1);
        }
      }
      // Only a TLDateTimeImpl carries a timestamp; an empty or other date leaves the birthday
      // unset.
      if (info.getBirthday() != null && info.getBirthday() instanceof TLDateTimeImpl) {
        tpUserInfo.setBirthday(((TLDateTimeImpl) info.getBirthday()).getTimestamp());
      }
      if (info.getCountry() != null) {
        tpUserInfo.setCountry(info.getCountry());
      }
      if (info.getEmail() != null) {
        tpUserInfo.setEmail(info.getEmail());
      }
      if (info.getAbout() != null) {
        tpUserInfo.setAbout(info.getAbout());
      }
      if (info.getTitle() != null) {
        tpUserInfo.setTitle(info.getTitle());
      }
      if (info.getOrganization() != null) {
        tpUserInfo.setOrganization(info.getOrganization());
      }
    }
    return tpUserInfo;
  }

  public static void copyUserInfo(TPUserInfo target, UserInfo source) {
    // Unlike the builders, this copies every field including nulls and does no rid validation.
    if (target == null || source == null) {
      return;
    }
    target.setOrgRid(source.getOrgRid());
    target.setUserRid(source.getUserRid());
    target.setRealFirstName(source.getRealFirstName());
    target.setRealLastName(source.getRealLastName());
    target.setGender(source.getGender());
    target.setBirthday(source.getBirthday());
    target.setCountry(source.getCountry());
    target.setEmail(source.getEmail());
    target.setAbout(source.getAbout());
    target.setTitle(source.getTitle());
    target.setOrganization(source.getOrganization());
  }

  private static TLGender toGender(Integer gender) {
    TLGender tlGender;
    // The switch unboxes the Integer, so the caller must pass non-null; createInputUserInfo checks
    // for null before calling.
    switch(gender) {
      case 3:
        tlGender = new TLGenderMale();
        break;
      case 4:
        tlGender = new TLGenderFemale();
        break;
        /* 2 case: TLGenderNotSpecified*/
      default:
        // Code 2, code 1 and any out-of-range value all land here.
        tlGender = new TLGenderNotSpecified();
        break;
    }
    return tlGender;
  }

}
