/*
 * Shows a chat message that carries a latitude and longitude as a static map thumbnail inside a
 * message bubble, and opens a location details screen when the map is tapped. The constructor sets
 * up state that every instance shares, and does it only once. bind fills the bubble, loads the map
 * image and stores the coordinates and peer that onClick later passes on.
 */
package com.cyroro.im.chat.holder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.maps.model.LatLng;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.UrlConnectionDownloader;
import com.cyroro.im.sdk.R;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.ui.LocationDetailsActivity;
import com.cyroro.im.ui.RoundedTransformation;
import com.cyroro.im.util.Converter;
import com.cyroro.im.util.GoogleStaticMapRequestBuilder;

public class LocationViewHolder extends BaseViewHolder implements View.OnClickListener {

    /**
     * One Picasso instance shared by all holders, built by the first constructor call. Its
     * ARGB_4444 bitmap config stores two bytes per pixel instead of four.
     */
    private static Picasso picasso;
    /**
     * -1 marks the paddings as not yet read, so the resource lookups run only for the first holder
     * created.
     */
    private static int thumbPadding = -1;
    private static int detailPadding;

    private static final RoundedTransformation roundedTransform = new RoundedTransformation(20, 0);

    private Peer peer2;
    private LatLng location;
    private View container3;
    private ImageView mapImage;

    public LocationViewHolder(View v, Peer peer) {
        super(v, peer);

        if (picasso == null) {
            picasso = new Picasso.Builder(v.getContext())
                    .downloader(new UrlConnectionDownloader(v.getContext()))
                    .defaultBitmapConfig(Bitmap.Config.ARGB_4444)
                    .build();
        }

        container3 = v.findViewById(R.id.container4);
        mapImage = (ImageView) v.findViewById(R.id.map);

        if (thumbPadding == -1) {
            thumbPadding = v.getContext().getResources().getDimensionPixelSize(R.dimen.pad2);
            detailPadding = v.getContext().getResources().getDimensionPixelSize(R.dimen.pad3);
        }

        mapImage.setOnClickListener(this);
    }

    @Override
    public void bind(Message m) {
        super.bind(m);

        updateLayoutParams(container3, thumbPadding, detailPadding);
        setBubbleBackground(container3);

        // The map view is laid out at twice this size, while the URL asks for this size at scale
        // 2. At a density of 2, 96 dp is 192 px, so the request is 192 by 128 at scale 2 and the
        // view becomes 384 by 256.
        final int imageWidth = Converter.dpToPx(container3.getContext(), 96);
        final int imageHeight = Converter.dpToPx(container3.getContext(), 64);

        mapImage.getLayoutParams().width = imageWidth * 2;
        mapImage.getLayoutParams().height = imageHeight * 2;
        mapImage.requestLayout();

        mapImage.setBackgroundResource(message.getMine() && !isChannel()
                ? R.drawable.map_placeholder_mine : R.drawable.map_placeholder_other);


        final Double lat = m.getMediaLat();
        final Double lng = m.getMediaLng();
        // Both coordinates must be present before the thumbnail is requested and before location
        // is assigned.
        if (lat != null && lng != null) {
            location = new LatLng(lat, lng);
            String thumbUrl = buildStaticMapUrl(lat, lng, imageWidth, imageHeight, 2);
            picasso.load(thumbUrl)
                    .transform(roundedTransform)
                    .noPlaceholder()
                    .into(mapImage);
        }

        // determine peer from fwdFromRid or fromRid
        PeerRid fwdFromRid = message.getFwdFromRid() != null ? message.getFwdFromRid() : message.getFromRid();
        peer2 = messages.getPeer(fwdFromRid);
    }

    private static String buildStaticMapUrl(double lat, double lng, int w, int h, int sc) {
        return new GoogleStaticMapRequestBuilder()
                .withCenter(lat, lng)
                .withSize(w, h)
                .withScale(sc)
                .build();
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing until a bind has stored coordinates. The details screen receives the
        // peer chosen in bind from the forward source, or from the sender when there is none.
        if (location != null) {
            LocationDetailsActivity.start(v.getContext(), peer2, location);
        }
    }
}
