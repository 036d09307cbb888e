/*
 * Binds a file message. It sizes and styles the bubble, shows the file name and a
 * size-plus-extension line, tints the time, then refreshes the download button through
 * onBindExtra. Clicks on the download button are reported to the supplied listener together with
 * the holder's current adapter position.
 */
package com.cyroro.im.chat.holder;

import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.R;
import com.cyroro.im.ui.TPProgressImageButton;
import com.cyroro.im.util.DownloadsUtil;

public class DocumentViewHolder extends DownloadableViewHolder implements View.OnClickListener {

    private TextView nameView;
    private TextView sizeView;
    private TPProgressImageButton downloadButton;
    private ViewGroup contentView;
    private OnDocumentClickListener clickListener;
    private int thumbnailSize;
    private int thumbnailPadding;

    public DocumentViewHolder(View itemView, Peer peer, OnDocumentClickListener listener) {
        super(itemView, peer);

        this.contentView = (ViewGroup) itemView.findViewById(R.id.contact_container);
        this.nameView = (TextView) itemView.findViewById(R.id.fileName);
        this.sizeView = (TextView) itemView.findViewById(R.id.fileSize);
        this.downloadButton = (TPProgressImageButton) itemView.findViewById(R.id.downloadButton);

        // Read again for every instance, from the same dimension resources that ContactViewHolder
        // uses.
        this.thumbnailSize = itemView.getContext().getResources().getDimensionPixelSize(2131427418);
        this.thumbnailPadding = itemView.getContext().getResources().getDimensionPixelSize(2131427419);

        this.clickListener = listener;

        downloadButton.setOnClickListener(this);
    }

    @Override
    public void bind(Message message) {
        super.bind(message);

        updateLayoutParams(contentView, thumbnailSize, thumbnailPadding);
        setBubbleBackground(contentView);

        String name = message.getMediaName() != null ? message.getMediaName() : "no_name";
        nameView.setText(name);

        // The size line is written only for a positive size; otherwise sizeView keeps its previous
        // text.
        if (message.getMediaSize() != null && message.getMediaSize().intValue() > 0) {
            String formattedSize = Formatter.formatShortFileSize(contentView.getContext(), message.getMediaSize().intValue());
            // The extension is the text after the last dot, upper-cased. Example:
            // "report.final.pdf" gives "PDF"; a name without a dot such as "readme" gives
            // "README".
            String[] parts = name.split("\\.");
            String extension = parts.length > 0 ? parts[parts.length - 1] : "";
            String mime = extension.toUpperCase();
            sizeView.setText(contentView.getContext().getResources().getString(2131362133, formattedSize, mime));
        }

        if (timeView != null) {
            timeView.setTextColor(timeView.getResources()
                    .getColor(getTextColor(message)));
        }

        onBindExtra(message);
    }

    @Override
    public void onBindExtra(Message message) {
        super.onBindExtra(message);
        DownloadsUtil.updateProgressButton(message, downloadButton);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            final int position = getAdapterPosition();
            // NO_POSITION means the holder is not bound to an adapter position, so the click is
            // dropped.
            if (position != RecyclerView.NO_POSITION) {
                clickListener.onItemClick(v, position);
            }
        }
    }

    public interface OnDocumentClickListener {
        void onItemClick(View view, int position);
    }
}
