package com.cyroro.im.sdk.dao;

import com.cyroro.im.model.peer.UserInfo;

/**
 * Users info.
 */
public interface UserInfoDAO {
  /**
   * Create or update user info.
   * @param userInfo User info to save
   * @return Saved user info
   */
  UserInfo saveUserInfo(UserInfo userInfo);

  /**
   * Get {@code UserInfo} by user and org RIDs
   *
   * @param userRid User RID
   * @param orgRid  Org RID
   * @return User info
   */
  UserInfo getByUserAndOrg(int userRid, int orgRid);
}
