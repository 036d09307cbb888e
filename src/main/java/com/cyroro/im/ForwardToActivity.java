/*
 * Lets the user pick a conversation, or a peer found by search, and returns it to the caller
 * together with fwdPeer and fwdMsgIds. It starts with a conversation list fragment for fwdPeer's
 * organization. Entering search mode puts FindPeerFragment on the back stack and passes each query
 * to it. Both kinds of selection go through canForward, which may refuse with a dialog, and then
 * finishWithPeer sets RESULT_OK. fwdPeer and fwdMsgIds come from the launching intent and are kept
 * across recreation by Icepick.
 */
package com.cyroro.im;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.app.DIContext;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.conversation.Conversation;
import com.cyroro.im.model.peer.Broadcast;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.Role;
import com.cyroro.im.model.peer.SinglePeer;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.util.PeerUtils;
import com.cyroro.im.ui.SearchDelegate;
import com.cyroro.im.ui.SearchDelegateImpl;

import icepick.Icepick;
import icepick.State;

import javax.inject.Inject;

public class ForwardToActivity extends AppCompatActivity implements ChatListAdapter.Listener,
        FindPeerFragment.Listener, SearchDelegate.Listener {

    /**
     * Starts for a result so the caller receives the chosen peer in onActivityResult under
     * reqCode; peerFrom must be non-null because onCreate reads its organization id.
     */
    public static void start(Activity from, int reqCode, Peer peerFrom,
                             long[] fwdMsgIds) {
        Intent intent = new Intent(from, ForwardToActivity.class);
        intent.putExtra("com.cyroro.im.extra.FWD_PEER", peerFrom);
        intent.putExtra("com.cyroro.im.extra.FWD_MSG_IDS", fwdMsgIds);
        from.startActivityForResult(intent, reqCode);
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Inject
    AnalyticsHelper analytics;

    @State
    Peer fwdPeer;

    @State
    long[] fwdMsgIds;

    private SearchDelegate searchDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because analytics is used on the next line.
        DIContext.getInstance().getActivityComponent().inject(this);

        analytics.trackEvent("SelectChat_Shown");

        setContentView(R.layout.activity_forward_to);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        searchDelegate = new SearchDelegateImpl(this);
        // The delegate receives the bundle even when it is null on a fresh start.
        searchDelegate.restoreInstanceState(savedInstanceState);

        // On a fresh start, the extras are read and the conversation list is added. After
        // recreation, the fragment manager restores the fragments itself, so only the Icepick
        // fields are reloaded.
        if (savedInstanceState == null) {
            fwdPeer = getIntent().getParcelableExtra("com.cyroro.im.extra.FWD_PEER");
            fwdMsgIds = getIntent().getLongArrayExtra("com.cyroro.im.extra.FWD_MSG_IDS");
            getSupportFragmentManager()
                    .beginTransaction()
                        .add(R.id.content_holder, FwdToConversationFragment.newInstance(
                                fwdPeer.getOrganizationId()))
                    .commit();
        } else {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        searchDelegate.onResume();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);

        searchDelegate.createOptionsMenu(menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Icepick.saveInstanceState(this, outState);

        searchDelegate.saveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;

        switch (item.getItemId()) {
            // The toolbar's up arrow acts exactly like the back button.
            case android.R.id.home:
                onBackPressed();

                consumed = true;
                break;

            default:
                consumed = super.onOptionsItemSelected(item);
                break;
        }

        return consumed;
    }

    /**
     * When canForward refuses a tap, the activity stays open with the dialog shown.
     */
    @Override
    public void onItemClick(int position, Conversation item, Peer peer) {
        if (canForward(peer)) {
            finishWithPeer(peer);
        }
    }

    @Override
    public void onItemLongClick(int position, Conversation item, Peer peer) {
        // no-op
    }

    @Override
    public void onPeerSelected(SinglePeer peer) {
        if (canForward(peer)) {
            finishWithPeer(peer);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        searchDelegate.onPause();
    }

    // shows an explanation dialog and returns false when messages cannot be forwarded to the peer
    private boolean canForward(Peer peer) {
        // Any peer outside these four types is allowed. For example, a Channel is allowed only
        // with role CREATOR or ADMIN, while a Chat is refused only for UNKNOWN or OUTSIDER.
        boolean canForward = true;
        if (peer instanceof Channel) {
            Role role = ((Channel)peer).getRole();
            if (role != Role.CREATOR && role != Role.ADMIN) {
                new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.error_forward_cannot_post,
                                getString(R.string.common_peer_channel)))
                        .setNeutralButton(android.R.string.ok, null)
                        .show();
                canForward = false;
            }
        } else if (peer instanceof Chat) {
            Role role = ((Chat)peer).getRole();
            if (role == Role.UNKNOWN || role == Role.OUTSIDER) {
                new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.error_forward_cannot_post,
                                getString(R.string.common_peer_group)))
                        .setNeutralButton(android.R.string.ok, null)
                        .show();
                canForward = false;
            }
        } else if (peer instanceof User && PeerUtils.isBlockedUser(peer)) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.dialog_forward_unblock_message))
                    .setNeutralButton(android.R.string.ok, null)
                    .show();
            canForward = false;
        } else if (peer instanceof Broadcast) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.broadcast_send_error_message))
                    .setNeutralButton(android.R.string.ok, null)
                    .show();
            canForward = false;
        }
        return canForward;
    }

    private void finishWithPeer(Peer peer) {
        // The result carries the chosen peer along with the fwdPeer and fwdMsgIds this activity
        // was started with.
        Intent intent = new Intent();
        intent.putExtra("com.cyroro.im.extra.PEER", peer);
        intent.putExtra("com.cyroro.im.extra.FWD_PEER", fwdPeer);
        intent.putExtra("com.cyroro.im.extra.FWD_MSG_IDS", fwdMsgIds);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSearchRequestUpdated(String query) {
        TPLog.debug("ForwardToActivity", "[onSearchQueryChanged] query: %s", query);

        // Queries that arrive while the conversation list is showing are dropped, because no
        // FindPeerFragment is there to receive them.
        FindPeerFragment fragment = findPeerFragment();
        if (fragment != null) {
            fragment.search(query);
        }
    }

    @Override
    public void onSearchModeChanged(boolean searching) {
        if (searching) {
            showFindPeerFragment();
        } else {
            // Leaving search pops the transaction added by showFindPeerFragment, which brings the
            // conversation list back, and then rebuilds the options menu.
            getSupportFragmentManager().popBackStack();
            supportInvalidateOptionsMenu();
        }
    }

    private FindPeerFragment findPeerFragment() {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.content_holder);
        // Returns null when the container holds any other fragment, such as the conversation list.
        return (f instanceof FindPeerFragment) ? (FindPeerFragment)f : null;
    }

    private void showFindPeerFragment() {
        // The check keeps repeated search-mode events from stacking several search fragments on
        // the back stack.
        if (findPeerFragment() == null) {
            FindPeerFragment f = FindPeerFragment.newInstance(fwdPeer.getOrganizationId(),
                    R.string.msg_search_find_in_organization_hint);

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_holder, f)
                    .addToBackStack(null)
                    .commit();
        }
    }
}
