/*
 * Feeds a RecyclerView with chat messages held in a Messages list, giving each message one of
 * eleven numeric view types and building the matching holder from its layout. Selection is kept
 * apart from the list in a map keyed by message RID, so the selection follows messages rather than
 * positions. Clicks from holders are turned into adapter positions and passed to whichever
 * optional listener has been set; unset listeners are silently skipped. Binding pushes
 * organization, current user and the whole message list into each holder, paints the selection
 * background and plays a one-shot highlight animation for a requested position.
 */
package com.cyroro.im.chat;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyroro.im.R;
import com.cyroro.im.chat.holder.AudioViewHolder;
import com.cyroro.im.chat.holder.BaseViewHolder;
import com.cyroro.im.chat.holder.ContactViewHolder;
import com.cyroro.im.chat.holder.DocumentViewHolder;
import com.cyroro.im.chat.holder.EmptyViewHolder;
import com.cyroro.im.chat.holder.LocationViewHolder;
import com.cyroro.im.chat.holder.PhotoViewHolder;
import com.cyroro.im.chat.holder.ServiceViewHolder;
import com.cyroro.im.chat.holder.UnknownViewHolder;
import com.cyroro.im.chat.holder.UrlTextViewHolder;
import com.cyroro.im.chat.holder.VideoViewHolder;
import com.cyroro.im.chat.holder.WebPageViewHolder;
import com.cyroro.im.common.ObjectUtils;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.Broadcast;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.model.Messages;

import java.util.List;
import java.util.Map;

public class ChatAdapter extends RecyclerView.Adapter {

    /**
     * Log tag passed to every TPLog call in this adapter.
     */
    private static final String TAG = "MsgLoader-A";

    /**
     * ARGB color with alpha 0x40, a translucent tint used as the background of selected rows and
     * as the start color of the highlight animation when the row is selected.
     */
    private static final int HIGHLIGHT_COLOR = 0x405490BE;

    /**
     * Handed to every holder at creation, so setPeer must be called before holders are created for
     * them to see it.
     */
    private Peer peer;
    private Organization organization;

    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;
    private OnItemImageClickListener imageClickListener;
    private OnItemAudioClickListener audioClickListener;
    private OnItemReplyToClickListener replyToClickListener;
    private OnServiceItemImageClickListener serviceImageClickListener;
    private OnItemDocumentClickListener documentClickListener;

    private User user;

    /**
     * Position to flash on its next bind; -1 means none, and onBindViewHolder resets it to -1
     * after starting the animation so the flash plays only once.
     */
    private int highlightPosition = -1;

    @NonNull
    private Messages items;
    /**
     * Selected messages keyed by RID, so toggling two messages that share a RID affects both and
     * messages with the same RID count once in getSelectedCount.
     */
    private LongSparseArray<Message> selectedMessages = new LongSparseArray<>();

    /**
     * Stable IDs let RecyclerView match rows across notifyDataSetChanged calls using getItemId,
     * which returns the message id.
     */
    public ChatAdapter() {
        items = Messages.createEmpty();

        // enable stable IDs
        setHasStableIds(true);
    }

    /**
     * Flips the selection of the message at position; each branch ends in a full
     * notifyDataSetChanged when a message exists there.
     */
    public void toggleSelection(int position) {
        if (isSelected(position)) {
            deselectItem(position);
        } else {
            selectItem(position);
        }
    }

    /**
     * Looks up the message at position and checks its RID in the selection map; a position with no
     * message counts as not selected.
     */
    public boolean isSelected(int position) {
        Message msg = items.getMessageAt(position);

        return msg != null
                && selectedMessages.get(msg.getRid()) != null;
    }

    /**
     * A null RID is treated as not selected instead of being unboxed.
     */
    public boolean isRidSelected(Integer rid) {
        return rid != null && selectedMessages.get(rid) != null;
    }

