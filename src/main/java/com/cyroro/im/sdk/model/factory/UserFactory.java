/*
 * Builds User objects from two sources: server TL users and phone-book contacts. create fills a
 * UserProxy from a TLUserImpl, deriving the display name, photo URLs, online status and last-seen
 * time, and createList and mapByRid collect the results into a list or a rid-keyed map.
 * createFromContact and createFromContacts wrap address-book entries in PhoneBookUserProxy objects
 * whose id is the contact id shifted into the upper 32 bits.
 */
package com.cyroro.im.sdk.model.factory;

import com.cyroro.im.db.peer.TPUserRid;
import com.cyroro.im.java.tl.api.models.TLPhoto;
import com.cyroro.im.java.tl.api.models.TLPhotoImpl;
import com.cyroro.im.java.tl.api.models.TLUser;
import com.cyroro.im.java.tl.api.models.TLUserImpl;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.peer.UserRid;
import com.cyroro.im.model.peer.UserStatus;
import com.cyroro.im.model.util.NameUtils;
import com.cyroro.im.sdk.contacts.ContactInfo;
import com.cyroro.im.sdk.contacts.ContactsInfo;
import com.cyroro.im.sdk.dao.util.UserUtil;
import com.cyroro.im.sdk.model.proxy.PhoneBookUserProxy;
import com.cyroro.im.sdk.model.proxy.UserProxy;
import com.cyroro.im.sdk.service.ProfileUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserFactory {

    public static User create(TLUser tlUser) {
        UserProxy targetUser = null;

        // Anything other than a TLUserImpl, including null, yields null, which createList drops.
        if (tlUser != null && (tlUser instanceof TLUserImpl)) {
            TLUserImpl apiUser = (TLUserImpl) tlUser;

            targetUser = new UserProxy();
            targetUser.setId(apiUser.getId() == null ? -1L : apiUser.getId());
            // The server id serves as both the local id and the rid, each defaulting to -1 when
            // absent.
            targetUser.setRid(apiUser.getId() == null ? -1 : apiUser.getId());
            targetUser.setOrganizationId(apiUser.getOrganizationId());
            targetUser.setFirstName(apiUser.getFirstName());
            targetUser.setLastName(apiUser.getLastName());
            // The display name is built from the first and last names, with the phone passed as
            // the fallback; the username may replace it further down.
            targetUser.setDisplayName(NameUtils.joinOrDefault(apiUser.getFirstName(), apiUser.getLastName(), apiUser.getPhone()));
            targetUser.setPhone(apiUser.getPhone());

            // Photos
            TLPhoto photo = apiUser.getPhoto();
            if (photo != null && (photo instanceof TLPhotoImpl)) {
                String[] photos = ProfileUtil.getPhotoUrls(photo);

                targetUser.setThumbPhotoUri(photos[0]);
                targetUser.setBigPhotoUri(photos[1]);
            }

            // Online status
            Date lastSeen = UserUtil.getLastSeenDate(apiUser.getStatus());
            UserStatus temp = UserUtil.toUserStatus(apiUser.getStatus(), lastSeen);

            // Status, online flag and last-seen are set only when both the status and the
            // last-seen date could be derived; otherwise a bot gets BOT status and offline, and
            // other users keep the proxy defaults.
            if (temp != null && lastSeen != null) {
                targetUser.setStatus(temp);
                targetUser.setOnline(temp == UserStatus.ONLINE);
                targetUser.setLastSeen(lastSeen);
            } else {
                if (targetUser.isBot()) {
                    targetUser.setStatus(UserStatus.BOT);
                    targetUser.setOnline(false);
                }
            }

            String username = apiUser.getUsername();
            targetUser.setUsername(username);

            // When both name parts are empty, a non-empty username overrides the display name
            // chosen above.
            if (targetUser.getFirstName().isEmpty() && targetUser.getLastName().isEmpty()) {
                if (username != null && !username.isEmpty()) {
                    targetUser.setDisplayName(username);
                }
            }

            Long accessHash = apiUser.getAccessHash();
            if (accessHash != null) {
                targetUser.setAccessHash(accessHash);
            }

            Boolean blocked = apiUser.getBlocked();
            if (blocked != null) {
                targetUser.setBlocked(blocked.booleanValue());
            }
        }

        return targetUser;
    }

    public static List<User> createList(List<TLUser> userList) {
        List<User> result;

        if (userList == null || userList.size() == 0) {
            result = Collections.emptyList();
        } else {
            result = new ArrayList<>(userList.size());
            for (TLUser tlUser : userList) {
                User user = create(tlUser);
                if (user != null) {
                    result.add(user);
                }
            }
        }

        return result;
    }

    public static Map<UserRid, User> mapByRid(List<User> userList) {
        Map<UserRid, User> result;

        // Null users are skipped and each remaining user is keyed by a TPUserRid built from its
        // rid; null or empty input returns an immutable empty map.
        if (userList == null || userList.size() == 0) {
            result = Collections.emptyMap();
        } else {
            result = new HashMap<>(userList.size());
            for (User user : userList) {
                if (user != null) {
                    UserRid userRid = new TPUserRid(user.getRid());
                    result.put(userRid, user);
                }
            }
        }

        return result;
    }

    /******** Import contacts *******/
    public static User createFromContact(ContactInfo contactInfo) {
        User targetUser = null;

        if (contactInfo != null) {
            // The contact id is cast to long and shifted left 32 bits to form the id: contact id 5
            // gives 5 * 2^32 = 21474836480, leaving the low 32 bits zero.
            long id = (long) contactInfo.getPhoneContactId();
            id <<= 32;
            targetUser = new PhoneBookUserProxy(id,
                                                contactInfo.getContactName(),
                                                contactInfo.getLocalName(),
                                                contactInfo.getContactNumber());
        }

        return targetUser;
    }

    public static List<User> createFromContacts(ContactsInfo contactsInfo) {
        // A null contacts object, or a null or empty contact list, yields null rather than an
        // empty list.
        List<User> targetUsers = null;

        if (contactsInfo != null) {
            ArrayList<ContactInfo> contacts = contactsInfo.getContacts();
            if (contacts != null && !contacts.isEmpty()) {
                targetUsers = new ArrayList<>(contacts.size());

                for (ContactInfo contactInfo : contacts) {
                    User targetUser = createFromContact(contactInfo);
                    if(targetUser != null) {
                        targetUsers.add(targetUser);
                    }
                }
            }
        }

        return targetUsers;
    }
}
