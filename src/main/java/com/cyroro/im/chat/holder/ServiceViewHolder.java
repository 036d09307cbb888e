/*
 * Shows system notices in a conversation, such as call events and conversation photo changes, as
 * one styled line of text with an optional round photo. bind builds the text through
 * MessageUtil.buildServiceText and passes this holder as the callback, so peer links in the text
 * open a profile through onPeerClick. ButterKnife injects the views in the constructor.
 */
package com.cyroro.im.chat.holder;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.cyroro.im.sdk.R;
import com.cyroro.im.api.util.FormatUtil;
import com.cyroro.im.app.SettingsManager;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.action.MessageActionConversationEditPhoto;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.photo.PhotoEmpty;
import com.cyroro.im.profile.ProfileActivity;
import com.cyroro.im.sdk.dao.MediaHelper;
import com.cyroro.im.sdk.dao.util.MessageUtil;
import com.cyroro.im.ui.CircleTransformation;
import com.cyroro.im.util.TypefaceSpan;

public class ServiceViewHolder extends BaseViewHolder implements MessageUtil.Callback {

    private static final CircleTransformation circleTransform = new CircleTransformation();

    @BindView(R.id.service_msg_view)
    TextView serviceMsgView;
    @BindView(R.id.service_msg_image)
    ImageView serviceMsgImage;

    public interface ServiceViewClickListener {
        void onItemClick(View view, int pos);
    }

    public ServiceViewHolder(View v, Peer peer, final ServiceViewClickListener listener) {
        super(v, peer);
        // ButterKnife fills the @BindView fields. This must run before a click listener is
        // attached to serviceMsgImage.
        ButterKnife.bind(this, v);
        serviceMsgImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchImageClick(listener, v);
            }
        });
    }

    private void dispatchImageClick(ServiceViewClickListener listener, View v) {
        // Reports the image view itself, whatever view was clicked, together with the holder's
        // current adapter position.
        listener.onItemClick(serviceMsgImage, getAdapterPosition());
    }

    @Override
    public void bind(Message m) {
        super.bind(m);

        SpannableString formatted;

        // Call events get the formatted message time in front, followed by a space and then the
        // notice text.
        if (isCallEvent(m.getType())) {
            final String time = FormatUtil.formatTime(m.getDate());
            formatted = new SpannableString(new StringBuilder(time).append(" ")
                    .append(buildMessageText(serviceMsgView.getContext(), m)));
        } else {
            formatted = buildMessageText(serviceMsgView.getContext(), m);
        }

        // The medium typeface covers the whole string. EXCLUSIVE_INCLUSIVE means that text
        // appended at the end would take the typeface too.
        formatted.setSpan(
            new TypefaceSpan(serviceMsgView.getContext(), "Roboto-Medium.ttf"), 0,
            formatted.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        );
        // The text size is changed only when a custom size is set; otherwise the layout's own size
        // stays.
        if (!SettingsManager.getInstance(serviceMsgView.getContext()).isDefaultMessagesFontSize()){
            serviceMsgView.setTextSize(SettingsManager.getInstance(serviceMsgView.getContext()).getMessagesFontSize());
        }
        serviceMsgView.setText(formatted);
        // LinkMovementMethod lets clickable spans in the text receive taps, which is how peer
        // links reach onPeerClick.
        serviceMsgView.setMovementMethod(LinkMovementMethod.getInstance());

        if (m.getType() == Message.Type.SERVICE_EDIT_PHOTO) {

            final MessageActionConversationEditPhoto a =
                    (MessageActionConversationEditPhoto) m.getAction();

            // An empty photo in the action means there is no image to show, so the view is hidden
            // and no load starts.
            final boolean noUpdate = a.getPhoto() instanceof PhotoEmpty;
            serviceMsgImage.setVisibility(noUpdate ? View.GONE : View.VISIBLE);

            if (!noUpdate) {
                final Context c = serviceMsgImage.getContext();
                // Cancels the earlier load on this recycled view before starting a new one. If no
                // thumbnail URI is found, the view stays visible but gets no new image.
                Picasso.with(c).cancelRequest(serviceMsgImage);

                final Uri f = MediaHelper.getPhotoThumbUri(a.getPhoto());
                if (f != null) {
                    // Width and height use the same dimension, so the thumbnail is fitted into a
                    // square and then cut to a circle.
                    int w = c.getResources().getDimensionPixelSize(R.dimen.service_photo_width);
                    int h = w;
                    Picasso.with(c)
                            .load(f)
                            .resize(w, h)
                            .centerInside().onlyScaleDown()
                            .transform(circleTransform)
                            .into(serviceMsgImage);
                }
            }
        } else {
            serviceMsgImage.setVisibility(View.GONE);
        }
    }

    public SpannableString buildMessageText(Context c, Message m) {
        // A missing organization or userSelf is only logged; the text is still built with the null
        // values.
        if (organization == null) {
            TPLog.error("ServiceViewHolder", "[fromMessage] organization is null");
        }
        if (userSelf == null) {
            TPLog.error("ServiceViewHolder", "[fromMessage] userSelf is null");
        }
        return MessageUtil.buildServiceText(c, organization, userSelf, m, messages.getPeers(), this);
    }

    private boolean isCallEvent(Message.Type type) {
        // The five call notice types whose text gets the time prefix in bind.
        return type == Message.Type.SERVICE_CALL_CREATED
                || type == Message.Type.SERVICE_CALL_FINISHED
                || type == Message.Type.SERVICE_CALL_CANCELLED
                || type == Message.Type.SERVICE_CALL_USER_CONNECTED
                || type == Message.Type.SERVICE_CALL_USER_DISCONNECTED;

    }

    @Override
    public void onPeerClick(Context c, Peer p) {
        ProfileActivity.startProfile(c, p);
    }

}
