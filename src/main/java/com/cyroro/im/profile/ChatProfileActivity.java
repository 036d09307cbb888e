/*
 * Shows a group chat's profile screen: avatar, title, member-count subtitle, and a member list
 * drawn by ChatProfileAdapter. The Mosby presenter loads data and reports back through showGroup,
 * showUser, showNotifySettings and showError. Admins and creators can replace the avatar. The
 * chain is: permission dispatcher, image picker (request 2), crop (request 3), PhotoEditor, then
 * presenter.changePhoto. openingPhotoActivity holds off the onResume reload while that chain runs,
 * and Icepick keeps it across recreation. uploadingPhotoType records which Picasso load into
 * avatarView is pending, so the Callback methods can load the big photo after the small one or
 * fall back after a failed preview.
 */
package com.cyroro.im.profile;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cocosw.bottomsheet.BottomSheet;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.cyroro.im.ImageActivity;
import com.cyroro.im.R;
import com.cyroro.im.SquareCropActivity;
import com.cyroro.im.chat.NotificationsActivity;
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.model.peer.Group;
import com.cyroro.im.model.peer.Role;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.settings.NotifyMode;
import com.cyroro.im.model.settings.NotifyModeDisabled;
import com.cyroro.im.model.settings.NotifyModeEnabled;
import com.cyroro.im.model.settings.NotifyModeMuted;
import com.cyroro.im.model.settings.NotifySettings;
import com.cyroro.im.photoeditor.PhotoEditor;
import com.cyroro.im.profile.admins.ChatAdminsActivity;
import com.cyroro.im.profile.members.GroupMembersActivity;
import com.cyroro.im.sdk.model.Member;
import com.cyroro.im.sdk.service.ProfileService;
import com.cyroro.im.sdk.util.ContentUtil;
import com.cyroro.im.sdk.util.MediaHelper;
import com.cyroro.im.sdk.util.StringNumberUtils;
import com.cyroro.im.sdk.util.UriUtil;
import com.cyroro.im.sharedmedia.SharedMediaActivity;
import com.cyroro.im.ui.TPProgressImageButton;
import com.cyroro.im.util.AvatarCommonUtil;
import com.cyroro.im.util.ColorUtil;
import com.cyroro.im.util.ReflectionUtils;

