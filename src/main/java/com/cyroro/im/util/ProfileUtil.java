/*
 * Produces avatar images for peers: real avatars load through Picasso as circles, and placeholders
 * are TextDrawables showing one or two initials over a color from ColorUtil. Each peer type picks
 * its initials and a color seed; users seed with their rid and chats and channels with the negated
 * rid, matching ColorUtil.colorForPeer, while emails and broadcasts hash a string. Every
 * placeholder goes through createDrawable, which obtains drawables from TextDrawableCache.
 */
package com.cyroro.im.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.squareup.picasso.Picasso;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.Broadcast;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.model.peer.Email;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.model.peer.SignedChannel;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.ui.CircleTransformation;
import com.cyroro.im.ui.TextDrawableCache;
import com.vanniktech.emoji.EmojiHandler;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.EmojiRange;
import com.vanniktech.emoji.EmojiUtils;
import com.vanniktech.emoji.emoji.Emoji;

import java.util.List;

public class ProfileUtil {

    /**
     * One shared transform instance serves every avatar request.
     */
    public final static CircleTransformation circleTransform = new CircleTransformation();

    public static void loadAvatar(Context context, String avatarUrl, ImageView avatarView, Drawable placeholder) {
        // Resizes to the two dimension resources without enlarging smaller images, and crops to
        // fill before the circle is cut.
        Picasso.with(context)
                .load(avatarUrl)
                .resizeDimen(2131427571, 2131427570)
                .onlyScaleDown()
                .centerCrop()
                .placeholder(placeholder)
                .transform(circleTransform)
                .into(avatarView);
    }

    public static void clearAvatar(Context context, ImageView avatarView) {
        // Cancels any pending load into this view so a late result does not land in it, for
        // example when the view is reused.
        Picasso.with(context)
                .cancelRequest(avatarView);
    }

    /**
     * Shows "?" for a peer known only by rid, colored via colorForPeerRid.
     */
    public static TextDrawable placeholderForRid(PeerRid rid) {

        return TextDrawable.builder()
                .b()
                .a()
                .c()
                .b("?", ColorUtil.colorForPeerRid(rid));
    }

    public static TextDrawable placeholderForPeer(Peer peer) {
        TextDrawable result;

        if (peer instanceof User) {
            User user = (User) peer;
            String firstName = user.getFirstName();
            String lastName = user.getLastName();

            // With both names empty, the full name supplies a single initial instead.
            if (firstName.isEmpty() && lastName.isEmpty()) {
                result = placeholderForUser(user.getName(), "", user.getRid().intValue());
            } else {
                result = placeholderForUser(firstName, lastName,
                        user.getRid().intValue());
            }
        } else if (peer instanceof Chat) {
            Chat chat = (Chat) peer;
            result = placeholderForTitle(chat.getTitle(), chat.getRid().intValue());
        } else if (peer instanceof Channel) {
            Channel channel = (Channel) peer;
            result = placeholderForTitle(channel.getTitle(), channel.getRid().intValue());
        } else if (peer instanceof SignedChannel) {
            SignedChannel signed = (SignedChannel) peer;
            // A signed channel looks exactly like its channel.
            result = placeholderForPeer(signed.getChannel());
        } else if (peer instanceof Email) {
            Email email = (Email) peer;
            String address = email.getEmail();

            // An empty address still gets "@" as its initial.
            if (address == null || address.isEmpty()) {
                address = "@";
            }

            result = placeholderForName(address, email.getDisplayName());
        } else if (peer instanceof Broadcast)  {
            Broadcast broadcast = (Broadcast) peer;
            result = placeholderForName(broadcast.getTitle(), broadcast.getId().toString());
        } else {
            // A null peer also ends here, since instanceof is false for null.
            throw new IllegalArgumentException("Unexpected peer: " + peer);
        }

        return result;
    }

    public static TextDrawable placeholderForUser(String firstName, String lastName, int colorId) {
        String initials = "";

        // For example "Ann" and " lee " give the initials "AL".
        firstName = firstName.trim();
        lastName = lastName.trim();

        if (hasText(firstName)) {
            initials += initialsOf(firstName);
        }

        if (hasText(lastName)) {
            initials += initialsOf(lastName);
        }

        return createDrawable(initials, colorId);
    }

    public static TextDrawable placeholderForTitle(String title, int id) {
        title = title.trim();

        //noinspection UnnecessaryLocalVariable
        final int i = -id;
        String initial = hasText(title)
                ? initialsOf(title)
                : "";

        return createDrawable(initial, i);
    }

    public static TextDrawable placeholderForName(String name, String idSeed) {
        name = name.trim();

        // Unlike initialsOf, only one uppercased character is taken, with no emoji handling.
        String initial = hasText(name)
                ? Character.toString(Character.toUpperCase(name.trim().charAt(0)))
                : "";
        return createDrawable(initial, ColorUtil.hashString(idSeed));
    }

    private static String initialsOf(String s) {
        List<EmojiRange> ranges = EmojiUtils.emojis(s);
        // Only an emoji starting at index 0 counts, and its whole character sequence is kept,
        // since a single char could split it; otherwise the first char is uppercased, so s must be
        // non-empty.
        Emoji emoji = !ranges.isEmpty() && ranges.get(0).start == 0 ? ranges.get(0).emoji : null;
        return emoji != null ? s.substring(0, emoji.getLength()) :
                Character.toString(Character.toUpperCase(s.charAt(0)));
    }

    private static boolean hasText(String s) {
        return s != null && !s.isEmpty();
    }

    public static TextDrawable createDrawable(CharSequence text, int id) {
        SpannableStringBuilder initialsSpannable = new SpannableStringBuilder(text);
        EmojiHandler.a(initialsSpannable, 30);

        // Equal text and id always give the same color, since it comes from colorForId.
        return TextDrawableCache.getInstance().obtain(initialsSpannable, ColorUtil.colorForId(id));
    }

    public static TextDrawable placeholderForOrganization(Organization organization) {
       // initialsOf needs a non-empty organization name.
       return createDrawable(initialsOf(organization.getName()), organization.getOrganizationId());
    }
}
