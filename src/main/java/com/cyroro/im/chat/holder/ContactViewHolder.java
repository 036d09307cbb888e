/*
 * Binds a shared-contact message. After the base binding, it positions and styles the bubble and
 * shows the phone number from the message. When the contact rid resolves to a known User, the
 * name, color and avatar come from that user; otherwise they come from the first and last names
 * carried in the message. Clicking the contact avatar opens the profile of the contact rid.
 */
package com.cyroro.im.chat.holder;

import android.view.View;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.squareup.picasso.Picasso;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.util.NameUtils;
import com.cyroro.im.profile.ProfileActivity;
import com.cyroro.im.sdk.R;
import com.cyroro.im.ui.ForegroundImageView;
import com.cyroro.im.util.ColorUtil;
import com.cyroro.im.util.ProfileUtil;

public class ContactViewHolder extends BaseViewHolder implements View.OnClickListener {

    /**
     * Static and loaded by the first instance only (-1 marks "not loaded"), so every instance
     * shares the same pixel sizes.
     */
    private static int thumbnailSize = -1;
    private static int thumbnailPadding;
    private TextView nameView;
    private TextView phoneView;
    private ForegroundImageView avatarView2;
    private View containerView;

    public ContactViewHolder(View itemView, Peer peer) {
        super(itemView, peer);
        this.nameView = (TextView) itemView.findViewById(R.id.contactName);
        this.phoneView = (TextView) itemView.findViewById(R.id.contactPhone);
        this.avatarView2 = (ForegroundImageView) itemView.findViewById(R.id.contactAvatar);
        this.containerView = itemView.findViewById(R.id.contact_container);
        if (thumbnailSize == -1) {
            thumbnailSize = itemView.getContext().getResources().getDimensionPixelSize(2131427418);
            thumbnailPadding = itemView.getContext().getResources().getDimensionPixelSize(2131427419);
        }
        avatarView2.setOnClickListener(this);
    }

    @Override
    public void bind(Message message) {
        super.bind(message);

        // The thumbnail size serves as the common margin and the padding as the sender margin in
        // updateLayoutParams.
        updateLayoutParams(containerView, thumbnailSize, thumbnailPadding);
        setBubbleBackground(containerView);

        Peer contact = messages.getPeer(message.getMediaUserRid());

        String phone = message.getMediaPhoneNumber();
        phoneView.setText(phone);

        if (contact instanceof User) {
            String name = ((User) contact).getName();
            nameView.setTextColor(ColorUtil.colorForId(((User) contact).getRid()));
            // Name and avatar are updated only when the user has a name.
            if (name != null) {
                nameView.setText(name);

                Picasso p = Picasso.with(avatarView2.getContext());
                // Cancels any load still pending from an earlier bind. The view's current drawable
                // stays as the placeholder until the new photo arrives.
                p.cancelRequest(avatarView2);
                if (((User) contact).getSmallPhotoUri() != null) {
                    p.load(((User) contact).getSmallPhotoUri())
                            .transform(ProfileUtil.circleTransform)
                            .placeholder(avatarView2.getDrawable())
                            .into(avatarView2);
                } else {
                    TextDrawable placeholder = ProfileUtil.placeholderForPeer(contact);
                    avatarView2.setImageDrawable(placeholder);
                }
            }
        } else {
            String firstName = message.getMediaFirstName();
            String lastName = message.getMediaLastName();
            String fullName = NameUtils.join(firstName, lastName);
            // With no user behind the contact, color id 0 gives a fixed color and initials
            // placeholder, built from the message's own name fields.
            TextDrawable placeholder = ProfileUtil.placeholderForUser(firstName, lastName, 0);
            avatarView2.setImageDrawable(placeholder);
            nameView.setTextColor(ColorUtil.colorForId(0));
            nameView.setText(fullName);
        }

        if (timeView != null) {
            timeView.setTextColor(timeView.getResources()
                    .getColor(getTextColor(message)));
        }
    }

    @Override
    public void onClick(View v) {
        ProfileActivity.startProfile(
                v.getContext(),
                messages.getPeer(message.getMediaUserRid()));
    }
}