import icepick.Icepick;
import icepick.State;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class ChatProfileActivity extends MvpActivity<ChatProfileView, ChatProfilePresenter>
        implements Callback, ChatProfileAdapter.Listener, ChatProfileView
{

    /**
     * Tells the Picasso callbacks what the current avatar request loads. SMALL is followed by the
     * big photo. BIG and NEW end the chain, and a failed NEW falls back to the peer's big photo.
     */
    private enum UploadingPhotoType {
        SMALL, BIG, NEW
    }

    private static final String EXTRA_PEER = "com.cyroro.im.profile.extra.PEER";

    /**
     * Does nothing for a peer whose role is UNKNOWN. Otherwise the peer travels as a Parcelable
     * extra, which onCreate reads on a fresh start.
     */
    public static void open(Context context, Chat peer) {
        if (peer.getRole() != Role.UNKNOWN) {
            Intent intent = new Intent(context, ChatProfileActivity.class);
            intent.putExtra(EXTRA_PEER, peer);
            context.startActivity(intent);
        }
    }

    /**
     * Mosby calls this during super.onCreate, so peer must already be set at that point.
     */
    @Override public ChatProfilePresenter createPresenter() {
        return createChatProfilePresenter();
    }

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.fab) FloatingActionButton fab;
    @BindView(R.id.avatar) ImageView avatarView;
    @BindView(R.id.btn_progress) TPProgressImageButton progressBtn;
    @BindView(R.id.title) TextView titleView;
    @BindView(R.id.subtitle) TextView subtitleView;
    @BindView(android.R.id.progress) ProgressBar loadingProgressView;

    private Role role;
    private User user;
    /**
     * Restored by Icepick. showGroup replaces it with the loaded group, so later reads see the
     * server copy.
     */
    @State Chat peer;
    private List<Member> members;
    private List<Member> admins;
    /**
     * Set once showGroup runs. From then on, showError ignores errors instead of closing the
     * screen.
     */
    private boolean loaded;
    private ChatProfileAdapter adapter;
    @State @Nullable Uri uploadingPhoto;
    /**
     * When true, showUploadingPhoto bypasses Picasso's memory cache for the local preview.
     * launchAvatarPicker resets it to false.
     */
    private boolean noCache;
    private UploadingPhotoType uploadingPhotoType;
    /**
     * True while the picker, crop or editor activity is in flight. onResume then skips its reload,
     * and onActivityResult clears the flag at each point where the chain stops.
     */
    @State boolean openingPhotoActivity;
    @State @Nullable Uri cropPhotoUri;

    /**
     * State is filled before super.onCreate because the presenter created there is built from
     * peer.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            peer = getIntent().getParcelableExtra(EXTRA_PEER);
        } else {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }

        super.onCreate(savedInstanceState);

        // There is no peer in either the intent or the saved state. The screen closes before any
        // views are bound.
        if (peer == null) {
            finish();
            return;
        }

        setContentView(R.layout.chat_profile_activity);
        ButterKnife.bind(this);

        setTitle(null);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        new MemberTitlePresenter(this);

        adapter = new ChatProfileAdapter(this, peer);
        adapter.setListener(this);
        adapter.setHasStableIds(true);

        recyclerView.setHasFixedSize(false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Content stays hidden behind the progress bar until showGroup calls showContent.
        showLoading();

        avatarView.setBackgroundColor(ColorUtil.colorForPeer(peer));
    }

    public ChatProfilePresenter createChatProfilePresenter() {
        return new ChatProfilePresenter(peer, AndroidSchedulers.mainThread());
    }

    /**
     * Each resume drops earlier subscriptions before reloading the self user, nav info and notify
     * settings. This is skipped only while a photo activity flow is open.
     */
    @Override protected void onResume() {
        super.onResume();
        if (!openingPhotoActivity) {
            getPresenter().clearSubscriptions();
            getPresenter().loadSelfUser();
            getPresenter().sendNavInfo();
            getPresenter().loadNotifySettings();
        }
    }

    /**
     * Prefers the big photo and falls back to the small one. With no photo at all, an admin or
     * creator (fab visible) gets the fab's change-avatar flow instead.
     */
    @OnClick(R.id.avatar) public void onAvatarClick(View view) {
        if (peer != null) {
            String uri = peer.getBigPhotoUri() == null ? peer.getSmallPhotoUri() : peer.getBigPhotoUri();
            if (uri != null) {
                ImageActivity.startFromString(this, avatarView, uri);
            } else if (fab.getVisibility() == View.VISIBLE) {
                onFabClick(view);
            }
        }
    }

    /**
     * The flag is set before leaving, so the onResume that follows the picker's return does not
     * reload. Request code 2 is matched again in onActivityResult.
     */
    void launchAvatarPicker() {
        openingPhotoActivity = true;
        noCache = false;
        // 2 is the request code of the image picker result
        AvatarCommonUtil.openImagePicker(this, hasCameraPermission(), 2);
    }

    /**
     * Reached when the storage-plus-camera request was denied. If storage alone is granted, the
     * picker still opens, and hasCameraPermission then reports false.
     */
    void pickAvatarIfAllowed() {
        if (hasStoragePermission()) launchAvatarPicker();
        else Toast.makeText(this, R.string.err_storage_permission, Toast.LENGTH_LONG).show();
    }

    boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The crop never started, so nothing will return to onActivityResult to clear the flag.
     */
    void showCropPermissionDenied() {
        openingPhotoActivity = false;
        Toast.makeText(this, R.string.err_crop_permission, Toast.LENGTH_LONG).show();
    }

    /**
     * Only admins and creators can change the avatar. Without any photo, the picker opens
     * directly. Otherwise a dialog offers item 0, pick a new photo, and item 1, delete the current
     * one.
     */
    @OnClick(R.id.fab) public void onFabClick(View v) {
        if (role == Role.ADMIN || role == Role.CREATOR) {
            boolean hasPhoto = peer != null && (peer.getBigPhotoUri() != null || peer.getSmallPhotoUri() != null);
            if (!hasPhoto) {
                ChatProfileActivityPermissionsDispatcher.pickAvatarWithPermission(this);
            } else {
                new AlertDialog.Builder(this).setItems(R.array.chat_profile_avatar_dialog, this::onAvatarDialogClick).show();
            }
        }
    }

    private void onAvatarDialogClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                ChatProfileActivityPermissionsDispatcher.pickAvatarWithPermission(this);
                break;
            case 1:
                getPresenter().deletePhoto();
                break;
        }
    }

    /**
     * Cancels the upload and shows the peer's existing photo again. loadSmallPhoto falls back to
     * the big photo, or clears the view.
     */
    @OnClick(R.id.btn_progress) public void onProgressBtnClick(View v) {
        getPresenter().cancelPhotoUpload();
        loadSmallPhoto();
    }

    /**
     * Icepick writes its fields after the framework state is saved.
     */
    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
        ReflectionUtils.noteFragmentStateNotSaved(this);
    }

    /**
     * The flag starts true and stays true only while another photo activity has been launched from
     * here. It stays true after case 2, because startCrop decides, and after case 3 when the
     * editor starts. A file from PhotoEditor is its finished output and is uploaded. A cancelled
     * or failed result ends the chain.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        openingPhotoActivity = true;
        Uri uri = null;
        boolean upload = false;
        File f = PhotoEditor.handleResult(requestCode, resultCode, data);
        if (f != null) {
            uri = Uri.fromFile(f);
            openingPhotoActivity = false;
            upload = true;
        } else if (resultCode == RESULT_OK) {
            ContentUtil.takePersistablePermissions(this, data);
            switch (requestCode) {
                // image picked
                case 2: ChatProfileActivityPermissionsDispatcher.cropWithPermission(this, AvatarCommonUtil.getPickedImageUri(data)); break;
                // image cropped
                case 3:
                    // cropPhotoUri was set by startCrop. If the crop output is not a readable
                    // image, the chain stops with a toast.
                    if (UriUtil.isImage(this, cropPhotoUri, null)) {
                        boolean started = PhotoEditor.start(this, new File(cropPhotoUri.getPath()), true);
                        // When the editor cannot start, the cropped file itself is uploaded.
                        if (!started) {
                            openingPhotoActivity = false;
                            uri = cropPhotoUri;
                        }
                    } else {
                        openingPhotoActivity = false;
                        Toast.makeText(this, R.string.err_internal_image_load, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } else {
            openingPhotoActivity = false;
        }

        // uri is only set by the editor-output and editor-not-started paths, and both clear the
        // flag first.
        if (uri != null && (upload || !openingPhotoActivity)) {
            uploadingPhoto = uri;
            showUploadingPhoto();
        }
    }

    /**
     * The crop activity writes to a temp file through a FileProvider content URI. cropPhotoUri
     * keeps the plain file URI so case 3 can rebuild the File from its path. When the source is
     * not an image or no content URI is produced, cropPhotoUri becomes null and the flag is
     * cleared.
     */
    void startCrop(Uri uri) {
        Uri cropUri = null;
        boolean started = false;
        if (uri != null && UriUtil.isImage(this, uri, null)) {
            File dst = MediaHelper.createTempPhotoFile();
            cropUri = Uri.fromFile(dst);
            Uri dstUri = FileProvider.getUriForFile(this, getString(R.string.file_provider_id), dst);
            if (dstUri != null) {
                SquareCropActivity.start(this, uri, dstUri, 3);
                started = true;
            }
        }
        cropPhotoUri = cropUri;
        if (!started) openingPhotoActivity = false;
    }

    /**
     * Marks the request as NEW, which keeps showGroup from replacing the preview. It drops any
     * pending avatar load, shows the local file at once, and asks the presenter to upload it.
     */
    private void showUploadingPhoto() {
        uploadingPhotoType = null;
        if (uploadingPhoto != null) {
            uploadingPhotoType = UploadingPhotoType.NEW;
            Picasso.with(this).cancelRequest(avatarView);
            if (noCache) Picasso.with(this).load(uploadingPhoto).noPlaceholder().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(avatarView, this);
            else Picasso.with(this).load(uploadingPhoto).noPlaceholder().into(avatarView, this);
            getPresenter().changePhoto(uploadingPhoto);
        }
    }

    /**
     * Loads the small photo first; onSuccess then loads the big one over it. Without a small photo
     * it goes straight to the big one, and with neither it clears the view.
     */
    private void loadSmallPhoto() {
        uploadingPhotoType = null;
        String uri = peer.getSmallPhotoUri();
        if (uri != null) {
            uploadingPhotoType = UploadingPhotoType.SMALL;
            Picasso.with(this).cancelRequest(avatarView);
            Picasso.with(this).load(uri).noPlaceholder().into(avatarView, this);
        } else if (peer.getBigPhotoUri() != null) {
            loadBigPhoto();
        } else {
            avatarView.setImageDrawable(null);
        }
    }

    private void loadBigPhoto() {
        uploadingPhotoType = null;
        String uri = peer.getBigPhotoUri();
        if (uri != null) {
            uploadingPhotoType = UploadingPhotoType.BIG;
            Picasso.with(this).cancelRequest(avatarView);
            Picasso.with(this).load(uri).noPlaceholder().into(avatarView, this);
        }
    }

    /**
     * Every result goes to both PhotoEditor and the dispatcher, and each acts only on its own
     * request codes.
     */
    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PhotoEditor.forwardPermissionResult(requestCode, permissions, grantResults);
        ChatProfileActivityPermissionsDispatcher.onPermissionsResult(this, requestCode, grantResults);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.chat_profile_options_menu, menu);
        return true;
    }

    /**
     * Runs again after showGroup invalidates the menu. Before then role is null and both items
     * stay hidden. Creators see change-admin, and both admins and creators see edit.
     */
    @Override public boolean onPrepareOptionsMenu(Menu menu) {
        boolean isAdmin = role != null && role == Role.ADMIN;
        boolean isCreator = role != null && role == Role.CREATOR;
        menu.findItem(R.id.change_admin).setVisible(isCreator);
        menu.findItem(R.id.edit_button).setVisible(isAdmin || isCreator);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.edit_button:
                GroupProfileEditActivity.start(this, peer, getNonEmptyTitle(peer));
                return true;

            case R.id.change_admin:
                // Opens only after showGroup has filled the lists, and passes the full member
                // list.
                if (admins != null) ChatAdminsActivity.start(this, peer, toArrayList(members));
                return true;

            case R.id.search:
            case R.id.more:
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Only a failure before the first successful load is shown. Dismissing the dialog closes the
     * screen, so a failed initial load never leaves an empty profile.
     */
    @Override public void showError(Throwable error) {
        if (!loaded) {
            hideUploadProgress();

            new AlertDialog.Builder(this)
                    .setMessage(R.string.err_chat_profile_load)
                    .setNeutralButton(android.R.string.ok, null)
                    .setOnDismissListener(this::onErrorDialogDismiss)
                    .show();
        }
    }

    private void onErrorDialogDismiss(DialogInterface dialog) {
        finish();
    }

    /**
     * Replaces peer with the loaded group and derives role from it. Role controls the fab, the
     * menu and the member options.
     */
    @Override public void showGroup(ProfileService.GetGroupResult<Chat> result) {
        loaded = true;
        peer = result.getGroup();
        role = peer.getRole();
        showContent();

        boolean chatOwner = role == Role.ADMIN || role == Role.CREATOR;
        fab.setVisibility(!chatOwner ? View.GONE : View.VISIBLE);

        adapter.setChat(peer);
        String title = getTitleOrDefault(peer);
        titleView.setText(title);

        // A NEW preview stays in place, so a reload during an upload does not overwrite the image
        // being sent.
        if (uploadingPhotoType != UploadingPhotoType.NEW) {
            if (peer.getSmallPhotoUri() != null) loadSmallPhoto();
            else if (peer.getBigPhotoUri() != null) loadBigPhoto();
            else { hideUploadProgress(); avatarView.setImageDrawable(null); }
        }

        members = result.getMembers();
        adapter.setMembers(members);
        // Computed after members is assigned. Its non-null value also unlocks the change-admin
        // menu item.
        admins = filterAdmins(members);
        adapter.notifyDataSetChanged();
        updateSubtitle();

        supportInvalidateOptionsMenu();
    }

    @Override public void showUser(User info) {
        user = info;
        adapter.setUser(info);
        adapter.notifyDataSetChanged();
    }

    // After the small photo is shown, the big one is loaded over it
    @Override public void onSuccess() {
        if (uploadingPhotoType == UploadingPhotoType.SMALL) {
            loadBigPhoto();
        } else if (uploadingPhotoType == UploadingPhotoType.BIG) {
            // The chain ends here, so later callbacks do nothing.
            uploadingPhotoType = null;
        } else if (uploadingPhotoType == UploadingPhotoType.NEW) {
            uploadingPhotoType = null;
        }
    }

    /**
     * Only a failed local preview falls back, to the peer's big photo. A failed small or big load
     * leaves the view as it is.
     */
    @Override public void onError() {
        if (uploadingPhotoType == UploadingPhotoType.NEW) {
            loadBigPhoto();
        }
    }

    /**
     * Shows the rotating progress button at the given progress. hideUploadProgress resets all
     * three properties.
     */
    @Override public void showMemberCount(int progress) {
        progressBtn.setVisibility(View.VISIBLE);
        progressBtn.setRotating(true);
        progressBtn.setProgress(progress);
    }

    @Override public void hideUploadProgress() {
        progressBtn.setVisibility(View.GONE);
        progressBtn.setRotating(false);
        progressBtn.setProgress(0);
    }

    /**
     * A null or empty title becomes the default group title string.
     */
    @NonNull private String getTitleOrDefault(Group peer) {
        String title = getNonEmptyTitle(peer);
        return title == null ? getString(R.string.default_group_title) : title;
    }

    @Nullable private static String getNonEmptyTitle(Group peer) {
        String title = peer.getTitle();
        return title == null || title.isEmpty() ? null : title;
    }

    /**
     * The subtitle is the member-count text for the peer's participant count, or empty if peer is
     * not a Chat.
     */
    private void updateSubtitle() {
        int participants = peer.getParticipantsCount();
        boolean isChat = peer instanceof Chat;
        String subtitle = "";
        if (isChat) subtitle = StringNumberUtils.membersCountText(this, participants);
        subtitleView.setText(subtitle);
    }

    /**
     * Opens the member list only after showGroup has set role and members, and only when role is
     * not UNKNOWN.
     */
    @Override public void onAddMemberClick(View view) {
        if (role != null && role != Role.UNKNOWN && members != null) {
            GroupMembersActivity.startMemberList(this, peer, toArrayList(members));
        }
    }

    /**
     * The options sheet appears only for a member with a user and rid. That rid must differ from
     * the self user's organization id, and the member must not be the creator. Creators get the
     * creator item set and admins the admin item set. The sheet's item ids arrive in
     * onMemberOptionClick.
     */
    @Override public void onItemLongClick(View view, int position) {
        if (role != null) {
            Member member = adapter.getMember(position);
            if (member != null
                    && member.getUser() != null
                    && member.getUser().getRid() != null
                    && member.getUser().getRid().intValue() != user.getOrganizationId()
                    && member.getRole() != Role.CREATOR) {
                new BottomSheet.Builder(this, R.style.BottomSheet_Dialog)
                        .title(member.getUser().getName())
                        .sheet(role == Role.CREATOR ? R.menu.profile_participant_creator_items : R.menu.profile_participant_admin_items)
                        .listener((dialog, which) -> onMemberOptionClick(member, dialog, which))
                        .show();
            }
        }
    }

    final void onMemberOptionClick(Member member, DialogInterface dialog, int which) {
        switch (which) {
            case R.id.delete_button:
                getPresenter().removeUser(member.getUser());
                break;
            case R.id.change_creator:
                // changeRole takes a list, so the single new creator is wrapped in a one-element
                // list.
                ArrayList<User> list = new ArrayList<>(1);
                list.add(member.getUser());
                getPresenter().changeRole(list, Role.CREATOR);
                break;
        }
    }

    @Override public void onNotificationsClick() {
        NotificationsActivity.start(this, peer);
    }

    @Override public void onSharedMediaClick() {
        SharedMediaActivity.start(this, peer);
    }

    private void showContent() {
        titleView.setVisibility(View.VISIBLE);
        subtitleView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        loadingProgressView.setVisibility(View.GONE);
    }

    private void showLoading() {
        recyclerView.setVisibility(View.INVISIBLE);
        subtitleView.setVisibility(View.INVISIBLE);
        titleView.setVisibility(View.INVISIBLE);
        loadingProgressView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the same instance when it is already an ArrayList, so the callee may share the live
     * list. Any other List is copied.
     */
    private static <E> ArrayList<E> toArrayList(List<E> list) {
        return list instanceof ArrayList ? (ArrayList<E>)list : new ArrayList<>(list);
    }

    /**
     * Keeps ADMIN and CREATOR members, for example 2 out of 5 members with one admin and one
     * creator. It sizes for the worst case and then trims.
     */
    private static List<Member> filterAdmins(List<Member> list) {
        ArrayList<Member> rv = new ArrayList<>(list.size());
        for (Member m : list) if (m.getRole() == Role.ADMIN || m.getRole() == Role.CREATOR) rv.add(m);
        rv.trimToSize();
        return rv;
    }

    /**
     * Disabled means muted and Enabled means unmuted, both with no end time. Muted carries its own
     * flag and end time. Any other mode leaves the mute state unchanged. Only adapter item 0 is
     * redrawn.
     */
    @Override public void showNotifySettings(NotifySettings result) {
        if (adapter != null) {
            NotifyMode mode = result.getMode();
            if (mode instanceof NotifyModeDisabled) {
                adapter.setMuteState(true, null);
            } else if (mode instanceof NotifyModeEnabled) {
                adapter.setMuteState(false, null);
            } else if (mode instanceof NotifyModeMuted) {
                adapter.setMuteState(((NotifyModeMuted)mode).isMuted(), ((NotifyModeMuted)mode).getMuteUntil());
            }
            adapter.notifyItemChanged(0);
        }
    }

    /**
     * Cancelling first stops a late Picasso result from drawing over the cleared view.
     */
    @Override public void clearAvatar() {
        Picasso.with(this).cancelRequest(avatarView);
        avatarView.setImageDrawable(null);
    }

    @Override public void resetMuteState() {
        if (adapter != null) {
            adapter.setMuteState(false, null);
            adapter.notifyItemChanged(0);
        }
    }
}
