/*
 * Builds the notification settings list in a PreferenceAdapter and routes switch changes back to
 * the presenter or to SettingsManager. Each setup method appends a category header followed by its
 * rows, so the order in which they are called sets the order of the list. Messages, groups,
 * channels and emails each get an alert switch and a preview switch, and both switches of a pair
 * share one presenter setter. When a switch flips, onItemValueChanged reads the other switch of
 * the pair from the adapter, so the presenter receives both flags together. bindSettings works the
 * other way: it picks two switches by the settings object's subtype, sets them from its values,
 * and refreshes the list.
 */
package com.cyroro.im.settings.notify;

import android.content.Context;

import com.cyroro.im.app.SettingsManager;
import com.cyroro.im.model.settings.ChannelsNotifySettings;
import com.cyroro.im.model.settings.ChatsNotifySettings;
import com.cyroro.im.model.settings.CommonNotifySettings;
import com.cyroro.im.model.settings.EmailsNotifySettings;
import com.cyroro.im.model.settings.NotifyModeEnabled;
import com.cyroro.im.model.settings.UsersNotifySettings;
import com.cyroro.im.sdk.R;
import com.cyroro.im.settings.PreferenceAdapter;

import java.util.List;

/**
 * Keeps no checked values of its own; the adapter items hold the current state, and the helper
 * reads it back by key whenever it needs the other switch of a pair.
 */
class NotifyAdapterHelper {

    /**
     * Items in the adapter are found by these keys, and onItemValueChanged switches on them, so
     * each key must be unique across all sections and must match between the setup methods and the
     * handlers.
     */
    private static final String MESSAGE_NOTIF_SETTINGS_KEY = "message_notif_settings_key";
    private static final String MESSAGE_ALERT_KEY = "message_alert_key";
    private static final String MESSAGE_PREVIEW_KEY = "message_preview_key";
    private static final String GROUP_NOTIF_SETTINGS_KEY = "group_notif_settings_key";
    private static final String GROUP_ALERT_KEY = "group_alert_key";
    private static final String GROUP_PREVIEW_KEY = "group_preview_key";
    private static final String CHANNEL_NOTIF_SETTINGS_KEY = "channel_notif_settings_key";
    private static final String CHANNEL_ALERT_KEY = "channel_alert_key";
    private static final String CHANNEL_PREVIEW_KEY = "channel_preview_key";
    private static final String EMAIL_NOTIF_SETTINGS_KEY = "email_notif_settings_key";
    private static final String EMAIL_ALERT_KEY = "email_alert_key";
    private static final String EMAIL_PREVIEW_KEY = "email_preview_key";
    private static final String IN_APP_NOTIF_SETTINGS_KEY = "in_app_notif_settings_key";
    private static final String IN_APP_SOUNDS_PREFERENCE = "in_app_sounds_preference";
    private static final String IN_APP_VIBRATE_PREFERENCE = "in_app_vibrate_preference";
    private static final String IN_APP_PREVIEW_PREFERENCE = "in_app_preview_preference";
    private static final String IN_CHAT_SOUNDS_PREFERENCE = "in_chat_sounds_preference";
    private static final String RESET_NOTIF_SETTINGS_KEY = "reset_notif_settings_key";
    private static final String RESET_ALL_NOTIF_KEY = "reset_all_notif_key";

    private final Context context;
    private final PreferenceAdapter adapter;
    private final NotifySettingsPresenter presenter;

    /**
     * The adapter passed here is both filled and later queried by key, so it must be the same
     * instance the list displays.
     */
    NotifyAdapterHelper(Context context, NotifySettingsPresenter presenter, PreferenceAdapter adapter) {
        this.context = context;
        this.presenter = presenter;
        this.adapter = adapter;
    }

    /**
     * Both switches start checked; the real values arrive later through bindSettings once the
     * presenter delivers the loaded settings.
     */
    void setupMessageSettings() {
        adapter.addItem(new PreferenceAdapter.PreferenceCategoryItem(MESSAGE_NOTIF_SETTINGS_KEY, context.getString(R.string.message_notif_title)));
        adapter.addItem(new PreferenceAdapter.SwitchPreferenceItem(MESSAGE_ALERT_KEY, context.getString(R.string.pref_message_alert_title), true));
        adapter.addItem(new PreferenceAdapter.SwitchPreferenceItem(MESSAGE_PREVIEW_KEY, context.getString(R.string.pref_message_preview_title), true));
    }

