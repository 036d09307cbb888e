/*
 * Shows the account user's settings screen for one organization: a collapsing toolbar with the
 * user's name and avatar above a list of preference rows built by AdapterSectionsBuilder. The
 * presenter loads the user, user info and organization, and hands them back through setUser,
 * setUserInfo and setOrganization, which fill the rows. Presenter events drive the upload progress
 * button. A new photo passes from startPhotoPicker through SquareCropActivity and, when it starts,
 * PhotoEditor, and ends in showPendingPhoto, which displays the local file and asks the presenter
 * to upload it. The fragment is also the Picasso callback, and photoSource tells it which avatar
 * image has just finished loading.
 */
package com.cyroro.im.settings;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.cyroro.im.ImageActivity;
import com.cyroro.im.MainActivity;
import com.cyroro.im.R;
import com.cyroro.im.SquareCropActivity;
import com.cyroro.im.app.SettingsManager;
import com.cyroro.im.common.AndroidUtil;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.peer.UserInfo;
import com.cyroro.im.photoeditor.PhotoEditor;
import com.cyroro.im.sdk.event.ProfileChangedEvent;
import com.cyroro.im.sdk.event.ProfilePhotoUploadingEvent;
import com.cyroro.im.sdk.event.UserUpdatedEvent;
import com.cyroro.im.sdk.util.ContentUtil;
import com.cyroro.im.sdk.util.MediaHelper;
import com.cyroro.im.sdk.util.PhoneUtil;
import com.cyroro.im.sdk.util.UriUtil;
import com.cyroro.im.settings.blocked.SettingsBlockedUsersActivity;
import com.cyroro.im.settings.notify.NotifyUserSettingsActivity;
import com.cyroro.im.ui.DividerItemDecoration;
import com.cyroro.im.ui.TPProgressImageButton;
import com.cyroro.im.util.AvatarCommonUtil;
import com.cyroro.im.util.ColorUtil;

import icepick.Icepick;
import icepick.State;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;

