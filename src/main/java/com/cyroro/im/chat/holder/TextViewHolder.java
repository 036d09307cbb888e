/*
 * Lays out plain text messages in a bubble whose width is capped by the screen. The constructor
 * reads dimensions into static fields and sets the maximum width. bind picks the background and
 * padding by sender and conversation kind, shows the sender name in group chats, and pushes the
 * text down by the height of whatever sits above it. loadMediaPreview sets the text and can be
 * overridden.
 */
package com.cyroro.im.chat.holder;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyroro.im.sdk.R;
import com.cyroro.im.app.SettingsManager;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.ui.TextMessageLayout;
import com.cyroro.im.ui.UrlsTextView;
import com.cyroro.im.util.ColorUtil;

public class TextViewHolder extends BaseViewHolder {

    /**
     * These dimensions are read in every constructor and are static, so all instances see the
     * values from the last holder built.
     */
    private static int sideMargin;
    private static int mineGap;
    private static int otherGap;
    private static int paddingTop;
    private static int paddingBottom;
    private static int senderNameGap;
    private static int replyGap;
    private static int attachGap;
    private static int bubbleInset;

    private TextMessageLayout messageLayout;
    protected TextView senderName;
    protected UrlsTextView messageText;

    public TextViewHolder(View v, Peer peer) {
        super(v, peer);

        messageLayout = (TextMessageLayout) v.findViewById(R.id.container4);
        senderName = (TextView) v.findViewById(R.id.sender_name);
        messageText = (UrlsTextView) v.findViewById(R.id.message);

        sideMargin = v.getResources().getDimensionPixelSize(R.dimen.side_margin);
        mineGap = v.getResources().getDimensionPixelSize(R.dimen.mine_msg_additional_padding);
        otherGap = v.getResources().getDimensionPixelSize(R.dimen.other_msg_additional_padding);
        paddingTop = messageLayout.getPaddingTop();
        paddingBottom = messageLayout.getPaddingBottom();

        int maxWidth;
        Point point = new Point();
        WindowManager wm = (WindowManager) v.getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getSize(point);

        // In a chat the bubble keeps a side margin on both sides, otherwise on one side only. On a
        // 1080 px display with 32 px margins this gives 1016 px or 1048 px.
        if (isChat()) {
            maxWidth = point.x - sideMargin - sideMargin;
        } else {
            maxWidth = point.x - sideMargin;
        }

        replyGap = v.getResources().getDimensionPixelSize(R.dimen.replier_height);
        attachGap = v.getResources().getDimensionPixelSize(R.dimen.url_preview_container_height);
        senderNameGap = v.getResources().getDimensionPixelSize(R.dimen.sender_name_height);
        bubbleInset = v.getResources().getDimensionPixelSize(R.dimen.pad3);

        messageLayout.setMaxWidth(maxWidth);
    }

    @Override
    public void bind(Message m) {
        super.bind(m);

        if (isChannel()) {
            updateLayoutParams(messageLayout, bubbleInset, bubbleInset);
            messageLayout.setBackgroundResource(R.drawable.msg_channel);
        } else {
            updateLayoutParams(messageLayout, sideMargin, bubbleInset);

            int background = (m.getMine() ? R.drawable.msg_mine : R.drawable.msg_other_selector);
            messageLayout.setBackgroundResource(background);
        }
        messageText.setTextSize(SettingsManager.getInstance(messageText.getContext()).getMessagesFontSize());
        // Own messages get the mine gap on the left and the other gap on the right; other senders'
        // messages get the reverse. A channel uses the smaller gap on both sides.
        int leftGap = m.getMine() ? mineGap : otherGap;
        int rightGap = m.getMine() ? otherGap : mineGap;
        if (isChannel()) {
            rightGap = leftGap = Math.min(leftGap, rightGap);
        }

        int additionalTopPadding = 0;

        Peer peer = messages.getPeer(m.getFromRid());
        // The name appears only for another user's message in a chat, and only when isGroupEnd
        // holds for that message.
        boolean showSenderName = isChat()
                && !m.getMine()
                && peer instanceof User
                && isGroupEnd(m);
        senderName.setVisibility(showSenderName ? View.VISIBLE : View.GONE);
        senderName.setText(showSenderName ? ((User) peer).getName() : null);
        senderName.setTextColor(showSenderName ? ColorUtil.colorForPeer(peer) : 0);

        if (showSenderName) {
            additionalTopPadding += senderNameGap;
        }

        // Each visible element above the text adds its height. For example, name 20 + preview 60 +
        // reply 40 puts the text 120 px down.
        if (container.getVisibility() != View.GONE) {
            additionalTopPadding += attachGap;
        }

        if (forwardView.getVisibility() != View.GONE) {
            additionalTopPadding += replyGap;
        }

        // When the name is shown, the preview container and the reply view move down by the name
        // height so they sit below it.
        ViewGroup.MarginLayoutParams senderNameLayoutParams = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        senderNameLayoutParams.topMargin = showSenderName ? senderNameGap : 0;

        ViewGroup.MarginLayoutParams replierLayoutParams = (ViewGroup.MarginLayoutParams) forwardView.getLayoutParams();
        replierLayoutParams.topMargin = showSenderName ? senderNameGap : 0;

        ViewGroup.MarginLayoutParams messageLayoutParams = (ViewGroup.MarginLayoutParams) messageText.getLayoutParams();
        messageLayoutParams.topMargin = additionalTopPadding;

        if (timeView != null) {
            timeView.setTextColor(timeView.getResources().getColor(getTextColor(m)));
        }

        loadMediaPreview(m);
        // Padding is set last: it keeps the layout's original top and bottom and uses the side
        // gaps chosen above.
        messageLayout.setPadding(leftGap, paddingTop, rightGap, paddingBottom);
    }

    /**
     * Sets the trimmed text, or null when the message has none; subclasses may override this.
     */
    protected void loadMediaPreview(Message m) {
        String text = (m.getText() != null ? m.getText().trim() : null);
        messageText.setText(text);
    }
}
