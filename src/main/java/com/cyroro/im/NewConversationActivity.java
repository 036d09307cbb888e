/*
 * Screen for starting a conversation inside one organization, identified by an int passed as an
 * intent extra. On first creation it reads that extra and either finishes at once when it is
 * missing (-1) or adds a NewConversationsFragment to the container; on recreation it restores
 * orgRid through Icepick instead. A SearchDelegate drives search mode: entering it replaces the
 * container with a FindPeerFragment on the back stack, query changes are forwarded to that
 * fragment, and leaving pops the back stack. Selecting a peer opens ChatActivity for it.
 */
package com.cyroro.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyroro.im.chat.ChatActivity;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.SinglePeer;
import com.cyroro.im.ui.SearchDelegate;
import com.cyroro.im.ui.SearchDelegateImpl;

import icepick.Icepick;
import icepick.State;

public class NewConversationActivity extends AppCompatActivity
        implements FindPeerFragment.Listener, SearchDelegate.Listener {

    private static final String LOG_TAG = "NewConversationActivity";

    private SearchDelegate searchDelegate;

    @State
    int orgRid;

    @BindView(R.id.toolbar_generic)
    Toolbar toolbar;

    /**
     * The extra key written here must match the one read in onCreate, and orgRid must not be -1,
     * which onCreate treats as absent.
     */
    public static void start(Context context, int orgRid) {
        Intent intent = new Intent(context, NewConversationActivity.class);
        intent.putExtra("com.cyroro.im.extra.ORG_RID", orgRid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_conversation);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        searchDelegate = new SearchDelegateImpl(this);
        // The delegate is given the saved Bundle on every creation, including the null one on
        // first start.
        searchDelegate.restoreInstanceState(savedInstanceState);

        if (savedInstanceState == null) {
            // -1 is the default returned when the extra is absent, so a launch without start()
            // closes the screen immediately.
            orgRid = getIntent().getIntExtra("com.cyroro.im.extra.ORG_RID", -1);
            if (orgRid == -1) {
                finish();
            } else {
                Fragment news = NewConversationsFragment
                        .newInstance(orgRid);
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.container, news)
                        .commitAllowingStateLoss();
            }
        } else {
            // Only orgRid is restored here; the container's fragment is not added again in this
            // branch.
            Icepick.restoreInstanceState(this, savedInstanceState);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_item, menu);
        searchDelegate.createOptionsMenu(menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        searchDelegate.onResume();
    }

    @Override
    public void onPeerSelected(SinglePeer peer) {
        ChatActivity.start(this, peer);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // Both saves must stay paired with the restores in onCreate, or orgRid or the search state
        // is lost on recreation.
        Icepick.saveInstanceState(this, state);
        searchDelegate.saveInstanceState(state);
    }

    @Override
    protected void onPause() {
        super.onPause();
        searchDelegate.onPause();
    }

    @Override
    public void onSearchRequestUpdated(String query) {
        TPLog.debug(LOG_TAG, "[onSearchQueryChanged] query: %s", query);
        // Queries arrive only while a FindPeerFragment fills the container; otherwise the query is
        // dropped.
        FindPeerFragment findFragment = findPeerFragment();
        if (findFragment != null) {
            findFragment.search(query);
        }
    }

    @Override
    public void onSearchModeChanged(boolean active) {
        if (active) {
            addFindPeerFragment();
        } else {
            // Popping undoes the replace that addFindPeerFragment put on the back stack, and the
            // menu is rebuilt afterwards.
            getSupportFragmentManager().popBackStack();
            supportInvalidateOptionsMenu();
        }
    }

    private FindPeerFragment findPeerFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        return (fragment instanceof FindPeerFragment
                ? (FindPeerFragment) fragment : null);
    }

    private void addFindPeerFragment() {
        // The check stops a second activation of search mode from stacking another
        // FindPeerFragment and back-stack entry.
        if (findPeerFragment() == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, FindPeerFragment.newInstance(orgRid, R.string.find_user))
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        }
    }

}
