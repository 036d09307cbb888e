/*
 * Shows a broadcast's profile with its title, recipient count, member list and member actions,
 * driven by a Mosby presenter. The broadcast comes from an intent extra or from saved state. The
 * screen starts out loading until the presenter calls showBroadcast with the group and its
 * members; showUser supplies the current user, and both feed the adapter. Each onResume clears the
 * presenter's subscriptions before calling loadSelfUser. An error before the first result shows a
 * dialog whose dismissal finishes the activity; later errors are ignored.
 */
package com.cyroro.im.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cocosw.bottomsheet.BottomSheet;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.cyroro.im.R;
import com.cyroro.im.model.peer.Broadcast;
import com.cyroro.im.model.peer.Group;
import com.cyroro.im.model.peer.Role;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.photoeditor.PhotoEditor;
import com.cyroro.im.profile.members.BroadcastProfileEditActivity;
import com.cyroro.im.profile.members.GroupMembersActivity;
import com.cyroro.im.sdk.model.Member;
import com.cyroro.im.sdk.service.ProfileService;
import com.cyroro.im.sdk.util.StringNumberUtils;
import com.cyroro.im.sharedmedia.SharedMediaActivity;
import com.cyroro.im.ui.TPProgressImageButton;
import com.cyroro.im.util.ColorUtil;
import com.cyroro.im.util.ReflectionUtils;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class BroadcastProfileActivity extends MvpActivity<BroadcastProfileView, BroadcastProfilePresenter> implements BroadcastProfileAdapter.Listener, BroadcastProfileView {

    public static void start(Context context, Broadcast broadcast) {
        final Intent intent = new Intent(context, BroadcastProfileActivity.class);
        // Uses the same extra key that onCreate reads back.
        intent.putExtra("com.cyroro.im.profile.extra.PEER", broadcast);
        context.startActivity(intent);
    }

    /**
     * Restored from saved state, and replaced by each showBroadcast result.
     */
    @State
    Broadcast peer;

    private User user;
    private Role role;
    /**
     * Null until the first showBroadcast.
     */
    private List<Member> members;

    private BroadcastProfileAdapter adapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(2131820835)
    ImageView avatarView;

    @BindView(R.id.image_progress_btn)
    TPProgressImageButton progressBtn;

    @BindView(R.id.fab_add_contacts)
    FloatingActionButton fab;

    @BindView(R.id.text_title)
    TextView titleView;

    @BindView(R.id.text_subtitle)
    TextView subtitleView;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(android.R.id.progress)
    ProgressBar loadingProgressView;

    /**
     * Set by the first broadcast result; after that showError does nothing.
     */
    private boolean loaded;

    @Override
    public BroadcastProfilePresenter createPresenter() {
        return createBroadcastPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Peer must be set before super.onCreate, because MvpActivity creates the presenter there
        // and createBroadcastPresenter reads peer.
        if (savedInstanceState == null) {
            peer = getIntent().getParcelableExtra("com.cyroro.im.profile.extra.PEER");
        } else {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }

        super.onCreate(savedInstanceState);

        // A missing extra ends the activity before any view setup.
        if (peer == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_broadcast_profile);
        ButterKnife.bind(this);

        setTitle(null);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // No reference to this presenter is kept here.
        new MemberTitlePresenter(this);
        adapter = new BroadcastProfileAdapter(this, peer);
        adapter.setListener(this);
        // Stable ids require the adapter's getItemId to return a fixed id for each item.
        adapter.setHasStableIds(true);

        recyclerView.setHasFixedSize(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The views stay INVISIBLE rather than GONE, so they keep their space until showContent.
        showLoading();

        // change avatar background
        avatarView.setBackgroundColor(ColorUtil.colorForPeer(peer));
    }

    public BroadcastProfilePresenter createBroadcastPresenter() {
        return new BroadcastProfilePresenter(peer, AndroidSchedulers.mainThread());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscriptions from an earlier resume are cleared before the new load starts.
        getPresenter().clearSubscriptions();
        getPresenter().loadSelfUser();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);

        ReflectionUtils.noteFragmentStateNotSaved(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results go to PhotoEditor before the default handling.
        PhotoEditor.forwardPermissionResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_group_profile, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Add-members is always hidden and edit is always shown, whatever the role.
        menu.findItem(R.id.item_add_members).setVisible(false);
        menu.findItem(R.id.item_edit_chat).setVisible(true);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            case R.id.item_edit_chat:
                // The title passed on is null when empty, unlike the display title, which falls
                // back to a default string.
                BroadcastProfileEditActivity.start(this, peer, getNonEmptyTitle(peer));
                result = true;
                break;

            // Both ids return true, so the superclass never handles them.
            case 2131821269:
            case R.id.item_search_messages:
                // consumed without further action
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void showError(Throwable throwable) {
        // Errors matter only before the first load; close resets the progress button before the
        // dialog appears.
        if (!loaded) {
            close();
            new AlertDialog.Builder(this)
                    .setMessage(R.string.error_title_unknown)
                    .setNeutralButton(android.R.string.ok, null)
                    .setOnDismissListener(this::onErrorDismissed)
                    .show();
        }
    }

    private void onErrorDismissed(DialogInterface dialog) {
        finish();
    }

    @Override
    public void showBroadcast(ProfileService.GetGroupResult<Broadcast> result) {
        loaded = true;
        // Later actions such as edit, shared media and add members use this refreshed peer.
        peer = result.getGroup();
        role = peer.getRole();

        showContent();
        // The add-contacts button is always hidden for broadcasts.
        fab.setVisibility(View.GONE);

        adapter.setBroadcast(peer);

        String title = getDisplayTitle(peer);
        titleView.setText(title);

        members = result.getMembers();
        adapter.setMembers(members);
        // A full refresh after the broadcast and member list are both replaced.
        adapter.notifyDataSetChanged();
        // Must run after peer is reassigned, since the count is read from the new peer.
        updateSubtitle();

        // Re-runs onPrepareOptionsMenu now that the content has loaded.
        supportInvalidateOptionsMenu();
    }

    @Override
    public void showUser(User user) {
        this.user = user;
        adapter.setCurrentUser(user);
        // A full refresh so every row can rebind against the current user.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void close() {
        // Hides the progress button and resets it to idle at zero progress.
        progressBtn.setVisibility(View.GONE);
        progressBtn.setRotating(false);
        progressBtn.setProgress(0);
    }

    private String getDisplayTitle(Group group) {
        String title = getNonEmptyTitle(group);
        // Null or empty titles show a default string resource instead.
        return title == null ? getString(R.string.broadcast_send_default_text) : title;
    }

    private static String getNonEmptyTitle(Group group) {
        String title = group.getTitle();
        return title == null || title.isEmpty() ? null : title;
    }

    private void updateSubtitle() {
        String subtitle = StringNumberUtils.recipientsCountText(this, peer.getParticipantsCount());
        subtitleView.setText(subtitle);
    }

    @Override
    public void onAddMemberClick(View view) {
        GroupMembersActivity.startMemberList(this, peer, toArrayList(members));
    }

    @Override
    public void onMemberLongClick(View view, int pos) {
        final Member member = adapter.getMember(pos);
        // Members without a user or rid get no action sheet.
        if (member == null || member.getUser() == null || member.getUser().getRid() == null) {
            return;
        }

        new BottomSheet.Builder(this, R.style.BottomSheet_StyledDialog)
                .title(member.getUser().getName())
                .sheet(R.menu.member_actions)
                .listener((dialog, which) -> onMemberActionSelected(member, dialog, which))
                .show();

    }

    final void onMemberActionSelected(Member member, DialogInterface dialog, int which) {
        switch (which) {
            // Only the delete action is handled; other ids are ignored.
            case R.id.item_delete_contact:
                getPresenter().deleteUser(member.getUser());
                break;
            default:
                break;
        }
    }

    @Override
    public void onSharedMediaClick() {
        SharedMediaActivity.start(this, peer);
    }

    private void showContent() {
        titleView.setVisibility(View.VISIBLE);
        subtitleView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        loadingProgressView.setVisibility(View.GONE);
    }

    private void showLoading() {
        titleView.setVisibility(View.INVISIBLE);
        subtitleView.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
        loadingProgressView.setVisibility(View.VISIBLE);
    }

    private static <E> ArrayList<E> toArrayList(List<E> list) {
        // An existing ArrayList is passed on without copying, so the receiver shares members; any
        // other list is copied.
        return list instanceof ArrayList ? (ArrayList<E>) list : new ArrayList<>(list);
    }

}
