/*
 * Shows a group's or broadcast's members for selection and turns the user's choice into
 * profile-service requests. attachView injects dependencies, listens on the bus for changes to
 * this conversation and sets the title from mode. Callers set members, optional secondary members
 * and mode; then clearSubscriptions loads contacts, onMembersLoaded merges them with the members
 * into users, and search filters that list. applySelection compares the final selection with
 * members and sends add or role requests, each kind stored under its own request key.
 */
package com.cyroro.im.profile.members;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.app.DIContext;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.None;
import com.cyroro.im.model.peer.Broadcast;
import com.cyroro.im.model.peer.Group;
import com.cyroro.im.model.peer.Role;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.dao.util.PeerUtil;
import com.cyroro.im.sdk.event.ChannelChangedEvent;
import com.cyroro.im.sdk.event.ChatChangedEvent;
import com.cyroro.im.sdk.event.ConversationDeletedEvent;
import com.cyroro.im.sdk.event.ConversationStaffChangedEvent;
import com.cyroro.im.sdk.interactor.ContactListInteractor;
import com.cyroro.im.sdk.interactor.SettingsInteractor;
import com.cyroro.im.sdk.model.Member;
import com.cyroro.im.sdk.service.ProfileService;
import com.cyroro.im.sdk.service.SearchUtils;
import com.cyroro.im.sdk.util.RxBus;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

public class GroupMembersPresenter extends BaseMvpPresenter<GroupMembersView> {

    /**
     * Filled in by the presenter component inside attachView, so these stay null until a view is
     * attached.
     */
    AnalyticsHelper analytics;
    SettingsInteractor settings;
    ContactListInteractor contacts;
    ProfileService profileService;

    private static final String LOG_TAG = "GroupMembersPresenter";
    /**
     * Keys passed to putSubscription, one per kind of request.
     */
    private static final int REQUEST_ADD_ROLE = 1;
    private static final int REQUEST_ADD_USERS = 2;
    private static final int REQUEST_ADD_STAFF = 3;
    private static final int REQUEST_LOAD_MEMBERS = 5;
    private static final int REQUEST_SEARCH = 6;

    private final Scheduler scheduler;
    private final Group group;

    /**
     * Must be non-null before applySelection in modes 2 and 3 or onMembersLoaded in modes 1 to 3,
     * because toUsers reads its size and elements.
     */
    private List<Member> members;
    private List<Member> secondaryMembers;
    /**
     * Starts empty, so a search before any load returns no results.
     */
    private List<User> users = Collections.emptyList();
    /**
     * Defaults to 0, in which applySelection changes nothing, onMembersLoaded shows nothing and
     * clearSubscriptions loads online contacts.
     */
    private int mode;

    /**
     * The scheduler is where every observeOn in this class delivers results back to the view.
     */
    GroupMembersPresenter(Scheduler scheduler, Group group) {
        this.scheduler = scheduler;
        this.group = group;
    }

    @Override
    public void attachView(GroupMembersView view) {
        // The base attach runs first so getView works below, and injection must come before
        // analytics is used.
        super.attachView(view);

        DIContext.getInstance()
                .getPresenterComponent()
                .inject(this);

        analytics.trackEvent("GroupMembers_Shown");

        // Each bus subscription delivers on scheduler, and a stream error is only logged.
        subscribeChatChanged();
        subscribeChannelChanged();
        subscribeStaffChanged();
        subscribeConversationDeleted();

        getView().setTitleForMode(mode);
    }

    private void subscribeChatChanged() {
        addSubscription(RxBus.getInstance().observe(ChatChangedEvent.class)
                .observeOn(scheduler)
                .subscribe(event -> onChatChanged(event)
                        , throwable -> logError(throwable)));
    }

    private void onChatChanged(ChatChangedEvent event) {
        onGroupChanged(event.getChat());
    }

    private void subscribeChannelChanged() {
        addSubscription(RxBus.getInstance()
                .observe(ChannelChangedEvent.class)
                .observeOn(scheduler)
                .subscribe(event -> onChannelChanged(event)
                        , throwable -> logError(throwable)));
    }

    private void onChannelChanged(ChannelChangedEvent event) {
        onGroupChanged(event.getChannel());
    }

    private void subscribeStaffChanged() {
        addSubscription(RxBus.getInstance().observe(ConversationStaffChangedEvent.class)
                .observeOn(scheduler)
                .subscribe(event -> onStaffChanged(event)
                        , throwable -> logError(throwable)));
    }

    private void onStaffChanged(ConversationStaffChangedEvent event) {
        onGroupChanged(event.getGroup());
    }