    void setupGroupSettings() {
        adapter.addItem(new PreferenceAdapter.PreferenceCategoryItem(GROUP_NOTIF_SETTINGS_KEY, context.getString(R.string.group_notif_title)));
        adapter.addItem(new PreferenceAdapter.SwitchPreferenceItem(GROUP_ALERT_KEY, context.getString(R.string.pref_group_alert_title), true));
        adapter.addItem(new PreferenceAdapter.SwitchPreferenceItem(GROUP_PREVIEW_KEY, context.getString(R.string.pref_group_preview_title), true));
    }

    void setupChannelSettings() {
        adapter.addItem(new PreferenceAdapter.PreferenceCategoryItem(CHANNEL_NOTIF_SETTINGS_KEY, context.getString(R.string.channel_notif_title)));
        adapter.addItem(new PreferenceAdapter.SwitchPreferenceItem(CHANNEL_ALERT_KEY, context.getString(R.string.pref_channel_alert_title), true));
        adapter.addItem(new PreferenceAdapter.SwitchPreferenceItem(CHANNEL_PREVIEW_KEY, context.getString(R.string.pref_channel_preview_title), true));
    }

    void setupEmailSettings() {
        adapter.addItem(new PreferenceAdapter.PreferenceCategoryItem(EMAIL_NOTIF_SETTINGS_KEY, context.getString(R.string.email_notif_title)));
        adapter.addItem(new PreferenceAdapter.SwitchPreferenceItem(EMAIL_ALERT_KEY, context.getString(R.string.pref_email_alert_title), true));
        adapter.addItem(new PreferenceAdapter.SwitchPreferenceItem(EMAIL_PREVIEW_KEY, context.getString(R.string.pref_email_preview_title), true));
    }

    /**
     * Unlike the other sections, these switches start from values stored in SettingsManager, and
     * onItemValueChanged writes their changes straight back there without going through the
     * presenter.
     */
    void setupInAppSettings() {
        adapter.addItem(new PreferenceAdapter.PreferenceCategoryItem(IN_APP_NOTIF_SETTINGS_KEY, context.getString(R.string.in_app_notif_title)));
        adapter.addItem(new PreferenceAdapter.SwitchPreferenceItem(IN_APP_SOUNDS_PREFERENCE, context.getString(R.string.in_app_sounds_title), SettingsManager.getInstance(context).isInAppSounds()));
        adapter.addItem(new PreferenceAdapter.SwitchPreferenceItem(IN_APP_VIBRATE_PREFERENCE, context.getString(R.string.in_app_vibrate_title), SettingsManager.getInstance(context).isInAppVibrate()));
        adapter.addItem(new PreferenceAdapter.SwitchPreferenceItem(IN_APP_PREVIEW_PREFERENCE, context.getString(R.string.in_app_preview_title), SettingsManager.getInstance(context).isInAppPreview()));
        adapter.addItem(new PreferenceAdapter.SwitchPreferenceItem(IN_CHAT_SOUNDS_PREFERENCE, context.getString(R.string.in_chat_sounds_title), SettingsManager.getInstance(context).isInChatSounds()));
    }

    /**
     * The reset row is a plain PreferenceItem, not a switch, so it is handled through item clicks
     * in onResetItemClicked and never through onItemValueChanged.
     */
    void setupResetSection() {
        adapter.addItem(new PreferenceAdapter.PreferenceCategoryItem(RESET_NOTIF_SETTINGS_KEY, context.getString(R.string.reset_all_notif_title)));
        adapter.addItem(new PreferenceAdapter.PreferenceItem(RESET_ALL_NOTIF_KEY, context.getString(R.string.pref_reset_all_title), context.getString(R.string.pref_reset_all_summary)));
    }

    /**
     * Precondition: key must name a SwitchPreferenceItem already added to the adapter by one of
     * the setup methods, because the result is cast to a switch with no check.
     */
    private boolean isItemChecked(String key) {
        PreferenceAdapter.SwitchPreferenceItem item = (PreferenceAdapter.SwitchPreferenceItem) adapter.findPreference(key);
        return item.isChecked();
    }

