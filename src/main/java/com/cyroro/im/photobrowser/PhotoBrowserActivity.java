/*
 * Shows a peer's photo messages in a full-screen pager. Callers pass a peer, a message rid and an
 * order code (1 or 2) as intent extras. onCreate reads these, or restores them from saved state,
 * builds the pager adapter, and asks the permission dispatcher to load once storage permission is
 * held. The presenter reports rid lists back through showRidArray and showRids. Every page change,
 * and every image-ready event for the current page, refreshes the title, author name and date. The
 * menu offers save-to-gallery and delete, and tapping an image fades the toolbar and caption in or
 * out.
 */
package com.cyroro.im.photobrowser;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Broadcast;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.SignedChannel;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.model.converter.UriConverter;
import com.cyroro.im.ui.DepthPageTransformer;
import com.cyroro.im.ui.ErrorDialogs;
import com.cyroro.im.ui.MessageDeleteDialog;
import com.cyroro.im.util.UriHelper;

import icepick.Icepick;
import icepick.State;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ly.img.android.R;

import rx.android.schedulers.AndroidSchedulers;

public class PhotoBrowserActivity
        extends MvpActivity
        implements ViewPager.OnPageChangeListener, PhotoBrowserView, PhotoFragment.ImageClickListener, PhotoFragment.ImageReadyListener {
    public static void start(Context context, Peer peer, int msgRid) {
        launch(context, peer, msgRid, 1);
    }

    public static void startDescending(Context context, Peer peer, int position) {
        launch(context, peer, position, 2);
    }

    /**
     * These extras are read in onCreate only on a fresh start. Later recreations use the saved
     * Icepick state instead.
     */
    private static void launch(Context context, Peer peer, int msgRid, int order) {
        Intent intent = new Intent(context, PhotoBrowserActivity.class);
        intent.putExtra("com.cyroro.im.extra.PEER", peer);
        intent.putExtra("com.cyroro.im.extra.MSG_ID", msgRid);
        intent.putExtra("com.cyroro.im.extra.ORDER", order);
        context.startActivity(intent);
    }

    @BindView(2131820710)
    Toolbar toolbar;

    @BindView(2131820796)
    ViewPager viewPager;

    @BindView(2131820830)
    ViewGroup nameDateView;

    @BindView(2131820831)
    TextView nameView;

    @BindView(2131820832)
    TextView dateView;

    /**
     * Shown as the author name when none can be derived from the current message's author.
     */
    @BindString(2131362839)
    String unknown;

    @State
    Peer peer;

    @State
    int selectedMsgRid;

    @State
    int order;

    private PhotoBrowserAdapter adapter;
    private DateFormat dateFormat;
    private AnimatorSet showAnimator;
    private AnimatorSet hideAnimator;

    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    public PhotoBrowserPresenter newPresenter() {
        return new PhotoBrowserPresenter(AndroidSchedulers.mainThread());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When an extra is missing, the rid defaults to -1 and the order to 1.
        if (savedInstanceState == null) {
            peer = getIntent().getParcelableExtra("com.cyroro.im.extra.PEER");
            selectedMsgRid = getIntent().getIntExtra("com.cyroro.im.extra.MSG_ID", -1);
            order = getIntent().getIntExtra("com.cyroro.im.extra.ORDER", 1);
        } else {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }

        setContentView(2130968634);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Built only after peer and order are settled from the intent or from saved state, because
        // the adapter receives both here.
        adapter = new PhotoBrowserAdapter(this, getSupportFragmentManager(), peer, order);
        dateFormat = DateFormat.getDateTimeInstance(
                DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault());

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        // Keeps one page alive on each side of the current one.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setPageTransformer(true, new DepthPageTransformer());

        // Each animator fades the toolbar and the name/date caption together. onImageClick starts
        // one and cancels the other.
        showAnimator = new AnimatorSet();
        showAnimator.playTogether(
                ObjectAnimator.ofFloat(toolbar, "alpha", 0.f, 1.f),
                ObjectAnimator.ofFloat(nameDateView, "alpha", 0.f, 1.f));

        hideAnimator = new AnimatorSet();
        hideAnimator.playTogether(
                ObjectAnimator.ofFloat(toolbar, "alpha", 1.f, 0.f),
                ObjectAnimator.ofFloat(nameDateView, "alpha", 1.f, 0.f));

        ((PhotoBrowserPresenter) getPresenter()).setPeer(peer);

        // Runs after setPeer so the presenter already knows the peer. If storage permission is
        // held, loadByOrder runs at once. Otherwise permission is requested, and the answer comes
        // back through onRequestPermissionsResult.
        PhotoBrowserActivityPermissionsDispatcher.loadWithPermissionCheck(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131951645, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem deleteItem = menu.findItem(2131821269);
        // Delete is hidden for Broadcast peers. showPeer and page changes invalidate the menu, so
        // this check runs again.
        deleteItem.setVisible(!(peer instanceof Broadcast));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (android.R.id.home == id) {
            onBackPressed();
            return true;

        } else {
            // Actions apply to the message on the current page. If there is no message there, the
            // item goes to the superclass.
            int position = viewPager.getCurrentItem();
            Message msg = adapter.getMessage(position);
            if (msg == null) {
                return super.onOptionsItemSelected(item);
            }
            if (id == 2131821275) {
                PhotoBrowserActivityPermissionsDispatcher.saveToGalleryWithPermissionCheck(this, msg);

            } else if (id == 2131821269) {
                // The dialog callback reports whether to delete for everyone, and the lambda
                // captures the message chosen at selection time.
                MessageDeleteDialog.createDialog(this, peer, msg, deleteForAll -> updateMessageState(msg, deleteForAll));

            } else {
                return super.onOptionsItemSelected(item);
            }

            return true;
        }
    }

    /**
     * Acts on the message's rid. true calls deleteMessage and false calls hideMessage on the
     * presenter.
     */
    final void updateMessageState(Message msg, boolean deleteForAll) {
        if (deleteForAll) {
            ((PhotoBrowserPresenter) presenter).deleteMessage(msg.getRid());

        } else {
            ((PhotoBrowserPresenter) presenter).hideMessage(msg.getRid());
        }
    }

    /**
     * Order 2 only clears the presenter's subscriptions, and order 1 loads rids in descending
     * order. Any other value does nothing.
     */
    void loadByOrder() {
        if (order == 2) {
            ((PhotoBrowserPresenter) getPresenter()).clearSubscriptions();
        } else if (order == 1) {
            ((PhotoBrowserPresenter) getPresenter()).loadMsgRidsDesc();
        }
    }

    /**
     * Runs when a permission is denied. The activity shows a toast and closes only if the adapter
     * holds no pages.
     */
    void finishIfEmpty() {
        if (adapter.getCount() == 0) {
            Toast.makeText(this, 2131362657, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @OnClick(2131820833)
    public void onShareClick(View v) {
        int position = viewPager.getCurrentItem();
        Message msg = adapter.getMessage(position);
        if (msg == null) {
            return;
        }

        // The local media path is turned into a content URI so the receiving app can read it under
        // the granted read permission. A null result shows an error dialog instead.
        Uri uri = UriHelper.fileUriToContentUri(this,
                UriConverter.parseUri(msg.getMediaLocalUri()));

        if (uri == null) {
            ErrorDialogs.showTitledMessageDialog(this, R.string.app_name, 2131362137).show();
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("image/*");
            startActivity(Intent.createChooser(intent, getResources().getText(2131361971)));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Icepick writes peer, selectedMsgRid and order into the bundle after the framework has
        // saved its own state.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher maps request code 26 to loading and 27 to saving.
        PhotoBrowserActivityPermissionsDispatcher.dispatchPermissionsResult(this, requestCode, grantResults);
    }

    // OnPageChangeListener overrides
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The adapter may have no rid for the position. In that case the selection, header and
        // menu stay as they were.
        Integer msgRid = adapter.getMsgRid(position);
        if (msgRid != null) {
            selectedMsgRid = msgRid;
            initTitle();
            initName();
            initDate();
            supportInvalidateOptionsMenu();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // PhotoBrowserView overrides
    @Override
    public void showRidArray(int[] rids) {
        TPLog.verbose("PhotoBrowserView", "[addImageMsgRids] msgRids: %s", rids);
        adapter.setMsgRids(rids);
        adapter.notifyDataSetChanged();

        // After a new rid list arrives, the pager jumps to the previously selected rid without
        // animation. If that rid is absent (-1), the pager keeps its current index.
        int position = adapter.indexOfRid(selectedMsgRid);
        if (position != -1) {
            viewPager.setCurrentItem(position, false);
        }

        initTitle();
        initName();
        initDate();
    }

    @Override
    public void showRids(List<Integer> rids) {
        // resolveLastPosition gives the position to return to, or -1. If the adapter is left
        // empty, the activity closes.
        int position = adapter.resolveLastPosition(rids);
        adapter.notifyDataSetChanged();

        if (adapter.getCount() == 0) {
            finish();
        } else {
            if (position != -1) {
                // If current item was removed, respect to that
                position = adapter.clampPosition(position);

                viewPager.setCurrentItem(position, false);
            }
            initTitle();
            initName();
            initDate();
        }
    }

    @Override
    public void showPeer(Peer peer) {
        // Replaces the peer that the menu check uses, then forces that check to run again.
        this.peer = peer;
        supportInvalidateOptionsMenu();
    }

    /**
     * Reached once storage permission is confirmed. A message without a local media URI shows an
     * error dialog instead of being saved.
     */
    void saveToGallery(Message msg) {
        String uri = msg.getMediaLocalUri();
        if (uri == null) {
            ErrorDialogs.showTitledMessageDialog(this,
                    R.string.app_name,
                    2131362137)
                    .show();
        } else {
            ((PhotoBrowserPresenter) getPresenter()).saveImage(uri);
        }
    }

    @Override
    public void onImageClick() {
        // Only an alpha of exactly 0 counts as hidden. Any other value, including one mid-fade
        // such as 0.4, starts the hide animation.
        if (toolbar.getAlpha() == 0) {
            hideAnimator.cancel();
            showAnimator.start();
        } else {
            showAnimator.cancel();
            hideAnimator.start();
        }
    }

    @Override
    public void onImageReady(int msgRid) {
        // Only the image on the current page refreshes the header. For example, if the current rid
        // is 42, a ready event for rid 41 is ignored.
        Integer selected = adapter.getMsgRid(viewPager.getCurrentItem());
        if (selected != null && selected.equals(msgRid)) {
            initTitle();
            initName();
            initDate();
        }
    }

    private void initTitle() {
        int position = viewPager.getCurrentItem();
        CharSequence title = adapter.getPageTitle(position);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
        TPLog.verbose("PhotoBrowserView", "[initTitle] position: %s, title: %s", position, title);
    }

    private void initName() {
        int position = viewPager.getCurrentItem();
        Peer author = adapter.getAuthor(position);
        String name = null;
        // A User gives its name and a Channel gives its title. A SignedChannel gives its signer's
        // name only when a signer is set. Any other author, or a null name, falls back to the
        // unknown string.
        if (author instanceof User) {
            User user = (User) author;
            name = user.getName();

        } else if (author instanceof Channel) {
            Channel channel = (Channel) author;
            name = channel.getTitle();

        } else if (author instanceof SignedChannel && ((SignedChannel) author).getSigner() != null) {
            SignedChannel channel = (SignedChannel) author;
            name = channel.getSigner().getName();
        }
        TPLog.verbose("PhotoBrowserView", "[initName] position: %s, name: %s", position, name);
        nameView.setText(name == null ? unknown : name);
    }

    private void initDate() {
        int position = viewPager.getCurrentItem();
        Message msg = adapter.getMessage(viewPager.getCurrentItem());
        // With no message for the position, the previous date text stays. A message without a date
        // clears the text.
        if (msg != null) {
            Date date = msg.getDate();
            String dateStr = null;
            if (date != null) {
                dateStr = dateFormat.format(date);
            }
            dateView.setText(dateStr);
            TPLog.verbose("PhotoBrowserView", "[initDate] position: %s, date: %s", position, dateStr);
        }
    }

}
