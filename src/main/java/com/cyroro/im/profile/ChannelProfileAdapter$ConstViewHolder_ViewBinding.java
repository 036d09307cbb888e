/*
 * Looks up the rows and text views of the channel profile header item by id in the given item view
 * and stores them in a ChannelProfileAdapter.ConstViewHolder; unbind later clears those fields.
 * Unlike the activity binding, it registers no listeners, because the holder attaches its own
 * click handlers in the adapter. unbind may be called only once, since the first call nulls the
 * target.
 */
package com.cyroro.im.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.im.R;

public class ChannelProfileAdapter$ConstViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call.
   */
  private ChannelProfileAdapter.ConstViewHolder target;

  public ChannelProfileAdapter$ConstViewHolder_ViewBinding(ChannelProfileAdapter.ConstViewHolder target,
      View source) {
    this.target = target;

    // Fields typed as plain View take the untyped lookup. Only the TextView fields use the typed
    // lookup, which also checks the view's class. Every lookup is required, so an id missing from
    // the inflated layout throws while the holder is being created.
    target.descriptionView = Utils.findRequiredView(source, R.id.description, "field 'descriptionView'");
    target.publicLinkView = Utils.findRequiredView(source, R.id.public_link, "field 'publicLinkView'");
    target.publicLinkTextView = Utils.findRequiredViewAsType(source, R.id.public_link_text, "field 'publicLinkTextView'", TextView.class);
    target.listLayout = Utils.findRequiredView(source, R.id.list_layout, "field 'listLayout'");
    target.notificationsAndSoundsView = Utils.findRequiredView(source, R.id.notifications_and_sounds_layout, "field 'notificationsAndSoundsView'");
    target.sharedMediaView = Utils.findRequiredView(source, R.id.shared_media_layout, "field 'sharedMediaView'");
    target.addMemberView = Utils.findRequiredView(source, R.id.add_member_layout, "field 'addMemberView'");
    target.membersView = Utils.findRequiredView(source, R.id.members_layout, "field 'membersView'");
    target.adminsView = Utils.findRequiredView(source, R.id.admins_layout, "field 'adminsView'");
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.description_text, "field 'descriptionTextView'", TextView.class);
    target.memberCountView = Utils.findRequiredViewAsType(source, R.id.member_count, "field 'memberCountView'", TextView.class);
    target.adminCountView = Utils.findRequiredViewAsType(source, R.id.admin_count, "field 'adminCountView'", TextView.class);
    target.dividerView = Utils.findRequiredView(source, R.id.divider, "field 'dividerView'");
    target.listIconView = Utils.findRequiredView(source, R.id.icon, "field 'listIconView'");
    target.muteTextView = Utils.findRequiredViewAsType(source, R.id.mute_text, "field 'muteTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ChannelProfileAdapter.ConstViewHolder target = this.target;
    // A second call throws here, because the first call nulls target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be released even if the holder object itself stays alive.
    target.descriptionView = null;
    target.publicLinkView = null;
    target.publicLinkTextView = null;
    target.listLayout = null;
    target.notificationsAndSoundsView = null;
    target.sharedMediaView = null;
    target.addMemberView = null;
    target.membersView = null;
    target.adminsView = null;
    target.descriptionTextView = null;
    target.memberCountView = null;
    target.adminCountView = null;
    target.dividerView = null;
    target.listIconView = null;
    target.muteTextView = null;
  }
}
