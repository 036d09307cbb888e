/*
 * Shows an attachment picker as a bottom sheet dialog. onAttach records the host activity as
 * listener and asks for camera and storage permissions. Once they are granted, openCamera posts
 * initCamera, which builds the camera view and starts loader 1; onCreateLoader sets up the shared
 * SelectionSpec and returns an AlbumMediaLoader. onLoadFinished wraps the cursor in
 * AttachmentsCursorAdapter seeded from `selected`. Tapping a badge toggles a selection and
 * relabels the send button, and tapping a thumbnail opens AlbumPreviewActivity, whose result
 * replaces `selected`. Chosen items or action button ids go to the listener when the sheet is
 * dismissed.
 */
package com.cyroro.im.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.cyroro.im.R;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.ui.camera.CameraManager;
import com.cyroro.im.ui.camera.CameraView;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.loader.AlbumLoader;
import com.zhihu.matisse.internal.loader.AlbumMediaLoader;
import com.zhihu.matisse.internal.model.SelectedItemCollection;
import com.zhihu.matisse.internal.ui.AlbumPreviewActivity;
import com.zhihu.matisse.internal.ui.adapter.RecyclerViewCursorAdapter;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class BottomSheetFragment extends BottomSheetDialogFragment
        implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener {

    /**
     * Used both as the fragment tag in show() and as the log tag in initLoader.
     */
    public static final String TAG = BottomSheetFragment.class.getSimpleName();

    /**
     * Survives recreation through Icepick and is set from the preview result. It seeds each new
     * adapter in onLoadFinished. Badge taps in the grid change only adapter.selectedItems, not
     * this field.
     */
    @State
    ArrayList<Item> selected;
    /**
     * Assigned by ButterKnife in onViewCreated and null until then, which is why onLoadFinished
     * checks recyclerView first.
     */
    @BindView(R.id.list_attach)
    RecyclerView recyclerView;
    @BindView(R.id.btn_send)
    View sendButton;
    @BindView(R.id.txt_send_additional)
    TextView sendButtonTitle;

    /**
     * Holds the inflated camera layout. It is the one view behind view type 0 in
     * AttachmentsCursorAdapter and behind the placeholder adapter, so it is detached from
     * recyclerView before it is reused.
     */
    private View cameraContainer;
    private CameraView cameraView;
    /**
     * Resolved lazily in onStart, because the sheet's parent view only exists once the dialog has
     * been built.
     */
    private BottomSheetBehavior<View> behavior;
    private AttachmentsCursorAdapter adapter;
    /**
     * Set only when the host activity implements the interface; otherwise every button just
     * dismisses the sheet.
     */
    private OnSheetItemListener listener;

    public BottomSheetFragment() {
    }

    public interface OnSheetItemListener {
        void onActionSelected(int actionId);
        void onItemsSelected(List<Item> selectedItems);
    }

    public static BottomSheetFragment newInstance() {
        BottomSheetFragment fragment = new BottomSheetFragment();
        // An empty arguments Bundle, so getArguments() is not null for this fragment.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Adds the fragment with no container view under TAG; commit() runs the transaction
     * asynchronously.
     */
    public static void show(final FragmentManager fragmentManager) {
        final FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(BottomSheetFragment.newInstance(), TAG);
        ft.commit();
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        if (activity instanceof OnSheetItemListener) {
            listener = (OnSheetItemListener) activity;
        }

        // Runs on every attach. If both permissions are already granted, openCamera runs at once;
        // otherwise the outcome arrives through onRequestPermissionsResult.
        BottomSheetFragmentPermissionsDispatcher.requestCameraPermissions(BottomSheetFragment.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only on recreation; on first creation `selected` stays null.
        if (savedInstanceState != null) {
            Icepick.restoreInstanceState(BottomSheetFragment.this, savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_sheet_attachment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.btn_camera).setOnClickListener(this);
        view.findViewById(R.id.btn_images).setOnClickListener(this);
        view.findViewById(R.id.btn_audio).setOnClickListener(this);
        view.findViewById(R.id.btn_contact).setOnClickListener(this);
        view.findViewById(R.id.btn_location).setOnClickListener(this);
        view.findViewById(R.id.btn_other).setOnClickListener(this);
        // Cancel has its own handler, so it dismisses without notifying the listener, unlike the
        // six action buttons routed through onClick.
        view.findViewById(R.id.btn_cancel).setOnClickListener(this::onCancelClicked);

        // Binding must happen before the next two lines touch sendButton.
        ButterKnife.bind(this, view);
        // Send stays disabled until updateSendButton sees a non-empty selection.
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(this::onSendClicked);
    }

    final void onCancelClicked(final View view) {
        dismiss();
    }

    private void onSendClicked(View view) {
        // If no load has finished yet there is no adapter, so Send only closes the sheet.
        if (adapter == null || adapter.selectedItems == null) {
            dismiss();
            return;
        }

        // Passes the list from selectedItems.b(), the same call onItemClicked uses to relabel the
        // send button.
        dismissWithSelection(adapter.selectedItems.b());
    }

    /**
     * Dismisses first, then notifies the listener only for a non-null, non-empty list; an empty
     * selection just closes the sheet.
     */
    void dismissWithSelection(List<Item> selected) {
        dismiss();
        if (listener != null && selected != null && !selected.isEmpty()) {
            listener.onItemsSelected(selected);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The sheet behavior belongs to the content view's parent. Setting STATE_EXPANDED on every
        // start opens the sheet at full height.
        if (behavior == null) {
            final View contentView = getView();
            behavior = BottomSheetBehavior.from((View) contentView.getParent());
        }

        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher acts only on request code 0 and ignores any other code.
        BottomSheetFragmentPermissionsDispatcher.handlePermissionResult(BottomSheetFragment.this, requestCode, grantResults);
    }

    @Override
    public void onClick(View view) {
        // Serves the six action buttons. The listener receives the clicked view's id, such as
        // R.id.btn_location, and tells actions apart by it.
        dismiss();
        if (listener != null) {
            listener.onActionSelected(view.getId());
        }
    }

    /**
     * Builds a one-row MatrixCursor with AlbumLoader.w's columns and the values shown. moveToFirst
     * puts the cursor on that row before Album.a receives it. onCreateLoader and openPreview both
     * use the result.
     */
    private Album createAllAlbum() {
        final MatrixCursor cursor = new MatrixCursor(AlbumLoader.w);
        cursor.addRow(new String[]{Album.a, Album.a, "All", "", "0"});
        cursor.moveToFirst();
        return Album.a(cursor);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // Sets fields on the SelectionSpec instance returned by SelectionSpec.b(); field a limits
        // the mime types to JPEG and PNG.
        SelectionSpec spec = SelectionSpec.b();
        spec.c = true;
        spec.a = EnumSet.of(MimeType.JPEG, MimeType.PNG);
        spec.e = -1;
        spec.f = true;
        spec.g = 200;

        // Defaults to true when the bundle is absent or lacks the key; initLoader passes false
        // when only storage is granted.
        final boolean withCamera = bundle != null ? bundle.getBoolean("with_camera", true) : true;
        return AlbumMediaLoader.a(getContext(), createAllAlbum(), withCamera);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // The view was destroyed or never bound, so the cursor is not shown.
        if (recyclerView == null) {
            return;
        }

        // Creates the camera view here if neither initCamera nor showCameraPlaceholder did.
        // Without camera permission, setupCameraView returns early and cameraView stays null.
        if (cameraView == null) {
            setupCameraView(recyclerView.getContext());
        }

        // Each load builds a new adapter. Its selection is reseeded only from `selected`, so badge
        // taps made on an earlier adapter are not carried over.
        adapter = new AttachmentsCursorAdapter(cursor);
        if (selected != null) {
            adapter.selectedItems.a(selected, 0);
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebinds position 0, where the camera row sits when the loader ran with the camera;
        // onPause detaches the camera container.
        if (recyclerView != null
                && recyclerView.getAdapter() != null
                && recyclerView.getAdapter().getItemCount() != 0) {
            recyclerView.getAdapter().notifyItemChanged(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the preview and detaches the container without a layout pass, so a later bind can
        // attach it again.
        if (cameraView != null) {
            cameraView.stop();
            recyclerView.removeViewInLayout(cameraContainer);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 42 is the request code openPreview uses for AlbumPreviewActivity.
        if (resultCode == Activity.RESULT_OK && requestCode == 42) {
            if (data == null) {
                return;
            }

            // Replaces `selected` with the "state_selection" list inside "extra_result_bundle".
            selected = data.getBundleExtra("extra_result_bundle").getParcelableArrayList("state_selection");
            boolean applyImmediately = data.getBooleanExtra("extra_result_apply", false);
            // With the apply flag the sheet closes and the list goes to the listener. Otherwise
            // the button is relabeled, the adapter is reseeded and every badge is redrawn by a
            // full refresh.
            if (applyImmediately) {
                dismissWithSelection(selected);
            } else {
                updateSendButton(selected);
                if (adapter != null) {
                    adapter.selectedItems.a(selected, 0);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes `selected` into outState after the superclass has saved its own state.
        Icepick.saveInstanceState(BottomSheetFragment.this, outState);
    }

    public void openCamera() {
        // initCamera is posted to CameraManager rather than run on the calling thread.
        CameraManager.getInstance().post(BottomSheetFragment.this::initCamera);
    }

    /**
     * If camera is granted, only the camera placeholder is shown. Otherwise, if storage is
     * granted, thumbnails load without the camera row. If neither is granted, only a toast
     * appears.
     */
    public void onCameraPermissionDenied() {
        if (hasCameraPermission()) {
            CameraManager.getInstance().post(BottomSheetFragment.this::showCameraPlaceholder);
            Toast.makeText(getContext(), R.string.no_camera_perm, Toast.LENGTH_LONG).show();
        } else if (hasStoragePermission()) {
            initLoader(false, "#onPermissionsDenied");
            Toast.makeText(getContext(), R.string.esd_not_mounted, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getContext(), R.string.esd_not_mounted, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the camera view before the loader starts, so onLoadFinished finds cameraView already
     * set.
     */
    final void initCamera() {
        setupCameraView(getContext());

        // All permissions are granted, so we add the camera view and load thumbnails with the camera item
        initLoader(true, "#initCamera");
    }

    /**
     * The one-item adapter below always hands out cameraContainer and binds nothing.
     */
    final void showCameraPlaceholder() {
        setupCameraView(getContext());

        // Camera permission is granted but storage is not,
        // so only the camera view is shown, without thumbnails
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(cameraContainer) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });
    }

    void setupCameraView(final Context context) {
        // A detached fragment or a missing camera permission builds nothing, and the earlier field
        // values stay.
        if (context == null || !hasCameraPermission()) {
            return;
        }

        // getView() is passed only for layout parameters; attachToRoot is false, so the adapter
        // attaches the view.
        cameraContainer = LayoutInflater.from(context).inflate(R.layout.layout_camera_view,
                (ViewGroup) getView(), false);
        cameraView = (CameraView) cameraContainer.findViewById(R.id.v_camera);
        // A camera tap notifies the listener before dismissing, the reverse of onClick's order.
        cameraContainer.setOnClickListener(this::onCameraClicked);
    }

    private void onCameraClicked(View view) {
        if (listener != null) {
            listener.onActionSelected(R.id.btn_camera);
        }
        dismiss();
    }

    /**
     * Uses loader id 1. LoaderManager.initLoader reuses an existing loader with that id, and then
     * the new with_camera argument is not applied.
     */
    void initLoader(boolean withCamera, String tag) {
        // When detached, it logs and reports an IllegalStateException instead of calling
        // getLoaderManager. The tag, such as "#initCamera", names the caller.
        if (getContext() == null) {
            TPLog.fail(TAG, "[initLoader] context is null; tag: %s", tag);
            TPLog.reportException(new IllegalStateException(
                    "[initLoader] Fragment " + this + " not attached to Activity; tag: " + tag));
        } else {
            LoaderManager lm = getLoaderManager();
            Bundle args = new Bundle();
            args.putBoolean("with_camera", withCamera);
            lm.initLoader(1, args, BottomSheetFragment.this);
        }
    }

    /**
     * Both permission checks read getContext() and are called from onCameraPermissionDenied and
     * setupCameraView.
     */
    boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * With 3 items the label is btn_send_additional formatted with 3 and the button is enabled; a
     * null or empty list restores the plain btn_send label and disables it.
     */
    private void updateSendButton(List<Item> selected) {
        if (selected == null || selected.isEmpty()) {
            sendButtonTitle.setText(sendButtonTitle.getResources().getString(R.string.btn_send));
            sendButton.setEnabled(false);
        } else {
            sendButtonTitle.setText(sendButtonTitle.getResources().getString(R.string.btn_send_additional, selected.size()));
            sendButton.setEnabled(true);
        }
    }

    /**
     * Rows where Item.a(cursor).b() is true get view type 0 and show cameraContainer; all others
     * get type 1 with a thumbnail and a count badge.
     */
    class AttachmentsCursorAdapter extends RecyclerViewCursorAdapter {
        SelectedItemCollection selectedItems;

        AttachmentsCursorAdapter(Cursor cursor) {
            super(cursor);
            // Each adapter gets a fresh SelectedItemCollection, set up with a null Bundle.
            selectedItems = new SelectedItemCollection(getContext());
            selectedItems.a((Bundle) null);
        }

        @Override
        protected int getItemViewType(int position, Cursor cursor) {
            return Item.a(cursor).b() ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            if (viewType == 0) {
                // A view can have only one parent, so the container is detached from recyclerView
                // before a new holder wraps it.
                recyclerView.removeViewInLayout(cameraContainer);
                viewHolder = new RecyclerView.ViewHolder(cameraContainer) {
                };
            } else {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_attachment, parent, false);
                viewHolder = new AttachmentViewHolder(view);
            }
            return viewHolder;
        }

        @Override
        protected void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
            Item item = Item.a(cursor);
            // Type-0 rows have nothing to bind.
            if (!item.b()) {
                AttachmentViewHolder viewHolder = (AttachmentViewHolder) holder;
                // The listener is set again on every bind, so it holds the item and holder of the
                // current row.
                viewHolder.count.setOnClickListener(view -> onItemClicked(item, viewHolder, view));

                // When c(item) is true, the badge is marked selected and shows f(item); otherwise
                // its text and selected state are cleared.
                if (selectedItems.c(item)) {
                    viewHolder.count.setSelected(true);
                    viewHolder.count.setText(String.valueOf(selectedItems.f(item)));
                } else {
                    viewHolder.count.setText(null);
                    viewHolder.count.setSelected(false);
                }

                // view was not bound
                if (!item.c.equals(viewHolder.thumbnail.getTag())) {
                    viewHolder.thumbnail.setTag(item.c);
                    Picasso.with(getContext()).cancelRequest(viewHolder.thumbnail);

                    // Loads a square of media_grid_size on each side, center-cropped, and neither
                    // reads nor writes Picasso's memory cache.
                    Picasso.with(getContext())
                            .load(item.c)
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                            .resize(getResources().getDimensionPixelSize(R.dimen.media_grid_size), getResources().getDimensionPixelSize(R.dimen.media_grid_size))
                            .centerCrop()
                            .placeholder(R.drawable.ic_placeholder_gallery_128dp)
                            .into(((AttachmentViewHolder) holder).thumbnail);

                    viewHolder.itemView.setOnClickListener(view -> openPreview(item, view));
                }
            }
        }

        /**
         * When c(item) is true, b(item) runs and every row is rebound. Otherwise a(item) runs and
         * only this badge is updated. Either way the send button is relabeled from
         * selectedItems.b().
         */
        final void onItemClicked(Item item, AttachmentViewHolder holder, View view) {
            if (selectedItems.c(item)) {
                selectedItems.b(item);
                notifyDataSetChanged();
            } else {
                selectedItems.a(item);
                holder.count.setSelected(true);
                holder.count.setText(String.valueOf(selectedItems.f(item)));
            }

            updateSendButton(selectedItems.b());
        }

        /**
         * Starts the preview with request code 42 from the fragment, so the result returns to
         * onActivityResult. The extras are the all-items album, the tapped item and
         * selectedItems.a() as the default bundle.
         */
        private void openPreview(Item item, View view) {
            Intent intent = new Intent(view.getContext(), AlbumPreviewActivity.class);
            intent.putExtra("extra_album", createAllAlbum());
            intent.putExtra("extra_item", item);
            intent.putExtra("extra_default_bundle", selectedItems.a());
            startActivityForResult(intent, 42);
        }

        class AttachmentViewHolder extends RecyclerView.ViewHolder {
            ImageView thumbnail;
            TextView count;

            AttachmentViewHolder(View view) {
                super(view);
                // The two views are looked up once per holder and reused on each bind.
                thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
                count = (TextView) view.findViewById(R.id.count);
            }
        }
    }
}
