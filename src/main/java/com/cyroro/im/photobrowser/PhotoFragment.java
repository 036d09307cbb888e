/*
 * Shows one photo message as a page of a slider. The fragment takes a peer and a position from its
 * arguments or restored state and builds a PhotoPresenter from them. Once the view exists, it asks
 * the presenter to load the message whose id was bound as the slider item. The presenter reports
 * back through showMessage, showPeer, showPhoto and refreshImage, which draw the image with
 * Picasso and set the progress/download button. Taps and readiness are forwarded to the host only
 * when the host implements the listener interfaces.
 */
package com.cyroro.im.photobrowser;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.cyroro.im.SliderMvpFragment;
import com.cyroro.im.app.SettingsManager;
import com.cyroro.im.common.Connectivity;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.ui.TPProgressImageButton;
import com.cyroro.im.ui.image.TouchImageView;
import com.zhihu.matisse.R;

import icepick.Icepick;
import icepick.State;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;

public class PhotoFragment extends SliderMvpFragment implements View.OnClickListener, Callback,
        PhotoView {

    private static final String LOG_TAG = "PhotoView";
    /**
     * Argument keys written by newInstance and read back in onCreate on first creation.
     */
    private static final String EXTRA_PEER = "com.cyroro.im.photobrowser.extra.PEER";
    private static final String EXTRA_POSITION = "com.cyroro.im.photobrowser.extra.POSITION";

    @BindView(R.id.image)
    TouchImageView imageView;

    @BindView(R.id.actionBtn)
    TPProgressImageButton actionBtn;

    private ImageClickListener imageClickListener;
    private ImageReadyListener imageReadyListener;

    /**
     * Saved by Icepick in onSaveInstanceState and restored in onCreate; package-private so the
     * Icepick injector can assign them directly.
     */
    @State
    Peer peer;
    @State
    int position;

    /**
     * Latest message from the presenter, or null until showMessage or setMessage runs; loadImage
     * and onClick dereference it.
     */
    private Message message;
    private Peer conversationPeer;

    @Override
    protected void bindSliderItem(Object item) {
        // Slider items are expected to be Integer message ids, so any other type fails this cast.
        bindMsgRid((Integer) item);
    }

    @Override
    public MvpPresenter createPresenter() {
        // Delegates to newPresenter, so presenter creation fails when peer was never set.
        return newPresenter();
    }

    /**
     * Packs the peer and position into the arguments; onCreate reads them only when there is no
     * saved state.
     */
    public static PhotoFragment newInstance(final Peer peer, final int position) {
        PhotoFragment fragment = new PhotoFragment();
        final Bundle args = new Bundle();
        args.putParcelable(EXTRA_PEER, peer);
        args.putInt(EXTRA_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Methods
     */


    protected void bindMsgRid(Integer msgRid) {
        // Stores the id through the superclass as sliderItem, which onViewCreated and showPhoto
        // read later.
        super.bindSliderItem(msgRid);
        TPLog.verbose(LOG_TAG, "[bind] msgRid: %s", msgRid);
    }

    /**
     * These setters only affect the presenter if they are called before newPresenter copies the
     * values into it.
     */
    void setMessage(Message message) {
        this.message = message;
    }

    void setConversationPeer(Peer conversationPeer) {
        this.conversationPeer = conversationPeer;
    }

    Message getMessage() {
        return message;
    }

    Peer getConversationPeer() {
        return conversationPeer;
    }

    /**
     * Lifecycle
     */

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Each listener is kept only if the host context implements it; otherwise that callback is
        // silently skipped.
        if (context instanceof ImageClickListener) {
            imageClickListener = (PhotoFragment.ImageClickListener) context;
        }

        if (context instanceof ImageReadyListener) {
            imageReadyListener = (PhotoFragment.ImageReadyListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On first creation the values come from the arguments, and position falls back to -1 when
        // absent; on recreation the Icepick state wins and the arguments are ignored.
        if (savedInstanceState == null) {
            peer = getArguments().getParcelable(EXTRA_PEER);
            position = getArguments().getInt(EXTRA_POSITION, -1);
        } else {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }

        super.onCreate(savedInstanceState);
        TPLog.verbose(LOG_TAG, "[onCreate] position: %s, peer: %s", position, peer);
    }

    public PhotoPresenter newPresenter() {
        // The presenter cannot work without a peer, so a missing one fails fast here.
        if (peer == null) {
            throw new IllegalArgumentException("peer must not be null");
        }

        // message and conversationPeer may still be null at this point; results are delivered on
        // the Android main thread.
        return new PhotoPresenter(peer, message, conversationPeer, AndroidSchedulers.mainThread());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = 2130968763;
        View rootView = inflater.inflate(layout, container, false);
        ButterKnife.bind(this, rootView);

        // Both views send their clicks to onClick, which tells them apart by view id.
        actionBtn.setOnClickListener(this);
        imageView.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A message load is started only if an id was bound before the view was created.
        if (sliderItem != null) {
            bindToView((Integer) sliderItem);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancels any pending Picasso request targeting imageView so it does not complete into a
        // paused fragment.
        Picasso.with(getContext()).cancelRequest(imageView);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Icepick writes peer and position after the superclass state.
        Icepick.saveInstanceState(this, outState);
    }

    //
    // custom methods
    //

    public void bindToView(Integer msgRid) {
        TPLog.verbose(LOG_TAG, "[bindToView] msgRid: %s", msgRid);

        // A null id means nothing was bound, so no load is requested.
        if (msgRid != null) {
            ((PhotoPresenter) getPresenter()).loadMessage(msgRid);
        }
    }

    @Override
    public void showMessage(Message message) {
        TPLog.verbose(LOG_TAG, "[showMessage] message: %s", message);

        // Stored so that later loadImage and onClick calls act on this message.
        this.message = message;

        // The cached URI is tried first, with this fragment as the Picasso callback; without one,
        // loadImage falls back to the local file or the network checks.
        if (message.getMediaCachedUri() != null) {
            Picasso.with(getContext()).load(message.getMediaCachedUri()).into(imageView, this);
        } else {
            loadImage();
        }

        // While loading, the button stays visible, rotates, and shows the percent, e.g. 40 for a
        // half-done transfer reported as 40.
        if (message.isLoading()) {
            int progress = message.getPercentLoaded();
            actionBtn.setVisibility(View.VISIBLE);
            actionBtn.setImageResource(2130837748);
            actionBtn.setProgress(progress);
            actionBtn.setRotating(true);
        } else {
            // Otherwise the button hides when a non-empty local file exists and shows the reset
            // download icon when it does not.
            boolean fileExists = hasLocalFile(message.getMediaLocalUri());
            actionBtn.setVisibility(fileExists ? View.GONE : View.VISIBLE);
            actionBtn.setImageResource(com.cyroro.im.sdk.R.drawable.ic_file_download_white_24dp);
            actionBtn.setProgress(0);
            actionBtn.setRotating(false);
        }
    }

    @Override
    public void showPeer(Peer peer) {
        this.conversationPeer = peer;
    }

    @Override
    public void showPhoto() {
        // The ready callback needs both a host listener and a bound id; missing either skips it.
        if (imageReadyListener != null && sliderItem != null) {
            imageReadyListener.onImageReady((Integer) sliderItem);
        }
    }

    @Override
    public void refreshImage() {
        // Re-runs the same local-file and connectivity checks as the first load.
        loadImage();
    }

    //
    // Picasso.Callback
    //

    @Override
    public void onSuccess() {
        // do nothing
    }

    @Override
    public void onError() {
        // do nothing
    }

    // Shows the local file if present, otherwise starts the download when the current network allows it
    private void loadImage() {
        Context context = getContext();

        // The context is null once the fragment is detached, and then nothing is loaded.
        if (context != null) {
            if (hasLocalFile(message.getMediaLocalUri())) {
                // The current drawable is used as the placeholder, so the previous image stays on
                // screen while the file loads.
                Picasso.with(context)
                        .load(message.getMediaLocalUri())
                        .placeholder(imageView.getDrawable())
                        .into(imageView);
            } else if (!(message.isLoading())) {
                // A mobile connection is checked before Wi-Fi or Ethernet, and each kind is gated
                // by its own download setting; if neither applies, the presenter is not called.
                if (Connectivity.isMobileConnected(context)) {
                    if (SettingsManager.getInstance(context).isMobileMediaDownloadEnabled()) {
                        ((PhotoPresenter) getPresenter()).clearSubscriptions();
                    }
                } else if (Connectivity.isWifiOrEthernetConnected(context)
                        && SettingsManager.getInstance(context).isWifiMediaDownloadEnabled()) {
                    ((PhotoPresenter) getPresenter()).clearSubscriptions();
                }
            }
        }
    }

    protected boolean hasLocalFile(String uri) {
        if (uri != null) {
            Uri localUri = Uri.parse(uri);

            File f = null;
            if (ContentResolver.SCHEME_CONTENT.equals(localUri.getScheme())) {
                String path = getLocalFilePathForContentUri(localUri);
                if (path != null) {
                    f = new File(path);
                }
            } else {
                f = new File(localUri.getPath());
            }

            return f != null && f.exists() && f.length() > 0;
        }

        return false;
    }

    /**
     * Reads the _data column of the first row. A null cursor, an empty result, or any thrown error
     * (such as a missing column from getColumnIndexOrThrow) yields null, and the cursor is always
     * closed in finally.
     */
    private String getLocalFilePathForContentUri(Uri uri) {
        String path = null;

        Cursor c = null;
        try {
            c = getContext().getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
            if (c == null) {
                TPLog.error(LOG_TAG, "[getLocalFilePathForContentUri] cursor is null: %s", uri);
            } else {
                int columnIndex = c.getColumnIndexOrThrow("_data");
                if (c.moveToFirst()) {
                    path = c.getString(columnIndex);
                }
            }
        } catch (Throwable t) {
            TPLog.error(LOG_TAG, "[getLocalFilePathForContentUri] failed[%s]: %s", uri, t);
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return path;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image:
                if (imageClickListener != null) {
                    imageClickListener.onImageClick();
                }
                break;
            case R.id.actionBtn:
                // The action button cancels an in-progress download; otherwise it calls the
                // presenter's clearSubscriptions.
                if (message.isLoading()) {
                    ((PhotoPresenter) getPresenter()).cancelDownload();
                } else {
                    ((PhotoPresenter) getPresenter()).clearSubscriptions();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Callbacks
     */

    public interface ImageClickListener {
        void onImageClick();
    }

    public interface ImageReadyListener {
        /**
         * Receives the message id bound as this page's slider item.
         */
        void onImageReady(int msgRid);
    }
}
