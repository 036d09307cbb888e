/*
 * Shows a photo message in a bubble, with a progress button for downloading the full file. bind
 * sizes the layout from the message's aspect ratio and first loads the cached URI, with this
 * holder as the Picasso callback. onSuccess then replaces the cached image with the downloaded
 * file or starts an automatic download, and onError shows the local file instead. onBindExtra sets
 * the progress button from the message's loading state, and every click goes to the
 * OnImageClickListener given to the constructor.
 */
package com.cyroro.im.chat.holder;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.cyroro.im.sdk.R;
import com.cyroro.im.app.SettingsManager;
import com.cyroro.im.common.Connectivity;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.ui.PhotoLayout;
import com.cyroro.im.ui.TPProgressImageButton;

public class PhotoViewHolder extends DownloadableViewHolder implements View.OnClickListener, View.OnLongClickListener, Callback {

    /**
     * Receives the user's actions: cancelling or starting a download, and taps and long presses on
     * the photo, which are reported with the adapter position.
     */
    public interface OnImageClickListener {

        void onCancelDownload(Message message);

        void onDownloadClick(Message m);

        void onItemClick(View view, int pos);

        void onItemLongClick(View view, int pos);
    }


    /**
     * Upper bound for the fitted photo size, read from dimensions in the constructor. targetSize
     * is reused as the output of computeFittedSize.
     */
    private final Point maxSize = new Point();
    private final Point targetSize = new Point();

    private ViewGroup container4;
    private PhotoLayout photoLayout;
    private ImageView photoView;
    private TPProgressImageButton progressButton;
    private final OnImageClickListener clickListener;
    private int sideInset;
    private int edgeInset;
    private final WindowManager windowManager;

    public PhotoViewHolder(View v, Peer peer, OnImageClickListener l) {
        super(v, peer);

        windowManager = (WindowManager) v.getContext().getSystemService(Context.WINDOW_SERVICE);

        clickListener = l;

        container4 = (ViewGroup) v.findViewById(R.id.container4);
        photoLayout = (PhotoLayout) v.findViewById(R.id.photo_layout);
        photoView = (ImageView) v.findViewById(R.id.message);
        progressButton = (TPProgressImageButton) v.findViewById(R.id.progress_view);

        sideInset = v.getContext().getResources().getDimensionPixelSize(R.dimen.pad2);
        edgeInset = v.getContext().getResources().getDimensionPixelSize(R.dimen.pad3);

        maxSize.x = v.getContext().getResources().getDimensionPixelSize(R.dimen.photo_msg_max_width);
        maxSize.y = v.getContext().getResources().getDimensionPixelSize(R.dimen.photo_msg_max_height);

        photoView.setOnClickListener(this);
        photoView.setOnLongClickListener(this);
        progressButton.setOnClickListener(this);
    }

    @Override
    public void bind(Message message) {
        super.bind(message);

        // In a channel both insets are edgeInset, and the width limit becomes the display width
        // minus the bubble's horizontal padding and two edge insets. For example, 1080 − 24 − 24 −
        // 16 − 16 = 1000 px.
        if (isChannel()) {
            updateLayoutParams(container4, edgeInset, edgeInset);

            Point point = new Point();
            windowManager.getDefaultDisplay().getSize(point);
            maxSize.x =
                    point.x - container4.getPaddingLeft() - container4.getPaddingRight() - edgeInset - edgeInset;
        } else {
            updateLayoutParams(container4, sideInset, edgeInset);
        }

        // A missing aspect ratio is treated as square (1.0).
        photoLayout.aspectRatio = message.getMediaAspectRatio() != null
                ? message.getMediaAspectRatio().floatValue() : 1.0F;

        photoLayout.hasMinWidth = forwardView.getVisibility() == View.VISIBLE;

        setBubbleBackground(container4);

        final Picasso picasso = Picasso.with(photoView.getContext());
        // Cancels any load still running for this recycled view, so an earlier message's image
        // cannot arrive after the new message is bound.
        picasso.cancelRequest(photoView);

        // The cached URI takes priority over the local one. Because this holder is the callback,
        // the cached load continues in onSuccess or onError.
        if (message.getMediaCachedUri() != null) {
            picasso.load(message.getMediaCachedUri())
                    .placeholder((Drawable) null)
                    .into(photoView, this);
        } else if (message.getMediaLocalUri() != null) {
            showLocalPhoto(message.getMediaLocalUri());
        }

        onBindExtra(message);
    }

