package com.cyroro.im.sdk.dao;

import com.cyroro.im.java.tl.api.models.TLAccountNotifySettings;
import com.cyroro.im.java.tl.api.models.TLUserNotifySettings;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.model.settings.CollectedNotifySettings;
import com.cyroro.im.model.settings.NotifySettings;
import com.cyroro.im.model.settings.PeerNotifySettings;

import java.util.List;

/**
 * Converts server notification settings (TL models) into model settings, and reads and stores them
 * per session user and peer.
 */
public interface NotifySettingsDAO {
    /**
     * List form of convertUserSettings.
     */
    List<NotifySettings> convertUserSettingsList(List<TLUserNotifySettings> settingsList);
    /**
     * @param settings settings from Server
     * @return NotifySettings
     */
    NotifySettings convertAccountSettings(TLAccountNotifySettings settings);

    NotifySettings convertUserSettings(TLUserNotifySettings settings);

    /**
     * @param otherSessionUserId session user id
     * @return collected settings for the user
     */
    CollectedNotifySettings getCollectedSettingsFor(int otherSessionUserId);

    /**
     * @return Global NotifySettings
     */
    CollectedNotifySettings getCollectedSettings();

    /**
     * Sits beside removePeerSettings, which has the same signature.
     */
    PeerNotifySettings getPeerSettings(int userId, PeerRid peerRid);

    /**
     * @param userId search peers settings for userId
     * @return peers settings
     */
    List<PeerNotifySettings> getAllPeerSettings(int userId);

    /**
     * Saves global and peers settings.
     * @param accountSettings TLAccountNotifySettings
     * @param userSettings List<TLUserNotifySettings>
     */
    void saveSettingsBatch(List<TLAccountNotifySettings> accountSettings, List<TLUserNotifySettings> userSettings);

    /**
     * @param userId session user id
     * @param peerRid compacted peer id
     * @return PeerSettings
     */
    PeerNotifySettings removePeerSettings(int userId, PeerRid peerRid);

    boolean clearAccountSettings();

    /**
     * Applies to the single session user given by userId.
     */
    void resetSettings(int userId);

}
