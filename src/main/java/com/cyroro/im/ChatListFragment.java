/*
 * Shows one organization's conversation list and drives a ChatsListPresenter built from orgRid,
 * receiving results back through the ChatsListView callbacks. onCreate settles orgRid before the
 * presenter is built; onCreateView builds the recyclers, loaders and search delegate, and
 * onViewCreated attaches the adapters and asks the presenter for data. Search mode swaps the main
 * recycler's adapter and decoration between the chat list and a search adapter, while a second
 * recycler holds a strip of recent chats. Conversation deliveries feed the chat adapter and, while
 * searching, the search views as well. orgRid, searchMode and status survive recreation through
 * Icepick.
 */
package com.cyroro.im;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cocosw.bottomsheet.BottomSheet;
import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.jakewharton.rxbinding.support.v7.widget.RxRecyclerView;
import com.cyroro.im.chat.ChatActivity;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.conversation.Conversation;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.Broadcast;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.model.peer.Email;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.model.peer.Role;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.peer.UserRid;
import com.cyroro.im.model.settings.NotifySettings;
import com.cyroro.im.model.settings.PeerNotifySettings;
import com.cyroro.im.organizations.OrganizationsListActivity;
import com.cyroro.im.presenter.ChatsListPresenter;
import com.cyroro.im.sdk.dao.util.PeerUtil;
import com.cyroro.im.sdk.model.Conversations;
import com.cyroro.im.shared.interfaces.BaseSharedData;
import com.cyroro.im.shared.interfaces.SharedDataHolder;
import com.cyroro.im.ui.DividerItemDecoration;
import com.cyroro.im.ui.EndlessLoader;
import com.cyroro.im.ui.ErrorDialogs;
import com.cyroro.im.ui.RoundCounterTextView;
import com.cyroro.im.ui.SearchDelegate;
import com.cyroro.im.ui.SearchDelegateImpl;
import com.cyroro.im.ui.TPFloatingActionButton;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

