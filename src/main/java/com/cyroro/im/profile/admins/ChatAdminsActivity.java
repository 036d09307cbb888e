/*
 * Shows a chat's members with a switch for democracy mode and an admin checkbox for each member,
 * passing every toggle to ChatAdminsPresenter and drawing what the presenter reports back through
 * the ChatAdminsView methods. The chat and member list arrive as intent extras from start(), or
 * from Icepick state after recreation. showChatWithMembers keeps both fields current, so
 * onSaveInstanceState saves the latest data. A load error or access denial ends the screen once
 * its dialog is dismissed.
 */
package com.cyroro.im.profile.admins;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.cyroro.im.R;
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.model.peer.Role;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.model.Member;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class ChatAdminsActivity
        extends MvpActivity<ChatAdminsView, ChatAdminsPresenter>
        implements ChatAdminsAdapter.Listener,
                   ChatAdminsView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @State
    Chat peer;
    @State
    ArrayList<Member> members;

    private ChatAdminsAdapter adapter;

    @Override
    public ChatAdminsPresenter createPresenter() {
        return providePresenter();
    }

    /**
     * The two extra keys must match the ones onCreate reads.
     */
    public static void start(Context context, Chat peer, ArrayList<Member> members) {
        Intent intent = new Intent(context, ChatAdminsActivity.class);
        intent.putExtra("com.cyroro.im.profile.extra.PEER", peer);
        intent.putExtra("com.cyroro.im.profile.extra.MEMBERS", members);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_admins);
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Intent extras are read only on first creation; after recreation the saved bundle wins,
        // and it holds whatever showChatWithMembers last stored.
        if (savedInstanceState == null) {
            this.peer = getIntent().getParcelableExtra("com.cyroro.im.profile.extra.PEER");
            this.members = getIntent().getParcelableArrayListExtra("com.cyroro.im.profile.extra.MEMBERS");
        } else {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }

        // The adapter must exist before showChatWithMembers runs below, since that method writes
        // straight into it; stable ids come from ChatAdminsAdapter.getItemId.
        this.adapter = new ChatAdminsAdapter(this);
        this.adapter.setHasStableIds(true);
        this.adapter.setListener(this);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.adapter);

        // peer and members must be non-null here, because showChatWithMembers copies the list and
        // calls peer.isDeactivated().
        showChatWithMembers(peer, this.members);
        getPresenter().setChat(peer);
        getPresenter().clearSubscriptions();
    }

    public ChatAdminsPresenter providePresenter() {
        return new ChatAdminsPresenter(AndroidSchedulers.mainThread());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onDemocracyChanged(boolean checked) {
        getPresenter().setDemocracy(checked);
    }

    @Override
    public void onMemberRoleChanged(Member member, boolean newRole) {
        // A checked box maps to Role.ADMIN and an unchecked one to Role.REGULAR; what follows is
        // up to the presenter.
        getPresenter().changeMemberRole(member, newRole ? Role.ADMIN : Role.REGULAR);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow enabled in onCreate acts like the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showChatWithMembers(Chat peer, List<Member> members) {
        this.peer = peer;
        // A copy is kept so the saved state does not share the caller's list, and the adapter
        // keeps and sorts its own copy. The democracy switch takes its state from
        // peer.isDeactivated().
        this.members = new ArrayList<>(members);

        this.adapter.setMembers(members);
        this.adapter.setDemocracy(peer.isDeactivated());
        // The adapter setters do not notify, so a full refresh is needed after them.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void showCurrentUser(User user) {
        this.adapter.setUser(user);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadError() {
        // OK has no click handler of its own; when the dialog closes, by OK or by back, the
        // dismiss listener finishes the activity.
        new AlertDialog.Builder(this)
                .setMessage(R.string.profile_load_error)
                .setNeutralButton(android.R.string.ok, null)
                .show()
                .setOnDismissListener(this::onErrorDialogDismissed);
    }

    final void onErrorDialogDismissed(DialogInterface dialog) {
        finish();
    }

    @Override
    public void showAccessDenied() {
        // As with the load error, closing this dialog in any way finishes the activity.
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.alert_group_access_denied))
                .setNeutralButton(android.R.string.ok, null)
                .show()
                .setOnDismissListener(this::onInfoDialogDismissed);
    }

    private void onInfoDialogDismissed(DialogInterface dialog) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
