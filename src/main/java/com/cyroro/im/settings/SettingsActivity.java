/*
 * Shows the account user's settings screen: a collapsing toolbar with the avatar and name, and a
 * list of preference rows that open other settings screens. The presenter supplies the user
 * through the SettingsView callbacks, and each of them ends in refreshProfile, which redraws the
 * title, the avatar and the list. Changing the avatar runs a chain: a permission check, then the
 * image picker, an optional square crop and the photo editor. The chain ends in onActivityResult,
 * which hands the final Uri to uploadSelectedPhoto, and upload progress events then drive the
 * progress button. The openingPhotoActivity flag survives recreation and stops onResume from
 * redrawing the avatar while that chain is still running.
 */
package com.cyroro.im.settings;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.cyroro.im.ImageActivity;
import com.cyroro.im.R;
import com.cyroro.im.SquareCropActivity;
import com.cyroro.im.app.SettingsManager;
import com.cyroro.im.common.AndroidUtil;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.peer.UserInfo;
import com.cyroro.im.photoeditor.PhotoEditor;
import com.cyroro.im.sdk.dao.MeStore;
import com.cyroro.im.sdk.event.ProfileChangedEvent;
import com.cyroro.im.sdk.event.ProfilePhotoUploadingEvent;
import com.cyroro.im.sdk.event.UserUpdatedEvent;
import com.cyroro.im.sdk.util.ContentUtil;
import com.cyroro.im.sdk.util.MediaHelper;
import com.cyroro.im.sdk.util.PhoneUtil;
import com.cyroro.im.sdk.util.UriUtil;
import com.cyroro.im.settings.blocked.SettingsBlockedUsersActivity;
import com.cyroro.im.settings.notify.NotifyUserSettingsActivity;
import com.cyroro.im.ui.TPProgressImageButton;
import com.cyroro.im.util.AvatarCommonUtil;
import com.cyroro.im.util.ColorUtil;

import icepick.Icepick;
import icepick.State;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as the MVP view for SettingsPresenter, as the Picasso Callback for every load into
 * avatarView, and as the click listener for the preference rows.
 */