public class SettingsFragment
        extends MvpFragment<SettingsView, SettingsPresenter> implements
        Callback, MainActivity.SelectablePage, MainActivity.ToolbarHolder,
        PreferenceAdapter.OnItemClickListener,
        SettingsView {

    /**
     * The id goes into the arguments; onCreate copies it into the saved field only on first
     * creation. createPresenter rejects -1, so callers must pass a real id.
     */
    public static SettingsFragment newInstance(int orgRid) {
        SettingsFragment fragment = new SettingsFragment();

        Bundle args = new Bundle();

        args.putInt(ORG_RID_BUNDLE_KEY, orgRid);

        fragment.setArguments(args);

        return fragment;
    }

    private static final String ORG_RID_BUNDLE_KEY = "com.cyroro.im.settings.extra.ORG_RID";

    // Request codes for picking a photo and for the camera/crop result
    private static final int PROFILE_PHOTO = 1;
    private static final int CAMERA_PHOTO = 2;

    // Which image is currently being loaded into the avatar view
    private static final int PHOTO_NONE = 0;
    private static final int PHOTO_SMALL = 1;
    private static final int PHOTO_BIG = 2;
    /**
     * PHOTO_LOCAL marks the user's freshly picked file; if that load fails, onError falls back to
     * the user's server photos.
     */
    private static final int PHOTO_LOCAL = 3;

    /**
     * -1 means unset. createPresenter throws on it, and getPageId returns it as the page id.
     */
    @State
    int orgRid = -1;

    /**
     * True while a picker, crop or editor activity is running. onActivityResult clears it once the
     * chain ends, and while it is true onResume skips refreshUi.
     */
    @State
    boolean openingPhotoActivity;

    /**
     * File Uri that the crop activity writes to and that the CAMERA_PHOTO result reads. It is kept
     * in saved state because the fragment can be recreated while the crop activity is in front.
     */
    @State
    Uri takePhotoUri;
    private PreferenceAdapter preferenceAdapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.avatar_view)
    ImageView avatarView;
    private User user;
    private UserInfo userInfo;
    private Organization organization;
    @BindView(R.id.progress_btn)
    TPProgressImageButton progressBtn;
    @BindView(R.id.fab)
    FloatingActionButton fab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TPLog.debug("SettingsView", "[onCreate] savedInstanceState: %s", savedInstanceState);

        if (savedInstanceState != null) {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }

        // The argument is applied only on first creation, so a restored orgRid, including one set
        // by updateOrganization, stays.
        int orgRid = getArguments().getInt(ORG_RID_BUNDLE_KEY, -1);
        if (orgRid != -1 && savedInstanceState == null) {
            this.orgRid = orgRid;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        ButterKnife.bind(this, view);

        // The adapter starts empty. Rows appear only when refreshUi runs from onResume, setUser or
        // onUserUpdated.
        RecyclerView listView = (RecyclerView) view.findViewById(android.R.id.list);
        preferenceAdapter = new PreferenceAdapter();
        preferenceAdapter.setOnItemClickListener(this);


        // 58 is the divider's start inset. SettingsItemDecoration drops it for a row that is
        // followed by view type 1.
        listView.addItemDecoration(
                new SettingsItemDecoration(getContext(), 58, preferenceAdapter));

        listView.setAdapter(preferenceAdapter);

        toolbar.inflateMenu(R.menu.fragment_settings);
        // Toolbar items go through the same onOptionsItemSelected as the fragment menu, so the
        // edit action behaves the same from both.
        toolbar.setOnMenuItemClickListener(item -> onOptionsItemSelected(item));

        resetToolbarState();

        fab.setOnClickListener(new FABClickListener());

        avatarView.setOnClickListener(v -> onAvatarClick(v));
        progressBtn.setOnClickListener(v -> onProgressClick(v));

        return view;
    }

    /**
     * Opens the big photo if there is one, else the small one. A user with neither gets the same
     * flow as a FAB tap.
     */
    private void onAvatarClick(View v) {
        String bigPhoto = user != null ? user.getBigPhotoUri() : null;
        String smallPhoto = user != null ? user.getSmallPhotoUri() : null;
        String url = bigPhoto != null ? bigPhoto : smallPhoto;

        if (url != null) {
            ImageActivity.startFromString(getContext(), avatarView, url);
        } else {
            fab.callOnClick();
        }
    }

    private void onProgressClick(View v) {
        applyPendingUpload();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These loads run after super.onViewCreated, and their results arrive through setUser,
        // setUserInfo and setOrganization.
        getPresenter().loadAccountUser();
        getPresenter().loadAccountUserInfo();
        getPresenter().loadOrganization();
    }

    @Override
    public void onResume() {
        super.onResume();

        // While a photo activity is still open, refreshUi is skipped so that loadAvatar does not
        // replace the local image.
        getPresenter().clearSubscriptions();
        if (!openingPhotoActivity) {
            refreshUi();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_settings, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean action;
        switch (item.getItemId()) {
            case R.id.action_edit:
                // Passes orgRid so the edit screen works on the same organization as this page.
                SettingsEditActivity.start(getContext(), orgRid);
                action = true;
                break;
            default:
                action = super.onOptionsItemSelected(item);
                break;
        }
        return action;
    }

    @Override
    public SettingsPresenter createPresenter() {
        // Reads orgRid, which onCreate sets from the arguments or from restored state.
        if (orgRid == -1) {
            throw new IllegalArgumentException("Invalid orgRid: " + orgRid);
        }
        return new SettingsPresenter(orgRid, AndroidSchedulers.mainThread());
    }

    @Override
    public void setUser(User user) {
        this.user = user;
        // A new user changes the title, color, avatar and most rows, so the whole UI is rebuilt.
        refreshUi();
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        // Only this row depends on userInfo, so just its title is updated. The key must match the
        // one used in addInfoSection.
        preferenceAdapter.setItemTitle("key_info_about", getAboutText());
    }

    @Override
    public void setOrganization(Organization org) {
        this.organization = org;
        preferenceAdapter.setItemTitle("key_info_community", getOrganizationName());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both PhotoEditor and the permissions dispatcher see every result, so each one has to
        // pick out its own request codes.
        PhotoEditor.forwardPermissionResult(requestCode, permissions, grantResults);
        SettingsFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * noCache selects Picasso's no-cache policy in showPendingPhoto. photoSource is one of the
     * PHOTO_ constants. pendingPhotoUri is the picked file waiting for upload.
     */
    private boolean noCache;
    private int photoSource;
    private Uri pendingPhotoUri;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set first so that every branch below either keeps it true, meaning another activity was
        // launched, or clears it.
        openingPhotoActivity = true;

        // A non-null file means this result came from PhotoEditor, and the edited file becomes the
        // new photo.
        File photoEditorFile = PhotoEditor.handleResult(requestCode, resultCode, data);
        Uri imageUri = null;

        if (photoEditorFile != null) {
            imageUri = Uri.fromFile(photoEditorFile);
            openingPhotoActivity = false;
        } else if (resultCode == Activity.RESULT_OK) {
            ContentUtil.takePersistablePermissions(getActivity(), data);

            switch (requestCode) {
                case PROFILE_PHOTO: {
                    Uri uri = AvatarCommonUtil.getPickedImageUri(data);
                    // A picked image goes to the crop screen. startCrop leaves the flag true only
                    // if the crop screen was actually started.
                    startCrop(uri);
                    break;
                }
                // Handles the crop screen's result, since startCrop launches it with this code,
                // and reads the file at takePhotoUri.
                case SettingsFragment.CAMERA_PHOTO: {

                    if (UriUtil.isImage(getContext(), takePhotoUri, null)) {
                        // If the editor starts, the flag stays true and its result comes back
                        // through the PhotoEditor.handleResult branch above. Otherwise the cropped
                        // file is used as it is.
                        if (PhotoEditor.start(this, new File(takePhotoUri.getPath()), true)) {
                            break;
                        }
                        this.openingPhotoActivity = false;
                        imageUri = takePhotoUri;
                    } else {
                        this.openingPhotoActivity = false;
                        Toast.makeText(getContext(), R.string.unsupported_photo, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        } else {
            // A cancelled or failed activity ends the chain without changing the photo.
            this.openingPhotoActivity = false;
        }

        // A new photo is shown and uploaded only when no further activity is pending.
        if (imageUri != null && !openingPhotoActivity) {
            pendingPhotoUri = imageUri;
            showPendingPhoto();
        }
    }

    /**
     * The crop output is a new temp file. Its file Uri is kept in takePhotoUri for reading back,
     * and its FileProvider Uri is passed to the crop screen for writing. A null or non-image
     * input, or a null provider Uri, ends the chain by clearing openingPhotoActivity.
     */
    private void startCrop(Uri uri) {
        if (uri != null && UriUtil.isImage(getContext(), uri, null)) {
            File out = MediaHelper.createTempPhotoFile();
            takePhotoUri = Uri.fromFile(out);

            Uri outUri = FileProvider
                    .getUriForFile(getContext(), getString(R.string.file_provider_authority), out);

            if (outUri != null) {
                SquareCropActivity.start(this, uri, outUri, SettingsFragment.CAMERA_PHOTO);
                return;
            }
        }
        openingPhotoActivity = false;
    }

    /**
     * The flag is set before the picker opens so that onResume does not rebuild the UI underneath
     * it. The camera is offered according to hasCameraPermission.
     */
    void startPhotoPicker() {
        openingPhotoActivity = true;
        noCache = false;
        AvatarCommonUtil.openImagePicker(this, hasCameraPermission(), SettingsFragment.PROFILE_PHOTO);
    }

    void requestPhotoPick() {
        // Without storage permission only a toast is shown, and no picker is opened.
        if (hasStoragePermission()) {
            startPhotoPicker();
        } else {
            Toast.makeText(getContext(), R.string.profile_photo_ask_permission, Toast.LENGTH_LONG).show();
        }
    }

    boolean hasStoragePermission() {
        int readPermission = ContextCompat
                .checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return readPermission == PackageManager.PERMISSION_GRANTED;
    }

    boolean hasCameraPermission() {
        return ContextCompat
                .checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The progress button is only visible while an upload is reported. hideProgress hides it and
     * resets its progress to 0.
     */
    private void showProgress(int progress) {
        progressBtn.setVisibility(View.VISIBLE);
        progressBtn.setRotating(true);
        progressBtn.setProgress(progress);
    }

    private void hideProgress() {
        progressBtn.setVisibility(View.GONE);
        progressBtn.setRotating(false);
        progressBtn.setProgress(0);
    }

    /**
     * Upload id from the last progress event that carried one; -1 means none is known.
     */
    private long uploadId = -1;


    @Override
    public void onPhotoUploading(ProfilePhotoUploadingEvent event) {
        // The value is capped at 99, so the button never shows complete; for example 100 becomes
        // 99, and 45 stays 45. Only onProfileChanged hides the button.
        int progress = event.percentsLoaded;

        // An event with randomId -1 keeps the previously recorded id.
        if (event.randomId != -1) {
            uploadId = event.randomId;
        }

        showProgress(progress >= 100 ? 99 : progress);
    }

    @Override
    public void onProfileChanged(ProfileChangedEvent event) {
        // Any failure hides the progress. A successful deletion also cancels any avatar load and
        // clears the image, while other successful actions apart from PHOTO_CHANGED leave the
        // button as it is.
        if (!event.isSuccess()) {
            hideProgress();
        } else if (event.action == ProfileChangedEvent.Action.PHOTO_DELETED) {
            Picasso.with(getContext()).cancelRequest(avatarView);
            avatarView.setImageDrawable(null);
            hideProgress();
        } else if (event.action == ProfileChangedEvent.Action.PHOTO_CHANGED) {
            hideProgress();
        }
    }

    @Override
    public void onUserUpdated(UserUpdatedEvent event) {
        // Events for other users are ignored. Rids are compared with equals because getRid returns
        // an object that may be null.
        if (user != null && user.getRid() != null && user.getRid().equals(event.user.getRid())) {
            user = event.getUser();
            // An event without info keeps the current userInfo.
            if (event.getInfo() != null) {
                userInfo = event.getInfo();
            }

            refreshUi();
        }
    }

    @Override
    public void markSettingsChanged() {
        // Turns the diagnostics flag on. onItemLongClick on the version row turns it off again.
        SettingsManager.getInstance(getContext()).setDiagnostics(true);
    }

    @Override
    public void onItemClick(int position, PreferenceAdapter.Item item) {
        // Keys match those added by AdapterSectionsBuilder. Keys not listed here do nothing.
        switch (item.key) {
            case "key_info_username":
                SettingsUsernameActivity.start(getContext(), orgRid);
                break;
            case "key_account":
                SettingsAccountActivity.start(getContext());
                break;
            case "key_blocked_users":
                SettingsBlockedUsersActivity.start(getContext(), orgRid);
                break;
            case "key_settings_notifications":
                NotifyUserSettingsActivity.start(getContext(), orgRid);
                break;
            case "key_version":
                requestVersionCheck();
                break;
        }
    }

    private void requestVersionCheck() {
        // The presenter's resetTapCounter is called only while diagnostics are off.
        if (!SettingsManager.getInstance(getContext()).getDiagnostics()) {
            getPresenter().resetTapCounter();
        }
    }

    @Override
    public void onItemLongClick(int position, PreferenceAdapter.Item item) {
        if ("key_version".equals(item.getKey())) {
            SettingsManager settingsManager = SettingsManager.getInstance(getContext());

            // Only when diagnostics are on does a long press turn them off and restore default
            // settings.
            if (settingsManager.getDiagnostics()) {
                settingsManager.setDiagnostics(false);
                settingsManager.resetDefaults();
            }
        }
    }

    @Override
    public void onItemCheckedChanged(int position, PreferenceAdapter.Item item, boolean checked) {
    }

    private void showPendingPhoto() {
        // Starts from PHOTO_NONE so that a null pending Uri leaves photoSource as NONE and nothing
        // is loaded or uploaded.
        photoSource = PHOTO_NONE;
        if (pendingPhotoUri != null) {
            photoSource = PHOTO_LOCAL;

            // Cancels any running load of a server photo so that it cannot overwrite the local
            // image.
            Picasso.with(getContext()).cancelRequest(avatarView);

            if (noCache) {
                Picasso.with(getContext()).load(pendingPhotoUri).noPlaceholder()
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(avatarView, this);
            } else {
                Picasso.with(getContext()).load(pendingPhotoUri).noPlaceholder().into(avatarView, this);
            }
            // The upload starts at the same time as the local preview and does not wait for it.
            // Progress comes back through onPhotoUploading.
            getPresenter().uploadProfilePhoto(pendingPhotoUri);
        }
    }

    /**
     * Loads the small photo first, and onSuccess then moves on to the big one. A user with only a
     * big photo loads it directly, and a user with no photo gets an empty view showing the
     * background color.
     */
    private void loadAvatar() {
        photoSource = PHOTO_NONE;
        String smallPhoto = user != null ? user.getSmallPhotoUri() : null;

        if (smallPhoto != null) {
            photoSource = PHOTO_SMALL;
            Picasso.with(getContext()).cancelRequest(avatarView);
            Picasso.with(getContext()).load(smallPhoto).noPlaceholder().into(avatarView, this);
        } else if (user != null && user.getBigPhotoUri() != null) {
            loadBigPhoto();
        } else {
            avatarView.setImageDrawable(null);
        }
    }

    /**
     * No cancel and no placeholder here, so the small image stays in view until the big one
     * replaces it.
     */
    private void loadBigPhoto() {
        photoSource = PHOTO_NONE;
        String bigPhoto = user != null ? user.getBigPhotoUri() : null;

        if (bigPhoto != null) {
            photoSource = PHOTO_BIG;
            Picasso.with(getContext()).load(bigPhoto).noPlaceholder().into(avatarView, this);
        }
    }

    private void refreshUi() {
        setTitle(user != null ? user.getName() : null);

        Integer rid = user != null ? user.getRid() : null;
        // The color is derived from the user's rid, and a null rid is passed when there is no user
        // yet.
        int color = ColorUtil.colorForId(rid);

        avatarView.setBackgroundColor(color);

        loadAvatar();

        rebuildSections(preferenceAdapter);
    }

    private void rebuildSections(final PreferenceAdapter adapter) {
        (new AdapterSectionsBuilder(adapter))
                .addInfoSection()
                .addNotificationSection()
                .addVersionSection()
                .refresh();
    }

    private String getUsernameText() {
        String username = user != null ? user.getUsername() : null;

        String usernameText;

        // Null or empty gives the not-set text; for example "alice" gives "@alice".
        if (username == null || username.length() == 0) {
            usernameText = getResources().getString(R.string.not_set);
        } else {
            usernameText = "@" + username;
        }

        return usernameText;
    }

    private String getAboutText() {
        String about = userInfo != null ? userInfo.getAbout() : null;

        String aboutText;

        // TextUtils.isEmpty covers both null and "".
        if (TextUtils.isEmpty(about)) {
            aboutText = getResources().getString(R.string.not_set);
        } else {
            aboutText = about;
        }

        return aboutText;
    }


    private String getOrganizationName() {
        String organizationName;

        // Shows an empty title, not the not-set text, until the organization arrives.
        if (organization != null) {
            organizationName = organization.getName();
        } else {
            organizationName = "";
        }

        return organizationName;
    }

    private String getPhone() {
        return user != null ? user.getPhone() : null;
    }


    public void setTitle(String title) {
        collapsingToolbarLayout.setTitle(title);
    }

    @Override
    public void setStatus(MainActivity.Status status) {

    }

    @Override
    public void showSharingState() {

    }


    @Override
    public void resetToolbarState() {
        // Removing the navigation icon keeps the toolbar without a back or up button.
        toolbar.setNavigationIcon(null);
    }

    @Override
    public void onSuccess() {
        // Picasso success: after the small photo loads, the big one is requested. Big and local
        // loads end the sequence, so a small then big load ends at PHOTO_NONE.
        switch (photoSource) {
            case PHOTO_NONE:
            case PHOTO_BIG:
            case PHOTO_LOCAL:
                photoSource = PHOTO_NONE;
                break;
            case PHOTO_SMALL:
                loadBigPhoto();
                break;
        }
    }

    private void applyPendingUpload() {
        // Does nothing until an upload id is known. Resetting it to -1 makes a second tap a no-op,
        // and the avatar is then reloaded from the user's photos.
        if (uploadId != -1) {
            getPresenter().setMuteUntil(uploadId);
            uploadId = -1;
            loadAvatar();
        }
    }

    @Override
    public void onError() {
        // A failed local preview falls back to the user's server photos. A failed small or big
        // load clears the view. PHOTO_NONE leaves it unchanged.
        if (photoSource == PHOTO_LOCAL) {
            loadAvatar();
        } else {
            if (photoSource != PHOTO_NONE) {
                avatarView.setImageDrawable(null);
            }
        }
    }

    @Override
    public void onPageSelected() {

    }

    @Override
    public int getPageId() {
        // The page id is the organization id, so it changes when updateOrganization runs.
        return orgRid;
    }

    @Override
    public void updateOrganization(int orgRid) {
        // This value is saved by Icepick, and onCreate does not overwrite a restored value.
        this.orgRid = orgRid;
    }

    /**
     * Adds rows in display order to an adapter that was cleared on construction. Each row's key is
     * what onItemClick and setItemTitle look up. refresh must be called last, because the adds
     * themselves only change the adapter's data.
     */
    private class AdapterSectionsBuilder {
        private PreferenceAdapter adapter;

        AdapterSectionsBuilder(PreferenceAdapter adapter) {
            adapter.clear();
            this.adapter = adapter;
        }

        AdapterSectionsBuilder addInfoSection() {
            adapter.addItem(new PreferenceAdapter.PreferenceCategoryItem("key_info",
                    getString(R.string.info_header)));
            // The phone, community and about rows are built disabled, while username and the later
            // rows are enabled.
            adapter.addItem(new PreferenceAdapter.PreferenceItemWithIcon(
                    "key_info_phone",
                    PhoneUtil.formatInternational(getPhone()),
                    getString(R.string.pref_phone_hint),
                    R.drawable.ic_phone_24_dp).setEnabled(false));
            adapter.addItem(new PreferenceAdapter.PreferenceItemWithIcon(
                    "key_info_username",
                    getUsernameText(),
                    getString(R.string.pref_username_hint),
                    R.drawable.ic_username));
            adapter.addItem(new PreferenceAdapter.PreferenceItemWithIcon(
                    "key_info_community",
                    getOrganizationName(),
                    getString(R.string.pref_organization),
                    R.drawable.ic_public_black_24px).setEnabled(false));
            adapter.addItem(new PreferenceAdapter.PreferenceItemWithIcon(
                    "key_info_about",
                    getAboutText(),
                    getString(R.string.pref_about_hint),
                    R.drawable.ic_about).setEnabled(false));
            return this;
        }

        AdapterSectionsBuilder addNotificationSection() {
            adapter.addItem(new PreferenceAdapter.PreferenceCategoryItem("key_notification_and_sound",
                    getString(R.string.notification_and_sound)));
            adapter.addItem(new PreferenceAdapter.PreferenceItemWithIcon(
                    "key_settings_notifications",
                    getString(R.string.pref_notification_preferences),
                    null,
                    R.drawable.ic_notifications_24_dp));
            adapter.addItem(new PreferenceAdapter.PreferenceItemWithIcon(
                    "key_blocked_users",
                    getString(R.string.pref_blocked_users),
                    null,
                    R.drawable.ic_block_user));
            adapter.addItem(new PreferenceAdapter.PreferenceItemWithIcon(
                    "key_account",
                    getString(R.string.pref_general_account),
                    null,
                    R.drawable.ic_storage));
            return this;
        }

        AdapterSectionsBuilder addVersionSection() {
            adapter.addItem(new PreferenceAdapter.PreferenceItemWithIcon(
                    "key_version",
                    getString(R.string.pref_version, AndroidUtil.getVersionName(getContext())),
                    null,
                    R.drawable.ic_info));
            return this;
        }

        void refresh() {
            // A single full notification covers the clear and all the adds.
            adapter.notifyDataSetChanged();
        }
    }

    class FABClickListener implements View.OnClickListener {
        private FABClickListener() {
        }

        @Override
        public void onClick(View view) {
            // With no photo, the tap goes straight to the permission check. Otherwise a dialog
            // offers choices, and the item order in R.array.organization_image_choice_array must
            // match the indices in onDialogItemClick.
            boolean hasPhoto = user != null && (user.getBigPhotoUri() != null || user.getSmallPhotoUri() != null);
            if (!hasPhoto) {
                SettingsFragmentPermissionsDispatcher.checkPermissions(SettingsFragment.this);
            } else {
                new AlertDialog.Builder(getContext())
                        .setItems(R.array.organization_image_choice_array,
                                (dialog, which) -> onDialogItemClick(dialog, which))
                        .show();
            }
        }

        final void onDialogItemClick(DialogInterface dialog, int item) {
            // Item 0 starts the same permission check as a tap with no photo. Item 1 clears the
            // view at once and passes uploadId to the presenter's setMuteDuration.
            switch (item) {
                case 0:
                    SettingsFragmentPermissionsDispatcher.checkPermissions(SettingsFragment.this);

                    break;
                case 1:
                    avatarView.setImageDrawable(null);
                    getPresenter().setMuteDuration(uploadId);

                    break;
            }
        }
    }

    /**
     * Draws dividers between preference rows, using the adapter's view types to decide which ones
     * are drawn and how they are inset.
     */
    private static class SettingsItemDecoration extends DividerItemDecoration {
        private final RecyclerView.Adapter adapter;

        public SettingsItemDecoration(Context context, int dividerMarginStart, RecyclerView.Adapter adapter) {
            super(context, 1, dividerMarginStart);

            this.adapter = adapter;
        }

        // No inset for the divider right above a category header (view type 1)
        @Override
        protected int getDividerLeft(RecyclerView parent, View child, int defaultLeft, int defaultMargin) {
            // Checks the type of the next row. When that row is view type 1, the divider spans the
            // full width with margin 0.
            int adapterPosition = parent.getChildAdapterPosition(child);

            return adapter.getItemViewType(adapterPosition + 1)
                    == 1 ?
                    super.getDividerLeft(parent, child, defaultLeft, 0) :
                    super.getDividerLeft(parent, child, defaultLeft, defaultMargin);
        }

        @Override
        protected int getDividerRight(RecyclerView parent, View child, int defaultRight, int defaultMargin) {
            int adapterPosition = parent.getChildAdapterPosition(child);

            return adapter.getItemViewType(adapterPosition + 1)
                    == 1 ?
                    super.getDividerRight(parent, child, defaultRight, 0) :
                    super.getDividerRight(parent, child, defaultRight, defaultMargin);
        }

        @Override
        protected void drawVerticalDivider(Canvas c, RecyclerView parent, View child, int dividerLeft,
                                           int dividerRight, int childBottom) {
            // Rows of view type 1 get no divider below them.
            int adapterPosition = parent.getChildAdapterPosition(child);

            if (adapter.getItemViewType(adapterPosition)
                    != 1) {
                super.drawVerticalDivider(c, parent, child, dividerLeft, dividerRight, childBottom);
            }
        }
    }
}
