/*
 * Runs one conversation screen. It takes the peer, plus an optional forward source with message
 * ids or shared items, from the launching Intent or from saved state. It binds a reverse-ordered
 * RecyclerView of messages to a ChatAdapter and passes user actions to a ConversationPresenter,
 * which answers through the ConversationView callbacks implemented here. Scroll events feed an
 * EndlessLoader for paging, a FabHolder for the jump button and a ConversationReader that marks
 * messages read. Reply, edit, forward and link-preview drafts live in saved fields and are cleared
 * once sent or dismissed. Picker and camera results are queued as Runnables that onResume runs.
 */
package com.cyroro.im.chat;

import android.animation.ObjectAnimator;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.model.LatLng;
import com.jakewharton.rxbinding.support.v7.widget.RxRecyclerView;
import com.squareup.picasso.Picasso;
import com.cyroro.im.ForwardToActivity;
import com.cyroro.im.ImageActivity;
import com.cyroro.im.R;
import com.cyroro.im.app.AbsSeekBarActivity;
import com.cyroro.im.app.SettingsManager;
import com.cyroro.im.call.CallActivity;
import com.cyroro.im.chat.holder.FabHolder;
import com.cyroro.im.common.Connectivity;
import com.cyroro.im.java.sdk.protocol.RpcErrorException;
import com.cyroro.im.java.tl.api.models.TLError;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestChatNonEmpty;
import com.cyroro.im.java.tl.api.models.TLErrorForbidden;
import com.cyroro.im.log.LogConstants;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.action.MessageActionConversationEditPhoto;
import com.cyroro.im.model.message.media.webpage.WebPage;
import com.cyroro.im.model.message.media.webpage.WebPageImpl;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.Broadcast;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.model.peer.Email;
import com.cyroro.im.model.peer.ExternalPeer;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.model.peer.Role;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.peer.UserRid;
import com.cyroro.im.model.util.PeerUtils;
import com.cyroro.im.photobrowser.PhotoBrowserActivity;
import com.cyroro.im.photoeditor.PhotoEditor;
import com.cyroro.im.profile.ProfileActivity;
import com.cyroro.im.sdk.audio.AudioService;
import com.cyroro.im.sdk.model.Messages;
import com.cyroro.im.sdk.typing.ActionType;
import com.cyroro.im.sdk.util.ContentUtil;
import com.cyroro.im.sdk.util.GeoPoint;
import com.cyroro.im.sdk.util.MediaHelper;
import com.cyroro.im.sdk.util.PhotoUtils;
import com.cyroro.im.sdk.util.TempFileUtil;
import com.cyroro.im.sdk.util.UriUtil;
import com.cyroro.im.shared.AudioSharedData;
import com.cyroro.im.shared.FileSharedData;
import com.cyroro.im.shared.ImageSharedData;
import com.cyroro.im.shared.TextSharedData;
import com.cyroro.im.shared.interfaces.BaseSharedData;
import com.cyroro.im.ui.BottomSheetFragment;
import com.cyroro.im.ui.EndlessLoader;
import com.cyroro.im.ui.ErrorDialogs;
import com.cyroro.im.ui.MessageActionDialog;
import com.cyroro.im.ui.MessageDeleteDialog;
import com.cyroro.im.ui.NoNetworkDialogFragment;
import com.cyroro.im.ui.ResizableLayout;
import com.cyroro.im.ui.UrlUtils;
import com.cyroro.im.util.Converter;
import com.cyroro.im.util.DownloadsUtil;
import com.cyroro.im.util.SoundPlayer;
import com.cyroro.im.util.animation.InfiniteAlphaAnimator;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.Item;

