package com.cyroro.im.sdk.dao;

import com.cyroro.im.java.tl.api.models.TLPhoto;
import com.cyroro.im.java.tl.api.models.TLUser;
import com.cyroro.im.java.tl.api.models.TLUserStatus;
import com.cyroro.im.model.peer.User;

import java.util.Collection;
import java.util.List;

/**
 * User.
 */
public interface UsersDAO {
  /**
   * Fields in an interface are implicitly public static final. Implementing classes such as
   * UsersDAOImpl therefore use this log tag unqualified.
   */
  String TAG = UsersDAO.class.getSimpleName();

  /**
   * Creates or updates user.
   * @param user User to save
   * @return Saved user peer
   */
  User saveUser(TLUser user);

  /**
   * Updates users.
   * @param users User
   */
  void updateUsers(Collection<User> users);

  /**
   * Creates or updates users.
   * @param users Users to save
   * @return Saved user peer
   */
  List<User> saveUsers(Collection<TLUser> users);

  /**
   * Update user username.
   * @param orgId Org id
   * @param id User rid
   * @param username Username
   * @return Updated user, or null, if user not found
   */
  User updateUsername(int orgId, Integer id, String username);

  /**
   * Update user phone.
   * @param orgId Org id
   * @param id User rid
   * @param phone Phone
   * @return Updated user, or null, if user not found
   */
  User updatePhone(int orgId, Integer id, String phone);

  /**
   * Updates user remote name
   * @param orgId Org id
   * @param userId User rid
   * @param firstName Remote first name
   * @param lastName Remote last name
   * @return Updated user, or null, if user not found
   */
  User updateRemoteName(int orgId, Integer userId, String firstName, String lastName);

  /**
   * Updates user blocked status
   * @param orgId Org id
   * @param id User rid
   * @param blocked Blocked status
   * @return Updated user, or null, if user not found
   */
  User updateBlocked(Integer orgId, Integer id, Boolean blocked);

  /**
   * Lists all contacts for organization.
   * @param orgRid Organization RID
   * @return List of contacts
   */
  List<User> getLocalContacts(int orgRid);

  /**
   * Filter users by their parts of names
   * @param orgId Organization RID
   * @param filter Filter string
   * @return Filtered users
   */
  List<User> findByName(int orgId, String filter);

  /**
   * Updates user status.
   * @param orgId Org id
   * @param id User rid
   * @param status User status
   * @return Updated user, or null, if user not found
   */
  User updateStatus(int orgId, int id, TLUserStatus status);

  /**
   * Updates user photo.
   * @param orgId Org id
   * @param id User rid
   * @param photo Photo
   * @return Updated user, or null, if user not found
   */
  User updatePhoto(int orgId, int id, TLPhoto photo);

  /**
   * Get user by RID.
   * @param orgRid Org RID
   * @param userId User RID
   * @return Found user, or null, if user not found
   */
  User getByRid(int orgRid, Integer userId);

  /**
   * Find user by phone number.
   * @param orgRid Org RID
   * @param phone Phone number
   * @return User matching phone number, or null, if user not found
   */
  User findByPhone(int orgRid, String phone);

  /**
   * @param normalizedPhone Phone number
   * @return Total number of users matching phone number
   */
  long countByPhone(String normalizedPhone);

  /**
   * Get blocked user list
   * @param orgRid Org RID
   * @return Blocked users
   */
  List<User> getBlockedUsers(int orgRid);

  /**
   * Get unblocked contacts
   * @param orgRid Org RID
   * @return Unblocked contacts
   */
  List<User> getUnblockedContacts(int orgRid);

  /**
   * Deletes all users for org.
   * @param orgRid Org RID
   */
  void deleteByOrg(int orgRid);
}
