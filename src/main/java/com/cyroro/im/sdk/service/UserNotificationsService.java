/*
 * Declares per-organization and per-peer notification settings operations: the getters and the
 * reset return Observables, while the setters for peer, common, channel, group and private
 * notifications, and for muting a peer until a date, return void, so callers get no completion or
 * error signal from them.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.None;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.settings.CommonNotifySettings;
import com.cyroro.im.model.settings.PeerNotifySettings;

import java.util.Date;
import java.util.List;

import rx.Observable;

public interface UserNotificationsService {

	Observable<List<CommonNotifySettings>> getCommonNotifySettings(int organizationId);

	Observable<None> resetCommonNotifySettings(int organizationId);

	Observable<PeerNotifySettings> getPeerNotifySettings(Peer peer);

	void setPeerNotifications(Peer peer, boolean flag, boolean clear);

	void setCommonNotifications(int organizationId, boolean flag, boolean clear);

	void setChannelNotifications(int organizationId, boolean flag, boolean clear);

	void setGroupNotifications(int organizationId, boolean flag, boolean clear);

	void setPrivateNotifications(int organizationId, boolean flag, boolean clear);

	void setPeerMuteUntil(Peer peer, Date date, boolean clear);
}