import icepick.Icepick;
import icepick.State;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ChatActivity extends AbsSeekBarActivity<ConversationView, ConversationPresenter>
        implements ChatAdapter.OnItemAudioClickListener,
        ChatAdapter.OnItemClickListener,
        ChatAdapter.OnItemDocumentClickListener,
        ChatAdapter.OnItemImageClickListener,
        ChatAdapter.OnItemLongClickListener,
        ChatAdapter.OnItemReplyToClickListener,
        ChatAdapter.OnServiceItemImageClickListener,
        ChatHeaderViewHolder.Listener,
        ChatInputViewHolder.Listener,
        ConversationView,
        MicButtonTouchListener.Listener,
        BottomSheetFragment.OnSheetItemListener,
        EndlessLoader.Listener {

    private static final String TAG = "ConversationView";

    /**
     * Keys for the launch extras; the forward result read in onActivityResult uses its own keys,
     * not these.
     */
    private static final String EXTRA_PEER = "peer";
    private static final String EXTRA_FWD_PEER = "fwd_peer";
    private static final String EXTRA_FWD_MSG_IDS = "com.cyroro.im.chat.extra.FWD_MSG_IDS";
    private static final String EXTRA_SHARED_DATA = "shared_data";

    /**
     * Request codes that onActivityResult and handleActivityResult switch on;
     * REQUEST_PICK_VIDEO_GALLERY shares the document branch there.
     */
    private static final int REQUEST_FORWARD = 1;
    private static final int REQUEST_CAPTURE_PHOTO = 2;
    private static final int REQUEST_PICK_IMAGE = 3;
    private static final int REQUEST_PICK_VIDEO_GALLERY = 4;
    private static final int REQUEST_PICK_AUDIO = 5;
    private static final int REQUEST_PICK_CONTACT = 6;
    private static final int REQUEST_PICK_DOCUMENT = 7;
    private static final int REQUEST_PICK_GEO = 8;

    /**
     * Page size for every message load; onLoadNext passes it negated (-50) to page in the opposite
     * direction from onLoadPrevious.
     */
    private static final int MESSAGES_PAGE_SIZE = 50;

    @BindView(android.R.id.progress) View progressView;
    @BindView(com.zhihu.matisse.R.id.root) ResizableLayout rootView;
    @BindView(R.id.chat_list) RecyclerView recyclerView;
    @BindView(R.id.chat_background) ImageView bgView;
    @BindView(R.id.chat_fab) FloatingActionButton fab;
    @BindView(R.id.chat_report) View reportSpamView;
    @BindView(R.id.chat_join) View joinView;
    @BindView(R.id.chat_unread) TextView unreadView;
    @BindView(R.id.flash_bar) View flashBar;
    @BindView(R.id.flash_bar_duration) TextView flashBarDuration;

    /* saved instance state */
    @State Peer peer;
    /**
     * Set by takePhoto before the camera is launched and read back when REQUEST_CAPTURE_PHOTO
     * returns, so it has to survive recreation through the saved state.
     */
    @State Uri takePhotoUri;
    @State Uri takeVideoUri;
    /**
     * Forward draft: the source peer and the ids of the messages to forward; onSendMessage
     * forwards only when both are non-null, then clears both.
     */
    @State Peer fwdPeer;
    @State long[] fwdMsgIds;
    /**
     * Rid of the message being edited, or null outside edit mode; onSendReply uses it and both
     * onSendReply and onEditModeEnded reset it.
     */
    @State Integer editMsgRid;
    /**
     * Rid of the message being replied to, or null; set by onMessageChosen and cleared after
     * sending, on dismissal, or when that message is deleted or hidden.
     */
    @State Integer replyMsgRid;
    /**
     * Newest rid reported for the chat; scrollToPosition stores only positive values, so 0 means
     * not yet known. onFabClick compares it with the adapter's first rid.
     */
    @State int headMsgRid;
    /**
     * Link preview attached to the current draft, or null; onSendMessage and onSendReply send it
     * along with the text.
     */
    @State WebPage webPage;
    /**
     * Marks that a preview was attached or removed during the draft, so onSendReply sends an edit
     * even when the trimmed text equals the typed text.
     */
    @State boolean isWebPageChanged;

    private ChatHeaderViewHolder chatHeaderViewHolder;
    private ObjectAnimator flashBarAnimator;
    private LinearLayoutManager layoutManager;
    private EndlessLoader endlessLoader;
    private FabHolder fabHolder;
    /**
     * Work held until onResume; onResume nulls the field before running it, so a run that
     * schedules a new action leaves that one for the next resume.
     */
    private Runnable pendingSharedDataAction;
    private ConversationReader conversationReader;
    private Runnable pendingResultAction;
    /**
     * Running between onResume and onPause and null before the first resume; gates read scheduling
     * for incoming messages and message sounds.
     */
    ViewState viewState;
    private ChatInputViewHolder chatInputViewHolder;
    private MicButtonTouchListener micTouchListener;
    private NewMsgsDecoration newMsgsDecoration;
    private ChatAdapter adapter;
    /**
     * True while the pulsing flash bar is shown; it hides the call menu item and makes dial reopen
     * CallActivity instead of placing a call.
     */
    private boolean flashBarVisible;
    /**
     * Current user's role in the peer, set through showPeer; drives the delete and leave channel
     * menu items.
     */
    private Role role;

    /**
     * Rid of the message whose reply link was tapped; the next FAB tap returns to it instead of
     * going to the bottom.
     */
    private Integer pendingScrollRid;

    /**
     * Plain launch for a peer; onCreate finishes straight away if the peer extra turns out null.
     */
    public static void start(Context context, Peer peer) {
        final Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_PEER, peer);
        context.startActivity(intent);
    }

    /**
     * @param context the target context.
     * @param peer    the target user.
     * @param data    the target data, only support the @see{TextSharedData}, {@see ImageSharedData}
     *                {@see FileSharedData} and {@see AudioSharedData}.
     */
    public static void startWithSharedData(Context context,
                                           Peer peer,
                                           ArrayList<BaseSharedData> data) {
        final Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_PEER, peer);
        // handleSharedData sends these items on resume and then removes the extra from the Intent,
        // so they are sent once.
        intent.putExtra(EXTRA_SHARED_DATA, data);
        context.startActivity(intent);
    }

    /**
     * Launch with a forward draft; onResume asks the presenter to load the ids for the forward bar
     * and the next onSendMessage forwards them.
     */
    public static void startForward(Context context, Peer peer, Peer fwdPeer, long[] fwdMsgIds) {
        final Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_PEER, peer);
        intent.putExtra(EXTRA_FWD_PEER, fwdPeer);
        intent.putExtra(EXTRA_FWD_MSG_IDS, fwdMsgIds);
        context.startActivity(intent);
    }

    public static void startNewTask(Context context, Peer peer) {
        final Intent intent = new Intent(context, ChatActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a ChatActivity already in the task, which then receives
        // onNewIntent instead of a fresh onCreate.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_PEER, peer);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The keyboard starts hidden and ADJUST_RESIZE shrinks the window instead of panning it,
        // which the ResizableLayout root reports to chatInputViewHolder.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        getWindow().setBackgroundDrawableResource(R.color.window_background);
        setContentView(R.layout.user_conversation_activity);
        // Fills the @BindView fields; it must follow setContentView, and every view use below
        // depends on it.
        ButterKnife.bind(this);

        /* conversation background */
        Picasso.with(this).load(R.drawable.default_conversation_background).into(bgView);

        adapter = new ChatAdapter();
        adapter.setOnItemLongClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemImageClickListener(this);
        adapter.setOnItemAudioClickListener(this);
        adapter.setOnItemDocumentClickListener(this);
        adapter.setOnItemReplyToClickListener(this);
        adapter.setOnServiceItemImageClickListener(this);

        chatHeaderViewHolder = new ChatHeaderViewHolder(this, adapter, presenter);
        chatHeaderViewHolder.setListener(this);

        // reverseLayout true puts position 0 at the bottom, so item 0 is the newest message and
        // older pages are appended at the end.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setHasFixedSize(false);
        // With no item animator, the range notifications from showMessages take effect without
        // animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(layoutManager);
        // Three subscribers watch the same list: EndlessLoader asks for pages at either end,
        // FabHolder shows or hides the jump button with its badge, and ConversationReader reports
        // a rid when scrolling settles, which scrollToRid marks read.
        RxRecyclerView.scrollEvents(recyclerView)
                .subscribe(endlessLoader = new EndlessLoader(
                        new EndlessLoader.SimpleLinearLayoutInfo(layoutManager), this));
        RxRecyclerView.scrollEvents(recyclerView).subscribe(fabHolder = new FabHolder(layoutManager, fab, unreadView));

        RxRecyclerView.scrollStateChanges(recyclerView).subscribe(conversationReader = new ConversationReader(
                layoutManager, adapter, new Action1() {
            @Override
            public void call(Object o) {
                scrollToRid((Integer) o);
            }
        }));

        // The NewMsgsDecoration instance is kept so setUnreadCount can move its first-unread
        // marker, and ChatDateDecoration is given it as well.
        recyclerView.addItemDecoration(newMsgsDecoration = new NewMsgsDecoration(this));
        int headerOffsetPx = resolveHeaderOffsetPx();
        recyclerView.addItemDecoration(
                new ChatDateDecoration(this, newMsgsDecoration, headerOffsetPx));
        recyclerView.addItemDecoration(new BottomMarginDecoration(this));
        recyclerView.setAdapter(adapter);

        chatInputViewHolder = new ChatInputViewHolder(this, rootView);
        chatInputViewHolder.setListener(this);
        rootView.setListener(chatInputViewHolder);
        micTouchListener = new MicButtonTouchListener(this, chatInputViewHolder);
        micTouchListener.setListener(this);
        // Until recording is allowed, a press on the mic button goes through onMicTouch and the
        // permission check; handleMicTouch later installs micTouchListener directly.
        chatInputViewHolder.micBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return onMicTouch(
                        view, motionEvent);
            }
        });
        // Pulses the flash bar between alpha 0.3 and 0.7; showLastRead starts it and
        // showTypingIndicator cancels it.
        flashBarAnimator = InfiniteAlphaAnimator.createPulseAnimator(flashBar, 0.3f, 0.7f);

        // A fresh launch takes the peer and forward draft from the Intent; a recreation restores
        // every @State field instead, including the reply, edit and preview drafts.
        if (savedInstanceState == null) {
            peer = getIntent().getParcelableExtra(EXTRA_PEER);
            fwdPeer = getIntent().getParcelableExtra(EXTRA_FWD_PEER);
            fwdMsgIds = getIntent().getLongArrayExtra(EXTRA_FWD_MSG_IDS);
        } else {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }

        // With no peer there is nothing to show, so the screen closes; otherwise the presenter
        // gets the peer before organization and self-user loads.
        if (peer == null) {
            TPLog.debug(TAG, "[onCreate] peer is null;\nintent: %s\nsavedInstanceState: %s",
                    getIntent(), savedInstanceState);
            finish();
        } else {
            showPeer(peer);
            presenter.setPeer(peer);
            presenter.loadOrganization();
            presenter.loadUserSelf();
        }
    }

    /**
     * ConversationReader's callback: marks the given rid read for the current peer through the
     * presenter.
     */
    private void scrollToRid(Integer rid) {
        presenter.markMessageRead(peer, rid);
    }

    /**
     * Only ACTION_DOWN is consumed and routed through the permission dispatcher, which calls
     * handleMicTouch once recording is permitted; every other action returns false.
     */
    private boolean onMicTouch(View view, MotionEvent event) {
        boolean result = false;

        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                ChatActivityPermissionsDispatcher.handleMicTouchWithPermissionCheck(this, view, event);
                result = true;
                break;
            default:
                break;
        }

        return result;
    }

    /**
     * Presenter results are delivered on the Android main thread, so the ConversationView
     * callbacks below can change views directly.
     */
    @Override public ConversationPresenter createPresenter() {
        return new ConversationPresenter(AndroidSchedulers.mainThread());
    }

    /**
     * EndlessLoader's up call: pages older messages from the adapter's last rid, e.g. last rid 120
     * asks for 50 from 120. At rid 1 or below nothing older exists, so it returns false.
     */
    @Override
    public boolean onLoadPrevious() {
        boolean result = false;
        TPLog.warn(TAG, "[onLoadUp]");
        final int rid = adapter.getLastRid();
        if (rid > 1) {
            presenter.loadMoreMessages(peer, rid, MESSAGES_PAGE_SIZE);
            result = true;
        }

        return result;
    }

    /**
     * EndlessLoader's down call: pages newer messages from the first rid with a count of -50; it
     * returns false when the first rid is not positive.
     */
    @Override
    public boolean onLoadNext() {
        boolean result = false;
        TPLog.warn(TAG, "[onLoadDown]");
        final int rid = adapter.getFirstRid();
        if (rid > 0) {
            presenter.loadMoreMessages(peer, rid, -MESSAGES_PAGE_SIZE);
            result = true;
        }

        return result;
    }

    @Override public void onAttachClicked() {
        BottomSheetFragment.show(getSupportFragmentManager());
    }

    @OnClick(R.id.chat_fab) public void onFabClick(View view) {
        // Stops any fling first so it does not override the scroll that follows.
        recyclerView.stopScroll();
        // After a jump to a reply target, the FAB first goes back to the message whose link was
        // tapped: highlight it if loaded, else load a page around it. The pending rid is used
        // once.
        if (pendingScrollRid != null) {
            if (!isSelected(pendingScrollRid)) {
                presenter.loadAroundMessages(peer, pendingScrollRid, MESSAGES_PAGE_SIZE);
            }
            pendingScrollRid = null;
        } else {
            final int firstRid = adapter.getFirstRid();
            TPLog.debug("MsgLoader-V", "[scroll_down] first_rid: %s, head_rid: %s", firstRid,
                    headMsgRid);
            // If the loaded window doesn't reach the newest known rid, or that rid is unknown, the
            // newest page is reloaded; e.g. first 80 and head 100 reloads, first 100 and head 100
            // just scrolls to position 0 and schedules a read.
            if (firstRid < headMsgRid || headMsgRid <= 0) {
                presenter.loadFreshMessages(peer, MESSAGES_PAGE_SIZE);
            } else {
                TPLog.debug("MsgLoader-V", "[scroll_down] move down to position 0");
                layoutManager.scrollToPositionWithOffset(0, 0);
                conversationReader.scheduleRead();
            }
            fabHolder.hide();
        }
    }

    /**
     * A reply draft takes priority: with a preview it goes through presenter.editMessage, else
     * sendReplyText, and reply and preview drafts are cleared. Without a reply, a forward draft is
     * sent and then the text or preview.
     */
    @Override public void onSendMessage(String message) {
        if (replyMsgRid != null) {
            if (webPage != null) {
                presenter.editMessage(peer, replyMsgRid, message, webPage);
            } else {
                presenter.sendReplyText(peer, replyMsgRid, message);
            }
            replyMsgRid = null;
            webPage = null;
            isWebPageChanged = false;
        } else {
            // Forwarded messages go before the typed text, and the forward draft is cleared even
            // when the text is empty.
            if (fwdPeer != null && fwdMsgIds != null) {
                presenter.forwardMessages(peer, fwdPeer, fwdMsgIds);
                fwdPeer = null;
                fwdMsgIds = null;
            }

            if (webPage != null) {
                presenter.sendWebPage(peer, message, webPage);
                webPage = null;
                isWebPageChanged = false;
            } else if (message != null && message.length() > 0) {
                presenter.sendText(peer, message);
            }
        }
    }

    @OnClick(R.id.flash_bar) public void onFlashBarClick(View view) {
        CallActivity.start(this);
    }

    @Override public void onRecordingFinished(Uri uri) {
        presenter.sendFile(peer, uri);
    }

    /**
     * Any URL in the text asks the presenter for a preview; without one, a preview still set sends
     * control to hideKeyboard to reset the bar.
     */
    @Override public void onInputChanged(CharSequence input) {
        String url = extractUrl(input);
        if (url != null) {
            presenter.sendLink(url);
        } else if (webPage != null) {
            hideKeyboard();
        }
    }

    /**
     * Returns the first URL_PATTERN match anywhere in the text, or null when there is none.
     */
    private String extractUrl(CharSequence input) {
        final Matcher matcher = UrlUtils.URL_PATTERN.matcher(input.toString());
        return matcher.find() ? matcher.group() : null;
    }

    /**
     * Sent on every change: CANCEL for null or empty text, TYPING for anything else.
     */
    @Override
    public void onTypingChanged(CharSequence charSequence) {
        if (charSequence == null || charSequence.length() == 0) {
            presenter.sendTypingAction(ActionType.CANCEL);
        } else {
            presenter.sendTypingAction(ActionType.TYPING);
        }
    }

    /**
     * User slide(dismiss) the forward/reply bar.
     */
    @Override public void hideKeyboard() {
        // While editing, only the preview is dropped and the reply or forward draft underneath is
        // requested again to refill the bar; outside editing, all forward and reply drafts are
        // discarded. The bar is cleared in both cases.
        if (chatInputViewHolder.isEditing()) {
            // Records whether a preview existed before dropping it, so onSendReply sees the edit
            // as changed.
            isWebPageChanged = webPage != null;
            webPage = null;

            if (replyMsgRid != null) {
                presenter.loadMessageFromBase(peer, replyMsgRid);
            } else if (fwdPeer != null) {
                presenter.loadMessagesByIds(fwdMsgIds);
            }
        } else {
            fwdPeer = null;
            fwdMsgIds = null;
            replyMsgRid = null;
        }
        chatInputViewHolder.clearForwardReply();
    }

    @Override public void showWebPage(WebPage webPage, String url) {
        // Stores the preview and shows a loading label with the URL in the bar until
        // showLinkPreview fills in title and image.
        this.webPage = webPage;
        chatInputViewHolder.setReplyWithUri(getString(R.string.loading), url, null);
    }

    @Override public void onAudioRecordStarted() {
        presenter.sendTypingAction(ActionType.RECORD_AUDIO);
    }

    @Override public void onAudioRecordStopped() {
        presenter.sendTypingAction(ActionType.CANCEL);
    }

    @Override public void onForwardClosed() {
        hideKeyboard();
    }

    @Override public void onUnblockClicked() {
        getPresenter().refreshPeerUser();
    }

    @Override public boolean isAtBottom() {
        // The double negations reduce to an AND: true only when the header is in edit mode, the
        // input is editing and editMsgRid is selected in the adapter.
        return !(!chatHeaderViewHolder.isEditMode()
                || !chatInputViewHolder.isEditing()
                || !adapter.isRidSelected(editMsgRid));
    }

    @Override public void addMessage(Message message) {
        // Enters edit mode for a message that is already loaded, putting its text in the input and
        // selecting its row; an unloaded message (index -1) does nothing.
        final int position = adapter.indexOfMessage(message);
        if (position != -1) {
            chatHeaderViewHolder.startEditMode();
            chatInputViewHolder.setEditingText(message.getText());
            adapter.selectItem(position);
        }
    }

    @Override public void onEditModeEnded() {
        chatInputViewHolder.clearEditingText();
        editMsgRid = null;
    }

    @Override public void onSendReply(String text, String trimmedText) {
        // True when trimming removed anything, e.g. "hi " against "hi". A preview whose URL no
        // longer appears in the trimmed text is dropped and marked changed.
        final boolean isWebPageTextChanged = !trimmedText.equals(text);
        if (webPage != null && !isSameWebPageUrl(trimmedText, webPage)) {
            isWebPageChanged = webPage != null;
            webPage = null;
        }
        // The edit is sent only for a known peer and editMsgRid and only when text or preview
        // changed; afterwards edit mode ends and all edit state is reset regardless.
        if (peer != null && editMsgRid != null && (isWebPageTextChanged || isWebPageChanged)) {
            presenter.sendReply(peer, editMsgRid, trimmedText, webPage);
        }
        chatHeaderViewHolder.finishEditMode();
        hideKeyboard();
        isWebPageChanged = false;
        editMsgRid = null;
    }

    private boolean isSameWebPageUrl(String text, WebPage iWebPage) {
        // True only when the text holds a URL that is a substring of the preview's URL; empty text
        // or a preview that isn't a WebPageImpl gives false.
        if (TextUtils.isEmpty(text) || !(iWebPage instanceof WebPageImpl)) {
            return false;
        }
        String url = extractUrl(text);
        return url != null && ((WebPageImpl) iWebPage).getUrl().contains(url);
    }

    @Override
    public void onMessageChosen(Message message) {
        // Starts a reply draft and asks the presenter to load that message so the bar can show it.
        replyMsgRid = message.getRid();
        presenter.loadMessageFromBase(peer, replyMsgRid);
    }

    @Override
    public void showAlert(String sender, String text, String imageUri) {
        // Fills the bar with sender and text, plus an image only when an image URI string is
        // given.
        chatInputViewHolder.setForwardWithUri(sender, text,
                imageUri != null ? Uri.parse(imageUri) : null);
    }

    void handleMicTouch(View view, MotionEvent event) {
        // Called once recording is permitted: the mic button's touch handling moves to
        // micTouchListener for good, and the ACTION_DOWN that started this is passed on so the
        // current press isn't lost.
        chatInputViewHolder.micBtn.setOnClickListener(null);
        chatInputViewHolder.micBtn.setOnTouchListener(micTouchListener);
        micTouchListener.onTouch(view, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        // Results go to PhotoEditor too, then to the dispatcher, which runs or drops the pending
        // permission-checked call.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PhotoEditor.forwardPermissionResult(requestCode, permissions, grantResults);
        ChatActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // Icepick writes the @State fields after the framework has saved its own state.
        Icepick.saveInstanceState(this, state);
    }

    private int resolveHeaderOffsetPx() {
        // Returns ChatDateDecoration.noOffset for the default font size, otherwise the font size
        // setting as stored, with no unit conversion here.
        int headerOffsetSp = ChatDateDecoration.noOffset;

        if (!SettingsManager.getInstance(this).isDefaultMessagesFontSize()) {
            headerOffsetSp = SettingsManager.getInstance(this).getMessagesFontSize();
        }
        return headerOffsetSp;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled. A forward result restarts the chat for the chosen target and
        // closes this one, a camera photo goes to PhotoEditor first, and every other code is
        // queued for onResume.
        if (resultCode == RESULT_OK) {
            ContentUtil.takePersistablePermissions(this, data);

            switch (requestCode) {
                case REQUEST_FORWARD:
                    startForward(this, (Peer) data.getParcelableExtra("com.cyroro.im.extra.PEER"),
                            (Peer) data.getParcelableExtra("com.cyroro.im.extra.FWD_PEER"),
                            data.getLongArrayExtra("com.cyroro.im.extra.FWD_MSG_IDS"));
                    finish();
                    break;
                case REQUEST_CAPTURE_PHOTO:
                    TPLog.error(TAG, "[onActivityResult] takePhotoUri: ", takePhotoUri);
                    // If PhotoEditor can't start, the capture is queued and handleActivityResult
                    // sends takePhotoUri on the next resume.
                    if (takePhotoUri != null &&
                            UriUtil.isImage((Context) this, takePhotoUri, (String) null)) {
                        File photoFile = new File(takePhotoUri.getPath());
                        if (!PhotoEditor.start(this, photoFile, true)) {
                            scheduleActivityResult(requestCode, resultCode, data);
                        }
                    } else {
                        Toast.makeText(this, 2131362042, Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    scheduleActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A search intent is only logged; any other intent replaces the peer and forward draft,
        // rebinds the presenter and empties the list.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            TPLog.warn(TAG, "[onNewIntent] query: %s", query);
        } else {
            TPLog.verbose("[onNewIntent] intent: %s", intent);

            peer = intent.getParcelableExtra(EXTRA_PEER);
            fwdPeer = intent.getParcelableExtra(EXTRA_FWD_PEER);
            fwdMsgIds = intent.getLongArrayExtra(EXTRA_FWD_MSG_IDS);

            if (peer == null) {
                TPLog.debug(TAG, "[onNewIntent] peer is null");
                finish();
            } else {
                showPeer(peer);
                presenter.setPeer(peer);
                presenter.loadOrganization();
                presenter.loadUserSelf();
                // The list is emptied for the new peer; onResume loads the unread page whenever
                // the adapter has no message with a rid.
                adapter.clearItems();
                adapter.notifyDataSetChanged();
                recyclerView.removeAllViews();
            }
        }
    }

    @Override protected void onResume() {
        super.onResume();

        viewState = ViewState.Running;

        // A missing peer closes the screen with an error toast.
        if (peer == null) {
            finish();
            Toast.makeText(this, R.string.client_not_registered_error, Toast.LENGTH_SHORT).show();
        } else {
            presenter.searchPeer(peer);

            // Only an empty list triggers the unread load, so messages already shown stay after a
            // pause.
            if (adapter.getFirstMessageWithRid() == null) {
                presenter.loadUnreadMessages(peer, MESSAGES_PAGE_SIZE);
            }

            // Re-requests the forward, edit and reply drafts so their bars come back after
            // recreation; each call gets null when that draft is absent.
            presenter.loadMessagesByIds(fwdMsgIds);
            presenter.loadMessageAt(peer, editMsgRid);
            presenter.loadMessageFromBase(peer, replyMsgRid);

            presenter.loadPeerNotifySettings(peer);
            presenter.checkChannelRole(peer);
            presenter.checkSpam();
            chatInputViewHolder.subscribeInputs();

            // Shared data is scheduled on every resume and run in this same call, after any
            // pending activity result; only the first run finds the extra, since handleSharedData
            // removes it.
            scheduleSharedData();
            if (pendingResultAction != null) {
                Runnable sName = pendingResultAction;
                pendingResultAction = null;
                sName.run();
            }
            if (pendingSharedDataAction != null) {
                Runnable sName = pendingSharedDataAction;
                pendingSharedDataAction = null;
                sName.run();
            }
            // Marks the visible messages read now that the screen is showing again.
            conversationReader.scheduleRead();
        }
    }

    public Peer getPeer() {
        return peer;
    }

    @Override protected void onPause() {
        // Stops input subscriptions; onResume subscribes again, so they are active only while
        // Running.
        super.onPause();
        viewState = ViewState.Paused;
        chatInputViewHolder.unsubscribeInputs();
    }

    @Override public void showOrganization(Organization organization) {
        adapter.setOrganization(organization);
        adapter.notifyDataSetChanged();
    }

    @Override public void showUser(User user) {
        adapter.setUser(user);
        adapter.notifyDataSetChanged();
    }

    @Override public void showPeer(Peer peer) {
        // The field must be set before resolveRole, because resolveRole checks isUserPeer(), which
        // reads the field rather than its argument. The menu is then rebuilt so its visibility
        // rules see the new peer and role.
        this.peer = peer;
        final Role r = resolveRole(peer);
        this.role = r;
        this.chatHeaderViewHolder.setPeer(this.peer);
        this.adapter.setPeer(this.peer);
        this.chatInputViewHolder.setPeer(this.peer);
        this.adapter.notifyDataSetChanged();
        supportInvalidateOptionsMenu();
    }

    @Override public void updatePeers(Map<PeerRid, Peer> peers) {
        // Replaces the adapter's peer map and redraws every row.
        adapter.setPeers(peers);
        adapter.notifyDataSetChanged();
    }

    @Override public void showStatus(String shortLabel, String fullLabel) {
        chatInputViewHolder.setForward(shortLabel, fullLabel);
    }

    /**
     * Link detection result when user input new URL
     */
    public void showLinkPreview(WebPageImpl info) {
        String url = extractUrl(chatInputViewHolder.getText());
        // The preview is applied only if its URL still contains the URL now in the input; an
        // answer for text the user has since changed goes to hideKeyboard instead.
        if (url != null  && info != null && info.getUrl() != null &&
                info.getUrl().contains(url)) {
            webPage = info;
            isWebPageChanged = true;
            chatInputViewHolder.setReplyWithUri(
                    info.getTitle(), info.getTitle(), info.getSmallImage());
        } else {
            hideKeyboard();
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Connects the search action to this activity's searchable configuration; onNewIntent logs
        // incoming ACTION_SEARCH intents.
        getMenuInflater().inflate(R.menu.user_conversation, menu);

        // Get the SearchView and set the searchable configuration
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        return true;
    }

    @Override public boolean onPrepareOptionsMenu(Menu menu) {
        // Visibility follows peer type and role, e.g. a Channel where role is CREATOR shows delete
        // channel and hides leave channel; a User that isn't a bot or blocked shows call unless
        // the flash bar is up.
        final boolean isBot = PeerUtils.isBotUser(peer);
        final boolean isBlocked = PeerUtils.isBlockedUser(peer);
        final boolean isChannelMember = PeerUtils.isChannelMember(peer);

        menu.findItem(R.id.action_group_profile).setVisible(!(peer instanceof Email));
        menu.findItem(R.id.action_clear_history).setVisible(!isChannelMember && !isBroadcastPeer());
        menu.findItem(R.id.action_call)
                .setVisible(!flashBarVisible && isUserPeer() && !isBot
                        && !isBlocked);
        menu.findItem(R.id.action_delete_chat)
                .setVisible(isUserPeer() || peer instanceof ExternalPeer);
        menu.findItem(R.id.action_delete_group).setVisible(peer instanceof Chat);
        menu.findItem(R.id.action_delete_channel)
                .setVisible(peer instanceof Channel && role == Role.CREATOR);
        menu.findItem(R.id.action_leave_channel)
                .setVisible(peer instanceof Channel && role != Role.CREATOR && !isChannelMember);
        menu.findItem(R.id.action_leave_broadcast).setVisible(isBroadcastPeer());

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every handled id; unknown ids go to super. Delete chat, delete group
        // and leave channel all call presenter.deleteMessage with the newest rid, or 0 when none
        // has a rid.
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_clear_history:
                presenter.clearHistory(peer);
                break;
            case R.id.action_make_call:
                // The boolean reaches dial as videoDisabled: true for a voice call, false for a
                // video call.
                ChatActivityPermissionsDispatcher.dialWithPermissionCheck(this, true);
                break;
            case R.id.action_make_video_call:
                ChatActivityPermissionsDispatcher.dialWithPermissionCheck(this, false);
                break;
            case R.id.action_group_profile:
                ProfileActivity.startProfile(this, peer);
                break;
            case R.id.action_delete_chat:
                presenter.deleteMessage(peer, lastMessageRid());
                break;
            case R.id.action_delete_group:
                presenter.deleteMessage(peer, lastMessageRid());
                break;
            case R.id.action_delete_channel:
                // Deleting a channel asks for confirmation first; the yes button leads to
                // onDeleteConfirmed.
                if (peer instanceof Channel) {
                    new AlertDialog.Builder(this)
                            .setMessage(
                                    getString(R.string.channel_delete_question,
                                            ((Channel) peer).getTitle()))
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                @Override public void onClick(DialogInterface dialog, int which) {
                                    onDeleteConfirmed(dialog, which);
                                }
                            })
                            .setNegativeButton(android.R.string.no, null).show();
                }
                break;
            case R.id.action_leave_channel:
                presenter.deleteMessage(peer, lastMessageRid());
                break;
            case R.id.action_leave_broadcast:
                presenter.leaveBroadcast(peer);
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        // The confirmed delete goes through presenter.leaveChannel; if showError later gets
        // TLErrorBadRequestChatNonEmpty it shows the delete-channel error dialog.
        presenter.leaveChannel(peer);
    }

    @Override public void showNoConnection() {
        NoNetworkDialogFragment.show(getSupportFragmentManager());
    }

    void showChatUnavailable() {
        // Four of these helpers show the same chat_unavailable toast; showFileTooLarge and
        // showDownloadUnavailable have their own texts.
        Toast.makeText(this, R.string.chat_unavailable, Toast.LENGTH_LONG).show();
    }

    void showSharingUnavailable() {
        Toast.makeText(this, R.string.chat_unavailable, Toast.LENGTH_LONG).show();
    }

    void showSearchUnavailable() {
        Toast.makeText(this, R.string.chat_unavailable, Toast.LENGTH_LONG).show();
    }

    void showFileTooLarge() {
        Toast.makeText(this, R.string.error_too_large_file, Toast.LENGTH_LONG).show();
    }

    void showMediaUnavailable() {
        Toast.makeText(this, R.string.chat_unavailable, Toast.LENGTH_LONG).show();
    }

    void showDownloadUnavailable() {
        Toast.makeText(this, R.string.chat_download_unavailable, Toast.LENGTH_LONG).show();
    }

    void dial(boolean videoDisabled) {
        TPLog.error("Calls-ConversationView", "[dial] videoDisabled: %s", videoDisabled);
        // Only for User peers. With the flash bar up it reopens CallActivity; otherwise it needs
        // connectivity and shows the no-network dialog without it.
        if (isUserPeer()) {
            if (flashBarVisible) {
                CallActivity.start(this);
            } else {
                if (!Connectivity.isConnected(this)) {
                    NoNetworkDialogFragment.show(getSupportFragmentManager());
                } else {
                    presenter.dial(peer, videoDisabled);
                }
            }
        }
    }

    @Override public void showCallButton() {
        // Long snackbar with the call2 text, white on dark grey, with accent action colour; no
        // action is attached.
        String title = getString(R.string.call2);
        Snackbar snackbar = Snackbar.make(
                findViewById(R.id.chat_coordinator), title, Snackbar.LENGTH_LONG)
                .setActionTextColor(getResources().getColor(R.color.ui_accent));
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(Color.DKGRAY);
        TextView tv = (TextView) snackbarView.findViewById(
                me.henrytao.smoothappbarlayout.R.id.snackbar_text);
        tv.setTextColor(Color.WHITE);
        snackbar.show();
    }

    @Override
    public void hideCallButton() {
        // Empties the message list and redraws it.
        adapter.clearItems();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        // Logs and leaves through onBackPressed, which only closes the emoji popup if that is
        // open.
        TPLog.verbose(TAG, "[goBack] no args");
        onBackPressed();
    }

    @Override
    public void hideLoading() {
        // Uses the blocked-user reason when the report-spam banner is showing, else the
        // too-many-calls reason; dismissing the dialog calls showLoading, which goes back.
        boolean isBlocked = reportSpamView.isShown();
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.chat_not_opened_error,
                        isBlocked ? getString(R.string.chat_not_opened_error_user_blocked)
                        : getString(R.string.chat_not_opened_error_too_many_calls)))
                .setNeutralButton(android.R.string.ok, null)
                .show()
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        onDismissed(dialog);
                    }
                });
    }

    private void onDismissed(DialogInterface dialog) {
        showLoading();
    }

    @Override public void showError(Throwable error) {
        TPLog.fail(TAG, "[show_error]: %s", error);
        // Only RPC errors change the UI: forbidden shows the insufficient-rights toast,
        // chat-non-empty shows a dialog; all other errors are only logged.
        if (error instanceof RpcErrorException) {
            TLError tlError = ((RpcErrorException) error).getError();
            if (tlError instanceof TLErrorForbidden) {
                Toast.makeText(this, R.string.error_insufficient_rights, Toast.LENGTH_SHORT)
                        .show();
            } else if (tlError instanceof TLErrorBadRequestChatNonEmpty) {
                ErrorDialogs.showMessageDialog(this, R.string.error_delete_channel);
            }
        }
    }

    @Override public void showEmptyState() {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override public void hideEmptyState() {
        // Hides the progress view and resets EndlessLoader's loading state so another page can be
        // requested.
        endlessLoader.resetLoading();
        progressView.setVisibility(View.GONE);
    }

    @Override
    public boolean isSelected(int msgRid) {
        // Highlights a loaded message and scrolls it into view at a fixed offset, returning true;
        // an unloaded rid returns false so onFabClick and onReplyToClick load a page around it.
        final int pos = adapter.findPositionByRid(msgRid);
        TPLog.error("MsgLoader-V", "[highlight] msg_rid: %s, pos: %s", msgRid, pos);

        final boolean selected;
        if (pos != -1) {
            selected = true;
            final int offsetPx =
                    getResources().getDimensionPixelSize(R.dimen.chat_highlight_position_offset);
            adapter.setHighlightPosition(pos);
            layoutManager.scrollToPositionWithOffset(pos, offsetPx);
            adapter.notifyItemChanged(pos);
        } else {
            selected = false;
        }

        return selected;
    }

    @Override public int getMessageType(int messageRid) {
        final int position = adapter.findPositionByRid(messageRid);
        TPLog.debug("MsgLoader-V", "[scroll_to] msg_rid: %s, pos: %s", messageRid, position);
        if (position != -1) {
            // Puts the message half the list height from the start edge (the bottom, with reverse
            // layout), e.g. height 1600 gives 800; before the first layout the height is 0, so a
            // fixed dimension is used. Returns -1 when not loaded.
            int offset = recyclerView.getHeight() / 2;
            if (offset == 0) {
                offset =
                        getResources().getDimensionPixelSize(R.dimen.chat_scroll_position_offset);
            }
            layoutManager.scrollToPositionWithOffset(position, offset);
        }
        return position;
    }

    @Override public void setUnreadCount(int anchorRid) {
        final int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        final int itemCount = adapter.getItemCount();

        // A real anchor is skipped when the list sits at the bottom (first visible 0) or is empty;
        // an anchor of -1 is always applied. E.g. first visible 5 and anchor 42 moves the marker
        // to 42.
        final boolean skip = firstVisibleItemPosition == 0 || itemCount == 0;
        if (skip && anchorRid != -1) {
            TPLog.debug("MsgLoader-V",
                    "[set_anchor_rid_skip] anchor_rid: %s, first_vis_pos: %s, item_count: %s",
                    anchorRid, firstVisibleItemPosition, itemCount);
        } else {
            final int position = adapter.findPositionByRid(anchorRid);
            TPLog.debug("MsgLoader-V", "[set_anchor_rid] anchor_rid: %s, anchor_pos: %s", anchorRid,
                    position);

            newMsgsDecoration.setFirstUnreadId(anchorRid);
            if (position != -1) {
                adapter.notifyItemChanged(position);
            }
        }
    }

    @Override public void scrollToPosition(int headMsgRid) {
        TPLog.debug("MsgLoader-V", "[set_head_rid] head_rid: %s", headMsgRid);
        // Non-positive values are ignored so an unknown head doesn't overwrite a known one; the
        // qualified name is needed because the parameter shadows the field.
        if (headMsgRid > 0) {
            ChatActivity.this.headMsgRid = headMsgRid;
        }
    }

    @Override public void notifyItemChanged2(int unreadCount) {
        TPLog.debug("MsgLoader-V", "[set_unread_count] unread_count: %s", unreadCount);
        // The same number goes to the FAB badge and to ConversationReader.setHeadRid.
        fabHolder.setBadgeCount(unreadCount);
        conversationReader.setHeadRid(unreadCount);
    }

    @Override public void showMessages(Messages messages) {
        // Debug logging only: logs the batch's first and last rid and size, -1 for an empty batch.
        if (LogConstants.LOG_MSG_LOADER) {
          int firstRid = messages.isEmpty() ? -1 : messages.getMessageAt(0).getRid();
          int lastRid = messages.isEmpty() ? -1 : messages.getMessageAt(
                  messages.size() - 1).getRid();
          int size = messages.size();
          TPLog.error("MsgLoader-V", "[add] firstRid: %s, lastRid: %s, size: %s",
                  firstRid, lastRid, size);
        }

        // Three cases after mergeItems: an empty list treats the whole batch as inserted at 0; an
        // empty batch marks every row changed; otherwise head and tail insert counts are derived
        // from rids.
        if (adapter != null) {
            final int itemCount = adapter.getItemCount();
            if (itemCount == 0) {
                adapter.mergeItems(messages);
                adapter.notifyItemRangeInserted(0, messages.size());
                TPLog.fail("MsgLoader-V", "[add] inserted: pos: %s, count: %s", 0, messages.size());

                conversationReader.scheduleRead();
            } else if (messages.size() == 0) {
                adapter.mergeItems(messages);
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                TPLog.fail("MsgLoader-V", "[add] changed: pos: %s, count: %s", 0, adapter.getItemCount());
            } else {
                int oldFirstRid = adapter.getFirstRid();
                int oldLastRid = adapter.getLastRid();

                int newFirstRid = messages.getFirstRid(-1);
                int newLastRid = messages.getLastRid(-1);

                int headerInserted;

                if (oldFirstRid != 0) {
                    // The rid difference is taken as the row count at the newer end: old first
                    // 100, new first 110 gives 10 rows at position 0. Zero or less means nothing
                    // was added there.
                    headerInserted = newFirstRid - oldFirstRid;
                } else {
                    // Without a first rid (0), the head count is the current row count minus the
                    // batch size, e.g. 30 rows and a batch of 50 gives -20 and no head insert.
                    headerInserted = adapter.getItemCount() - messages.size();
                }

                // Counts older rows added at the end: old last 60, new last 50 gives 10.
                int tailInserted = oldLastRid - newLastRid;

                adapter.mergeItems(messages);
                if (headerInserted > 0) {
                    adapter.notifyItemRangeInserted(0, headerInserted);
                    TPLog.fail("MsgLoader-V", "[add] head_inserted: pos: %s, count: %s", 0, headerInserted);
                }
                if (tailInserted > 0) {
                    // Tail rows begin after the old rows, which sit after any head rows inserted
                    // above.
                    final int tailStart = itemCount + Math.max(headerInserted, 0);
                    // E.g. 40 old rows and 10 head rows start the tail insert at position 50.
                    adapter.notifyItemRangeInserted(tailStart, tailInserted);
                    TPLog.fail("MsgLoader-V", "[add] tail_inserted: pos: %s, count: %s", tailStart, tailInserted);
                }

                conversationReader.scheduleRead();
                // Rebinds the row that was oldest before the merge, shifted by the head insert: 40
                // old rows and 10 head rows give position 49.
                adapter.notifyItemChanged(itemCount - 1 + Math.max(headerInserted, 0));
            }
        }
    }

    @Override public void setInputEnabled(boolean enabled) {
        // Turns EndlessLoader's up direction on or off; that direction calls onLoadPrevious.
        endlessLoader.setUpEnabled(enabled);
    }

    @Override public void setTyping(boolean show) {
        // Turns EndlessLoader's down direction on or off; that direction calls onLoadNext.
        endlessLoader.setDownEnabled(show);
    }

    @Override public void showTitle(String status) {
        chatHeaderViewHolder.setSubtitle(status);
    }

    @Override
    public void showForward(Message message) {
        // Removes the message's row if it is loaded; otherwise nothing happens.
        final int position = adapter.indexOfMessage(message);
        if (position != -1) {
            Message removed = adapter.removeItem(position);
            if (removed != null) {
                adapter.notifyItemRemoved(position);
            }
        }
    }

    @Override public void removeMessages(List<Integer> msgRids) {
        // Deleted messages keep their row as EMPTY_DELETED instead of being removed; each is
        // dropped from the forward draft and ends a reply to it, and rids with no item are
        // skipped. The bar and select mode are refreshed once at the end.
        for (Integer msgRid : msgRids) {
            final int position = adapter.findPositionByRid(msgRid);
            Message message = adapter.getItem(position);
            if (message != null) {
                message.setType(Message.Type.EMPTY_DELETED);
                removeForwardedMsg(message.getId(), msgRid);
            }
        }
        afterForwardCleared();
        adapter.notifyDataSetChanged();
    }

    @Override public void selectMessages(List<Integer> msgRids) {
        // Same flow as removeMessages, but the rows become EMPTY_HIDDEN.
        for (Integer msgRid : msgRids) {
            final int position = adapter.findPositionByRid(msgRid);
            Message message = adapter.getItem(position);
            if (message != null) {
                message.setType(Message.Type.EMPTY_HIDDEN);
                removeForwardedMsg(message.getId(), msgRid);
            }
        }
        afterForwardCleared();
        adapter.notifyDataSetChanged();
    }

    private void removeForwardedMsg(long messageId, int msgRid) {
        if (fwdMsgIds != null) {
            List<Long> ids = Converter.toList(fwdMsgIds);
            // Long.valueOf makes this List.remove(Object), removing the id by value rather than
            // treating it as an index.
            ids.remove(Long.valueOf(messageId));
            fwdMsgIds = Converter.toArray(ids);
        }
        // A reply to the removed message is dropped and the bar reset through hideKeyboard.
        if (replyMsgRid != null && replyMsgRid == msgRid) {
            replyMsgRid = null;
            hideKeyboard();
        }
    }

    private void afterForwardCleared() {
        // An empty forward list becomes null and clears the bar; a non-empty one is loaded again
        // so the bar shows the remaining messages.
        if (fwdMsgIds == null || fwdMsgIds.length == 0) {
            fwdMsgIds = null;
            hideKeyboard();
        } else {
            presenter.loadMessagesByIds(fwdMsgIds);
        }
        chatHeaderViewHolder.refreshSelectMode();
    }

    @Override public void showMessageActions(Message message) {
        final int indexOfMessage = adapter.indexOfMessage(message);
        if (indexOfMessage != -1) {
            final Message item = adapter.getItem(indexOfMessage);
            if (item != null) {
                // Copies state and load progress onto the loaded row and passes the message as the
                // change payload, so the row can rebind partially.
                item.setState(message.getState());
                item.setPercentLoaded(message.getPercentLoaded());
                adapter.notifyItemChanged(indexOfMessage, message);
            }
        }
    }

    @Override public void highlightMessage(long messageId) {
        Toast.makeText(this, getString(R.string.message_id_toast, messageId), Toast.LENGTH_SHORT)
                .show();
    }

    public void updateMessageState(Message message) {
        final int startPosition = adapter.indexOfMessage(message);
        if (startPosition != -1) {
            final Message item = adapter.getItem(startPosition);
            if (item != null) {
                item.setState(message.getState());
                item.setPercentLoaded(message.getPercentLoaded());
                // Also copies the local media URI, so a finished download can be opened from the
                // row.
                item.setMediaLocalUri(message.getMediaLocalUri());
                adapter.notifyItemChanged(startPosition, message);
            }
        }
    }

    @Override public void updateMessage(Message message, int resultMask) {
        updateMessageState(message);
        // Only a mask of exactly 1 shows the paid toast; the state update happens for every mask.
        if (resultMask == 1) {
            Toast.makeText(this, getString(R.string.message_paid), Toast.LENGTH_SHORT).show();
        }
    }

    @Override public void deleteMessage(Message message) {
        final int indexOfMessage = adapter.indexOfMessage(message);
        if (indexOfMessage != -1) {
            Message item = adapter.getItem(indexOfMessage);
            if (item != null) {
                item.setState(message.getState());
                item.setPercentLoaded(message.getPercentLoaded());
                item.setMediaLocalUri(message.getMediaLocalUri());
                // Same copy as updateMessageState, but notified without a payload, so the whole
                // row rebinds.
                adapter.notifyItemChanged(indexOfMessage);
            }
        }
    }

    @Override public void editMessage(Message message) {
        int indexOfMessage = adapter.indexOfMessage(message);
        Message item = adapter.getItem(indexOfMessage);
        if (item != null) {
            item.setState(message.getState());
            item.setPercentLoaded(message.getPercentLoaded());
            adapter.notifyItemChanged(indexOfMessage, message);
        }
    }

    @Override public void notifyItemRemoved(int actualUnreadCount) {
        if (adapter != null) {
            // Passes the value to markReadUpTo and redraws every row.
            adapter.markReadUpTo(actualUnreadCount);
            adapter.notifyDataSetChanged();
        }
    }

    @Override public void setRefreshing(boolean show) {
        chatHeaderViewHolder.setTitleIndicator(show);
    }

    @Override public void showContact(User user) {
        // Scans every row and rebinds those whose sender is a UserRid equal to the given user's
        // rid.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            PeerRid fromRid = adapter.getItem(i).getFromRid();
            if (fromRid instanceof UserRid) {
                UserRid userRid = (UserRid) fromRid;
                if (userRid.getUserRid().equals(user.getRid())) {
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override public void resendMessage(Message message) {
        int startPosition = adapter.indexOfMessage(message);
        if (startPosition != -1) {
            adapter.notifyItemChanged(startPosition, message);
        }
    }

    @Override public void onBackPressed() {
        // A back press with the emoji popup open only closes it. Otherwise the screen finishes and
        // opens its parent: as task root it builds a fresh back stack, else it navigates up with
        // "back" set to true.
        if (chatInputViewHolder.isEmojiPopupShowing()) {
            chatInputViewHolder.hideEmojiPopup();
        } else {
            finish();

            Intent upIntent = NavUtils.getParentActivityIntent(this);
            if (this.isTaskRoot()) {
                TaskStackBuilder.create(this)
                        .addNextIntentWithParentStack(upIntent)
                        .startActivities();
            } else {
                upIntent.putExtra("back", true);
                NavUtils.navigateUpTo(this, upIntent);
            }
        }
    }

    @Override public void onActionSelected(int actionId) {
        // Each attachment choice goes through a permission check; the camera is used only when the
        // device reports any camera.
        switch (actionId) {
            case R.id.btn_camera:
                if (getApplicationContext().getPackageManager()
                        .hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                    ChatActivityPermissionsDispatcher.takePhotoWithPermissionCheck(this);
                } else {
                    Toast.makeText(this, R.string.error_no_camera, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_images:
                ChatActivityPermissionsDispatcher.pickImagesWithPermissionCheck(this);
                break;
            case R.id.btn_other:
                ChatActivityPermissionsDispatcher.pickDocumentWithPermissionCheck(this);
                break;
            case R.id.btn_audio:
                ChatActivityPermissionsDispatcher.pickAudioFileWithPermissionCheck(this);
                break;
            case R.id.btn_contact:
                ChatActivityPermissionsDispatcher.pickContactWithPermissionCheck(this);
                break;
            case R.id.btn_location:
                ChatActivityPermissionsDispatcher.pickLocationWithPermissionCheck(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemsSelected(List<Item> items) {
        // One picked item that maps to a photo the editor opens goes to PhotoEditor; otherwise one
        // UPLOAD_PHOTO typing action is sent and each non-null item goes through sendVideoUri.
        if (items.size() == 1) {
            Uri uri = items.get(0).uri;
            if (uri != null && handlePhotoUri(uri)) {
                return;
            }
        }
        if (items.size() > 0) {
            presenter.sendTypingAction(ActionType.UPLOAD_PHOTO);
            for (Item item : items) {
                if (item != null) {
                    ChatActivityPermissionsDispatcher.sendVideoUriWithPermissionCheck(this, item.uri);
                }
            }
        }
    }

    void pickAudioFile() {
        ContentUtil.pickFile(this, REQUEST_PICK_AUDIO, "audio/*",
                R.string.chat_open_audio_file_wizard_title);
    }

    void pickContact() {
        // Sends the CHOOSE_CONTACT typing action and asks for a phone entry; handleContactPicked
        // reads the result.
        presenter.sendTypingAction(ActionType.CHOOSE_CONTACT);
        Uri contactUri = Uri.parse("content://contacts");
        Intent intent = new Intent(Intent.ACTION_PICK, contactUri);
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(intent, REQUEST_PICK_CONTACT);
    }

    void pickLocation() {
        // A repairable Play Services error shows Google's error dialog; an unavailable one is
        // logged and shown as a toast.
        try {
            presenter.sendTypingAction(ActionType.GEO);
            Intent intent = new PlacePicker.IntentBuilder().build(this);
            startActivityForResult(intent, REQUEST_PICK_GEO);
        } catch (GooglePlayServicesRepairableException e) {
            GoogleApiAvailability.getInstance()
                    .getErrorDialog(this, e.getConnectionStatusCode(), 0).show();
        } catch (GooglePlayServicesNotAvailableException e) {
            String message =
                    "Google Play Services is not available: " + GoogleApiAvailability.getInstance()
                            .getErrorString(e.errorCode);
            Log.e(TAG, message);
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    void pickDocument() {
        // Any MIME type is allowed; the result reaches handleDocPicked.
        ContentUtil.pickFile(this, REQUEST_PICK_DOCUMENT, "*/*",
                R.string.chat_open_document_file_wizard_title);
    }

    void takePhoto() {
        final File photoFile = MediaHelper.createTempPhotoFile();
        // The file URI is kept for the later file checks, while the camera gets a FileProvider
        // content URI for the same file, since other apps are handed content URIs rather than raw
        // file paths.
        takePhotoUri = Uri.fromFile(photoFile);
        final Uri uri = FileProvider.getUriForFile(this, getString(R.string.file_authority_provider),
                photoFile);
        ContentUtil.capturePhoto(this, REQUEST_CAPTURE_PHOTO, uri);
    }

    void pickImages() {
        // Opens the Matisse picker limited to JPEG, PNG and GIF, with PicassoEngine loading the
        // thumbnails.
        Matisse.from(this)
                .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF))
                .a(true)
                .a(R.style.Matisse_Dracula)
                .b(false)
                .a(new PicassoEngine())
                .b(200)
                .b(true)
                .c(3);
    }

    @Override public void onItemClick(View view, int position) {
        // Deleted placeholders ignore taps. In select mode a tap toggles the row; otherwise
        // messages allowing actions open the action dialog, and my failed messages open the
        // failure menu.
        if (position != -1) {
            Message message = adapter.getItem(position);
            if (message != null) {
                if (message.getType() != Message.Type.EMPTY_DELETED) {
                    if (chatHeaderViewHolder.isSelectMode()) {
                        adapter.toggleSelection(position);
                        chatHeaderViewHolder.refreshSelectMode();
                    } else if (canShowMessageActions(message)) {
                        showMessageActions(view, message);
                    } else if (message.getMine() && message.getState() == Message.State.FAILED) {
                        showCopyMenu(message);
                    }
                }
            }
        }
    }

    @Override public void onItemLongClick(View view, int position) {
        // Only messages allowing actions react: a long press starts select mode on this row, or
        // toggles it when already selecting.
        if (position != -1) {
            final Message message = adapter.getItem(position);
            if (message != null) {
                if (message.getType() != Message.Type.EMPTY_DELETED) {
                    if (canShowMessageActions(message)) {
                        if (chatHeaderViewHolder.isSelectMode()) {
                            adapter.toggleSelection(position);
                            chatHeaderViewHolder.refreshSelectMode();
                        } else {
                            adapter.selectItem(position);
                            chatHeaderViewHolder.startSelectMode();
                        }
                    }
                }
            }
        }
    }

    @Override public void onMessageMediaLongClick(Message message) {
        // A long press on media retries it through the permission-checked onMessageRetry.
        ChatActivityPermissionsDispatcher.onMessageRetryWithPermissionCheck(this, message);
    }

    @Override public void onMessageMediaClick(Message message) {
        // A tap on media deletes the message locally through the presenter.
        presenter.deleteMessageLocally(message);
    }

    @Override public void onImageClick(View view, int position) {
        if (chatHeaderViewHolder.isSelectMode()) {
            adapter.toggleSelection(position);
            chatHeaderViewHolder.refreshSelectMode();
        } else {
            Message message = adapter.getItem(position);
            if (peer != null && message != null) {
                // && binds tighter than ||, so the photo browser opens for any server-registered
                // message, or for a Broadcast message in UNKNOWN state.
                if (message.isRegisteredOnServer() || peer instanceof Broadcast
                        && message.getState() == Message.State.UNKNOWN) {
                    PhotoBrowserActivity.start(this, peer, message.getRid());
                }
            }
        }
    }

    @Override public void onAudioClick(View view, int position) {
        Message message = adapter.getItem(position);
        if (message != null) {
            // A loading message is cancelled by deleting it locally; a downloaded one toggles play
            // and pause; otherwise the download is retried.
            if (message.isLoading()) {
                presenter.deleteMessageLocally(message);
            } else if (DownloadsUtil.isMessageDownloaded(this, message)) {
                if (message.isPlaying()) {
                    AudioService.pause(this);
                } else {
                    ChatActivityPermissionsDispatcher.playAudioMessageWithPermissionCheck(this, message);
                }
            } else {
                ChatActivityPermissionsDispatcher.onMessageRetryWithPermissionCheck(this, message);
            }
        }
    }

    @Override public void onDocumentClick(View view, int position) {
        Message message = adapter.getItem(position);
        if (message != null) {
            // A loading document is cancelled locally, a downloaded one is opened, and anything
            // else is retried.
            if (message.isLoading()) {
                presenter.deleteMessageLocally(message);
            } else if (DownloadsUtil.isMessageDownloaded(this, message)) {
                ChatActivityPermissionsDispatcher.openMessageMediaWithPermissionCheck(this, message);
            } else {
                ChatActivityPermissionsDispatcher.onMessageRetryWithPermissionCheck(this, message);
            }
        }
    }

    void openMessageMedia(Message message) {
        // Opens the local file with its MIME type through DownloadsUtil.
        DownloadsUtil.openFile(this, message.getMediaLocalUri(), message.getMediaMimeType());
    }

    void playAudioMessage(Message message) {
        AudioService.play(this, message);
    }

    void onMessageRetry(Message message) {
        presenter.resendMessage(message);
    }

    private boolean isBroadcastPeer() {
        return peer instanceof Broadcast;
    }

    private boolean isUserPeer() {
        return peer instanceof User;
    }

    @Override public void onReplyToClick(View view, int position) {
        Message clickedMessage = adapter.getItem(position);
        final Integer pickedRid = clickedMessage.getReplyToRid();
        // A target missing from the adapter (null) does not count as empty, so it is still loaded;
        // hidden or deleted targets are ignored. The tapped message is remembered so the FAB can
        // return to it.
        if (!isEmptyMessage(adapter.getMessageById(pickedRid))) {
            pendingScrollRid = clickedMessage.getRid();
            if (!isSelected(pickedRid)) {
                presenter.loadAroundMessages(peer, pickedRid, MESSAGES_PAGE_SIZE);
            }
        }
    }

    @Override public void onServiceItemImageClick(View view, int position) {
        final Message message = adapter.getItem(position);
        // Only edit-photo service messages react, opening the photo taken from the message's
        // action.
        if (message.getType() == Message.Type.SERVICE_EDIT_PHOTO) {
            ImageActivity.startWithSharedElement(this, null,
                    com.cyroro.im.sdk.dao.MediaHelper.getPhotoUri(
                            ((MessageActionConversationEditPhoto) message.getAction()).getPhoto()));
        }
    }

    private boolean isEmptyMessage(Message message) {
        // True only for a non-null message of type EMPTY_HIDDEN or EMPTY_DELETED.
        return message != null && (message.getType() == Message.Type.EMPTY_HIDDEN
                || message.getType() == Message.Type.EMPTY_DELETED);
    }

    @Override public void showMessage(Message message, Map<PeerRid, Peer> peers) {
        adapter.setPeers(peers);
        final int position = adapter.indexOfMessage(message);
        // A new message is inserted; an incoming one schedules a read while Running, and the list
        // follows it when it is mine or the list was already at the bottom.
        if (position == -1) {
            TPLog.verbose("MsgLoader-V", "[updateOrInsert] insert: %s", message);
            // Read before addItem, since the insert shifts positions.
            final int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            final int insertedPos = adapter.addItem(message);
            if (insertedPos != -1) {
                adapter.notifyItemInserted(insertedPos);
                if (!message.getMine() && viewState == ViewState.Running) {
                    conversationReader.scheduleRead();
                }
                if (message.getMine() || firstVisibleItemPosition == 0) {
                    recyclerView.scrollToPosition(insertedPos);
                }
                playMessageSound(message);
            } else {
                TPLog.error("MsgLoader-V", "[updateOrInsert] not inserted: %s", message);
                playMessageSound(message);
            }
        } else {
            TPLog.verbose("MsgLoader-V", "[updateOrInsert] update: %s", message);

            final Message existing = adapter.getItem(position);
            if (existing != null) {
                // Keeps SENT_REGISTERED when the update says SENT, so the message is not moved
                // back to the earlier state.
                if (!(message.getState() == Message.State.SENT
                        && existing.getState() == Message.State.SENT_REGISTERED)) {
                    existing.setState(message.getState());
                }
                existing.setRid(message.getRid());
                existing.setPercentLoaded(message.getPercentLoaded());
                existing.setMediaLocalUri(message.getMediaLocalUri());
                existing.setMediaUserRid(message.getMediaUserRid());
                existing.setText(message.getText());
                existing.setEdited(message.getEdited());
                existing.setType(message.getType());
                existing.setMediaLink(message.getMediaLink());
                existing.setMediaDescription(message.getMediaDescription());
                existing.setMediaName(message.getMediaName());
                existing.setMediaThumbUri(message.getMediaThumbUri());
                existing.setMediaCachedUri(message.getMediaCachedUri());
                // Fields are copied onto the existing object, which is put back at the same
                // position before the whole list is redrawn.
                adapter.replaceItem(position, existing);
                adapter.notifyDataSetChanged();
                playMessageSound(existing);
            }
        }
    }

    private void playMessageSound(Message message) {
        // Plays only while Running with in-chat sounds on: tick-out for my messages once
        // SENT_REGISTERED, tick-in for any incoming one; my messages in other states stay silent.
        if (viewState == ViewState.Running
                && SettingsManager.getInstance(this).isInChatSounds()) {
            if (message.getMine() && message.getState() == Message.State.SENT_REGISTERED) {
                SoundPlayer.getInstance(this).playTickOut();
            } else if (!message.getMine()) {
                SoundPlayer.getInstance(this).playTickIn();
            }
        }
    }

    @Override public void showLastRead(long expires) {
        // Runs once per display: expires becomes the animation's start delay in milliseconds, the
        // bar fades in from alpha 0, input switches to record mode and the menu is rebuilt to hide
        // the call item.
        if (!flashBarVisible) {
            flashBarVisible = true;
            flashBar.setVisibility(View.VISIBLE);
            flashBar.setAlpha(0f);
            flashBarAnimator.setStartDelay(expires);
            flashBarAnimator.start();
            chatInputViewHolder.setRecordMode(true);
            invalidateOptionsMenu();
        }
    }

    @Override public void showTypingIndicator() {
        // Reverses showLastRead: stops the pulse, hides the bar, leaves record mode and rebuilds
        // the menu.
        if (flashBarVisible) {
            flashBarVisible = false;
            flashBarAnimator.cancel();
            flashBar.setVisibility(View.GONE);
            chatInputViewHolder.setRecordMode(false);
            invalidateOptionsMenu();
        }
    }

    @Override public void hideTypingIndicator() {
        // Only invalidates the list so its decorations redraw.
        recyclerView.invalidate();
    }

    @Override public void showFooter() {
        // Tells the user a regular call is already in progress, with an OK button only.
        TPLog.error("Calls-ConversationView", "[showRegularCallInProgress]");
        new AlertDialog.Builder(this)
                .setTitle(R.string.call_in_progress_error)
                .setMessage(R.string.call_in_progress_error_join_conference)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override public void hideFooter() {
        // Shows the join-channel view; enableRefresh hides it again.
        joinView.setVisibility(View.VISIBLE);
    }

    @Override
    public void enableRefresh() {
        joinView.setVisibility(View.GONE);
    }

    @Override public void disableRefresh() {
        // Shows the report-spam view; hideBlockedBanner and showBlockedBanner both hide it.
        reportSpamView.setVisibility(View.VISIBLE);
    }

    @Override public void hideBlockedBanner() {
        reportSpamView.setVisibility(View.GONE);
    }

    @Override public void showBlockedBanner() {
        reportSpamView.setVisibility(View.GONE);
    }

    @Override public void showChannelDeleted() {
        new AlertDialog.Builder(this)
                .setTitle(ly.img.android.R.string.app_name)
                .setMessage(R.string.channel_deleted_message)
                .setNeutralButton(android.R.string.ok, null)
                .show();
    }

    @Override public void showWebPagePreview(WebPage webPage) {
        // Only WebPageImpl previews are shown; any other value resets the bar through
        // hideKeyboard.
        if (webPage instanceof WebPageImpl) {
            showLinkPreview((WebPageImpl) webPage);
        } else {
            hideKeyboard();
        }
    }

    @OnClick(R.id.chat_report) public void onClickReportSpam() {
        presenter.reportSpam(peer);
    }

    @OnClick(R.id.chat_connector) public void onClickReportSpamDecline() {
        // The chat_connector click blocks the peer user through the presenter.
        presenter.blockUser(peer);
    }

    @OnClick(R.id.chat_join_action) public void onClickJoin()  {
        // Joins the channel and loads a first page of 50 messages.
        presenter.joinChannel(peer, MESSAGES_PAGE_SIZE);
    }

    private int lastMessageRid() {
        // Rid of the first adapter item that has one, which is the newest, or 0 when none does.
        Message message = adapter.getFirstMessageWithRid();
        return message == null ? 0 : message.getRid();

    }

    private void scheduleActivityResult(final int requestCode, final int resultCode,
            final Intent data) {
        // Only one result is held: a second call before onResume replaces the first.
        // handleActivityResult takes resultCode before requestCode.
        pendingResultAction = new Runnable() {
            @Override
            public void run() {
                handleActivityResult(resultCode, requestCode, data);
            }
        };
    }

    final void handleActivityResult(int resultCode, final int requestCode, Intent data) {
        if (resultCode == RESULT_OK) {

            // A PhotoEditor result wins and the edited file is sent through sendVideoUri; only
            // without one is the request code switched on.
            File file = PhotoEditor.handleResult(requestCode, resultCode, data);
            if (file != null) {
                presenter.sendTypingAction(ActionType.UPLOAD_PHOTO);
                ChatActivityPermissionsDispatcher.sendVideoUriWithPermissionCheck(this, Uri.fromFile(file));
            } else {

                switch (requestCode) {
                    case REQUEST_CAPTURE_PHOTO:
                        presenter.sendTypingAction(ActionType.UPLOAD_PHOTO);
                        ChatActivityPermissionsDispatcher.sendVideoUriWithPermissionCheck(this, takePhotoUri);
                        break;

                    case REQUEST_PICK_IMAGE:
                        final List<Uri> uris = Matisse.obtainResult(data);
                        if (uris.size() == 1) {
                            final Uri uri = uris.get(0);

                            if (uri != null) {
                                // A single non-image pick is re-queued as a document for the next
                                // resume, since this resume has already taken the pending action;
                                // a single image the editor opens ends here.
                                if (!UriUtil.isImage((Context) this, uri, (String) null)) {
                                    scheduleActivityResult(REQUEST_PICK_DOCUMENT, resultCode, data);
                                    break;
                                } else if (handlePhotoUri(uri)) {
                                    break;
                                }
                            }
                        }
                        // Several picks, or a single pick neither branch took, are all sent after
                        // one UPLOAD_PHOTO typing action.
                        if (uris.size() > 0) {
                            presenter.sendTypingAction(ActionType.UPLOAD_PHOTO);
                            for (Uri uri : uris) {
                                if (uri != null) {
                                    ChatActivityPermissionsDispatcher.sendVideoUriWithPermissionCheck(this, uri);
                                }
                            }
                        }
                        break;

                    case REQUEST_PICK_AUDIO:
                        ChatActivityPermissionsDispatcher.handleAudioPickedWithPermissionCheck(this, data);
                        break;

                    case REQUEST_PICK_CONTACT:
                        handleContactPicked(data);
                        break;

                    case REQUEST_PICK_GEO:
                        ChatActivityPermissionsDispatcher.handleGeoPickedWithPermissionCheck(this, data);
                        break;

                    case REQUEST_PICK_VIDEO_GALLERY:
                    case REQUEST_PICK_DOCUMENT:
                        ChatActivityPermissionsDispatcher.handleDocPickedWithPermissionCheck(this, data);
                        break;

                    default:
                        break;
                }
            }
        }
    }

    private boolean handlePhotoUri(Uri uri) {
        File photoFile = PhotoUtils.getPhotoFile(getApplicationContext(), uri);
        // True only when the URI maps to a file and PhotoEditor starts; whether the file is in the
        // temp dir is passed along.
        return photoFile != null && PhotoEditor.start(this, photoFile,
                TempFileUtil.isInTempDir(this, photoFile));
    }

    void sendVideoUri(Uri uri) {
        // These three senders hand the URI to presenter.sendAudio, sendVideo and sendFile in that
        // order; which one runs depends on the dispatcher method a caller uses.
        presenter.sendAudio(peer, uri);
    }

    void sendFileUri(Uri uri) {
        presenter.sendVideo(peer, uri);
    }

    void sendImageUri(Uri uri) {
        presenter.sendFile(peer, uri);
    }

    void handleGeoPicked(Intent data) {
        // Cancels the GEO typing state, then sends the coordinates only if the picker returned a
        // place.
        presenter.sendTypingAction(ActionType.CANCEL);
        Place place = PlacePicker.getPlace(this, data);
        if (place != null) {
            LatLng latLng = place.getLatLng();
            GeoPoint geo = new GeoPoint(latLng.latitude, latLng.longitude);
            presenter.sendLocation(peer, geo);
        }
    }

    void handleAudioPicked(Intent data) {
        // One UPLOAD_AUDIO typing action for the batch, then each non-null URI goes to
        // presenter.sendFile.
        Uri[] uris = ContentUtil.getUris(this, data);
        if (uris.length > 0) {
            presenter.sendTypingAction(ActionType.UPLOAD_AUDIO);
        }
        for (Uri uri : uris) {
            if (uri != null) {
                presenter.sendFile(peer, uri);
            }
        }
    }

    void handleDocPicked(Intent data) {
        Uri[] uris = ContentUtil.getUris(this, data);
        // The UPLOAD_DOC typing action goes out once per URI, null ones included, and each
        // non-null URI goes to presenter.sendVideo.
        for (Uri uri : uris) {
            if (uris.length > 0) {
                presenter.sendTypingAction(ActionType.UPLOAD_DOC);
            }
            if (uri != null) {
                presenter.sendVideo(peer, uri);
            }
        }
    }

    void handleContactPicked(Intent data) {
        presenter.sendTypingAction(ActionType.CANCEL);
        Cursor cursor = null;
        try {
            Uri result = data.getData();
            String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
            cursor = getContentResolver().query(result, projection, null, null, null);
            // Reads the first row only. The name is split on single whitespace characters: "A B C"
            // gives first "A" and last "B", "A  B" gives an empty last name. Nothing is sent
            // without a number, and the cursor is closed on every path.
            if (cursor != null && cursor.moveToFirst() && cursor.getCount() > 0) {
                String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                if (number != null) {
                    String[] split = name.split("\\s");
                    String firstName = split[0];
                    String lastName = split.length > 1 ? split[1] : "";
                    presenter.sendContact(peer, number, firstName, lastName);
                }
                if (LogConstants.DEBUG) {
                    TPLog.debug("onActivityResult: number is [" + number + "]");
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private boolean canShowMessageActions(Message message) {
        boolean result;
        List<Message.Type> actionTypesDisabledForBroadcast = Arrays
                .asList(Message.Type.DOCUMENT, Message.Type.AUDIO, Message.Type.PHOTO);

        // Documents, audio and photos in a Broadcast never get actions; everything else gets them
        // only when sent-registered, read or downloading, so pending and failed messages don't.
        if (actionTypesDisabledForBroadcast.contains(message.getType()) && isBroadcastPeer()) {
            result = false;
        } else {
            switch (message.getState()) {
                case SENT_REGISTERED:
                case SENT_DOWNLOADING:
                case READ:
                case READ_DOWNLOADING:
                    result = true;
                    break;
                default:
                    result = false;
                    break;
            }
        }

        return result;
    }

    private void showMessageActions(View anchor, final Message message) {
        // The chosen action id goes to onMessageAction for this message.
        MessageActionDialog.show4(this, peer, message, new MessageActionDialog.Listener() {
            @Override
            public void onAction(int actionId) {
                onMessageAction(message, actionId);
            }
        });
    }

    private void onMessageAction(Message message, int actionId) {
        switch (actionId) {
            case R.id.action_copy:
                CopyUtil.copyMessage(this, message, adapter.getPeers());
                break;
            case R.id.action_reply:
                onMessageChosen(message);
                break;
            case R.id.action_message_edit:
                // editMsgRid is set before addMessage starts edit mode, so onSendReply knows which
                // message to send the edit for.
                editMsgRid = message.getRid();
                addMessage(message);
                break;
            case R.id.action_forward:
                // Forwarding is picked in ForwardToActivity; its REQUEST_FORWARD result reopens
                // the chat for the chosen target.
                long[] msgIds = {message.getId()};
                ForwardToActivity.start(this,
                        REQUEST_FORWARD, peer, msgIds);
                break;
            case R.id.action_delete:
                final List<Integer> msgRids = Collections.singletonList(message.getRid());
                // The dialog's answer picks between deleting for everyone and hiding locally, see
                // applyMessagesAction.
                MessageDeleteDialog.createDialog(this, peer, message, new MessageDeleteDialog.Listener() {
                    @Override public void onConfirm(boolean deleteForEveryone) {
                        applyMessagesAction(msgRids, deleteForEveryone);
                    }
                });
                break;
            case R.id.action_call:
                String phone = message.getMediaPhoneNumber();
                if (phone != null) {
                    // ACTION_DIAL only opens the dialer with the number filled in, so it needs no
                    // call permission.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    private void applyMessagesAction(List<Integer> msgRids, boolean deleteForEveryone) {
        if (deleteForEveryone) {
            presenter.deleteMessages(peer, msgRids);
        } else {
            presenter.hideMessages(peer, msgRids);
        }
    }

    private void showCopyMenu(final Message message) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.message_failed_title)
                .setItems(R.array.message_failed,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the first entry (index 0) acts, deleting the message by id;
                                // any other choice just closes the dialog.
                                switch (which) {
                                    case 0:
                                        presenter.deleteMessageById(message.getId());
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }).show();
    }

    private Role resolveRole(Peer peer) {
        // Users and external peers count as REGULAR, chats and channels report their own role, and
        // anything else is UNKNOWN; the role field is also written here.
        role = Role.UNKNOWN;
        if (isUserPeer() || peer instanceof ExternalPeer) {
            role = Role.REGULAR;
        } else if (peer instanceof Chat) {
            role = ((Chat) peer).getRole();
        } else if (peer instanceof Channel) {
            role = ((Channel) peer).getRole();
        }

        return role;
    }

    private void scheduleSharedData() {
        // Replaces any earlier pending shared-data action; onResume runs it right after
        // scheduling.
        pendingSharedDataAction = new Runnable() {
            @Override public void run() {
                handleSharedData();
            }
        };
    }

    final void handleSharedData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Non-empty text is sent as text; an image may open the editor; files, audio and
            // images go through permission-checked senders; any other type is logged.
            ArrayList sharedData = intent.getParcelableArrayListExtra(EXTRA_SHARED_DATA);
            if (sharedData != null) {
                for (Object data : sharedData) {
                    if (data instanceof TextSharedData) {
                        String text = ((TextSharedData) data).getText();
                        if (text != null && text.length() > 0) {
                            presenter.sendText(peer, text);
                        }
                    } else if (data instanceof ImageSharedData) {
                        Uri uri = ((ImageSharedData) data).getUri();
                        // The editor is tried only when the image is the sole shared item; with
                        // several, each image is sent directly.
                        if (sharedData.size() != 1 || !handlePhotoUri(uri)) {
                            ChatActivityPermissionsDispatcher.sendVideoUriWithPermissionCheck(this, uri);
                        }
                    } else if (data instanceof FileSharedData) {
                        ChatActivityPermissionsDispatcher.sendFileUriWithPermissionCheck(this,
                                ((FileSharedData) data).getUri());
                    } else if (data instanceof AudioSharedData) {
                        ChatActivityPermissionsDispatcher.sendImageUriWithPermissionCheck(this,
                                ((AudioSharedData) data).getUri());
                    } else {
                        Log.e(TAG, "Not found the support shared data");
                    }
                }
            }
            // Removed even when it was null, so later resumes find no shared data to send.
            intent.removeExtra(EXTRA_SHARED_DATA);
        }
    }

    /**
     * Lifecycle flag stored in viewState by onResume and onPause.
     */
    private enum ViewState {
        Paused, Running
    }
}