    /**
     * The changed switch supplies its new value from the event, and the other switch of its pair
     * supplies its value from the adapter. For example, turning message preview off while message
     * alert is on calls setUserNotifications(true, false). Any key without a case is ignored.
     */
    void onItemValueChanged(PreferenceAdapter.Item regItem, boolean checked) {
        String key = regItem.getKey();
        switch (key) {
            case MESSAGE_ALERT_KEY:
                presenter.setUserNotifications(checked, isItemChecked(MESSAGE_PREVIEW_KEY));
                break;
            case MESSAGE_PREVIEW_KEY:
                presenter.setUserNotifications(isItemChecked(MESSAGE_ALERT_KEY), checked);
                break;
            case GROUP_ALERT_KEY:
                presenter.setGroupNotifications(checked, isItemChecked(GROUP_PREVIEW_KEY));
                break;
            case GROUP_PREVIEW_KEY:
                presenter.setGroupNotifications(isItemChecked(GROUP_ALERT_KEY), checked);
                break;
            case CHANNEL_ALERT_KEY:
                presenter.setChannelNotifications(checked, isItemChecked(CHANNEL_PREVIEW_KEY));
                break;
            case CHANNEL_PREVIEW_KEY:
                presenter.setChannelNotifications(isItemChecked(CHANNEL_ALERT_KEY), checked);
                break;
            case EMAIL_ALERT_KEY:
                presenter.setEmailNotifications(checked, isItemChecked(EMAIL_PREVIEW_KEY));
                break;
            case EMAIL_PREVIEW_KEY:
                presenter.setEmailNotifications(isItemChecked(EMAIL_ALERT_KEY), checked);
                break;
            // The in-app keys are persisted locally and are never sent to the presenter.
            case IN_APP_SOUNDS_PREFERENCE:
                SettingsManager.getInstance(context).setInAppSounds(checked);
                break;
            case IN_APP_VIBRATE_PREFERENCE:
                SettingsManager.getInstance(context).setInAppVibrate(checked);
                break;
            case IN_APP_PREVIEW_PREFERENCE:
                SettingsManager.getInstance(context).setInAppPreview(checked);
                break;
            case IN_CHAT_SOUNDS_PREFERENCE:
                SettingsManager.getInstance(context).setInChatSounds(checked);
                break;
            default:
                break;
        }
    }

    /**
     * Updates the items in place for every settings object and refreshes the whole list once after
     * the loop, so several changes cost only one redraw.
     */
    void bindSettings(List<CommonNotifySettings> settings) {
        for (CommonNotifySettings item : settings) {
            // Both keys depend only on the object's subtype, and applySettingsToItems leaves any
            // null item untouched.
            PreferenceAdapter.SwitchPreferenceItem alertItem = (PreferenceAdapter.SwitchPreferenceItem) adapter.findPreference(getAlertKey(item));
            PreferenceAdapter.SwitchPreferenceItem previewItem = (PreferenceAdapter.SwitchPreferenceItem) adapter.findPreference(getPreviewKey(item));
            applySettingsToItems(alertItem, previewItem, item);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Returns null for any subtype other than the four checked here.
     */
    private String getAlertKey(CommonNotifySettings item) {
        String key = null;
        if (item instanceof UsersNotifySettings) {
            key = MESSAGE_ALERT_KEY;
        } else if (item instanceof ChatsNotifySettings) {
            key = GROUP_ALERT_KEY;
        } else if (item instanceof ChannelsNotifySettings) {
            key = CHANNEL_ALERT_KEY;
        } else if (item instanceof EmailsNotifySettings) {
            key = EMAIL_ALERT_KEY;
        }
        return key;
    }

    private String getPreviewKey(CommonNotifySettings item) {
        String key = null;
        if (item instanceof UsersNotifySettings) {
            key = MESSAGE_PREVIEW_KEY;
        } else if (item instanceof ChatsNotifySettings) {
            key = GROUP_PREVIEW_KEY;
        } else if (item instanceof ChannelsNotifySettings) {
            key = CHANNEL_PREVIEW_KEY;
        } else if (item instanceof EmailsNotifySettings) {
            key = EMAIL_PREVIEW_KEY;
        }
        return key;
    }

    /**
     * Alert is on only when the mode is a NotifyModeEnabled instance, so any other mode turns it
     * off; preview copies getShowPreviews directly.
     */
    private void applySettingsToItems(PreferenceAdapter.SwitchPreferenceItem alertItem, PreferenceAdapter.SwitchPreferenceItem previewItem, CommonNotifySettings item) {
        if (alertItem != null) {
            alertItem.setChecked(item.getMode() instanceof NotifyModeEnabled);
        }
        if (previewItem != null) {
            previewItem.setChecked(item.getShowPreviews());
        }
    }

    /**
     * Clicks on any other item, including the switches, do nothing here.
     */
    public void onResetItemClicked(PreferenceAdapter.Item item) {
        if (item.getKey().equals(RESET_ALL_NOTIF_KEY)) {
            presenter.resetAllNotifySettings();
        }
    }
}
