package com.cyroro.im.chat.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyroro.im.R;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.ui.TPProgressImageButton;
import com.cyroro.im.util.DownloadsUtil;

import java.util.Locale;

/**
 * Message row for a voice message: name, duration (with the play position while playing) and one
 * button that downloads, plays or pauses. Button clicks are reported with the adapter position.
 */
public class AudioViewHolder extends DownloadableViewHolder implements View.OnClickListener {

    private TextView nameView;
    private TextView durationView;
    private TPProgressImageButton playButton;
    private ViewGroup contentView;
    private OnAudioClickListener clickListener;

    public AudioViewHolder(View itemView, Peer peer, OnAudioClickListener listener) {
        super(itemView, peer);

        this.contentView = (ViewGroup) itemView.findViewById(R.id.contact_container);
        this.nameView = (TextView) itemView.findViewById(R.id.fileName);
        this.durationView = (TextView) itemView.findViewById(R.id.fileSize);
        this.playButton = (TPProgressImageButton) itemView.findViewById(R.id.downloadButton);
        this.clickListener = listener;

        playButton.setOnClickListener(this);
    }

    @Override
    public void bind(Message message) {
        super.bind(message);

        setBubbleBackground(contentView);
        nameView.setText(message.getMediaName() != null ? message.getMediaName() : "");

        if (timeView != null) {
            timeView.setTextColor(timeView.getResources().getColor(getTextColor(message)));
        }

        onBindExtra(message);
    }

    /**
     * Playback progress events rebind only this part: the duration text and the button.
     */
    @Override
    public void onBindExtra(Message message) {
        super.onBindExtra(message);

        final Integer duration = message.getMediaDuration();
        final int durationSec = duration != null ? duration : 0;
        if (message.isPlaying()) {
            durationView.setText(formatDuration(message.getPlayPosition() / 1000) + " / "
                    + formatDuration(durationSec));
        } else {
            durationView.setText(formatDuration(durationSec));
        }

        if (!message.isLoading() && isMessageDownloaded(message)) {
            playButton.setRotating(false);
            playButton.setProgress(0);
            playButton.setImageResource(message.isPlaying()
                    ? R.drawable.ic_pause_white_24dp
                    : R.drawable.ic_play_arrow_white_24dp);
        } else {
            DownloadsUtil.updateProgressButton(message, playButton);
        }
    }

    /**
     * Seconds as m:ss, e.g. 75 gives "1:15".
     */
    static String formatDuration(int seconds) {
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            final int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                clickListener.onAudioClick(v, position);
            }
        }
    }

    public interface OnAudioClickListener {
        void onAudioClick(View view, int position);
    }
}
