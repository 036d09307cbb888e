/*
 * Drives the strip above the chat input that shows a pending forward, reply or link preview. Each
 * show method records a State, cancels any Picasso load into the picture view, makes the strip
 * visible and fills the icon, picture, title and summary. clear hides the strip and sets the state
 * to NONE, and the is* methods report which mode is showing. The close button is wired to the
 * listener passed in, not to this holder's own onClick.
 */
package com.cyroro.im.chat;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.cyroro.im.R;
import com.cyroro.im.settings.privacy.SettingsPrivacyMessage;

public class ChatFwdReplyViewHolder implements View.OnClickListener {

    @BindView(R.id.chat_fwd_icon)
    ImageView iconView;

    @BindView(R.id.chat_fwd_pic)
    ImageView picView;

    @BindView(R.id.chat_fwd_close_btn)
    View closeBtn;

    @BindView(R.id.chat_fwd_title)
    TextView titleView;

    @BindView(R.id.chat_fwd_summary)
    TextView summaryView;

    private final View itemView;
    /**
     * Null until the first show or clear call, so every is* method returns false before then.
     */
    private State state;

    public ChatFwdReplyViewHolder(View view, OnCloseFwdViewListener closeListener) {
        this.itemView = view;
        // Binding fills the annotated view fields; closeBtn is null until this runs, so the
        // listener must be set afterwards.
        ButterKnife.bind(this, view);
        closeBtn.setOnClickListener(closeListener);
    }

    public void showForward(String title, String summary) {
        state = State.FWD;
        // Cancelling stops an earlier image request from landing in the picture view after the
        // mode has changed.
        Picasso.with(itemView.getContext()).cancelRequest(picView);
        itemView.setVisibility(View.VISIBLE);
        iconView.setImageResource(R.drawable.ic_fwd_icon_24_dp);
        picView.setVisibility(View.GONE);
        titleView.setText(title);
        summaryView.setText(summary);
        // With message privacy on, the title is replaced by the private-message string while the
        // summary is still shown.
        if (SettingsPrivacyMessage.isMessagePrivacyEnabled(itemView.getContext())) {
            titleView.setText(R.string.message_private);
        }
    }

    public void showLinkPreview(String title, String summary, Uri imageUri) {
        state = State.LINK_PREVIEW;
        Picasso picasso = Picasso.with(itemView.getContext());
        picasso.cancelRequest(picView);
        itemView.setVisibility(View.VISIBLE);
        iconView.setImageResource(R.drawable.ic_link_icon_24_dp);
        if (imageUri != null) {
            picView.setVisibility(View.VISIBLE);
            // The image is resized to the preview dimension on both sides and centre-cropped into
            // a square.
            picasso.load(imageUri).resizeDimen(R.dimen.chat_input_link_preview_image_size,
                    R.dimen.chat_input_link_preview_image_size).centerCrop().into(picView);
        } else {
            picView.setVisibility(View.GONE);
        }
        titleView.setText(title);
        summaryView.setText(summary);
    }

    public void showReply(String title, String summary, Uri photoUri) {
        state = State.REPLY;
        Picasso picasso = Picasso.with(itemView.getContext());
        picasso.cancelRequest(picView);
        itemView.setVisibility(View.VISIBLE);
        iconView.setImageResource(R.drawable.ic_reply_icon_24_dp);
        // The reply picture is optional; without a photo URI the picture view is hidden rather
        // than left showing an older image.
        if (photoUri != null) {
            picView.setVisibility(View.VISIBLE);
            picasso.load(photoUri).resizeDimen(R.dimen.chat_input_link_preview_image_size,
                    R.dimen.chat_input_link_preview_image_size).centerCrop().into(picView);
        } else {
            picView.setVisibility(View.GONE);
        }
        titleView.setText(title);
        summaryView.setText(summary);
    }

    /**
     * Only the visibility and texts are reset; the icon and picture view keep their last content
     * and pending load.
     */
    public void clear() {
        state = State.NONE;
        itemView.setVisibility(View.GONE);
        titleView.setText(null);
        summaryView.setText(null);
    }

    public boolean isForward() {
        return state == State.FWD;
    }

    public boolean isReply() {
        return state == State.REPLY;
    }

    public boolean isLinkPreview() {
        return state == State.LINK_PREVIEW;
    }

    @Override
    public void onClick(View v) {
        // Used as a click listener, this hides the strip exactly as clear does.
        clear();
    }

    private enum State {
        FWD, REPLY, LINK_PREVIEW, NONE
    }

    /**
     * Turns a click into onClose; since onClose is package-private, subclasses must live in this
     * package.
     */
    public static abstract class OnCloseFwdViewListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onClose();
        }

        abstract void onClose();
    }
}
