/*
 * Binds a group member into a list row showing the name, last-seen status, role label and avatar,
 * and opens a chat on tap. All data comes from the BaseUserHolderDataSource by position, so bind
 * and onClick each look the member up again rather than keeping one. Restricted members get
 * distinct role texts and a non-clickable row. Long-click is enabled only when the group's role is
 * admin or creator and the member is not the creator.
 */
package com.cyroro.im.profile;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.cyroro.im.R;
import com.cyroro.im.chat.ChatActivity;
import com.cyroro.im.model.peer.Group;
import com.cyroro.im.model.peer.Role;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.dao.util.UserUtil;
import com.cyroro.im.sdk.model.Member;
import com.cyroro.im.util.ProfileUtil;

abstract class BaseUserViewHolder extends BindableViewHolder implements View.OnClickListener, View.OnLongClickListener {

    @BindView(R.id.text_name)
    TextView nameView;

    @BindView(R.id.text_status)
    TextView statusView;

    @BindView(R.id.text_admin)
    TextView adminView;

    @BindView(R.id.image_avatar)
    ImageView avatarView;

    BaseUserHolderDataSource dataSource;

    private View rootView;

    BaseUserViewHolder(View itemView, BaseUserHolderDataSource dataSource) {
        super(itemView);
        // Fills the annotated view fields from itemView; they are null before this call.
        ButterKnife.bind(this, itemView);
        this.rootView = itemView;
        this.dataSource = dataSource;
        itemView.setOnLongClickListener(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time. getAdapterPosition can return NO_POSITION (-1), and
        // the data source decides what that yields; a null member ends the click.
        final Member member = dataSource.getMember(getAdapterPosition());
        final Context context = dataSource.getContext();
        // Restricted members never open a chat.
        if (member != null && !dataSource.isRestricted(member)) {
            ChatActivity.startNewTask(context, member.getUser());
        }
    }

    @Override
    public void bind(int pos) {
        assert dataSource != null;

        final Member member = dataSource.getMember(pos);

        // For a missing member or user, the row's views are left as they were.
        if (member == null || member.getUser() == null) {
            return;
        }

        final User user = member.getUser();

        nameView.setText(user.getName());
        String lastSeenText = UserUtil.getLastSeenText(nameView.getContext(), user);
        statusView.setText(lastSeenText);
        // The status view is hidden when the last-seen text is null or empty.
        statusView.setVisibility(TextUtils.isEmpty(lastSeenText) ? View.GONE : View.VISIBLE);

        final boolean isRestricted = dataSource.isRestricted(member);

        switch (member.getRole()) {
            case CREATOR:
                adminView.setText(isRestricted ? R.string.role_permanent_creator : R.string.role_creator);
                break;
            case ADMIN:
                adminView.setText(isRestricted ? R.string.role_permanent_admin : R.string.role_admin);
                break;
            default:
                // Plain members show a label only when restricted; a null text clears it.
                adminView.setText(isRestricted ? adminView.getContext().getString(R.string.role_restricted) : null);
                break;
        }

        final TextDrawable drawable = ProfileUtil.placeholderForPeer(user);
        // The placeholder is passed to loadAvatar too, and is shown directly when the user has no
        // small photo.
        if (user.getSmallPhotoUri() != null) {
            ProfileUtil.loadAvatar(dataSource.getContext(), user.getSmallPhotoUri(), avatarView, drawable);
        } else {
            avatarView.setImageDrawable(drawable);
        }
        avatarView.setClickable(true);
        final boolean isClickable = !isRestricted;
        rootView.setClickable(isClickable);
        Group group = dataSource.getGroup();
        // This role is the group's own role from the data source, so getGroup must not return null
        // here.
        boolean isEditor = group.getRole() == Role.ADMIN || group.getRole() == Role.CREATOR;
        boolean isUserCanBeDeleted = member.getRole() != Role.CREATOR;
        // Long-click needs all three: editor rights, an unrestricted member and a non-creator
        // member.
        rootView.setLongClickable(isEditor && isClickable && isUserCanBeDeleted);
    }

    interface BaseUserHolderDataSource {

        Member getMember(int pos);

        Group getGroup();

        boolean isRestricted(Member member);

        Context getContext();
    }

}