    private void subscribeConversationDeleted() {
        addSubscription(RxBus.getInstance().observe(ConversationDeletedEvent.class)
                .observeOn(scheduler)
                .subscribe(event -> onConversationDeleted(event)
                        , throwable -> logError(throwable)));
    }

    private void onConversationDeleted(ConversationDeletedEvent event) {
        // The event carries only a peer rid, so it is matched against the group through PeerUtil.
        if (PeerUtil.isSamePeer(event.getPeerRid(), group)) {
            getView().showConversationDeleted();
        }
    }

    /**
     * The parameter shadows the field: this.group is the shown conversation, and events about any
     * other group are ignored.
     */
    private void onGroupChanged(Group group) {
        if (this.group.equals(group)) {
            Role role = group.getRole();
            // If the current role on this group is neither ADMIN nor CREATOR, the view is told
            // editing is no longer allowed.
            if (role != Role.ADMIN && role != Role.CREATOR) {
                getView().showNotAllowed();
            }
        }
    }

    private void showError(Throwable throwable) {
        getView().showError(throwable);
    }

    private void logError(Throwable throwable) {
        TPLog.logException(LOG_TAG, throwable,
                "Group members error");
    }

    void setMembers(List<Member> members) {
        this.members = members;
    }

    void setSecondaryMembers(List<Member> secondaryMembers) {
        this.secondaryMembers = secondaryMembers;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Example: member users {A,B,C} and selection {B,C,D} give removed {A} and added {D}. In mode
     * 3, A gets Role.REGULAR and D gets Role.ADMIN. In mode 2, A goes to addStaff and D is added
     * to the group or broadcast.
     */
    void applySelection(Set<User> selection) {
        boolean addingBroadcastRecipients = mode == 1;
        boolean editingStaff = mode == 2;
        boolean editingMembers = mode == 3;

        if (addingBroadcastRecipients) {
            // Mode 1 sends the whole selection as is, without comparing it to members.
            ArrayList<User> users = new ArrayList<>(selection);
            if (group instanceof Broadcast) {
                addUsersToBroadcast((Broadcast) group, users);
            } else {
                addUsersToGroup(group, users);
            }
            return;
        }

        if (!editingStaff && !editingMembers) {
            // nothing to change
            return;
        }

        // The set differences rely on User equals and hashCode, and each request receives a fresh
        // ArrayList copy of its set.
        List<User> initialUsers = toUsers(members);

        Set<User> removedUsers = new HashSet<>(initialUsers);
        removedUsers.removeAll(selection);

        Set<User> addedUsers = new HashSet<>(selection);
        addedUsers.removeAll(initialUsers);

        if (editingStaff) {
            if (!removedUsers.isEmpty()) {
                addStaff(new ArrayList<>(removedUsers));
            }
            if (!addedUsers.isEmpty()) {
                if (group instanceof Broadcast) {
                    addUsersToBroadcast((Broadcast) group, new ArrayList<>(addedUsers));
                } else {
                    addUsersToGroup(group, new ArrayList<>(addedUsers));
                }
            }
        }

        if (editingMembers) {
            if (!removedUsers.isEmpty()) {
                addMembersWithRole(new ArrayList<>(removedUsers), Role.REGULAR);
            }
            if (!addedUsers.isEmpty()) {
                addMembersWithRole(new ArrayList<>(addedUsers), Role.ADMIN);
            }
        }
    }

    /**
     * Mode 1 loads all of the organization's contacts; every other mode loads only online
     * contacts.
     */
    void clearSubscriptions() {
        switch (mode) {
            case 1:
                loadMembers(false);
                break;
            default:
                loadMembers(true);
                break;
        }
    }

    /**
     * Results arrive on scheduler; success is ignored and a failure is only logged.
     */
    private void addMembersWithRole(List<User> users, Role role) {
        putSubscription(REQUEST_ADD_ROLE,
                profileService.addGroupMembersWithRole(group, users, role)
                        .observeOn(scheduler)
                        .subscribe(GroupMembersPresenter::onRoleAdded,
                                this::logError));
    }

    /**
     * Success needs no handling here; these empty handlers only complete the subscribe calls.
     */
    private static void onRoleAdded(None none) {
    }

    private void addUsersToGroup(Group group, List<User> invitees) {
        putSubscription(REQUEST_ADD_USERS,
                profileService.addGroupMembersWithLimit(group, invitees, 0)
                        .subscribe(GroupMembersPresenter::onGroupUsersAdded,
                                this::logError));
    }

    private static void onGroupUsersAdded(None none) {
    }

    private void addUsersToBroadcast(Broadcast group, List<User> users) {
        putSubscription(REQUEST_ADD_USERS,
                profileService.addBroadcastUsersWithLimit(group, users, 0)
                        .subscribe(GroupMembersPresenter::onBroadcastUsersAdded,
                                this::logError));
    }

    private static void onBroadcastUsersAdded(None none) {
    }

    private void addStaff(List<User> staff) {
        putSubscription(REQUEST_ADD_STAFF,
                profileService.addGroupMembers(group, staff)
                        .subscribe(GroupMembersPresenter::onStaffAdded,
                                this::logError));
    }

    private static void onStaffAdded(None none) {
    }

    /**
     * The organization id comes from the shown group, and a load failure goes to the view instead
     * of the log.
     */
    private void loadMembers(boolean onlyUsers) {
        Observable<List<User>> getAllContacts = onlyUsers
                ? contacts.getOnlineContacts(group.getOrganizationId())
                : contacts.getContacts(group.getOrganizationId());

        putSubscription(REQUEST_LOAD_MEMBERS, getAllContacts
                .observeOn(scheduler)
                .subscribe(this::onMembersLoaded,
                        this::showError));
    }

    /**
     * Lowercasing uses the default locale, and a null query throws here. Observable.just captures
     * the users list as it is at call time, so a later updateUsers does not change a search
     * already running. Filtering runs on the computation scheduler and results come back on
     * scheduler.
     */
    void search(String query) {
        final String lowerQuery = query.toLowerCase();

        putSubscription(REQUEST_SEARCH,
                Observable.just(users)
                        .flatMap(Observable::from)
                        .filter(user -> matchesUser(lowerQuery, user))
                        .toList()
                        .subscribeOn(Schedulers.computation())
                        .observeOn(scheduler)
                        .subscribe(this::showMembers, this::logError));
    }

    /**
     * Returns a boxed Boolean so it can serve directly as the filter predicate. A user matches
     * when either name or username contains the query.
     */
    static Boolean matchesUser(String query, User v) {
        return SearchUtils.containsIgnoreCase(v.getName(), query)
                || SearchUtils.containsIgnoreCase(v.getUsername(), query);
    }

    private void showMembers(List<User> items) {
        getView().showSearchResults(items);
    }

    /**
     * A null list is ignored. Example in mode 2: contacts [A,B] and members [B,C] give the full
     * list {A,B,C} in HashSet order, with [B,C] shown as the current users.
     */
    final void onMembersLoaded(List<User> users) {
        boolean addingBroadcastRecipients = mode == 1;
        boolean editingStaff = mode == 2;
        boolean editingMembers = mode == 3;

        if (users == null) {
            return;
        }
        ArrayList<User> fullList = new ArrayList<>(users);

        if (addingBroadcastRecipients) {
            // Mode 1 offers only contacts who are not yet members, and passes -1 because no
            // creator is marked.
            fullList.removeAll(toUsers(members));
            updateUsers(fullList, -1);
        } else if (editingStaff || editingMembers) {
            int creatorRid = findCreatorRid(members);
            // A set removes duplicates between contacts and members, but it also loses the
            // contacts' original order.
            Set<User> set = new HashSet<>(fullList);

            ArrayList<User> usersToDisplay = new ArrayList<>(toUsers(members));
            if (editingStaff) {
                // In mode 2 the current members join the full list; in mode 3 the secondary
                // members are added instead, when they were set.
                set.addAll(usersToDisplay);
            } else if (secondaryMembers != null) {
                // merge secondary members only when editing members
                set.addAll(toUsers(secondaryMembers));
            }
            updateUsers(new ArrayList<>(set), creatorRid);
            // The full list is shown before the current members, which are always taken from
            // members regardless of mode.
            getView().showUsers(usersToDisplay);
        }
    }

    /**
     * Stores the list first so that search filters exactly what the view was last given.
     */
    private void updateUsers(List<User> allUsers, int creatorRid) {
        this.users = allUsers;
        getView().showUsersWithCreator(allUsers, creatorRid);
    }

    /**
     * Returns a lazy read-only view: each get reads the member at that index, so later changes to
     * the list show through, and add or remove throw UnsupportedOperationException from
     * AbstractList.
     */
    private static List<User> toUsers(List<Member> members) {
        return new AbstractList<User>() {
            @Override
            public User get(int index) {
                return getUser(index);
            }

            public User getUser(int index) {
                return members.get(index).getUser();
            }

            @Override
            public int size() {
                return members.size();
            }
        };
    }

    /**
     * Returns the first CREATOR member whose user and rid are both present, unboxing the rid; -1
     * when no member qualifies.
     */
    private static int findCreatorRid(List<Member> members) {
        for (Member member : members) {
            if (member.getRole() == Role.CREATOR
                    && member.getUser() != null
                    && member.getUser().getRid() != null) {
                return member.getUser().getRid();
            }
        }
        return -1;
    }
}
