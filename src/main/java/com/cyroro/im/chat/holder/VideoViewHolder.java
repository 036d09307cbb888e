/*
 * Binds a video message: it sizes and styles the media bubble, shows a caption with duration and
 * size, loads a thumbnail with Picasso and refreshes the download progress button through
 * DownloadsUtil. The two layout values are read once from resources in the constructor and reused
 * on every bind. bind ends by calling onBindExtra, which can also be called on its own to refresh
 * just the progress button.
 */
package com.cyroro.im.chat.holder;

import android.content.Context;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.cyroro.im.R;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.ui.TPProgressImageButton;
import com.cyroro.im.util.DownloadsUtil;

public class VideoViewHolder extends DownloadableViewHolder implements View.OnClickListener {

    private FrameLayout container;
    private ImageView thumbnail;
    private TextView mediaInfoText;

    private TPProgressImageButton progressButton;

    /**
     * Pixel sizes passed to updateLayoutParams on each bind; they are resolved once because they
     * do not depend on the message.
     */
    private int thumbWidth;
    private int thumbHeight;

    public VideoViewHolder(View itemView, Peer peer) {
        super(itemView, peer);

        container = (FrameLayout) itemView.findViewById(R.id.chat_item_media_container);
        thumbnail = (ImageView) itemView.findViewById(R.id.chat_item_content);
        mediaInfoText = (TextView) itemView.findViewById(R.id.chat_item_video_info_text);

        Context context = itemView.getContext();
        thumbWidth = context.getResources().getDimensionPixelSize(R.dimen.message_bubble_outer_padding);
        thumbHeight = context.getResources().getDimensionPixelSize(R.dimen.default_padding);

        progressButton = (TPProgressImageButton) itemView.findViewById(R.id.chat_item_video_progress_button);
        progressButton.setOnClickListener(this);
    }

    @Override
    public void bind(Message message) {
        super.bind(message);

        updateLayoutParams(container, thumbWidth, thumbHeight);
        setBubbleBackground(container);

        String videoInfoText;

        // The caption needs both values; if either is missing the text is set to null, clearing
        // the previous message's caption. Example: a duration of 75 seconds and 1,500,000 bytes
        // become roughly "01:15, 1.5 MB", with the exact size text set by the platform and locale.
        if (message.getMediaDuration() != null && message.getMediaSize() != null) {
            videoInfoText = DateUtils.formatElapsedTime(message.getMediaDuration().intValue()) + ", " +
                    Formatter.formatShortFileSize(container.getContext(), message.getMediaSize().intValue());
        } else {
            videoInfoText = null;
        }

        mediaInfoText.setText(videoInfoText);

        Picasso picasso = Picasso.with(container.getContext());
        // Cancelling first stops a load started for an earlier message on this reused holder from
        // landing on the new one.
        picasso.cancelRequest(thumbnail);

        if (message.getMediaThumbUri() != null) {
            // The image is center-cropped to a square of chat_video_thumb_size, and onlyScaleDown
            // leaves a smaller image at its own size instead of enlarging it.
            picasso
                    .load(message.getMediaThumbUri())
                    .resizeDimen(R.dimen.chat_video_thumb_size, R.dimen.chat_video_thumb_size)
                    .onlyScaleDown()
                    .centerCrop()
                    .into(thumbnail);
        } else {
            // Clearing the drawable keeps an old thumbnail from showing on a message that has
            // none.
            thumbnail.setImageDrawable(null);
        }

        onBindExtra(message);
    }


    @Override
    public void onBindExtra(Message message) {
        super.onBindExtra(message);
        DownloadsUtil.updateProgressButton(message, progressButton);
    }

    @Override
    public void onClick(View v) {

    }
}
