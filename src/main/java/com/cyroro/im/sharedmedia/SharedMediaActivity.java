/*
 * Shows one peer's shared photos or documents, switched by a toolbar spinner that swaps a single
 * content fragment. The peer arrives as an intent extra and is kept, with the chosen tab index, in
 * the saved state bundle across recreation. The hosted fragments call back through the listener
 * methods to open the photo browser, start a contextual action mode, or forward selected messages.
 * A successful forward result is passed to the chat screen in forward mode, and this activity then
 * finishes.
 */
package com.cyroro.im.sharedmedia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.ActionMode;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.cyroro.im.ForwardToActivity;
import com.cyroro.im.sdk.R;
import com.cyroro.im.chat.ChatActivity;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.photobrowser.PhotoBrowserActivity;
import com.cyroro.im.sdk.util.ContentUtil;
import com.cyroro.im.sharedmedia.docs.SharedMediaDocsFragment;
import com.cyroro.im.sharedmedia.images.SharedMediaImageFragment;

import java.util.ArrayList;
import java.util.List;

public class SharedMediaActivity extends AppCompatActivity implements SharedMediaImageFragment.Listener {
    /**
     * Request code that matches the forward picker's result in onActivityResult.
     */
    private static final int REQUEST_FWD_TO = 1;

    private Peer peer;
    /**
     * -1 means no fragment has been shown yet, so the first selectFragment(0) call is not skipped
     * by the same-index guard.
     */
    private int selectedFragment = -1;

    /**
     * The extra key written here must match the one read in onCreate.
     */
    public static void start(Context context, Peer peer) {
        Intent starter = new Intent(context, SharedMediaActivity.class);
        starter.putExtra("com.cyroro.im.chat.extra.PEER", peer);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh start reads only the peer from the intent; on recreation both the peer and the
        // tab index come from the bundle.
        if (savedInstanceState == null) {
            peer = getIntent().getParcelableExtra("com.cyroro.im.chat.extra.PEER");
        } else {
            peer = savedInstanceState.getParcelable("com.cyroro.im.chat.extra.PEER");
            selectedFragment = savedInstanceState.getInt("com.cyroro.im.chat.extra.SELECTED_FRAGMENT");
        }

        setContentView(R.layout.activity_shared_media);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeButtonEnabled(false);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }

        List<CharSequence> types = new ArrayList<>();
        types.add(getString(com.cyroro.im.sdk.R.string.photos));
        types.add(getString(com.cyroro.im.sdk.R.string.documents));

        // The action bar's themed context makes the spinner text match the toolbar; the activity
        // itself is the fallback.
        final ArrayAdapter<CharSequence> adapter =
                new ArrayAdapter<>(ab != null ? ab.getThemedContext() : this, R.layout.spinner_toolbar, types);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_toolbar);
        final Spinner spinner = (Spinner) findViewById(R.id.spinner);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectFragment(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                selectFragment(0);
            }
        });

        // Only a fresh start forces the first tab. After recreation the fragment manager restores
        // the previous fragment, and selectedFragment already holds the restored index, so a
        // spinner callback for that position returns early instead of replacing it.
        if (savedInstanceState == null) {
            spinner.setSelection(0);
        }
    }

    /**
     * The same-index guard avoids rebuilding the fragment on repeated spinner callbacks. Index 0
     * maps to the photo fragment and index 1 to the documents fragment.
     */
    private void selectFragment(int index) {
        if (index == selectedFragment) {
            return;
        }
        selectedFragment = index;

        switch (selectedFragment) {
            case 0:
                showFragment(SharedMediaImageFragment.newInstance(peer, 1));
                break;
            case 1:
                showFragment(SharedMediaDocsFragment.newInstance(peer, 4));
                break;
        }
    }

    private void showFragment(Fragment fragment) {
        final FragmentManager fm = getSupportFragmentManager();
        // replace keeps at most one list fragment in activity_content.
        fm.beginTransaction().replace(R.id.activity_content, fragment).commit();
    }

    @Override
    public void onActionModeRequested(ActionMode.Callback actionModeCallback) {
        // Starts the framework action mode for a fragment; the fragment's callback owns the
        // selection logic.
        startActionMode(actionModeCallback);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onCreate and re-reads the same keys, so the values match what onCreate
        // took from the bundle.
        super.onRestoreInstanceState(savedInstanceState);
        peer = savedInstanceState.getParcelable("com.cyroro.im.chat.extra.PEER");
        selectedFragment = savedInstanceState.getInt("com.cyroro.im.chat.extra.SELECTED_FRAGMENT");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("com.cyroro.im.chat.extra.PEER", peer);
        outState.putInt("com.cyroro.im.chat.extra.SELECTED_FRAGMENT", selectedFragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onMessageSelected(int index) {
        // The tapped index goes straight to the photo browser, which opens in descending order;
        // nothing happens without a peer.
        if (peer != null) {
            PhotoBrowserActivity.startDescending(this, peer, index);
        }
    }

    @Override
    public void onMessagesSelected(List<Message> messages) {
        // Copies message ids, in list order, into a primitive array because the forward screen
        // takes them as a long array extra.
        long[] ridArray = new long[messages.size()];
        for (int i = 0; i < messages.size(); i++) {
            ridArray[i] = messages.get(i).getId();
        }
        ForwardToActivity.start(this, REQUEST_FWD_TO, peer, ridArray);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Persistable permissions are taken from the result before
        // the request code is checked.
        if (resultCode != RESULT_OK) {
            return;
        }
        ContentUtil.takePersistablePermissions(this, data);
        switch (requestCode) {
            case REQUEST_FWD_TO:
                // The result carries the source peer, the target peer and the message ids; chat
                // opens in forward mode and this screen closes.
                ChatActivity.startForward(this,
                                          (Peer)data.getParcelableExtra("com.cyroro.im.extra.PEER"),
                                          (Peer)data.getParcelableExtra("com.cyroro.im.extra.FWD_PEER"),
                                          data.getLongArrayExtra("com.cyroro.im.extra.FWD_MSG_IDS"));
                finish();
                break;
        }
    }
}