public class SettingsActivity extends MvpActivity<SettingsView, SettingsPresenter>
        implements Callback, PreferenceAdapter.OnItemClickListener, SettingsView {
    private static final int MENU_ID_EDIT = R.id.menu_edit_item;
    private final static int OPEN_IMAGE_CODE = 42;
    private final static int TAKE_PHOTO_CODE = 43;
    /**
     * Intent extra holding the organization id; start writes it and loadOrgRid reads it, using -1
     * as the missing value.
     */
    private final static String EXTRA_ORG_RID = "com.cyroro.im.settings.extra.ORG_RID";
    // Which image is currently being loaded into avatarView
    private final static int PHOTO_STATE_NONE = 0;
    private final static int PHOTO_STATE_LOW_RES = 1;
    private final static int PHOTO_STATE_HIGH_RES = 2;
    /**
     * LOCAL marks a just-picked photo shown as a preview before upload; if that preview fails,
     * onError falls back to the stored small avatar.
     */
    private final static int PHOTO_STATE_LOCAL = 3;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.progress)
    TPProgressImageButton progressBtn;
    @BindView(R.id.app_bar_image)
    ImageView avatarView;
    /**
     * True while a picker, crop or editor activity is expected to return; Icepick saves it, so
     * onResume after recreation still skips refreshProfile.
     */
    @State
    boolean openingPhotoActivity;
    /**
     * A value of -1 means no organization was found, and onCreate then finishes the activity.
     */
    @State
    int orgRid;
    /**
     * File Uri of the temp file the crop writes into; it is saved because the activity may be
     * recreated before the crop result arrives.
     */
    @State
    Uri takePhotoUri;
    /**
     * One of the PHOTO_STATE_* values; onSuccess and onError switch on it to decide which load
     * comes next.
     */
    private int photoState;
    private Uri photoUri;
    /**
     * When true, the local preview bypasses Picasso's memory cache for both reading and storing;
     * launchPhotoPicker resets it to false.
     */
    private boolean noCache;
    private User user;
    private Unbinder unbinder;
    private PreferenceAdapter adapter;


    /**
     * Random id taken from the latest upload progress event; -1 means no pending upload is known.
     */
    private long pendingUploadId = -1;

    @Override
    public SettingsPresenter createPresenter() {
        return createSettingsPresenter();
    }

    /**
     * Launches the screen for one organization; passing -1 makes loadOrgRid fall back to the last
     * active organization.
     */
    public static void start(Context context, int orgRid) {
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtra(EXTRA_ORG_RID, orgRid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // orgRid must be set before super.onCreate, because createSettingsPresenter passes it to
        // the presenter, which the Mosby base class creates during onCreate.
        if (savedInstanceState == null) {
            loadOrgRid(getIntent());
        } else {
            // On recreation, orgRid and the other saved fields come from the Bundle instead of the
            // intent.
            Icepick.restoreInstanceState(this, savedInstanceState);
        }

        super.onCreate(savedInstanceState);

        // Reached when neither the intent nor the fallback gave an id; the layout is never set, so
        // unbinder stays null.
        if (orgRid == -1) {
            finish();
            return;
        }

        setContentView(R.layout.activity_settings);
        unbinder = ButterKnife.bind(this);

        toolbar.setTitle("Title");
        toolbar.setSubtitle("SubTitle");
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        fab.setOnClickListener(new FABClickListener());

        // The list is looked up by the platform id rather than through ButterKnife.
        RecyclerView recyclerView = (RecyclerView) findViewById(android.R.id.list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PreferenceAdapter();
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        PreferenceItemDecoration myItemDecoration = new PreferenceItemDecoration(this);
        recyclerView.addItemDecoration(myItemDecoration);

        avatarView.setOnClickListener(this::onAvatarClick);


        progressBtn.setOnClickListener(this::onProgressClick);

        // Until a user is set, user stays null and the null checks below show empty values.
        getPresenter().loadAccountUser();
    }

    /**
     * Opens the full-screen viewer with the big photo, falling back to the small one; if neither
     * exists, it acts like a tap on the FAB to add a photo.
     */
    final void onAvatarClick(View v) {
        String photoUri = null;
        if (user != null) {
            photoUri = user.getBigPhotoUri();
        }

        if (photoUri == null) {
            photoUri = user != null ? user.getSmallPhotoUri() : null;
        }

        if (photoUri != null) {
            ImageActivity.startFromString(this, avatarView, photoUri);
        } else {
            fab.callOnClick();
        }
    }


    private void onProgressClick(View v) {
        cancelPendingUpload();
    }

    /**
     * Example: an intent without the extra gives -1, so the id is taken from MeStore's last active
     * organization.
     */
    private void loadOrgRid(Intent intent) {
        orgRid = intent.getIntExtra(EXTRA_ORG_RID, -1);
        if (orgRid == -1) {
            orgRid = MeStore.getInstance(this).getLastActiveOrganization();
        }
    }

    public SettingsPresenter createSettingsPresenter() {
        return new SettingsPresenter(orgRid, AndroidSchedulers.mainThread());
    }

    /**
     * The builder's constructor clears the adapter, so each call rebuilds every row from the
     * current user.
     */
    private void buildAdapterSections() {
         new AdapterSectionsBuilder()
                .addInfoSection()
                .addSettingsSection()
                .addAboutSection()
                .refresh();
    }

    /**
     * Does nothing until a progress event has supplied an id. Otherwise it passes the id to the
     * presenter, forgets it, and reloads the stored small avatar in place of the local preview.
     */
    private void cancelPendingUpload() {
        if (pendingUploadId != -1) {
            getPresenter().setMuteUntil(pendingUploadId);
            pendingUploadId = -1;
            loadSmallAvatar();
        }
    }

    /**
     * On a Picasso success, a finished small avatar is followed by the big one, so the image
     * sharpens in two steps; any other state ends the chain by resetting to NONE.
     */
    @Override
    public void onSuccess() {
        switch (photoState) {
            case PHOTO_STATE_NONE:
            case PHOTO_STATE_HIGH_RES:
            case PHOTO_STATE_LOCAL: {
                photoState = PHOTO_STATE_NONE;
                break;
            }
            case PHOTO_STATE_LOW_RES: {
                loadBigAvatar();
                break;
            }
        }
    }

    /**
     * A failed local preview falls back to the stored small avatar, and a failed small or big load
     * clears the image; in state NONE nothing happens.
     */
    @Override
    public void onError() {
        if (photoState == PHOTO_STATE_LOCAL) {
            loadSmallAvatar();
        } else if (photoState != PHOTO_STATE_NONE) {
            avatarView.setImageDrawable(null);
        }

    }

    /**
     * Shows the chosen photo at once as a local preview, then starts the upload; with a null
     * photoUri nothing happens and the state stays NONE.
     */
    private void uploadSelectedPhoto() {
        photoState = PHOTO_STATE_NONE;
        if (photoUri != null) {
            photoState = PHOTO_STATE_LOCAL;

            // Cancels any small or big load still running so it cannot replace the preview.
            Picasso.with(this).cancelRequest(avatarView);
            RequestCreator requestCreator = Picasso.with(this).load(photoUri).noPlaceholder();
            if (noCache) {
                requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .into(avatarView, this);
            } else {
                requestCreator.into(avatarView, this);
            }

            getPresenter().uploadProfilePhoto(photoUri);
        }
    }

    /**
     * Prefers the small photo. If only a big one exists it loads that directly, and with no photo
     * it clears the image.
     */
    private void loadSmallAvatar() {
        photoState = PHOTO_STATE_NONE;

        String photoUri = null;
        if (user != null) {
            photoUri = user.getSmallPhotoUri();
        }

        if (photoUri != null) {
            photoState = PHOTO_STATE_LOW_RES;
            Picasso.with(this).cancelRequest(avatarView);
            Picasso.with(this).load(photoUri).noPlaceholder().into(avatarView, this);
        } else {
            if (user != null && user.getBigPhotoUri() != null) {
                loadBigAvatar();
            } else {
                avatarView.setImageDrawable(null);
            }
        }
    }

    /**
     * Called from onSuccess after the small image loads, and from loadSmallAvatar when only a big
     * photo exists; with no big photo the state stays NONE and the current image stays.
     */
    private void loadBigAvatar() {
        photoState = PHOTO_STATE_NONE;

        String photoUri = null;
        if (user != null) {
            photoUri = user.getBigPhotoUri();
        }

        if (photoUri != null) {
            photoState = PHOTO_STATE_HIGH_RES;
            Picasso.with(this).load(photoUri).noPlaceholder().into(avatarView, this);
        }
    }

    /**
     * The avatar load is cancelled before unbind, which nulls the bound views; unbinder is null
     * when onCreate finished early.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Picasso.with(this).cancelRequest(avatarView);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Rows are matched by their key string; the phone row, category rows and unknown keys do
     * nothing.
     */
    @Override
    public void onItemClick(int position, PreferenceAdapter.Item item) {
        switch (item.key) {
            case "key_info_username": {
                SettingsUsernameActivity.start(this, orgRid);
                break;
            }
            case "key_account": {
                SettingsAccountActivity.start(this);
                break;
            }
            case "key_blocked_users": {
                SettingsBlockedUsersActivity.start(this, orgRid);
                break;
            }
            case "key_notifications": {
                NotifyUserSettingsActivity.start(this, orgRid);
                break;
            }
            case "key_version": {
                checkForUpdates();
                break;
            }
        }
    }

    @Override
    public void onItemCheckedChanged(int position, PreferenceAdapter.Item item, boolean isChecked) {

    }

    /**
     * A long press on the version row turns diagnostics off and resets the settings to defaults,
     * but only while diagnostics is on.
     */
    @Override
    public void onItemLongClick(int position, PreferenceAdapter.Item item) {
        if ("key_version".equals(item.getKey())) {
            SettingsManager settingsManager = SettingsManager.getInstance(this);
            if (settingsManager.getDiagnostics()) {
                settingsManager.setDiagnostics(false);
                settingsManager.resetDefaults();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * A cropped file from PhotoEditor is uploaded directly. An OPEN_IMAGE_CODE result starts the
     * crop, or uploads the picked image when the crop cannot start. A TAKE_PHOTO_CODE result is
     * read back from takePhotoUri. The flag is set first and cleared only where the chain ends.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        openingPhotoActivity = true;
        Uri toUpload = null;
        File croppedFile = PhotoEditor.handleResult(requestCode, resultCode, data);
        if (croppedFile != null) {
            toUpload = Uri.fromFile(croppedFile);
            openingPhotoActivity = false;
        } else if (resultCode == Activity.RESULT_OK) {
            ContentUtil.takePersistablePermissions(this, data);
            switch (requestCode) {
                case OPEN_IMAGE_CODE: {
                    Uri uri = AvatarCommonUtil.getPickedImageUri(data);
                    // startCrop returns false for a null or non-image Uri, or when no temp file or
                    // provider Uri could be made; the picked image is then uploaded uncropped.
                    if (!startCrop(uri)) {
                        openingPhotoActivity = false;
                        toUpload = uri;
                    }
                    break;
                }
                // Crop results also arrive here, because startCrop uses TAKE_PHOTO_CODE; the
                // output is read from takePhotoUri.
                case TAKE_PHOTO_CODE: {
                    toUpload = getCapturedPhotoUri();
                    break;
                }
            }
        } else {
            // The result was cancelled or failed, so there is nothing to upload, and onResume may
            // redraw again.
            openingPhotoActivity = false;
        }
        // Uploads only once the chain has ended; while the editor is still open, toUpload stays
        // null.
        if (toUpload != null && !openingPhotoActivity) {
            photoUri = toUpload;
            uploadSelectedPhoto();
        }
    }

    /**
     * Creates a temp file and keeps its file Uri in takePhotoUri for reading back later. The crop
     * activity gets a FileProvider Uri for the same file to write into.
     */
    boolean startCrop(Uri sourceUri) {
        if (sourceUri != null && UriUtil.isImage(this, sourceUri, null)) {
            File photoFile = MediaHelper.createTempPhotoFile();

            if (photoFile == null) {
                TPLog.error("SettingsView", "[openCrop] Could not create temp file for photo; writeExternalStoragePermissionGranted: %s", hasStoragePermission());
                TPLog.reportException(new NullPointerException("[openCrop] Could not create temp file for photo; writeExternalStoragePermissionGranted: " + hasStoragePermission()));
                return false;
            }
            takePhotoUri = Uri.fromFile(photoFile);

            Uri photoUriProvider = FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), photoFile);

            if (photoUriProvider != null) {
                SquareCropActivity.start(this, sourceUri, photoUriProvider, TAKE_PHOTO_CODE);
                return true;
            }
        }
        return false;
    }

    /**
     * If the editor starts, this returns null and keeps the flag set, because the edited file
     * comes back in a later onActivityResult. If the editor cannot start, the unedited image is
     * returned for upload. A non-image file shows an error toast and returns null.
     */
    private Uri getCapturedPhotoUri() {
        Uri uri = null;
        if (UriUtil.isImage(this, takePhotoUri, null)) {
            if (!PhotoEditor.start(this, new File(takePhotoUri.getPath()), true)) {
                openingPhotoActivity = false;
                uri = takePhotoUri;
            }
        } else {
            openingPhotoActivity = false;
            Toast.makeText(this, R.string.settings_take_photo_error, Toast.LENGTH_SHORT).show();
        }
        return uri;
    }


    /**
     * Each result goes to both PhotoEditor and the dispatcher; the dispatcher ignores any code
     * other than its own.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PhotoEditor.forwardPermissionResult(requestCode, permissions, grantResults);
        SettingsActivityPermissionsDispatcher.onPermissionResult(this, requestCode, grantResults);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        return true;
    }

    /**
     * Tapping the version row reaches the presenter only while diagnostics is off.
     */
    private void checkForUpdates() {
        if (!SettingsManager.getInstance(this).getDiagnostics()) {
            getPresenter().resetTapCounter();
        }
    }

    /**
     * clearSubscriptions runs on every resume, while the profile is redrawn only when no photo
     * activity is expected to return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().clearSubscriptions();
        if (!openingPhotoActivity) {
            refreshProfile();
        }
    }

    @Override
    public void setUser(User user) {
        this.user = user;
        refreshProfile();
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {

    }

    @Override
    public void setOrganization(Organization organization) {

    }

    /**
     * Only an update with the same rid as the shown user is applied; while user or its rid is
     * null, every update is ignored.
     */
    @Override
    public void onUserUpdated(UserUpdatedEvent userUpdatedEvent) {
        if (user != null && user.getRid() != null && user.getRid().equals(userUpdatedEvent.user.getRid())) {
            user = userUpdatedEvent.getUser();
            refreshProfile();
        }
    }

    @Override
    public void markSettingsChanged() {
        SettingsManager.getInstance(this).setDiagnostics(true);
    }

    /**
     * Progress is capped at 99, so the button keeps spinning until onProfileChanged hides it; for
     * example, 100 is shown as 99. An event id of -1 keeps the previous pendingUploadId.
     */
    @Override
    public void onPhotoUploading(ProfilePhotoUploadingEvent event) {
        int progress = event.percentsLoaded;
        if (event.randomId != -1) {
            pendingUploadId = event.randomId;
        }
        showUploadProgress(progress >= 100 ? 99 : progress);
    }

    /**
     * Any failure hides the progress. On success, only a photo deletion or a photo change hides
     * it, and a deletion also clears the image. Other actions leave the button as it is.
     */
    @Override
    public void onProfileChanged(ProfileChangedEvent profileChangedEvent) {
        if (!profileChangedEvent.isSuccess()) {
            hideUploadProgress();
        } else {
            if (profileChangedEvent.action == ProfileChangedEvent.Action.PHOTO_DELETED) {
                Picasso.with(this).cancelRequest(avatarView);
                avatarView.setImageDrawable(null);
                hideUploadProgress();
            } else if (profileChangedEvent.action == ProfileChangedEvent.Action.PHOTO_CHANGED) {
                hideUploadProgress();
            }
        }
    }

    private void showUploadProgress(int progress) {
        progressBtn.setVisibility(View.VISIBLE);
        progressBtn.setRotating(true);
        progressBtn.setProgress(progress);
    }

    private void hideUploadProgress() {
        progressBtn.setVisibility(View.GONE);
        progressBtn.setRotating(false);
        progressBtn.setProgress(0);
    }

    /**
     * Chained calls add rows in a fixed order of info, settings and about; onItemClick and
     * setItemTitle match rows by their keys.
     */
    private class AdapterSectionsBuilder {
        AdapterSectionsBuilder() {
            adapter.clear();
        }

        AdapterSectionsBuilder addInfoSection() {
            String username = getUsernameLabel();
            adapter.addItem(new PreferenceAdapter.PreferenceCategoryItem("key_info", getString(R.string.settings_info_title)));
            adapter.addItem(new PreferenceAdapter.PreferenceItem("key_info_phone",
                    PhoneUtil.formatInternational(getPhoneNumber()),
                    getString(R.string.settings_info_phone_title)));
            adapter.addItem(new PreferenceAdapter.PreferenceItem("key_info_username",
                    username,
                    getString(R.string.settings_info_username_title)));

            return this;
        }

        AdapterSectionsBuilder addSettingsSection() {
            adapter.addItem(new PreferenceAdapter.PreferenceCategoryItem("key_settings", getString(R.string.settings_settings_category)));
            adapter.addItem(new PreferenceAdapter.PreferenceItem("key_notifications", getString(R.string.settings_settings_notifications_title)));
            adapter.addItem(new PreferenceAdapter.PreferenceItem("key_blocked_users", getString(R.string.settings_settings_blocked_users_title)));
            adapter.addItem(new PreferenceAdapter.PreferenceItem("key_account", getString(R.string.settings_settings_account_title)));

            return this;
        }

        AdapterSectionsBuilder addAboutSection() {
            adapter.addItem(new PreferenceAdapter.PreferenceCategoryItem("key_about", getString(R.string.settings_version_category)));
            final String versionText = "Version " + AndroidUtil.getVersionName(SettingsActivity.this);
            adapter.addItem(new PreferenceAdapter.PreferenceItem("key_version", versionText));
            adapter.notifyDataSetChanged();
            return this;
        }

        void refresh() {
            adapter.notifyDataSetChanged();
        }
    }

    private String getPhoneNumber() {
        return user != null ? user.getPhone() : null;
    }

    /**
     * Runs on resume, in setUser and on a matching user update; with a null user it shows an empty
     * title, the empty-username label and no avatar.
     */
    private void refreshProfile() {
        String name = user != null ? user.getName() : null;

        collapsingToolbarLayout.setTitle(name);

        Integer userRid = user != null ? user.getRid() : null;
        // The background color is taken from the rid, which may be null, and shows behind the
        // avatar while the photo loads.
        int colorId = ColorUtil.colorForId(userRid);
        avatarView.setBackgroundColor(colorId);

        String username = getUsernameLabel();
        adapter.setItemTitle("key_info_username", username);
        loadSmallAvatar();

        buildAdapterSections();
    }

    private String getUsernameLabel() {
        String username = user != null ? user.getUsername() : null;
        String usernameText = username != null && username.length() != 0 ? "@" + username : getResources().getString(R.string.settings_info_username_empty);
        return usernameText;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;

            case MENU_ID_EDIT:
                SettingsEditActivity.start(this, orgRid);
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Sets the flag before leaving, so onResume on return does not redraw; whether camera
     * permission is granted is passed to the picker.
     */
    void launchPhotoPicker() {
        openingPhotoActivity = true;
        noCache = false;

        AvatarCommonUtil.openImagePicker(this, hasCameraPermission(), OPEN_IMAGE_CODE);
    }


    /**
     * Called when not every requested permission was granted; storage permission alone is enough
     * to open the picker.
     */
    void showStoragePermissionDenied() {
        if (hasStoragePermission()) {
            launchPhotoPicker();
        } else {
            Toast.makeText(this, R.string.settings_storage_permission_denied, Toast.LENGTH_LONG).show();
        }
    }

    boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * With no photo, the FAB goes straight to the permission check and the picker. With a photo it
     * offers a list: item 0 picks a new photo, and item 1 clears the image and passes
     * pendingUploadId to the presenter.
     */
    class FABClickListener implements View.OnClickListener {
        private FABClickListener() {
        }

        @Override
        public void onClick(View v) {
            boolean hasPhoto = user != null &&
                    (user.getBigPhotoUri() != null || user.getSmallPhotoUri() != null);
            if (!hasPhoto) {
                SettingsActivityPermissionsDispatcher.showWithPermissionCheck(SettingsActivity.this);
            } else {
                new AlertDialog.Builder(SettingsActivity.this)
                        .setItems(R.array.settings_avatar_options, (dialog, i) -> onDialogItemClick(dialog, i)).show();
            }
        }

        final void onDialogItemClick(final DialogInterface dialog, final int i) {
            switch (i) {
                case 0: {
                    SettingsActivityPermissionsDispatcher.showWithPermissionCheck(SettingsActivity.this);
                    break;
                }
                case 1: {
                    avatarView.setImageDrawable(null);

                    getPresenter().setMuteDuration(pendingUploadId);

                    break;
                }
            }
        }
    }
}