    /**
     * Stores the message under its RID, replacing any earlier entry with that RID, then redraws
     * every row so the highlight background updates.
     */
    public void selectItem(int position) {
        Message msg = items.getMessageAt(position);
        if (msg != null) {
            selectedMessages.put(msg.getRid(), msg);
            notifyDataSetChanged();
        }
    }

    public void deselectItem(int position) {
        Message msg = items.getMessageAt(position);
        if (msg != null) {
            selectedMessages.remove(msg.getRid());
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the selection and redraws all rows so every selection background is cleared.
     */
    public void clearSelection() {
        selectedMessages.clear();
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return selectedMessages.size();
    }

    /**
     * Returns the live map, not a copy, so changes made by the caller affect the adapter's
     * selection without any redraw.
     */
    public LongSparseArray<Message> getSelectedMessages() {
        return selectedMessages;
    }

    /**
     * Adds a single message at the top of the list. The message is added only if the peer is a
     * broadcast, the list is empty, the message RID is 0 or it is adjacent to the first RID in list.
     *
     * @param m message to add
     * @return 0 if the message was added, -1 otherwise
     */
    public int addItem(Message m) {
        // Guard for a null list; on this path the method reports failure with -1 like a rejected
        // message.
        if (items == null) {
            TPLog.error(TAG, "[addItem] failed; items is null");
            return -1;
        }

        int size = items.size();
        // A missing RID is mapped to -1, which also makes isWaitingMessage false. Example: RID 101
        // with a first RID of 100 gives a difference of 1, so the message counts as adjacent.
        int rid = m.getRid() != null ? m.getRid() : -1;
        int firstRid = items.getFirstRid(-1);
        boolean isWaitingMessage = rid != -1 && firstRid != -1 && Math.abs(rid - firstRid) == 1;

        // Rejects the message unless the peer is a Broadcast, the list is empty, the RID is 0 or
        // it is adjacent to the first RID. Example: a non-broadcast chat with 3 items and first
        // RID 100 rejects RID 105 but accepts RID 0 or RID 99.
        if (!(peer instanceof Broadcast) && size != 0 && !(rid == 0 || isWaitingMessage)) {
            TPLog.error(TAG, "[addItem] failed; size: %s, itemRid: %s, firstRid: %s",
                    size, rid, firstRid);
            return -1;
        }

        // Inserts at position 0 without any notify call, so the caller must tell RecyclerView
        // about the insertion.
        items.insertAt(0, m);
        TPLog.verbose(TAG, "[addItem] completed; size: %s, itemRid: %s, firstRid: %s",
                size, rid, firstRid);
        return 0;
    }

    /**
     * Out-of-range positions return null. The row is deselected first, which already triggers
     * notifyDataSetChanged, and only then removed from the list, with no further notify.
     */
    public Message removeItem(int position) {
        Message result = null;
        if (position >= 0 && position < items.size()) {
            deselectItem(position);
            result = items.removeAt(position);
        }
        return result;
    }

    // get position by msg rid
    public int findPositionByRid(int msgRid) {
        // Logs the whole list at warn level on every lookup.
        TPLog.warn(TAG, "[get_item_pos] msg_rid: %s, items: %s", msgRid, items);
        // Linear scan in list order; returns the first position whose RID equals msgRid, or -1
        // when none matches.
        for (int position = 0; position < items.size(); position++) {
            if (items.getMessageAt(position).getRid().equals(msgRid)) {
                return position;
            }
        }
        return -1;
    }

    /**
     * Compares ids with ObjectUtils.objectsEqual, so two messages with equal ids match even when
     * they are different objects; -1 when no id matches.
     */
    public int indexOfMessage(Message msg) {
        for (int i = 0; i < items.size(); i++) {
            if (ObjectUtils.objectsEqual(items.getMessageAt(i).getId(), msg.getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Appends through Messages.addAll with no notify call; a null argument is only logged.
     */
    public void mergeItems(Messages otherItems) {
        if (otherItems == null) {
            TPLog.error(TAG, "[merge] items is null");
            return;
        }

        items.addAll(otherItems);
    }

    /**
     * Empties the list but leaves the selection map untouched and does not notify RecyclerView.
     */
    public void clearItems() {
        items.clear();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Peers come from the message list itself, the same map setPeers writes into.
     */
    public Map<PeerRid, Peer> getPeers() {
        return items.getPeers();
    }

    @Nullable
    public Message getItem(int position) {
        if (position >= 0 && position < items.size()) {
            return items.getMessageAt(position);
        } else {
            return null;
        }
    }

    @Nullable
    public Message getMessageById(int id) {
        Integer msgId = id;

        return items.getMessageByRid(msgId);
    }

    /**
     * Returns false for an out-of-range position, otherwise true only when replaceAt returns a
     * non-null message. No notify call is made here.
     */
    public boolean replaceItem(int position, Message e) {
        if (position < 0 || position >= items.size()) {
            return false;
        }

        e = items.replaceAt(position, e);
        return e != null;
    }

    @Override
    public long getItemId(int position) {
        // Out-of-range positions yield -1 as the stable id.
        final Message item = getItem(position);
        long id = -1L;

        if (item != null) {
            id = item.getId();
        }

        return id;
    }

    /**
     * Scans in list order and returns the first message whose RID is not 0, or null when the list
     * is empty or every RID is 0.
     */
    public Message getFirstMessageWithRid() {
        Message firstMessageWithRid = null;
        if (items != null && items.size() > 0) {
            Message msg;
            for (int i = 0; i < items.size(); i++) {
                msg = items.getMessageAt(i);
                if (msg.getRid() != 0) {
                    firstMessageWithRid = msg;
                    break;
                }
            }
        }
        return firstMessageWithRid;
    }

    /**
     * Get RID of the first message in list that has a RID
     *
     * @return message RID or 0 if no messages in chat or all messages has no RIDs
     */
    public int getFirstRid() {
        // Defaults to 0, so an empty list and a list of RID-0 messages give the same result.
        int firstRid = 0;
        Message firstMessage = getFirstMessageWithRid();
        if (firstMessage != null) {
            firstRid = firstMessage.getRid();
        }
        return firstRid;
    }

    /**
     * Get RID of the last message in list
     *
     * @return message RID or 0 if no messages in chat
     */
    public int getLastRid() {
        // Reads the RID of the message at the highest position, whatever its value, including 0.
        int lastRid = 0;
        if (items != null && items.size() > 0) {
            lastRid = items.getMessageAt(items.size() - 1).getRid();
        }
        return lastRid;
    }

    @Override
    public int getItemViewType(int position) {
        final Message item = items.getMessageAt(position);

        final int viewType;

        switch (item.getType()) {
            case TEXT:
            case FWD_TEXT:
            case REPLY_TEXT:
            case FWD_EMPTY:
                viewType = 1;
                break;
            case PHOTO:
            case FWD_PHOTO:
            case REPLY_PHOTO:
                viewType = 2;
                break;
            case VIDEO:
            case FWD_VIDEO:
            case REPLY_VIDEO:
                viewType = 3;
                break;
            case AUDIO:
            case FWD_AUDIO:
            case REPLY_AUDIO:
                viewType = 4;
                break;
            case GEO:
            case FWD_GEO:
            case REPLY_GEO:
                viewType = 5;
            break;
            case CONTACT:
            case FWD_CONTACT:
            case REPLY_CONTACT:
                viewType = 10;
            break;
           // Hidden and deleted messages get their own holder, although that holder reuses the
           // text layout.
           case EMPTY_HIDDEN:
           case EMPTY_DELETED:
                viewType = 11;
            break;
            // A web page with a media name gets the web page card (8); with an empty or null name
            // it falls back to the plain text holder (1).
            case WEB_PAGE:
            case FWD_WEB_PAGE:
            case REPLY_WEB_PAGE:
                if(!TextUtils.isEmpty(item.getMediaName())) {
                    viewType = 8;
                } else {
                    viewType = 1;
                }
                break;
            case DOCUMENT:
            case FWD_DOCUMENT:
            case REPLY_DOCUMENT:
                viewType = 7;
                break;
            // Each listed service event renders through the service holder; any type not listed
            // anywhere falls to 9, the unknown holder.
            case SERVICE_EMPTY:
            case SERVICE_CHAT_DELETE_USER:
            case SERVICE_CHAT_ADD_ADMIN:
            case SERVICE_CHANNEL_CREATE:
            case SERVICE_BROADCAST_CREATE:
            case SERVICE_CHAT_DELETE_ADMIN:
            case SERVICE_EDIT_PHOTO:
            case SERVICE_EDIT_TITLE:
            case SERVICE_CHAT_CREATE:
            case SERVICE_CHAT_ADD_USER:
            case SERVICE_CALL_CREATED:
            case SERVICE_CALL_USER_CONNECTED:
            case SERVICE_CALL_USER_DISCONNECTED:
            case SERVICE_CALL_FINISHED:
            case SERVICE_CALL_CANCELLED:
            case SERVICE_CONTACT_JOINED:
            case SERVICE_CONVERSATION_EDIT_PINNED_MESSAGE:
            case SERVICE_CHAT_EDIT_DEMOCRACY:
                viewType = 6;
                break;
            default:
                viewType = 9;
                break;
        }

        return viewType;
    }

    /**
     * Inflates without attaching to parent and gives each holder the current peer. The photo,
     * audio, document and service holders also receive callbacks that forward to the adapter's
     * listeners.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        View itemView;

        switch (viewType) {
            case 1:
                itemView = inflateItemView(parent, R.layout.chat_item_holder_text);
                holder = new UrlTextViewHolder(itemView, peer);
                break;
            case 2:
                itemView = inflateItemView(parent, R.layout.chat_item_holder_photo);
                holder = new PhotoViewHolder(itemView, peer, new PhotoViewHolder.OnImageClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (imageClickListener != null) {
                            imageClickListener.onImageClick(view, position);
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                        if (longClickListener != null) {
                            longClickListener.onItemLongClick(view, position);
                        }
                    }

                    @Override
                    public void onDownloadClick(Message message) {
                        if (longClickListener != null) {
                            longClickListener.onMessageMediaLongClick(message);
                        }
                    }

                    @Override
                    public void onCancelDownload(@NonNull Message message) {
                        if (longClickListener != null) {
                            longClickListener.onMessageMediaClick(message);
                        }
                    }
                });
                break;
            case 3:
                itemView = inflateItemView(parent, R.layout.chat_item_holder_video);
                holder = new VideoViewHolder(itemView, peer);
                break;
            case 4:
                itemView = inflateItemView(parent, R.layout.chat_item_holder_audio);
                holder = new AudioViewHolder(itemView, peer, new AudioViewHolder.OnAudioClickListener() {
                    @Override
                    public void onAudioClick(View v, int pos) {
                        ChatAdapter.this.onAudioClick(v, pos);
                    }
                });
                break;
            case 5:
                itemView = inflateItemView(parent, R.layout.chat_item_holder_geo);
                holder = new LocationViewHolder(itemView, peer);
                break;
            case 10:
                itemView = inflateItemView(parent, R.layout.chat_item_holder_contact);
                holder = new ContactViewHolder(itemView, peer);
                break;
            case 7:
                itemView = inflateItemView(parent, R.layout.chat_item_holder_document);
                holder = new DocumentViewHolder(itemView, peer,
                        new DocumentViewHolder.OnDocumentClickListener() {
                            @Override
                            public void onItemClick(View v, int pos) {
                                ChatAdapter.this.onDocumentClick(v, pos);
                            }
                        });
                break;
            case 8:
                itemView = inflateItemView(parent, R.layout.chat_item_holder_webpage);
                holder = new WebPageViewHolder(itemView, peer);
                break;
            case 6:
                itemView = inflateItemView(parent, R.layout.chat_item_holder_service);
                holder = new ServiceViewHolder(itemView, peer,
                        new ServiceViewHolder.ServiceViewClickListener() {
                            @Override
                            public void onItemClick(View view, int pos) {
                                ChatAdapter.this.onServiceImageClick(view, pos);
                            }
                        });
                break;
            // Reuses the text layout with EmptyViewHolder.
            case 11:
                itemView = inflateItemView(parent, R.layout.chat_item_holder_text);
                holder = new EmptyViewHolder(itemView, peer);
                break;
            case 9:
            default:
                itemView = inflateItemView(parent, R.layout.chat_item_holder_unknown);
                holder = new UnknownViewHolder(itemView, peer);
                break;
        }

        // service and unknown items are not clickable
        if (viewType != 6 && viewType != 9) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(holder, v);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return onItemLongClick(holder, v);
                }
            });

            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReplyToClick(holder, v);
                }
            });
        }

        return holder;
    }

    private void onAudioClick(View v, int pos) {
        if (audioClickListener != null) {
            audioClickListener.onAudioClick(v, pos);
        }
    }

    private void onServiceImageClick(View view, int pos) {
        if (serviceImageClickListener != null) {
            serviceImageClickListener.onServiceItemImageClick(view, pos);
        }
    }

    private void onDocumentClick(View v, int pos) {
        if (documentClickListener != null) {
            documentClickListener.onDocumentClick(v, pos);
        }
    }

    /**
     * The position is read when the click happens, so it reflects the holder's current adapter
     * position. It can be RecyclerView.NO_POSITION (-1) while a change is pending, and it is
     * forwarded as is.
     */
    private void onItemClick(BaseViewHolder holder, View view) {
        int position = holder.getAdapterPosition();
        if (clickListener != null) {
            clickListener.onItemClick(view, position);
        }
    }

    /**
     * Always returns true, consuming the long press even when no listener is set, so no plain
     * click follows it.
     */
    private boolean onItemLongClick(final BaseViewHolder holder, View view) {
        final int position = holder.getAdapterPosition();

        if (longClickListener != null) {
            longClickListener.onItemLongClick(view, position);
        }

        return true;
    }

    private void onReplyToClick(BaseViewHolder holder, View view) {
        int position = holder.getAdapterPosition();

        if (replyToClickListener != null) {
            replyToClickListener.onReplyToClick(view, position);
        }
    }

    /**
     * Passing false keeps RecyclerView in charge of attaching the view while still using parent's
     * layout params.
     */
    private View inflateItemView(ViewGroup parent, int layoutRes) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        onBindViewHolder((BaseViewHolder) holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return canRecycle((BaseViewHolder) holder);
    }

    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind; otherwise only the payload update runs.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            updateHolderWithPayload(holder, position, payloads);
        }
    }

    /**
     * Organization, user and list are set before bind so the holder can use them while binding the
     * message.
     */
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setOrganization(organization);
        holder.setUserSelf(user);
        holder.setMessages(items);

        final Message item = items.getMessageAt(position);

        holder.bind(item);

        final boolean isSelected = isSelected(position);

        // Sets the base background on every bind because recycled views keep the color of their
        // previous row.
        holder.itemView.setBackgroundColor(isSelected ? HIGHLIGHT_COLOR : Color.TRANSPARENT);

        // The view's tag holds any highlight animator started earlier on this view. It is
        // cancelled so an animation from a recycled row cannot keep recoloring the new one.
        final ValueAnimator animation = (ValueAnimator) holder.itemView.getTag();

        if (animation != null) {
            animation.cancel();
        }

        if (position == highlightPosition) {
            // resets
            highlightPosition = -1;

            // When selected, the flash starts from the selection tint so the row does not jump to
            // a different color first.
            final int fromColor = isSelected ? HIGHLIGHT_COLOR : holder.itemView.getSolidColor();

            final ObjectAnimator highlightAnimator = ObjectAnimator.ofInt(holder.itemView,
                    "backgroundColor", fromColor, 0x654F7EA8);

            // One 1000 ms run plus one reversed repeat fades to the highlight color and back,
            // about 2000 ms in total. ArgbEvaluator blends each channel instead of interpolating
            // the packed int.
            highlightAnimator.setDuration(1000);
            highlightAnimator.setEvaluator(new ArgbEvaluator());
            highlightAnimator.setRepeatCount(1);
            highlightAnimator.setRepeatMode(ValueAnimator.REVERSE);
            highlightAnimator.start();

            // Kept on the view so the next bind can find and cancel it.
            holder.itemView.setTag(highlightAnimator);
        }
    }

    /**
     * Uses only the first payload and casts it to Message, so callers must post a Message as the
     * payload. Any further payloads are ignored.
     */
    protected void updateHolderWithPayload(BaseViewHolder holder, int position, List<Object> payloads) {
        final Message item = (Message) payloads.get(0);
        holder.onBindExtra(item);
    }

    void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    void setOnItemImageClickListener(OnItemImageClickListener itemImageClickListener) {
        this.imageClickListener = itemImageClickListener;
    }

    void setOnItemAudioClickListener(OnItemAudioClickListener listener) {
        this.audioClickListener = listener;
    }

    void setOnItemReplyToClickListener(OnItemReplyToClickListener listener) {
        this.replyToClickListener = listener;
    }

    public void setOnServiceItemImageClickListener(OnServiceItemImageClickListener listener) {
        this.serviceImageClickListener = listener;
    }

    /**
     * Changes state in place and makes no notify call, so rows already on screen show READ only
     * after they are rebound. Messages in any state other than SENT_REGISTERED are never changed.
     */
    public void markReadUpTo(int rid) {
        if (items.isEmpty()) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            final Message item = items.getMessageAt(i);

            // Example: with rid 50, a SENT_REGISTERED message with RID 48 becomes READ, while one
            // with RID 51 is left alone.
            if (item.getRid() <= rid && item.getState() == Message.State.SENT_REGISTERED) {
                item.setState(Message.State.READ);
            }
        }
    }

    /**
     * Affects only holders created after the call, since the peer is passed in the holder
     * constructors.
     */
    public void setPeer(Peer peer) {
        this.peer = peer;
    }

    public void setOrganization(Organization organization) {
        this.organization = organization;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Takes effect on the next bind of that position; the caller must trigger the rebind.
     */
    void setHighlightPosition(int position) {
        this.highlightPosition = position;
    }

    /**
     * Writes into the current Messages object, so peers are lost if the list is later replaced.
     */
    void setPeers(@NonNull Map<PeerRid, Peer> peers) {
        this.items.putPeers(peers);
    }

    /**
     * Unlike the other setters, this one returns the adapter so calls can be chained.
     */
    public ChatAdapter setOnItemDocumentClickListener(OnItemDocumentClickListener listener) {
        documentClickListener = listener;
        return this;
    }

    /**
     * Hook for subclasses; here every holder is allowed to be recycled.
     */
    public boolean canRecycle(BaseViewHolder holder) {
        return true;
    }

    /**
     * The media methods are reached only from photo holders, through their download and cancel
     * callbacks.
     */
    interface OnItemLongClickListener {

        void onItemLongClick(View v, int pos);

        void onMessageMediaLongClick(Message message);

        void onMessageMediaClick(Message message);
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

    interface OnItemImageClickListener {

        void onImageClick(View view, int position);
    }

    interface OnItemAudioClickListener {

        void onAudioClick(View view, int position);
    }

    interface OnItemDocumentClickListener {
        void onDocumentClick(View v, int pos);
    }

    interface OnItemReplyToClickListener {

        void onReplyToClick(View view, int position);
    }

    /**
     * Called from service holders with the adapter position they report.
     */
    interface OnServiceItemImageClickListener {

        void onServiceItemImageClick(View textView, int position);
    }
}
