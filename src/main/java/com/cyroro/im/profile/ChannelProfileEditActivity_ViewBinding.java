/*
 * Binds the channel profile edit screen's widgets to fields of ChannelProfileEditActivity and
 * sends taps on the sign-messages row to its onSignMessagesClick handler. The constructor looks up
 * each view in the given source and assigns it. A single later unbind call nulls those fields and
 * detaches the click listener.
 */
package com.cyroro.im.profile;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroro.im.R;
import com.cyroro.im.ui.EditTextSelectable;

/**
 * Channel profile edit activity butterknife view binding
 *
 * @see ChannelProfileEditActivity
 */
public class ChannelProfileEditActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the activity's view fields; set to null by the first unbind, which
     * marks the binding as spent.
     */
    private ChannelProfileEditActivity activity;
    /**
     * Kept only so unbind can remove the click listener installed on it.
     */
    private View signMessagesView;

    public ChannelProfileEditActivity_ViewBinding(final ChannelProfileEditActivity activity, View source) {
        this.activity = activity;

        // Each lookup throws if the id is absent or the view has another type; the quoted string
        // names the field in that error.
        activity.nameLayout = Utils.findRequiredViewAsType(source, R.id.wrapper_name, "field 'nameLayout'", TextInputLayout.class);
        activity.nameView = Utils.findRequiredViewAsType(source, R.id.editText_profile_name, "field 'nameView'", EditText.class);
        activity.aboutView = Utils.findRequiredViewAsType(source, R.id.editText_profile_bio, "field 'aboutView'", EditText.class);
        activity.publicLinkLayout = Utils.findRequiredViewAsType(source, R.id.wrapper_link, "field 'publicLinkLayout'", TextInputLayout.class);
        activity.publicLinkView = Utils.findRequiredViewAsType(source, R.id.editText_profile_link, "field 'publicLinkView'", EditTextSelectable.class);
        activity.signSwitch = Utils.findRequiredViewAsType(source, R.id.switch_sign_messages, "field 'signSwitch'", SwitchCompat.class);

        signMessagesView = Utils.findRequiredView(source, R.id.layout_sing_messages_root, "method 'onSignMessagesClick'");
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
        // onSignMessagesClick once.
        signMessagesView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        activity.onSignMessagesClick(view);
                    }
                }
        );
    }

    @Override
    public void unbind() {
        ChannelProfileEditActivity activity = this.activity;

        // A second call fails here because the first call already cleared the activity reference.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;

        activity.nameLayout = null;
        activity.nameView = null;
        activity.aboutView = null;
        activity.publicLinkLayout = null;
        activity.publicLinkView = null;
        activity.signSwitch = null;

        // Removing the listener drops the anonymous class's hold on the activity.
        signMessagesView.setOnClickListener(null);
        signMessagesView = null;
    }
}
