/*
 * Screen that takes a URI from the launching intent, asks the presenter to search contacts across
 * organizations for it, and then either opens a chat at once or lists the matches. A user who is
 * not signed in is sent to the welcome screen, and the activity finishes before any view is set
 * up. The uri field survives recreation through Icepick: onCreate reads it from the intent on
 * first start and from saved state afterwards, and onSaveInstanceState writes it back. The
 * presenter drives showLoading, hideLoading and showOrganizations, and taps on a row come back
 * through onItemClick.
 */
package com.cyroro.im.organizations;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.util.Pair;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.cyroro.im.R;
import com.cyroro.im.WelcomeActivity;
import com.cyroro.im.chat.ChatActivity;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.dao.MeStore;

import icepick.Icepick;
import icepick.State;

import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class SelectOrganizationActivity extends MvpActivity<SelectOrganizationView, SelectOrganizationPresenter>
    implements SelectOrganizationAdapter.Listener, SelectOrganizationView {

    @BindView(R.id.organizations_list)
    RecyclerView recyclerView;
    @BindView(android.R.id.empty)
    TextView emptyTextView;
    @BindView(android.R.id.progress)
    ProgressBar progressBar;

    private SelectOrganizationAdapter adapter;

    /**
     * The search key. The launching or new intent must carry data, because uri.toString() is
     * called on it directly.
     */
    @State
    Uri uri;

    @Override
    public SelectOrganizationPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole setup sits in the else branch, so a user who is not signed in never gets a
        // layout, bound views or a search.
        if (!MeStore.isSignedInStatic(this)) {
            WelcomeActivity.start(this);
            finish();
        } else {
            setContentView(R.layout.activity_persons_by_uri);
            ButterKnife.bind(this);
            // Both start hidden; showLoading turns on the spinner and an empty result turns on the
            // message.
            emptyTextView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);

            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeButtonEnabled(false);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            setTitle(R.string.select_to_continue);

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);

            adapter = new SelectOrganizationAdapter(this);
            adapter.setListener(this);

            recyclerView.setAdapter(adapter);

            // On first launch the intent's data is used; after recreation the saved value wins, so
            // a uri set later by onNewIntent survives a rotation.
            if (savedInstanceState == null) {
                uri = getIntent().getData();
            } else {
                Icepick.restoreInstanceState(this, savedInstanceState);
            }
            // The search runs on every create, so a recreated activity searches again instead of
            // keeping old results.
            getPresenter().searchUsers(uri.toString());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance replaces uri and starts a fresh search; rows from the previous search
        // stay in the adapter until showOrganizations runs.
        uri = intent.getData();
        getPresenter().searchUsers(uri.toString());
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(titleId);
        }
    }

    /**
     * The presenter uses this main-thread scheduler for subscribeOn.
     */
    public SelectOrganizationPresenter newPresenter() {
        return new SelectOrganizationPresenter(AndroidSchedulers.mainThread());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                consumed = true;
                break;

            default:
                consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    /**
     * The activity finishes first. If it is the root of its task, the manifest parent and its
     * stack are started so back lands inside the app; otherwise only the slide-out animation is
     * set.
     */
    @Override
    public void onBackPressed() {
        finish();
        if (isTaskRoot()) {
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            TaskStackBuilder.create(this)
                .addNextIntentWithParentStack(upIntent)
                .startActivities();
        } else {
            overridePendingTransition(R.anim.slide_in_activity_to_the_right,
                R.anim.slide_out_activity_to_the_right);
        }
    }

    @Override
    public void showOrganizations(List<Pair<Organization, User>> organizations) {
        // One match opens that user's chat and finishes, so no list is shown; two or more fill the
        // list; zero shows the empty message and clears any earlier rows.
        if (organizations.size() == 1) {
            openChat(organizations.get(0).second);
        } else if (organizations.size() > 1) {
            emptyTextView.setVisibility(View.GONE);
            adapter.setItems(organizations);
        } else {
            emptyTextView.setVisibility(View.VISIBLE);
            adapter.setItems(Collections.<Pair<Organization, User>>emptyList());
        }
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(int position, Pair<Organization, User> item) {
        openChat(item.second);
    }

    /**
     * Finishing after starting the chat keeps this chooser out of the back stack.
     */
    private void openChat(User user) {
        ChatActivity.startNewTask(this, user);
        finish();
    }

}