public class ChatListFragment extends MvpFragment implements ChatListAdapter.Listener, ChatsListView,
        MainActivity.OnBackPressedListener, MainActivity.SelectablePage, MainActivity.ToolbarHolder, EndlessLoader.Listener, SearchDelegate.Listener {
    private static final String TAG = "ChatsListView";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(android.R.id.empty)
    TextView emptyView;

    @BindView(android.R.id.progress)
    View progressView;

    @BindView(R.id.fab)
    TPFloatingActionButton fab;

    /**
     * Null until onViewCreated, so steps in onCreateView must not use it.
     */
    private ChatListAdapter chatAdapter;

    /**
     * -1 means unset: createChatsListPresenter rejects it, and getPageId returns it unchanged.
     */
    @State
    int orgRid = -1;

    /**
     * Fed by the main list's scroll events and reset in hideProgressAndResetLoaders, so the next
     * scroll can ask for another page.
     */
    private EndlessLoader chatsLoader;

    private EndlessLoader searchLoader;

    /**
     * Only one of this and recentChatsDecorator is on the main list at a time; onSearchModeChanged
     * removes one before adding the other.
     */
    private DividerItemDecoration dividerDecoration;

    /**
     * Controls which menu items show, whether back collapses search, whether a clicked
     * conversation is marked read, and whether conversation deliveries also reach the search
     * views.
     */
    @State
    boolean searchMode = false;

    /**
     * Starts as SYNCING; the first showConversations or appendConversations call moves it to
     * NORMAL.
     */
    @State
    MainActivity.Status status = MainActivity.Status.SYNCING;

    /**
     * Stays null if the communities item is missing from the menu; notifyItemChanged checks for
     * that.
     */
    private RoundCounterTextView unreadCounter;

    private Unbinder unbinder;

    private SearchDelegate searchDelegate;

    private Dialog dialog;

    /**
     * Inflated with no parent. It holds horizontalChatsAdapter and is also passed to
     * SearchByChatsAdapter.
     */
    private RecyclerView searchRecyclerView;

    private SearchByChatsAdapter searchByChatsAdapter;

    private RecentChatsItemsDecorator recentChatsDecorator;

    private HorizontalChatsAdapter horizontalChatsAdapter;

    /**
     * Set only when the host context implements SharedDataHolder. When null, onItemClick opens
     * chats directly.
     */
    private SharedDataHolder sharedDataHolder;

    @Override
    public MvpPresenter createPresenter() {
        // Throws unless orgRid has been set, which onCreate does from saved state or arguments.
        return createChatsListPresenter();
    }

    /**
     * Stores orgRid under the argument key that onCreate reads.
     */
    public static ChatListFragment newInstance(int orgRid) {
        ChatListFragment chatListFragment = new ChatListFragment();
        Bundle args = new Bundle();
        args.putInt("com.cyroro.im.extra.ORG_RID", orgRid);
        chatListFragment.setArguments(args);
        return chatListFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SharedDataHolder) sharedDataHolder = (SharedDataHolder) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TPLog.warn(TAG, "[onCreate] savedInstanceState: %s", savedInstanceState);

        // Saved state is restored first; the argument is applied only on first creation, so a
        // restored orgRid, including one set through updateOrganization, is kept.
        if (savedInstanceState != null) {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }

        // Requires arguments to be present, as newInstance sets them. A missing key yields -1,
        // which leaves the field unchanged.
        int orgRid = getArguments().getInt("com.cyroro.im.extra.ORG_RID", -1);
        if (orgRid != -1 && savedInstanceState == null) this.orgRid = orgRid;
    }

    /**
     * Also reached from the toolbar's own menu-click listener set in onViewCreated. The three
     * handled actions return true; any other id goes to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.action_communities:
                openOrganizations(false);
                result = true;
                break;
            case R.id.action_sign_out_organizations:
                ((ChatsListPresenter) getPresenter()).setOrganizationAuthState(false);
                result = true;
                break;
            case R.id.action_sign_out:
                ((ChatsListPresenter) getPresenter()).setAuthState(false);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            int groupId = item.getGroupId();
            if (groupId != R.id.group_when_search) {
                item.setVisible(!searchMode);
            }
        }
    }

    public ChatsListPresenter createChatsListPresenter() {
        if (orgRid == -1)
            throw new IllegalArgumentException("Invalid orgRid: " + orgRid);

        // The presenter gets the current orgRid at construction. A later updateOrganization
        // changes only the field, not this presenter.
        return new ChatsListPresenter(orgRid, AndroidSchedulers.mainThread());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Inflate the layout for this fragment
        View contentMain = inflater.inflate(R.layout.fragment_chat_list, container, false);
        unbinder = ButterKnife.bind(this, contentMain);

        // This view is never added to contentMain here; it only becomes visible through whatever
        // SearchByChatsAdapter does with it.
        View searchRecyclerContent = LayoutInflater.from(getContext()).inflate(R.layout.content_recents_recycler, null, false);
        searchRecyclerView = (RecyclerView) searchRecyclerContent;

        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        // Turns off change animations, so the many notifyDataSetChanged and notifyItemChanged
        // calls redraw rows without a cross-fade.
        defaultItemAnimator.setSupportsChangeAnimations(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setHasFixedSize(true); //all ChatItems are the same
        // Keeps up to 30 off-screen rows bound, so short scrolls back do not rebind them.
        recyclerView.setItemViewCacheSize(30);
        recyclerView.setItemAnimator(defaultItemAnimator);

        dividerDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL,
                getResources().getDimensionPixelSize(2131427490),
                getResources().getDrawable(R.drawable.line_divider)
        );
        recyclerView.addItemDecoration(dividerDecoration);

        recyclerView.setLayoutManager(layoutManager);

        // add chat loader
        chatsLoader = new EndlessLoader(new EndlessLoader.SimpleLinearLayoutInfo(layoutManager), this);
        // This fragment is the loader's listener, so onLoadNext and onLoadPrevious answer the
        // scroll-driven page requests.
        RxRecyclerView.scrollEvents(recyclerView).subscribe(chatsLoader);

        // search delegate
        searchDelegate = new SearchDelegateImpl(this);
        // Reads from the bundle that onSaveInstanceState fills; it is null on first creation.
        searchDelegate.restoreInstanceState(savedInstanceState);

        // search recycler view
        searchByChatsAdapter = new SearchByChatsAdapter(this, searchRecyclerView, recyclerView);
        // The search adapter starts out of search mode until a non-empty query arrives. setStatus
        // shows the syncing title until conversations are first delivered.
        searchByChatsAdapter.setSearchMode(false);
        setStatus(MainActivity.Status.SYNCING);

        // add loader
        searchLoader = new EndlessLoader(new EndlessLoader.SimpleLinearLayoutInfo((LinearLayoutManager) searchRecyclerView.getLayoutManager()), 0, this);
        RxRecyclerView.scrollEvents(searchRecyclerView).subscribe(searchLoader);

        return contentMain;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter gets orgRid at construction, so it keeps that value even if
        // updateOrganization changes the field later.
        chatAdapter = new ChatListAdapter(getActivity(), orgRid);
        chatAdapter.setListener(this);
        recyclerView.setAdapter(chatAdapter);

        fab = (TPFloatingActionButton) view.findViewById(R.id.fab);
        fab.setOnClickListener(this::openNewConversation);

        // The toolbar is used on its own here, so its menu clicks are routed by hand into
        // onOptionsItemSelected.
        toolbar.setOnMenuItemClickListener((MenuItem item) -> onOptionsItemSelected(item));
        // Must run after onCreateView, because setupToolbarMenu uses the searchDelegate created
        // there.
        setupToolbarMenu();

        resetToolbarState();

        // Used only while searching; onSearchModeChanged swaps it in for dividerDecoration.
        recentChatsDecorator = new RecentChatsItemsDecorator(getContext(), LinearLayoutManager.VERTICAL, getResources().getDimensionPixelSize(R.dimen.recents_left_margin),
                getResources().getDrawable(R.drawable.line_divider), searchByChatsAdapter);

        // init adapters
        horizontalChatsAdapter = new HorizontalChatsAdapter(this);

        searchRecyclerView.setAdapter(horizontalChatsAdapter);
        ((ChatsListPresenter) getPresenter()).refreshUnread();
        ((ChatsListPresenter) getPresenter()).loadOrganization();
        ((ChatsListPresenter) getPresenter()).loadSelfUser();
        ((ChatsListPresenter) getPresenter()).loadConversations(50);
        ((ChatsListPresenter) getPresenter()).subscribeToUpdates();
    }

    private void openNewConversation(View view) {
        NewConversationActivity.start(getContext(), orgRid);
    }

    /**
     * Inflates main_menu into the toolbar and lets the search delegate add its items to the same
     * menu. Then it hooks up the communities action view.
     */
    void setupToolbarMenu() {
        toolbar.inflateMenu(R.menu.main_menu);

        Menu menu = toolbar.getMenu();
        searchDelegate.createOptionsMenu(menu);

        MenuItem actionCommunities = menu.findItem(R.id.action_communities);
        if (actionCommunities == null) {
            // A missing item is reported rather than thrown. The screen still works, but without
            // the unread badge or the communities click.
            TPLog.reportException(new RuntimeException("R.id.action_communities not found in menu: " + menu));
        } else {
            View actionMenuView = actionCommunities.getActionView();
            //Communities icon clicked
            actionMenuView.setOnClickListener(this::onCommunitiesClicked);

            unreadCounter = (RoundCounterTextView) actionMenuView.findViewById(R.id.action_communities_text);
        }
    }

    private void onCommunitiesClicked(View v) {
        openOrganizations(false);
    }

    /**
     * With backToList true, the host activity finishes after the organization list starts.
     */
    public void openOrganizations(boolean backToList) {
        OrganizationsListActivity.start(getContext(), backToList);
        if (backToList) {
            getActivity().finish();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Icepick writes the @State fields, and the search delegate writes its own state into the
        // same bundle. onCreate and onCreateView read each part back.
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
        searchDelegate.saveInstanceState(outState);
    }

    @Override
    public void hideProgressAndResetLoaders() {
        progressView.setVisibility(View.GONE);
        chatsLoader.resetLoading();
        searchLoader.resetLoading();
    }

    @Override
    public void showOrganization(Organization organization) {
        chatAdapter.setOrganization(organization);
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public void showUser(User user) {
        chatAdapter.setUser(user);
        chatAdapter.notifyDataSetChanged();
    }

    /**
     * In search mode the conversation is marked read first. If the host holds pending shared data,
     * a confirmation dialog replaces direct opening.
     */
    @Override
    public void onItemClick(int position, Conversation conversation, Peer peer) {
        if (searchMode) {
            ((ChatsListPresenter) getPresenter()).markConversationRead(conversation);
        }
        ArrayList<BaseSharedData> sharedDataList = sharedDataHolder == null ? null : sharedDataHolder.getSharedData();
        if (sharedDataList != null && !sharedDataList.isEmpty()) {
            showOpenChatDialog(peer, sharedDataList);
        } else {
            ChatActivity.start(getContext(), peer);
            // Only the field is cleared, not the search UI. When the fragment resumes, onResume
            // sees the search still active and collapses it.
            searchMode = false;
        }
    }

    /**
     * getPeerMenuResId returns -1 for peer types it does not know, and then no sheet is shown.
     */
    @Override
    public void onItemLongClick(int position, Conversation conversation, Peer peer) {
        int menuRes = getPeerMenuResId(peer);
        if (menuRes != -1) {
            BottomSheet.Builder builder = new BottomSheet.Builder(getContext(), R.style.ChatActionSheet).title(PeerUtil.getPeerName(peer))
                    .sheet(menuRes).listener((dialog, which) -> onPeerMenuItemSelected(peer, conversation, dialog, which));
            BottomSheet bottomSheet = builder.build();
            if (peer instanceof Channel) {
                Menu menu = bottomSheet.getMenu();
                Channel channel = (Channel) peer;

                final Role peerRole = channel.getRole();
                //Setup menu showing items
                if (peerRole == Role.CREATOR) {
                    menu.findItem(R.id.chat_m_leave).setVisible(true);
                } else {
                    menu.findItem(R.id.chat_m_delete).setVisible(true);
                }
            }
            bottomSheet.show();
        }
    }

    /**
     * `which` is the id of the chosen menu item. Leaving a channel asks for confirmation first,
     * while the delete ids act at once, passing the conversation's last message rid. An unknown id
     * does nothing. The Channel and Broadcast casts rely on those items appearing only in the
     * matching peer's menu.
     */
    final void onPeerMenuItemSelected(Peer peer, Conversation conversation, DialogInterface dialog, int which) {
        switch (which) {
            case R.id.chat_m_leave:
                // show alert dialog
                new AlertDialog.Builder(getContext())
                        .setMessage(getString(R.string.alert_leave_channel, ((Channel) peer).getTitle()))
                        .setPositiveButton(android.R.string.yes, (d, w) -> confirmLeaveChannel(peer, d, w))
                        .setNegativeButton(android.R.string.no, null).show();
                break;
            // Takes the same delete path as chat_m_delete.
            case 2131821263:
                ((ChatsListPresenter) getPresenter()).deleteConversation(peer, getConversationLastRid(conversation));
                break;
            case 2131821264:
                ((ChatsListPresenter) getPresenter()).deleteConversation(peer, getConversationLastRid(conversation));
                break;
            case R.id.chat_m_delete:
                ((ChatsListPresenter) getPresenter()).deleteConversation(peer, getConversationLastRid(conversation));
                break;
            case R.id.chat_m_clear_history:
                ((ChatsListPresenter) getPresenter()).clearHistory(peer);
                break;
            case R.id.chat_m_delete_broadcast:
                ((ChatsListPresenter) getPresenter()).deleteBroadcast((Broadcast) peer);
                break;
        }
    }

    /**
     * The dialog and button arguments are unused; the signature only matches the click-listener
     * lambda.
     */
    private void confirmLeaveChannel(Peer peer, DialogInterface d, int w) {
        ((ChatsListPresenter) getPresenter()).deleteChannel((Channel) peer);
    }

    /**
     * Replaces the whole list. In search mode the same data also replaces the search results or
     * the recent strip.
     */
    @Override
    public void showConversations(Conversations conversations) {
        TPLog.debug(TAG, "[showItems] size: %s", conversations.size());

        // The first delivery ends SYNCING, and setStatus then shows the default title.
        if (status == MainActivity.Status.SYNCING) setStatus(MainActivity.Status.NORMAL);

        if (searchMode) {
            showSearchResults(conversations, true);
        }

        chatAdapter.setConversations(conversations);
        chatAdapter.notifyDataSetChanged();

        boolean empty = chatAdapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        // Scrolls to the top only when there are rows; a full reload starts at the first
        // conversation.
        if (!empty) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Adds a page without scrolling, so the reading position is kept. In search mode the page is
     * added to the recent strip, not to the search results.
     */
    @Override
    public void appendConversations(Conversations conversations) {
        TPLog.debug(TAG, "[updateItems] size: %s", conversations.size());

        if (status == MainActivity.Status.SYNCING) setStatus(MainActivity.Status.NORMAL);

        if (searchMode) {
            showSearchResults(conversations, false);
        }

        chatAdapter.appendConversations(conversations);
        chatAdapter.notifyDataSetChanged();

        boolean empty = chatAdapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    private void showSearchResults(Conversations conversations, boolean clear) {
        // Only a search's own delivery (clear) replaces its results; appended pages and updates
        // feed the recent strip.
        if (clear && searchByChatsAdapter.isSearchMode()) {
            // A query with no matches hides the main list, shows the empty view and returns before
            // notifying the search adapter. The next delivery with rows makes the list visible
            // again further below.
            if (conversations.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                //no chats found message
                return;
            } else {
                searchByChatsAdapter.setConversations(conversations);
            }
        } else {
            if (clear) horizontalChatsAdapter.setConversations(conversations);
            else horizontalChatsAdapter.addConversations(conversations);
            horizontalChatsAdapter.notifyDataSetChanged();

            // Jumps to the start of the strip only when the strip was replaced and has items;
            // appended pages keep the current scroll.
            if (clear && horizontalChatsAdapter.getItemCount() > 0)
                searchRecyclerView.scrollToPosition(0);
        }

        recyclerView.setVisibility(View.VISIBLE);

        // The empty view here follows the search adapter's count, not the chat adapter's.
        emptyView.setVisibility(searchByChatsAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        searchByChatsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showContent() {
        Toast.makeText(getContext(), R.string.loading_complete, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        // Shows a message dialog, unlike showProgressView, which shows the inline spinner.
        ErrorDialogs.showMessageDialog(getContext(), R.string.loading_message);
    }

    @Override
    public void updateUser(User user) {
        chatAdapter.updatePeer(user);
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNotifySettings(NotifySettings settings) {
        // Settings that are not PeerNotifySettings are ignored.
        if (settings instanceof PeerNotifySettings) {
            chatAdapter.updateNotifySettings((PeerNotifySettings) settings);
            chatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideProgress() {
        // This hides the progress indicator.
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void showPeer(Peer peer) {
        showPeerSnackbar(peer);
    }

    @Override
    public void showSubtitles(Map<Peer, String> subtitlesMap) {
        // Does not notify the adapter, so the subtitles show only when the rows are next rebound.
        chatAdapter.setSubtitles(subtitlesMap);
    }

    /**
     * Picks the message by peer type; a peer of none of these types gives an empty text. A
     * channel's creator gets the "alone" message, and other members get the "out" message. An
     * Email peer with a null or empty display name falls back to its address. The host activity
     * must contain a coordinator_layout view.
     */
    private void showPeerSnackbar(Peer peer) {
        String peerName = "";
        if (peer instanceof User) {
            peerName = getString(R.string.you_are_out, ((User) peer).getName());
        } else if (peer instanceof Chat) {
            peerName = getString(R.string.you_are_out, ((Chat) peer).getTitle());
        } else if (peer instanceof Channel) {
            String title = ((Channel) peer).getTitle();
            Role peerRole = ((Channel) peer).getRole();
            peerName = peerRole == Role.CREATOR ? getString(R.string.alert_you_are_alone, title) : getString(R.string.alert_you_are_out, title);
        } else if (peer instanceof Email) {
            String ownerNickName = ((Email) peer).getDisplayName();
            if (ownerNickName == null || ownerNickName.isEmpty()) {
                ownerNickName = ((Email) peer).getEmail();
            }
            peerName = getString(R.string.you_are_out, ownerNickName);
        } else if (peer instanceof Broadcast) {
            peerName = getString(R.string.alert_broadcast_you_are_alone, ((Broadcast) peer).getTitle());
        }

        Snackbar snackbar = Snackbar.make(getActivity().findViewById(R.id.coordinator_layout), peerName, Snackbar.LENGTH_LONG)
                .setActionTextColor(getContext().getResources().getColor(R.color.tp_white));

        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(0xFF444444);
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(android.graphics.Color.WHITE);
        snackbar.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (dialog != null) {
            dialog.dismiss();
        }
        // Pairs with searchDelegate.onResume in onResume.
        searchDelegate.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the ButterKnife-bound view fields are cleared.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TPLog.warn(TAG, "[onDestroy] no args");
    }

    @Override
    public void showProgressView() {
        emptyView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the conversation from all three adapters, so it disappears from both the normal view
     * and the search view.
     */
    @Override
    public void removeConversation(PeerRid peerRid) {
        chatAdapter.removeConversation(peerRid);
        chatAdapter.notifyDataSetChanged();

        horizontalChatsAdapter.removeConversation(peerRid);
        horizontalChatsAdapter.notifyDataSetChanged();

        searchByChatsAdapter.removeConversation(peerRid);
        searchByChatsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showUnreadCount(PeerRid peerRid, Integer unreadCount) {
        chatAdapter.setUnreadCount(peerRid, unreadCount);
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideMessages(PeerRid peerRid, List<Integer> messageRids) {
        // -1 means the conversation is not in the list; otherwise only that row is redrawn.
        final int index = chatAdapter.hideMessages(peerRid, messageRids);
        if (index != -1) {
            chatAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void showUsers(Map<UserRid, User> userMap) {
        chatAdapter.setUsers(userMap);
        chatAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the unread badge on the communities item and hides it when the count is 0 or negative.
     * Does nothing when the badge was never found.
     */
    @Override
    public void notifyItemChanged(int unreadCount) {
        if (unreadCounter != null) {
            unreadCounter.setText(String.valueOf(unreadCount));
            unreadCounter.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * User and Email share the archive menu. Any other type outside the five listed returns -1, so
     * the initial assignment is always overwritten.
     */
    private int getPeerMenuResId(Peer peer) {
        int menuRes = R.menu.chat_menu_archive;

        if (peer instanceof User) {
            menuRes = R.menu.chat_menu_archive;
        } else if (peer instanceof Chat) {
            menuRes = R.menu.chat_menu_chat;
        } else if (peer instanceof Channel) {
            menuRes = R.menu.chat_menu_channel;
        } else if (peer instanceof Email) {
            menuRes = R.menu.chat_menu_archive;
        } else if (peer instanceof Broadcast) {
            menuRes = R.menu.chat_menu_broadcast;
        } else menuRes = -1;

        return menuRes;
    }

    private int getConversationLastRid(Conversation conversation) {
        return conversation.getLastMsgRid();
    }

    /**
     * Uses the last message date of the adapter's current conversation as the cursor for the next
     * 50 conversations. Returns false when there is no such conversation, so no request is made.
     */
    @Override
    public boolean onLoadNext() {
        TPLog.fail(TAG, "[onLoadDown]");
        final Conversation conversation = chatAdapter.getCurrentConversation();
        if (conversation != null) {

            ((ChatsListPresenter) getPresenter()).loadMoreConversations(conversation.getLastMsgDate(), 50);
            return true;
        }
        return false;
    }

    @Override
    public boolean onLoadPrevious() {
        // Loading upward is not done; the list only grows downward.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        searchDelegate.onResume();

        // Collapses a search UI that is still open while the field says not searching, for example
        // after onItemClick opened a chat.
        if (!searchMode && searchDelegate.isSearchActive()) {
            searchDelegate.collapse();
        }
    }

    @Override
    public void onSearchRequestUpdated(String query) {
        boolean clear = TextUtils.isEmpty(query);
        if (clear) {
            searchByChatsAdapter.setSearchMode(false);
            searchByChatsAdapter.notifyDataSetChanged();

            ((ChatsListPresenter) getPresenter()).loadConversations(50);
        } else {
            searchByChatsAdapter.setSearchMode(true);

            ((ChatsListPresenter) getPresenter()).searchChats(query);
        }
    }

    /**
     * Leaving search restores the chat adapter and divider, and brings back the FAB and bottom
     * navigation after 500 ms. Entering search hides and blocks the FAB, installs the search
     * adapter out of query mode, swaps the decoration and loads recent chats. Both branches then
     * reload the first 50 conversations.
     */
    @Override
    public void onSearchModeChanged(boolean searchMode) {
        this.searchMode = searchMode;
        onPrepareOptionsMenu(toolbar.getMenu());
        if (!this.searchMode) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            fab.postDelayed(this::restoreFab, 500); // delay before icon appearing
            recyclerView.setAdapter(chatAdapter);
            recyclerView.removeItemDecoration(recentChatsDecorator);
            recyclerView.addItemDecoration(dividerDecoration);
            chatAdapter.notifyDataSetChanged();
        } else {
            fab.setVisibility(View.GONE);
            fab.setBlockVisibility(true);
            if (getActivity() instanceof BottomNavigationHolder) {
                ((BottomNavigationHolder) getActivity()).hideBottomNavigation();
            }
            searchByChatsAdapter.setSearchMode(false);
            recyclerView.setAdapter(searchByChatsAdapter);
            recyclerView.removeItemDecoration(dividerDecoration);
            recyclerView.addItemDecoration(recentChatsDecorator);
            searchByChatsAdapter.notifyDataSetChanged();

            // load recent chats
            ((ChatsListPresenter) getPresenter()).loadChatsByFilter(orgRid);
        }
        ((ChatsListPresenter) getPresenter()).loadConversations(50);
    }

    /**
     * Undoes the FAB and bottom-navigation changes made on entering search.
     */
    final void restoreFab() {
        fab.setBlockVisibility(false);
        fab.setVisibility(View.VISIBLE);
        if (getActivity() instanceof BottomNavigationHolder) {
            ((BottomNavigationHolder) getActivity()).showBottomNavigation();
        }
    }

    public void setToolbarTitle(String title) {
        // A null or empty title leaves the current toolbar title unchanged.
        if (!TextUtils.isEmpty(title)) toolbar.setTitle(title);
    }

    /**
     * The value is stored, so it is saved through Icepick. NORMAL and any status not listed fall
     * to the app-name title.
     */
    @Override
    public void setStatus(MainActivity.Status status) {
        this.status = status;
        switch (status) {
            case SYNCING:
                setToolbarTitle(getString(R.string.syncing));
                break;
            case CONNECTING:
                setToolbarTitle(getString(R.string.conecting));
                break;
            case UPDATING:
                setToolbarTitle(getString(R.string.updating));
                break;
            case SHARING:
                setToolbarTitle(getString(R.string.sharing));
                break;
            default:
                setDefaultTitle();
                break;
        }
    }

    public void setDefaultTitle() {
        toolbar.setTitle(R.string.app_name_real);
    }

    @Override
    public int getPageId() {
        return orgRid;
    }

    @Override
    public void showSharingState() {
        // Sets only the click handler; resetToolbarState removes the navigation icon.
        toolbar.setNavigationOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View v) {
        getActivity().onBackPressed();
    }

    @Override
    public void resetToolbarState() {
        toolbar.setNavigationIcon(null);
    }

    @Override
    public void prependConversations(Conversations conversations) {
        // Adds to the search adapter only; the main chat list is untouched.
        searchByChatsAdapter.addSearchConversations(conversations);
        searchByChatsAdapter.notifyDataSetChanged();
    }

    /**
     * A channel peer whose role is neither CREATOR nor ADMIN gets the not-admin prompt with only
     * an OK button, and OK does nothing. Any other peer gets a share prompt with its name, or the
     * no-name text; OK opens the chat with the shared data and Cancel does nothing.
     */
    private void showOpenChatDialog(Peer peer, ArrayList<BaseSharedData> sharedDataList) {
        final Role peerRole = PeerUtil.getRole2(peer);
        String peerName = PeerUtil.getPeerName(peer, getString(R.string.no_name));
        boolean showForNonAdmin = peer instanceof Channel && peerRole != Role.CREATOR && peerRole != Role.ADMIN;
        String prompt = (peer instanceof Channel && showForNonAdmin) ? getString(R.string.dialog_share_not_admin) : String.format(getString(R.string.dialog_share_to_chat), peerName);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext()).setTitle(R.string.app_name).setMessage(prompt).setPositiveButton(android.R.string.ok, (d, w) ->
                onOpenChatConfirmed(showForNonAdmin, peer, sharedDataList, d, w));
        if (!showForNonAdmin) {
            alertDialogBuilder.setNegativeButton(android.R.string.cancel, (d, w) -> ignoreDialogClick(d, w));
        }

        alertDialogBuilder.show();
    }

    /**
     * sharedDataHolder is non-null here because onItemClick shows the dialog only when the holder
     * returned data. Clearing it afterwards stops the data from being offered again.
     */
    final void onOpenChatConfirmed(boolean showForNonAdmin, Peer peer, ArrayList sharedDataList, DialogInterface dialog, int which) {
        if (!showForNonAdmin) {
            ChatActivity.startWithSharedData(getContext(), peer, sharedDataList);
            sharedDataHolder.clear();
        }
    }

    static void ignoreDialogClick(DialogInterface dialog, int which) {
    }

    @Override
    public void onPageSelected() {
    }

    @Override
    public void updateOrganization(int orgRid) {
        // Changes only the field, which Icepick saves and onCreate keeps on recreation. The
        // presenter and chat adapter keep the orgRid they were built with.
        this.orgRid = orgRid;
    }

    @Override
    public boolean handleBackPressed() {
        // While searching, back collapses the search and is reported as handled; otherwise the
        // host handles it.
        if (searchMode) {
            searchDelegate.collapse();
            return true;
        }
        return false;
    }
}
