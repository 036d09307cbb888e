/*
 * Declares one inject overload for each presenter class of the app, so code holding this component
 * can pass a presenter to the method written for its type. The interface holds no state and no
 * logic of its own. Java picks the overload at compile time from the static type of the argument,
 * so callers must pass the presenter as its concrete type. Every new presenter that has to go
 * through this component needs its own overload here.
 */
package com.cyroro.im.app.di;

import com.cyroro.im.ContactListPresenter;
import com.cyroro.im.FindPeerPresenter;
import com.cyroro.im.FwdToConversationPresenter;
import com.cyroro.im.MainPresenter;
import com.cyroro.im.NewConversationPresenter;
import com.cyroro.im.NewGroupDetailsPresenter;
import com.cyroro.im.NewGroupMemberPresenter;
import com.cyroro.im.SendInvitePresenter;
import com.cyroro.im.auth.ConfirmPresenter;
import com.cyroro.im.auth.CountriesPresenter;
import com.cyroro.im.auth.SelectEnvPresenter;
import com.cyroro.im.auth.SignInPresenter;
import com.cyroro.im.auth.SignUpPresenter;
import com.cyroro.im.call.CallErrorPresenter;
import com.cyroro.im.call.CallPresenter;
import com.cyroro.im.chat.ConversationPresenter;
import com.cyroro.im.contacts.AddContactPresenter;
import com.cyroro.im.link.PublicLinkPresenter;
import com.cyroro.im.organizations.CategoriesPresenter;
import com.cyroro.im.organizations.EditOrganizationPresenter;
import com.cyroro.im.organizations.NewOrganizationPresenter;
import com.cyroro.im.organizations.OrganizationPresenter;
import com.cyroro.im.organizations.OrganizationsListPresenter;
import com.cyroro.im.organizations.SelectOrganizationPresenter;
import com.cyroro.im.organizations.SubcategoriesPresenter;
import com.cyroro.im.photobrowser.PhotoBrowserPresenter;
import com.cyroro.im.photobrowser.PhotoPresenter;
import com.cyroro.im.presenter.ChatsListPresenter;
import com.cyroro.im.profile.BroadcastProfilePresenter;
import com.cyroro.im.profile.ChannelProfilePresenter;
import com.cyroro.im.profile.ChatProfilePresenter;
import com.cyroro.im.profile.UserProfilePresenter;
import com.cyroro.im.profile.admins.ChatAdminsPresenter;
import com.cyroro.im.profile.members.GroupMembersPresenter;
import com.cyroro.im.settings.SettingsEditPresenter;
import com.cyroro.im.settings.SettingsPresenter;
import com.cyroro.im.settings.SettingsUsernamePresenter;
import com.cyroro.im.settings.blocked.SelectUserPresenter;
import com.cyroro.im.settings.blocked.SettingsBlockedUsersPresenter;
import com.cyroro.im.settings.call.SettingsAddTurnPresenter;
import com.cyroro.im.settings.call.SettingsCallPresenter;
import com.cyroro.im.settings.call.SettingsTurnPresenter;
import com.cyroro.im.settings.logs.LogsSettingsPresenter;
import com.cyroro.im.settings.notify.NotifyAccountSettingsPresenter;
import com.cyroro.im.settings.notify.NotifyUserSettingsPresenter;
import com.cyroro.im.settings.privacy.SettingsPrivacyMessagePresenter;
import com.cyroro.im.settings.sessions.SettingsActiveSessionsPresenter;
import com.cyroro.im.sharedmedia.SharedMediaPresenter;

/**
 * Every method is named inject and differs only in parameter type, so the set of overloads is the
 * list of presenter classes this component accepts. The order of the declarations has no effect on
 * which overload runs.
 */
public interface PresenterComponent {

    /**
     * An argument typed as a supertype shared by several presenters matches none of these
     * overloads and fails to compile. A presenter subclass without its own overload resolves to
     * the nearest listed superclass instead.
     */
    void inject(NewGroupMemberPresenter presenter);

    void inject(SendInvitePresenter presenter);

    /**
     * Parameter names vary from overload to overload, here a full type name and elsewhere just
     * presenter; only the parameter type takes part in resolution.
     */
    void inject(FindPeerPresenter findPeerPresenter);

    void inject(MainPresenter mainPresenter);

    void inject(NewGroupDetailsPresenter newGroupDetailsPresenter);

    void inject(CallPresenter callPresenter);

    void inject(ContactListPresenter contactListPresenter);

    void inject(SignInPresenter signInPresenter);

    void inject(SignUpPresenter signUpPresenter);

    void inject(ChatAdminsPresenter chatAdminsPresenter);

    void inject(UserProfilePresenter userProfilePresenter);

    void inject(ChatsListPresenter chatsListPresenter);

    void inject(GroupMembersPresenter groupMembersPresenter);

    void inject(AddContactPresenter addContactPresenter);

    void inject(ConversationPresenter conversationPresenter);

    /**
     * ConfirmPresenter instances come from ConfirmActivity.newPresenter, which passes the Android
     * main-thread scheduler to the constructor; this overload accepts that presenter type.
     */
    void inject(ConfirmPresenter confirmPresenter);

    void inject(BroadcastProfilePresenter broadcastProfilePresenter);

    void inject(ChannelProfilePresenter channelProfilePresenter);

    void inject(ChatProfilePresenter chatProfilePresenter);

    void inject(SettingsUsernamePresenter settingsUsernamePresenter);

    void inject(NewConversationPresenter newConversationPresenter);

    void inject(OrganizationsListPresenter organizationsListPresenter);

    void inject(SettingsPresenter settingsPresenter);

    void inject(PublicLinkPresenter publicLinkPresenter);

    void inject(NewOrganizationPresenter newOrganizationPresenter);

    void inject(EditOrganizationPresenter editOrganizationPresenter);

    void inject(OrganizationPresenter organizationPresenter);

    void inject(CategoriesPresenter categoriesPresenter);

    void inject(SubcategoriesPresenter subcategoriesPresenter);

    void inject(SelectOrganizationPresenter selectOrganizationPresenter);

    void inject(CountriesPresenter countriesPresenter);

    void inject(SelectEnvPresenter selectEnvPresenter);

    void inject(CallErrorPresenter callErrorPresenter);

    void inject(PhotoBrowserPresenter photoBrowserPresenter);

    void inject(PhotoPresenter photoPresenter);

    void inject(SettingsTurnPresenter settingsTurnPresenter);

    void inject(SettingsAddTurnPresenter settingsAddTurnPresenter);

    void inject(SettingsPrivacyMessagePresenter settingsPrivacyMessagePresenter);

    void inject(NotifyAccountSettingsPresenter notifyAccountSettingsPresenter);

    void inject(LogsSettingsPresenter logsSettingsPresenter);

    void inject(SettingsBlockedUsersPresenter settingsBlockedUsersPresenter);

    void inject(SelectUserPresenter selectUserPresenter);

    void inject(SettingsCallPresenter settingsCallPresenter);

    void inject(NotifyUserSettingsPresenter notifyUserSettingsPresenter);

    void inject(FwdToConversationPresenter fwdToConversationPresenter);

    void inject(SettingsActiveSessionsPresenter settingsActiveSessionsPresenter);

    void inject(SharedMediaPresenter sharedMediaPresenter);

    /**
     * Each presenter type may appear only once, because two methods with the same parameter type
     * in one interface do not compile.
     */
    void inject(SettingsEditPresenter settingsEditPresenter);
}
