/*
 * Binds one chat message to a recycled RecyclerView item and serves as the base for the
 * message-specific holders. The conversation peer is fixed at construction, and its type decides
 * avatars, alignment, icons and colors. bind stores the message, then fills in the reply preview,
 * the forwarded-from label, the time with its status icon, and the group-start reply, check and
 * avatar views. setMessages must run before bind or any click, because peers, reply targets and
 * neighbouring messages are all looked up in that collection. Subclasses call super.bind first and
 * then use updateLayoutParams and setBubbleBackground, which read the stored message.
 */
package com.cyroro.im.chat.holder;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.squareup.picasso.Picasso;
import com.cyroro.im.api.util.DateUtils;
import com.cyroro.im.api.util.FormatUtil;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.model.peer.Email;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.model.peer.SignedChannel;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.profile.ProfileActivity;
import com.cyroro.im.sdk.R;
import com.cyroro.im.sdk.dao.util.MessageUtil;
import com.cyroro.im.sdk.dao.util.PeerUtil;
import com.cyroro.im.sdk.model.Messages;
import com.cyroro.im.settings.privacy.SettingsPrivacyMessage;
import com.cyroro.im.util.ProfileUtil;
import com.cyroro.im.util.TypefaceSpan;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "BaseViewHolder";

    /**
     * Matches text between a pair of percent signs. The lazy quantifier lets the first closing %
     * end the match, and the empty alternative lets "%%" match with an empty group.
     */
    private static final Pattern markupPattern = Pattern.compile("%(.+?|)%");

    public final ViewGroup container;

    protected final View bubbleView;
    protected final ImageView mediaView;
    protected final TextView titleView;
    protected final TextView subtitleView;
    protected final TextView forwardView;
    protected final ImageView avatarView;

    protected final ImageView checkIcon;
    private final ImageView replyIcon;
    protected final TextView timeView;

    /**
     * Stays fixed for the holder's lifetime; its runtime type drives isUser, isChat, isChannel and
     * isEmail.
     */
    protected final Peer peer;

    /**
     * Replaced on each bind call and read later by click handlers, setAvatarVisible,
     * updateLayoutParams and setBubbleBackground, so those only make sense after bind.
     */
    protected Message message;
    protected User userSelf;
    protected Organization organization;
    protected Messages messages;

    public BaseViewHolder(View itemView, final Peer peer) {
        super(itemView);

        // The reply block's children are searched only inside the block, so all of them stay null
        // when the layout has no messageContent; bind checks container before using them.
        this.container = (ViewGroup) itemView.findViewById(R.id.messageContent);
        this.bubbleView = container != null ? container.findViewById(R.id.bubbleView) : null;
        this.mediaView = container != null ? (ImageView) container.findViewById(R.id.mediaView) : null;
        this.titleView = container != null ? (TextView) container.findViewById(R.id.titleView) : null;
        this.subtitleView = container != null ? (TextView) container.findViewById(R.id.subtitleView) : null;

        // These views are optional per layout, and every use below checks for null first.
        this.forwardView = (TextView) itemView.findViewById(R.id.forwardName);
        this.avatarView = (ImageView) itemView.findViewById(R.id.messageAvatar);
        this.checkIcon = (ImageView) itemView.findViewById(R.id.checkIcon);
        this.replyIcon = (ImageView) itemView.findViewById(R.id.replyIcon);
        this.timeView = (TextView) itemView.findViewById(R.id.timeView);

        this.peer = peer;

        // Avatars appear only in group chats, where a click opens the sender's profile. For other
        // peers the avatar is hidden here, and bind never shows it because it also requires
        // isChat().
        if (avatarView != null) {
            if (isChat()) {
                avatarView.setVisibility(View.VISIBLE);
                avatarView.setOnClickListener(this::openSenderProfile);
            } else {
                avatarView.setVisibility(View.GONE);
            }
        }

        if (forwardView != null) {
            forwardView.setOnClickListener(this::openForwardProfile);
        }
    }

    /**
     * Resolves the author from the message bound at click time, so a recycled holder opens the
     * profile of the message it currently shows.
     */
    private void openSenderProfile(View view) {
        Peer author = messages.getPeer(message.getFromRid());
        ProfileActivity.startProfile(view.getContext(), author);
    }

    private void openForwardProfile(View view) {
        Peer forward = messages.getPeer(message.getFwdFromRid());
        ProfileActivity.startProfile(view.getContext(), forward);
    }

    /**
     * Replaces only the first %...% pair with its inner text and gives that text the Roboto-Medium
     * span. Example: "ab %cd% ef" matches from 3 to 7 with group "cd"; the builder becomes "ab cd
     * ef" and the span runs from 3 to 5, because removing the two percent signs shortens the match
     * by 2. With no match, the original string is returned as is.
     */
    private static CharSequence applyTypefaceMarkup(Context context, String s) {
        Matcher matcher = markupPattern.matcher(s);
        CharSequence result = s;
        if (matcher.find()) {
            result = new SpannableStringBuilder(s);
            ((SpannableStringBuilder) result).replace(matcher.start(), matcher.end(), matcher.group(1));
            ((SpannableStringBuilder) result).setSpan(
                    new TypefaceSpan(context, "Roboto-Medium.ttf"),
                    matcher.start(), matcher.end() - 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return result;
    }

    public void setOrganization(Organization organization) {
        TPLog.verbose(TAG, "[setOrganization] organization: %s", organization);
        this.organization = organization;
    }

    public void setUserSelf(User userSelf) {
        TPLog.verbose(TAG, "[setUserSelf] userSelf: %s", userSelf);
        this.userSelf = userSelf;
    }

    public void setMessages(Messages messages) {
        TPLog.verbose(TAG, "[setMessagesMap] messages: %s", messages);
        this.messages = messages;
    }

    public void bind(final Message message) {
        this.message = message;

        if(container != null) {
            // For reply types, the preview is built from the replied-to message, looked up by rid.
            // If that message is not in messages, the name falls back to a string resource and the
            // preview text to "...".
            if (MessageUtil.isReply(message.getType()) ) {
                Integer replyToRid = message.getReplyToRid();
                Message replyMessage = messages.getMessageByRid(replyToRid);
                Peer replyMessageAuthor = replyMessage != null ? messages.getPeer(replyMessage.getFromRid()) : null;

                final String name = replyMessage != null
                        ? PeerUtil.getPeerName(replyMessageAuthor)
                        : container.getResources().getString(2131362553);

                final String preview = replyMessage != null
                        ? MessageUtil.getPreviewText(container.getContext(), replyMessage)
                        : "...";

                // When replyMessage is null there is no URI, so the media view is hidden.
                loadMediaPreview(replyMessage);

                container.setVisibility(View.VISIBLE);

                // Bubble and title colors follow whether the current message is mine, not the
                // replied-to one.
                bubbleView.setBackgroundResource(message.getMine() ? 2131689591 : 2131689506);
                titleView.setTextColor(container.getResources().getColor(message.getMine() ? 2131689591 : 2131689506));
                titleView.setText(name);
                subtitleView.setText(preview);
            } else {
                container.setVisibility(View.GONE);
            }
        }

        if (forwardView != null) {
            // A forwarded message loses its label while it is still in progress and message
            // privacy is enabled. A forward source missing from messages is named with the
            // "deleted" string.
            final boolean privacyEnabled = SettingsPrivacyMessage.isMessagePrivacyEnabled(forwardView.getContext());
            final boolean forwarded = MessageUtil.isForwarded(message.getType());
            final boolean privacyCensored = forwarded && privacyEnabled && MessageUtil.isInProgressState(message.getState());
            if (forwarded && !privacyCensored) {
                Resources resources = forwardView.getResources();
                Peer peer = messages.getPeer(message.getFwdFromRid());
                String name = PeerUtil.getPeerName(peer, resources.getString(R.string.deleted));
                forwardView.setVisibility(View.VISIBLE);
                forwardView.setTextColor(resources.getColor(isChannel() || !message.getMine() ? 2131689506 : 2131689591));
                // The name goes into a format resource, and any %-marked part of the result is set
                // in the medium typeface by applyTypefaceMarkup.
                String nameWithMarkup = forwardView.getContext().getResources().getString(2131362228, name);
                forwardView.setText(applyTypefaceMarkup(forwardView.getContext(), nameWithMarkup));
            } else {
                forwardView.setVisibility(View.GONE);
                // Clearing the text keeps a recycled row from holding a stale name;
                // FabHolder-style checks on text length are not involved here.
                forwardView.setText(null);
            }
        }

        if (timeView != null) {
            // The edited marker wraps the formatted time through a format resource. A
            // SignedChannel sender then prefixes the signer's name, giving "signer, edited time".
            String timeText = FormatUtil.formatTime(message.getDate());
            Peer peer = messages.getPeer(message.getFromRid());
            if (message.getEdited()) {
                timeText = timeView.getContext().getString(2131362147, timeText);
            }
            if (peer instanceof SignedChannel) {
                timeText = ((SignedChannel) peer).getSigner().getName() + ", " + timeText;
            }
            timeView.setText(timeText);

            // Only own messages get a status drawable. Passing 0 for others clears any icon left
            // on the recycled view.
            if(message.getMine()) {
                timeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, getStatusIcon(message.getState()), 0);
            } else {
                timeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }

        // Icons and avatar appear only on the first message of a run. The reply icon shows on own
        // messages outside channels, the check icon on incoming or channel messages, and the
        // avatar on incoming group-chat messages.
        boolean groupStart = isGroupStart(message);
        boolean mine = message.getMine();

        setReplyIconVisible(mine && !isChannel() && groupStart);

        setCheckIconVisible(
                (!mine || isChannel()) && groupStart
        );

        setAvatarVisible(
                !mine && isChat() && groupStart
        );
    }

    private void setCheckIconVisible(boolean visible) {
        if (checkIcon != null) {
            checkIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void setReplyIconVisible(boolean visible) {
        if (replyIcon != null) {
            replyIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void setAvatarVisible(boolean visible) {
        if (avatarView != null) {
            if (visible) {
                bindAvatar(message);
            } else {
                avatarView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A message starts a group unless the previous one has the same sender, is not a service
     * message and falls on the same day. Example: senders A, A, B on one day give false for index
     * 1 and true for index 2; index 0 is always true.
     */
    boolean isGroupStart(Message message) {
        int index = messages.indexOfRid(message.getRid());
        boolean isGroupStart = true;
        if (index != 0) { // the first message has no previous one
            Message prev = messages.getMessageAt(index - 1);
            isGroupStart = !message.getFromRid().equals(prev.getFromRid())
                    || MessageUtil.isServiceMessage(prev)
                    || isOnDifferentDate(message, prev);
        }
        return isGroupStart;
    }

    /**
     * Mirrors isGroupStart against the next message; the last message in messages always ends a
     * group.
     */
    boolean isGroupEnd(Message message) {
        int index = messages.indexOfRid(message.getRid());
        boolean isGroupEnd = true;
        if (index < messages.size() - 1) {
            Message next = messages.getMessageAt(index + 1);
            isGroupEnd = !message.getFromRid().equals(next.getFromRid())
                    || MessageUtil.isServiceMessage(next)
                    || isOnDifferentDate(message, next);
        }
        return isGroupEnd;
    }

    /**
     * A missing first date counts as the same day, while a missing second date with a present
     * first date counts as different.
     */
    private boolean isOnDifferentDate(Message message, Message next) {
        Date message1Date = message != null ? message.getDate() : null;
        Date message2Date = next != null ? next.getDate() : null;
        if (message1Date == null) {
            return false;
        }
        return message2Date == null || !DateUtils.isSameDay(message1Date, message2Date);
    }

    private void loadMediaPreview(Message message) {
        // Prefers the cached URI over the local one. Any pending load into mediaView is cancelled
        // first, so an image requested for an earlier bind cannot land in the recycled view.
        final String mediaCachedUri = message != null ? message.getMediaCachedUri() : null;
        final String mediaLocalUri = message != null ? message.getMediaLocalUri() : null;
        final String mediaUri = mediaCachedUri != null ? mediaCachedUri : mediaLocalUri;
        Picasso p = Picasso.with(container.getContext());
        p.cancelRequest(mediaView);
        // mediaUri is non-null only when message is non-null, so the short-circuit keeps
        // isMediaMessage from receiving null.
        if (mediaUri != null && isMediaMessage(message)) {
            mediaView.setVisibility(View.VISIBLE);
            p.load(mediaUri)
                    .resizeDimen(2131427619, 2131427619)
                    .centerCrop()
                    .into(mediaView);
        } else {
            mediaView.setVisibility(View.GONE);
        }
    }

    /**
     * Accepts the photo and web-page types in their plain, forwarded and reply forms.
     */
    private boolean isMediaMessage(Message message) {
        return message.getType() == Message.Type.PHOTO
                || message.getType() == Message.Type.FWD_PHOTO
                || message.getType() == Message.Type.REPLY_PHOTO
                || message.getType() == Message.Type.WEB_PAGE
                || message.getType() == Message.Type.FWD_WEB_PAGE
                || message.getType() == Message.Type.REPLY_WEB_PAGE;
    }

    /**
     * An empty hook for subclasses; DocumentViewHolder overrides it to refresh its download
     * button.
     */
    public void onBindExtra(Message message) {
    }

    /**
     * An author missing from messages is logged and gets a placeholder built from the rid alone. A
     * photo URI, when present, is loaded over the placeholder; otherwise the placeholder is shown.
     */
    private void bindAvatar(Message message) {
        avatarView.setVisibility(View.VISIBLE);

        PeerRid authorRid = message.getFromRid();
        Peer author = messages.getPeer(authorRid);
        if (author == null) {
            TPLog.error(TAG, "[bindAvatar] message author not found: %s, peers: %s,\nmessages: %s",
                    authorRid, messages.getPeers(), messages);
        }

        TextDrawable placeholder = author != null
                ? ProfileUtil.placeholderForPeer(author)
                : ProfileUtil.placeholderForRid(authorRid);

        String photoUri = PeerUtil.getPeerSmallPhotoUri(author);
        if (photoUri != null) {
            ProfileUtil.loadAvatar(avatarView.getContext(), photoUri, avatarView, placeholder);
        } else {
            avatarView.setImageDrawable(placeholder);
        }
    }

    /**
     * Returns 0, meaning no drawable, for states not listed. Sending states and SENT share one
     * icon, and FAILED has its own. Delivered and read icons are suppressed for channels and email
     * peers.
     */
    private int getStatusIcon(Message.State state) {
        int drawableId = 0;
        switch (state) {
            case SENDING:
            case SENDING_REGISTERED:
            case SENDING_UPLOADING:
            case SENT:
                drawableId = 2130837710;
                break;
            case FAILED:
                drawableId = 2130837772;
                break;
            case SENT_REGISTERED:
            case SENT_DOWNLOADING:
                if(!isChannel() && !isEmail()) {
                    drawableId = 2130837760;
                }
                break;
            case READ:
            case READ_DOWNLOADING:
                if(!isChannel() && !isEmail()) {
                    drawableId = 2130837761;
                }
                break;
        }
        return drawableId;
    }

    /**
     * Returns a color resource id that callers pass to getColor. Own messages outside channels get
     * one color, and everything else gets the other.
     */
    int getTextColor(Message message) {
        return !isChannel() && message.getMine() ? 2131689591 : 2131689596;
    }

    protected final boolean isUser() {
        return peer instanceof User;
    }

    protected final boolean isChat() {
        return peer instanceof Chat;
    }

    protected final boolean isChannel() {
        return peer instanceof Channel;
    }

    protected final boolean isEmail() {
        return peer instanceof Email;
    }

    /**
     * Channels align every bubble to the start with senderMargin on both sides. Elsewhere own
     * messages align to the end, with rightMargin senderMargin, and incoming ones align to the
     * start, with rightMargin commonMargin. Only user and email peers set leftMargin (commonMargin
     * if mine, else senderMargin), so group chats keep their layout's left margin.
     */
    protected void updateLayoutParams(View view, int commonMargin, int senderMargin) {
        if (message == null)
            throw new IllegalStateException("updatePosition: message is null");

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (isChannel()) {
            params.gravity = Gravity.START;
            params.leftMargin = senderMargin;
            params.rightMargin = senderMargin;
            setIconMargin(senderMargin);
        } else {
            boolean mine = message.getMine();
            params.gravity = mine ? Gravity.END : Gravity.START;
            if (isUser() || isEmail()) {
                params.leftMargin = mine ? commonMargin : senderMargin;
                if (!mine) {
                    setIconMargin(senderMargin);
                }
            }
            params.rightMargin = !mine ? commonMargin : senderMargin;
        }
    }

    /**
     * Places the check icon within the margin, ending at the bubble edge. Example: margin 48 and
     * icon width 24 give leftMargin 24.
     */
    private void setIconMargin(int margin) {
        if (checkIcon != null) {
            FrameLayout.LayoutParams iconParams =
                    (FrameLayout.LayoutParams) checkIcon.getLayoutParams();
            iconParams.leftMargin = margin - iconParams.width;
        }
    }

    /**
     * Setting a background resource can replace the view's padding with the drawable's own
     * padding, so the four values are saved first and restored afterwards. Channel and incoming
     * messages share one background, and own messages use the other.
     */
    protected void setBubbleBackground(View view) {
        int l = view.getPaddingLeft();
        int r = view.getPaddingRight();
        int t = view.getPaddingTop();
        int b = view.getPaddingBottom();
        int bgResource = isChannel() || !message.getMine()
                ? 2130837597
                : 2130837598;
        view.setBackgroundResource(bgResource);
        view.setPadding(l, t, r, b);
    }
}
