/*
 * Drives a screen of a chat's admins: it listens on the bus for changes to the stored chat or its
 * staff, reloads chat info and members when the event's chat role is ADMIN or CREATOR, and
 * otherwise shows access denied. setChat must run before any action or matching event, since each
 * reads ids from the stored chat. Fields are injected in attachView, so they stay null until a
 * view attaches. Every result is observed on the constructor's scheduler.
 */
package com.cyroro.im.profile.admins;

import com.cyroro.im.app.DIContext;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.None;
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.model.peer.Group;
import com.cyroro.im.model.peer.Role;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.event.ChatChangedEvent;
import com.cyroro.im.sdk.event.ConversationStaffChangedEvent;
import com.cyroro.im.sdk.interactor.SettingsInteractor;
import com.cyroro.im.sdk.model.Member;
import com.cyroro.im.sdk.service.ProfileService;
import com.cyroro.im.sdk.util.RxBus;

import java.util.Collections;
import java.util.List;

import rx.Scheduler;

public class ChatAdminsPresenter extends BaseMvpPresenter<ChatAdminsView> {

    private static final String TAG = "ChatAdminsPresenter";

    // Keys under which the running subscriptions are stored
    private static final int SUBSCRIPTION_USER = 1;
    private static final int SUBSCRIPTION_DEMOCRACY_EDIT = 2;
    private static final int SUBSCRIPTION_GROUP_LOAD = 3;
    private static final int SUBSCRIPTION_ROLE_CHANGE = 4;

    ProfileService profileService;
    SettingsInteractor settingsInteractor;

    /**
     * Scheduler every result hops to before touching the view; chosen by the caller, not fixed
     * here.
     */
    private final Scheduler scheduler;
    /**
     * Bus filters compare against this chat, and every request takes its organization id and rid
     * from it.
     */
    private Chat chat;

    ChatAdminsPresenter(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void attachView(ChatAdminsView view) {
        super.attachView(view);
        // Injection comes before the observers are set up, because their handlers reach loadGroup,
        // which needs profileService.
        DIContext.getInstance().getPresenterComponent().inject(this);

        observeChatChanges();
        observeStaffChanges();
    }

    private void observeChatChanges() {
        addSubscription(RxBus.getInstance().observe(ChatChangedEvent.class)
                .map(ChatChangedEvent::getChat)
                .filter(this::isCurrentChat)
                .observeOn(scheduler)
                .subscribe(this::onChatChanged));
    }

    /**
     * Keeps only events whose chat equals the stored one, so changes to other chats never reach
     * this view.
     */
    private Boolean isCurrentChat(Chat chat) {
        return chat.equals(this.chat);
    }

    private void onChatChanged(Chat chat) {
        // The role comes from the event's chat, which can be newer than the stored one; losing
        // ADMIN or CREATOR turns the screen into access denied instead of a reload.
        if (hasAdminRights(chat)) {
            loadGroup();
        } else {
            getView().showAccessDenied();
        }
    }

    private void observeStaffChanges() {
        addSubscription(RxBus.getInstance().observe(ConversationStaffChangedEvent.class)
                .map(ConversationStaffChangedEvent::getGroup)
                .filter(this::isCurrentGroup)
                .cast(Chat.class)
                .observeOn(scheduler)
                .subscribe(this::onStaffChanged));
    }

    private Boolean isCurrentGroup(Group group) {
        return group.equals(this.chat);
    }

    private void onStaffChanged(Chat chat) {
        if (hasAdminRights(chat)) {
            loadGroup();
        } else {
            getView().showAccessDenied();
        }
    }

    private void loadGroup() {
        // Reloads with the stored chat's ids, not the event's chat, and keeps the request under
        // SUBSCRIPTION_GROUP_LOAD.
        putSubscription(SUBSCRIPTION_GROUP_LOAD, profileService.loadChatInfo(chat.getOrganizationId(), chat.getRid())
                .observeOn(scheduler)
                .subscribe(this::onGroupLoaded, this::onGroupLoadFailed));
    }

    private void onGroupLoaded(ProfileService.GetGroupResult result) {
        TPLog.debug(TAG, "[find_chat] completed: %s", result.getGroup());
        getView().showChatWithMembers((Chat) result.getGroup(), result.getMembers());
    }

    private void onGroupLoadFailed(Throwable e) {
        TPLog.error(TAG, "[find_chat] failed: %s", e);
        getView().showLoadError();
    }

    private boolean hasAdminRights(Chat chat) {
        Role role = chat.getRole();
        return role == Role.ADMIN || role == Role.CREATOR;
    }

    void setChat(Chat chat) {
        this.chat = chat;
    }

    void clearSubscriptions() {
        // Loads the user for the stored chat's organization and shows it; a failure is logged by
        // doOnError and again by the subscribe error handler.
        putSubscription(SUBSCRIPTION_USER, settingsInteractor.getUser(chat.getOrganizationId())
                .doOnNext(ChatAdminsPresenter::logSelfLoaded)
                .doOnError(ChatAdminsPresenter::logSelfLoadError)
                .observeOn(scheduler)
                .subscribe(this::showSelf, ChatAdminsPresenter::logSelfLoadFailed));
    }

    private static void logSelfLoaded(User user) {
        TPLog.debug(TAG, "[getUserSelf] completed: %s", user);
    }

    private static void logSelfLoadError(Throwable e) {
        TPLog.error(TAG, "[getUserSelf] failed: %s", e);
    }

    private void showSelf(User user) {
        getView().showCurrentUser(user);
    }

    private static void logSelfLoadFailed(Throwable e) {
        TPLog.error(TAG, "[getUserSelf] failed: %s", e);
    }

    void setDemocracy(boolean democracyEnabled) {
        // Success and failure are only logged; the view is neither updated nor told of an error
        // here.
        putSubscription(SUBSCRIPTION_DEMOCRACY_EDIT, profileService.setChatOption(chat, democracyEnabled)
                .observeOn(scheduler)
                .subscribe(none -> logDemocracyChanged(democracyEnabled, none),
                        throwable -> logDemocracyError(democracyEnabled, throwable)));
    }

    private static void logDemocracyChanged(boolean democracyEnabled, None none) {
        TPLog.debug(TAG, "[editDemocracy] completed; democracyEnabled: %s", democracyEnabled);
    }

    private static void logDemocracyError(boolean democracyEnabled, Throwable e) {
        TPLog.error(TAG, "[editDemocracy] failed[%s]: %s", democracyEnabled, e);
    }

    void changeMemberRole(Member member, Role role) {
        // The service takes a list, so one member becomes a one-element list; promoting a member
        // to ADMIN sends [thatUser] with Role.ADMIN, and the outcome is only logged.
        List<User> users = Collections.singletonList(member.getUser());
        putSubscription(SUBSCRIPTION_ROLE_CHANGE, profileService.addGroupMembersWithRole(chat, users, role)
                .observeOn(scheduler)
                .subscribe(none -> logRoleChanged(member, role, none),
                        throwable -> logRoleChangeError(member, role, throwable)));
    }

    private static void logRoleChanged(Member member, Role role, None none) {
        TPLog.debug(TAG, "[changeRole] completed; member: %s, role: %s", member, role);
    }

    private static void logRoleChangeError(Member member, Role role, Throwable e) {
        TPLog.error(TAG, "[changeRole] failed: %s; member: %s, role: %s", e, member, role);
    }
}
