package com.cyroro.im.sdk.dao;

import com.cyroro.im.model.settings.TurnInfo;

import java.util.List;

/**
 * Turn servers.
 */
public interface TurnInfoDAO {
  /**
   * Creates or updates turn info.
   * @param turnInfo Turn
   * @return Saved turn info
   */
  TurnInfo saveTurnInfo(TurnInfo turnInfo);

  /**
   * Lists all turn servers info.
   * @return List of turn
   */
  List<TurnInfo> getAll();

  /**
   * Deletes Turn by URL
   * @param url Turn URL to remove
   */
  void deleteByUrl(String url);

  /**
   * List enabled turn servers.
   * @return List of turn servers
   */
  List<TurnInfo> getEnabled();
}
