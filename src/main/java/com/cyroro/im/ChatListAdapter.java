/*
 * Renders a list of conversations in a RecyclerView, drawing each row's title, type icon, mute
 * marker, preview text, date, delivery status, unread badge and avatar from a single Conversations
 * store that holds conversations, peers, last messages and notify settings by position. Callers
 * fill that store through setConversations, appendConversations, updatePeer, setUsers and similar
 * methods, and bindConversation rebuilds each row from it when RecyclerView binds. Organization
 * and user are set separately and only feed message text. Row clicks go to an optional Listener,
 * and avatar clicks open the peer's profile. Of the mutators, only setSubtitles asks RecyclerView
 * to redraw.
 */
package com.cyroro.im;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.crashlytics.android.Crashlytics;
import com.cyroro.im.api.util.FormatUtil;
import com.cyroro.im.db.peer.TPPeerRid;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.conversation.Conversation;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.Broadcast;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.model.peer.Email;
import com.cyroro.im.model.peer.ExternalPeer;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.peer.UserRid;
import com.cyroro.im.model.settings.NotifyMode;
import com.cyroro.im.model.settings.PeerNotifySettings;
import com.cyroro.im.profile.ProfileActivity;
import com.cyroro.im.sdk.dao.util.MessageUtil;
import com.cyroro.im.sdk.dao.util.PeerUtil;
import com.cyroro.im.sdk.model.Conversations;
import com.cyroro.im.sdk.util.NotificationUtil;
import com.cyroro.im.util.ProfileUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class ChatListAdapter extends RecyclerView.Adapter {
	private final Context context;
	/**
	 * Created empty for the organization in the constructor and never replaced; setConversations
	 * clears and refills it instead of swapping the reference, so every row reads the same store.
	 */
	private final Conversations conversations;
	/**
	 * Optional subtitle per peer; when a peer has one, it takes the place of the message preview
	 * in that row. setSubtitles replaces the whole map.
	 */
	private final Map<Peer, String> peerSubtitles = new HashMap<>();
	/**
	 * May stay null, in which case row clicks and long presses do nothing.
	 */
	private Listener listener;
	/**
	 * Passed to MessageUtil when formatting previews; both may still be null when the first rows
	 * bind.
	 */
	private Organization organization;
	private User user;

	ChatListAdapter(Context context, int orgRid) {
		this.context = context;
		conversations = Conversations.createEmpty(orgRid);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
			.inflate(R.layout.chat_list_item, parent, false);
		return new ViewHolder(itemView);
	}


	/**
	 * Every holder comes from onCreateViewHolder, so the cast to this adapter's ViewHolder always
	 * holds.
	 */
	@Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindConversation(((ChatListAdapter.ViewHolder) holder), position);
	}

	/**
	 * Reads every value for the row by position from the store and sets every view, including ones
	 * that may be hidden. RecyclerView reuses holders, so any view left untouched would keep
	 * another row's state.
	 */
	public void bindConversation(ViewHolder holder, int position) {
		Conversation conversation = conversations.getConversation(position);
		Peer peer = conversations.getPeerAt(position);

		String peerName = PeerUtil.getPeerName(peer);
		holder.titleView.setText(peerName);

		PeerNotifySettings notifySettings = conversations.getNotifySettingsAt(position);
		// Missing notify settings count as not muted.
		boolean isMuted = notifySettings != null && isMuted(notifySettings.getMode());

		// Resource 0 means no drawable in that slot, so unmuted rows get no right-hand icon.
		int muteIcon = isMuted ? R.drawable.ic_volume_mute2 : 0;

		// The left icon depends on the peer type, and any other peer, null included, gets none;
		// the mute icon always goes in the right slot.
		if (peer instanceof Channel) {
			holder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_channel, 0,
				muteIcon, 0);
		} else if (peer instanceof Chat) {
			holder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_group, 0,
				muteIcon, 0);
		} else if (peer instanceof Email) {
			holder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_email, 0,
				muteIcon, 0);
		} else if (peer instanceof Broadcast) {
			holder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_megafon, 0,
				muteIcon, 0);
		} else {
			holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, muteIcon, 0);
		}

		String subtitle = null;
		Message lastMsg = conversations.getMessageAt(position);

		// A subtitle takes the preview's place. The preview becomes INVISIBLE, so it keeps its
		// space, and the subtitle shows. Without a subtitle the two are swapped.
		if (peer != null) {
			subtitle = peerSubtitles.get(peer);
		}
		holder.messageView.setVisibility(subtitle != null ? View.INVISIBLE : View.VISIBLE);
		holder.subtitleView.setVisibility(subtitle != null ? View.VISIBLE : View.INVISIBLE);
		holder.subtitleView.setText(subtitle);

		// Date choice in order: a broadcast last message uses the conversation's display date if
		// present, then the message's own date, then the conversation's last-message date; if none
		// applies, the date text is empty.
		Date lastDate = null;
		if (lastMsg != null && conversation != null && lastMsg.isBroadcast()
			&& conversation.getDisplayMsgDate() != null) {
			lastDate = conversation.getDisplayMsgDate();
		} else if (lastMsg != null && lastMsg.getDate() != null) {
			lastDate = lastMsg.getDate();
		} else if (conversation != null) {
			lastDate = conversation.getLastMsgDate();
		}

		holder.dateView.setText(lastDate != null ? FormatUtil.formatSmart(lastDate) : "");
		// The default picture is set first; the avatar logic below then replaces it with a loaded
		// photo or a placeholder.
		holder.avatarView.setImageResource(R.drawable.dialogs_list_defaultavatar_photo);

		// A missing last message or a service message is described by MessageUtil.getMessageText,
		// which uses the organization, the user and all peers, and gets no delivery icon. Other
		// messages show their preview text, and the status icon appears only on messages the user
		// sent.
		if (lastMsg == null || isServiceMessage(lastMsg.getType())) {
			holder.messageView.setText(MessageUtil.getMessageText(context, organization, user, lastMsg,
				conversations.getPeers()));
			holder.statusIcon.setVisibility(View.GONE);
		} else {
			holder.messageView.setText(getMessageText(context, lastMsg, peer));
			holder.statusIcon.setImageResource(getMessageStatusIcon(peer, lastMsg.getState()));
			holder.statusIcon.setVisibility(lastMsg.getMine() ? View.VISIBLE : View.GONE);
		}

		// A zero count is still written as text, but the badge is hidden below.
		holder.unreadView.setText(String.valueOf(conversation != null ? conversation.getUnreadCount() : 0));
		holder.unreadView.setVisibility(conversation != null && conversation.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);

		// The placeholder is built even when a photo exists, because loadAvatar receives it as the
		// fallback.
		Drawable defaultAvatarIcon = buildAvatarDrawable(conversation, peer, lastMsg);

		String smallPhotoUri = PeerUtil.getPeerSmallPhotoUri(peer);
		// Cleared on every bind because holders are reused across rows.
		ProfileUtil.clearAvatar(context, holder.avatarView);
		if (smallPhotoUri != null) {
			ProfileUtil.loadAvatar(context, smallPhotoUri, holder.avatarView, defaultAvatarIcon);
		} else {
			holder.avatarView.setImageDrawable(defaultAvatarIcon);
		}

		// Email rows are made unclickable on the avatar, so onAvatarClick never opens a profile
		// for them.
		holder.avatarView.setClickable(!(peer instanceof Email));
	}

	/**
	 * For group chats showing a text message, prefixes the preview with the sender's name through
	 * the message_preview_sender string. The sender is looked up in the store by the message's
	 * from rid and cast to User. Other peers and message types return the plain preview.
	 */
	private String getMessageText(Context context, Message msg, Peer peer) {
		String messageText = MessageUtil.getPreviewText(context, msg);

		if (peer instanceof Chat && MessageUtil.isTextMessage(msg)) {
			User peerSender = (User) conversations.getPeer(msg.getFromRid());

			String sender = MessageUtil.getSenderName(context.getResources(), user, peerSender, msg, true);

			return context.getString(R.string.message_preview_sender, sender, messageText);
		}
		return messageText;
	}

	/**
	 * Uses the peer's placeholder when the peer is known. When it is missing, it logs, reports the
	 * case to Crashlytics and falls back to a placeholder built from the conversation's peer rid;
	 * if the conversation is also null, it returns null.
	 */
	private Drawable buildAvatarDrawable(Conversation conversation, Peer peer, Message lastMsg) {
		TextDrawable defaultAvatarIcon = null;
		if (peer != null) {
			defaultAvatarIcon = ProfileUtil.placeholderForPeer(peer);
		} else {
			TPLog.debug("ChatListAdapter",
				"[buildTextDrawable] Peer not found for %s", conversation);

			Crashlytics
				.logException(
					new IllegalArgumentException("Peer not found for " + conversation + ", lastMsg: " + lastMsg));

			if (conversation != null) {
				defaultAvatarIcon = ProfileUtil.placeholderForRid(conversation.getPeerRid());
			}
		}

		return defaultAvatarIcon;
	}

	private boolean isMuted(NotifyMode mode) {
		return NotificationUtil.isDisabled(mode);
	}

	/**
	 * Lists the message types treated as service events. Every other type, including EMPTY_HIDDEN
	 * set by hideMessages, reaches default and returns false.
	 */
	private boolean isServiceMessage(Message.Type type) {
		boolean isServiceMessage = false;
		switch (type) {
			case SERVICE_CONTACT_JOINED:
			case SERVICE_CHAT_CREATE:
			case SERVICE_CHAT_ADD_USER:
			case SERVICE_CHAT_DELETE_USER:
			case SERVICE_CHANNEL_CREATE:
			case SERVICE_BROADCAST_CREATE:
			case SERVICE_EDIT_TITLE:
			case SERVICE_EDIT_PHOTO:
			case SERVICE_CALL_CREATED:
			case SERVICE_CALL_USER_CONNECTED:
			case SERVICE_CALL_USER_DISCONNECTED:
			case SERVICE_CALL_FINISHED:
			case SERVICE_CALL_CANCELLED:
			case SERVICE_CHAT_ADD_ADMIN:
			case SERVICE_CHAT_DELETE_ADMIN:
			case SERVICE_EMPTY:
			case SERVICE_CHAT_EDIT_DEMOCRACY:
			case SERVICE_CONVERSATION_EDIT_PINNED_MESSAGE:
				isServiceMessage = true;
				break;
			default:
				break;
		}
		return isServiceMessage;
	}

	/**
	 * Maps delivery state to an icon. FAILED gives olmessage_error, and the sending and SENT
	 * states give olmessage_progress. The sent-registered and downloading states give
	 * olmessage_sended_one, and the read states give olmessage_read_two, but channel and external
	 * peers get 0 for those. Any other state also returns 0.
	 */
	private static int getMessageStatusIcon(Peer peer, Message.State status) {
		int statusIcon = 0;
		switch (status) {
			case FAILED:
				statusIcon = R.drawable.olmessage_error;
				break;
			case SENDING_REGISTERED:
			case SENDING_UPLOADING:
			case SENDING:
			case SENT:
				statusIcon = R.drawable.olmessage_progress;
				break;
			case SENT_REGISTERED:
			case SENT_DOWNLOADING:
				if (!(peer instanceof Channel) && !(peer instanceof ExternalPeer)) {
					statusIcon = R.drawable.olmessage_sended_one;
				}
				break;

			case READ:
			case READ_DOWNLOADING:
				if (!(peer instanceof Channel) && !(peer instanceof ExternalPeer)) {
					statusIcon = R.drawable.olmessage_read_two;
					break;
				}
				break;
			default:
				break;
		}
		return statusIcon;
	}

	/**
	 * The item id is the position, so ids shift whenever rows move.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns the store's last conversation, not the one at any particular position.
	 */
	public Conversation getCurrentConversation() {
		return conversations.getLastConversation();
	}

	@Override
	public int getItemCount() {
		return conversations.size();
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void setOrganization(Organization organization) {
		this.organization = organization;
	}

	public void setUser(User user) {
		this.user = user;
	}

	/**
	 * Stores the peer under its derived rid, so later binds of that peer's row pick it up; no
	 * redraw is requested here.
	 */
	void updatePeer(Peer peer) {
		TPPeerRid peerRid = PeerUtil.toPeerRid(peer);
		conversations.putPeer(peerRid, peer);
	}

	/**
	 * Keyed by the settings' own peer rid.
	 */
	void updateNotifySettings(PeerNotifySettings notifySettings) {
		conversations.putNotifySettings(notifySettings.getPeerRid(), notifySettings);
	}

	/**
	 * Removes only the first conversation whose peer rid equals the given one, using the iterator
	 * of the list from getConversations; null entries and null rids are skipped. The adapter is
	 * not notified here.
	 */
	public void removeConversation(PeerRid peerRid) {
		if (conversations == null || conversations.size() == 0) {
			return;
		}

		for (Iterator<Conversation> it = conversations.getConversations().iterator();
		     it.hasNext(); ) {
			Conversation conversation = it.next();
			if (conversation == null || conversation.getPeerRid() == null
				|| !conversation.getPeerRid().equals(peerRid)) {
				continue;
			}
			it.remove();
			break;
		}
	}

	/**
	 * Passes the new count to the store's clearConversation; the caller must refresh the row.
	 */
	public void setUnreadCount(PeerRid peerRid, Integer unreadCount) {
		conversations.clearConversation(peerRid, unreadCount);
	}

	public interface Listener {
		void onItemClick(int position, Conversation dialog, Peer peer);

		void onItemLongClick(int position, Conversation dialog, Peer peer);
	}

	/**
	 * Replaces all subtitles, so peers missing from the new map lose theirs, then redraws every
	 * row.
	 */
	void setSubtitles(Map<Peer, String> subtitles) {
		peerSubtitles.clear();
		peerSubtitles.putAll(subtitles);
		notifyDataSetChanged();
	}

	/**
	 * Finds the row for peerRid, and if that conversation's last message is among msgIds, marks
	 * the message EMPTY_HIDDEN in place and returns the row index so the caller can refresh it.
	 * Returns -1 when there is no such row or its last message is not listed. Example: with msgIds
	 * [5, 7] and a last message with rid 7 at row 2, it returns 2.
	 */
	int hideMessages(PeerRid peerRid, List<Integer> msgIds) {
		for (int i = 0; i < conversations.size(); i++) {
			Conversation conversation = conversations.getConversation(i);
			if (peerRid.equals(conversation.getPeerRid())) {
				Message lastMsg = conversations.getMessage(peerRid);
				if (lastMsg == null || !msgIds.contains(lastMsg.getRid())) {
					continue;
				}
				lastMsg.setType(Message.Type.EMPTY_HIDDEN);
				return i;
			}
		}
		return -1;
	}

	void setUsers(Map<UserRid, User> users) {
		conversations.addUsers(users);
	}

	/**
	 * Clears the store and merges into it, so the adapter keeps the same store object.
	 */
	void setConversations(Conversations conversations) {
		this.conversations.clear();
		this.conversations.merge(conversations);
	}

	/**
	 * Merges without clearing, adding to the existing rows.
	 */
	void appendConversations(Conversations conversations) {
		this.conversations.merge(conversations);
	}

	void clearConversations(){
		conversations.clear();
		conversations.clearNotifySettings();
	}

	/**
	 * Looks up the row's views once, sends clicks and long presses on the whole row to the
	 * adapter's listener, and sends avatar clicks to the profile screen.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder
		implements View.OnClickListener, View.OnLongClickListener {

		ImageView avatarView;
		TextView titleView;
		TextView messageView;
		TextView dateView;
		ImageView statusIcon;
		TextView unreadView;
		TextView subtitleView;

		View rootView;

		public ViewHolder(View itemView) {
			super(itemView);
			this.rootView = itemView;
			avatarView = (ImageView) itemView.findViewById(R.id.avatar);
			titleView = (TextView) itemView.findViewById(R.id.conversation_title);
			messageView = (TextView) itemView.findViewById(R.id.conversation_message);
			dateView = (TextView) itemView.findViewById(R.id.conversation_date);
			statusIcon = (ImageView) itemView.findViewById(R.id.conversation_icon);
			unreadView = (TextView) itemView.findViewById(R.id.unread_count);
			subtitleView = (TextView) itemView.findViewById(R.id.conversation_subtitle);
			avatarView.setOnClickListener(this::onAvatarClick);
			rootView.setOnClickListener(this);
			rootView.setOnLongClickListener(this);
		}

		final void onAvatarClick(View view) {
			// getAdapterPosition returns -1 while the row is being removed or has no bound
			// position, so the click is dropped then.
			int position = getAdapterPosition();
			if (position != -1) {
				ProfileActivity.startProfile(context, conversations.getPeerAt(position));
			}
		}

		@Override public void onClick(View v) {
			if (listener != null) {
				int position = getAdapterPosition();
				if (position != -1) {
					Conversation conversation = conversations.getConversation(position);
					Peer peer = conversations.getPeerAt(position);
					listener.onItemClick(position, conversation, peer);
				}
			}
		}

		@Override public boolean onLongClick(View v) {
			if (listener != null) {
				int position = getAdapterPosition();
				if (position != -1) {
					Conversation conversation = conversations.getConversation(position);
					Peer peer = conversations.getPeerAt(position);
					listener.onItemLongClick(position, conversation, peer);
				}
			}
			// A long press is always reported as consumed, even without a listener, so no plain
			// click follows it.
			return true;
		}
	}
}
