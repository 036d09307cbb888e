/*
 * MVP view contract for one conversation screen. Callers push commands into it: add, edit, delete
 * or update messages, toggle loading, refresh, footer and empty state, set the title and status,
 * show typing and blocked banners, and open users, contacts, organizations, web pages and alerts.
 * getMessageType, isAtBottom and isSelected are the only methods that return values, so callers
 * read view state by position through them. Every other method is a void command that returns
 * nothing to the caller.
 */
package com.cyroro.im.chat;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.message.media.webpage.WebPage;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.model.Messages;

import java.util.List;
import java.util.Map;

public interface ConversationView extends MvpView {
    void addMessage(Message message);

    void deleteMessage(Message message);

    void disableRefresh();

    void editMessage(Message message);

    void enableRefresh();

    int getMessageType(int position);

    void hideCallButton();

    void hideEmptyState();

    void hideFooter();

    void hideKeyboard();

    void hideLoading();

    void highlightMessage(long id);

    boolean isAtBottom();

    boolean isSelected(int position);

    void hideTypingIndicator();

    void notifyItemChanged2(int position);

    void notifyItemRemoved(int position);

    void removeMessages(List<Integer> list);

    void resendMessage(Message message);

    void scrollToPosition(int position);

    void selectMessages(List<Integer> list);

    void setInputEnabled(boolean enabled);

    void setRefreshing(boolean refreshing);

    void setTyping(boolean typing);

    void setUnreadCount(int count);

    void showAlert(String title, String text, String action);

    void showBlockedBanner();

    void showChannelDeleted();

    void showCallButton();

    void showContact(User user);

    void showEmptyState();

    void showError(Throwable error);

    void showForward(Message message);

    void showFooter();

    void showLastRead(long id);

    void showLoading();

    /**
     * The message arrives together with a PeerRid-to-Peer map, the same map type that updatePeers
     * receives later.
     */
    void showMessage(Message message, Map<PeerRid, Peer> map);

    void showMessageActions(Message message);

    void showMessages(Messages messages);

    void showNoConnection();

    void showOrganization(Organization organization);

    void showPeer(Peer peer);

    void showStatus(String title, String subtitle);

    void showTitle(String title);

    void showTypingIndicator();

    void showUser(User user);

    void showWebPage(WebPage webPage, String url);

    void showWebPagePreview(WebPage webPage);

    void hideBlockedBanner();

    void updateMessage(Message message, int position);

    void updatePeers(Map<PeerRid, Peer> map);
}
