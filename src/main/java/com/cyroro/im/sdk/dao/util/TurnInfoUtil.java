/*
 * Builds TURN server settings (URL, username, credential, enabled flag) as a TPTurnInfo, and
 * copies them from a TurnInfo onto an existing TPTurnInfo.
 */
package com.cyroro.im.sdk.dao.util;

import com.cyroro.im.db.TPTurnInfo;
import com.cyroro.im.model.settings.TurnInfo;

public class TurnInfoUtil {

  public static TurnInfo createTurnInfo(String url, String username, String credential,
      boolean enabled) {
    TPTurnInfo turnInfo = new TPTurnInfo();
    turnInfo.setUrl(url);
    turnInfo.setUsername(username);
    turnInfo.setCredential(credential);
    turnInfo.setEnabled(enabled);
    return turnInfo;
  }

  public static void copyTurnInfo(TPTurnInfo target, TurnInfo source) {
    // A null on either side makes the copy a no-op; otherwise all four fields are overwritten,
    // nulls included.
    if (target == null || source == null) {
      return;
    }
    target.setUrl(source.getUrl());
    target.setUsername(source.getUsername());
    target.setCredential(source.getCredential());
    target.setEnabled(source.getEnabled());
  }
}
