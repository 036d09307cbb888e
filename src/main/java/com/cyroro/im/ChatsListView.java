/*
 * Declares what the chat list screen must offer its presenter: progress and content states,
 * showing, appending or prepending conversation pages, and updates for peers, users, organization,
 * notify settings, unread counts, hidden messages, subtitles, single rows and removed
 * conversations. Because it extends MvpView, a presenter can be attached to any implementing view.
 */
package com.cyroro.im;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.peer.UserRid;
import com.cyroro.im.model.settings.NotifySettings;
import com.cyroro.im.sdk.model.Conversations;

import java.util.List;
import java.util.Map;

public interface ChatsListView extends MvpView{

	void showProgress();

	void hideProgress();

	void showProgressView();

	void showContent();

	void showConversations(Conversations conversations);

	void appendConversations(Conversations conversations);

	void prependConversations(Conversations conversations);

	void hideProgressAndResetLoaders();

	void showPeer(Peer peer);

	void updateUser(User user);

	void showUsers(Map<UserRid, User> users);

	void showOrganization(Organization organization);

	void showNotifySettings(NotifySettings notifySettings);

	void showUser(User user);

	void showUnreadCount(PeerRid peerRid, Integer unreadCount);

	void hideMessages(PeerRid peerRid, List<Integer> msgIds);

	void showSubtitles(Map<Peer, String> peerSubtitles);

	void notifyItemChanged(int position);

	void removeConversation(PeerRid peerRid);


}