    private void showLocalPhoto(String uri) {
        // Computes targetSize from the aspect ratio and maxSize, then loads the file scaled to fit
        // it.
        photoLayout.computeFittedSize(photoLayout.aspectRatio, maxSize, targetSize);
        PhotoUtil.load(uri, targetSize.x, targetSize.y, photoView);
    }

    @Override
    public void onSuccess() {
        // Runs after the cached image has loaded. If the local file exists, it is loaded at the
        // view's layout size with the current drawable as placeholder, so the cached image stays
        // visible until the file replaces it.
        final String localFileUri = message.getMediaLocalUri();
        final boolean isDownloaded = isFileDownloaded(localFileUri);

        PhotoUtil.cancel(photoView);

        if (isDownloaded) {
            PhotoUtil.load(localFileUri,
                    photoView.getLayoutParams().width,
                    photoView.getLayoutParams().height,
                    photoView.getDrawable(),
                    photoView
            );
        } else if (!message.isLoading()) {

            // When no download is running, an automatic download is requested through the listener
            // if the current connection type's setting allows it. On a mobile connection only the
            // mobile setting is checked, so the Wi-Fi branch is not tried then.
            final Context context = photoView.getContext();

            if (Connectivity.isMobileConnected(context)) {
                if (SettingsManager.getInstance(context).isMobileMediaDownloadEnabled()) {
                    TPLog.verbose("PhotoViewHolder", "[onSuccess] download mobile: %s", message);
                    if (clickListener != null) {
                        clickListener.onDownloadClick(message);
                    }
                }
            } else if (Connectivity.isWifiOrEthernetConnected(context)
                    && SettingsManager.getInstance(context).isWifiMediaDownloadEnabled()) {
                TPLog.verbose("PhotoViewHolder", "[onSuccess] download wifi: %s", message);
                if (clickListener != null) {
                    clickListener.onDownloadClick(message);
                }
            }
        }
    }

    @Override
    public void onError() {
        // If the cached image fails to load, the local file is shown instead when it has a URI.
        if (message.getMediaLocalUri() != null) {
            showLocalPhoto(message.getMediaLocalUri());
        }
    }

    @Override
    public void onBindExtra(Message m) {
        // While the file is loading, the button shows a close icon with the percent progress and
        // spins. Tapping it then cancels the download (see onClick).
        if (m.isLoading()) {
            int percent = m.getPercentLoaded();
            progressButton.setVisibility(View.VISIBLE);
            progressButton.setImageResource(R.drawable.ic_close_white_24dp);
            progressButton.setProgress(percent);
            progressButton.setRotating(true);
        } else {
            // When no download is running, the button shows a download icon and is hidden once the
            // file exists.
            final boolean isDownloaded = isFileDownloaded(m.getMediaLocalUri());
            progressButton.setVisibility(isDownloaded ? View.GONE : View.VISIBLE);
            progressButton.setImageResource(com.cyroro.im.sdk.R.drawable.ic_file_download_white_24dp);
            progressButton.setProgress(0);
            progressButton.setRotating(false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // The same button cancels a running download or starts one, depending on the message's
            // loading state at the time of the tap.
            case R.id.progress_view:
                if (message.isLoading()) {
                    if (clickListener != null) {
                        clickListener.onCancelDownload(message);
                    }
                } else {
                    TPLog.verbose("PhotoViewHolder", "[onClick] download: %s", message);
                    if (clickListener != null) {
                        clickListener.onDownloadClick(message);
                    }
                }
                break;
            default:
                // Taps on the photo are dropped while the holder has no adapter position.
                final int pos = getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && clickListener != null) {
                    clickListener.onItemClick(v, pos);
                }
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // The long press is consumed only when it was passed to a listener. Returning false lets
        // the view handle it normally.
        final int pos = getAdapterPosition();
        if (pos != RecyclerView.NO_POSITION && clickListener != null) {
            clickListener.onItemLongClick(v, pos);
            return true;
        }
        return false;
    }
}
