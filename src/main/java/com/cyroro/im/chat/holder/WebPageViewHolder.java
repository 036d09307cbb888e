/*
 * Renders a link-preview message: the message text with tappable links, plus a card with title,
 * description and thumbnail that opens the message's media link when tapped. bind picks between
 * two styles. The channel style uses fixed padding and one set of backgrounds, while the chat
 * style's bubble and title colour depend on whether the message is the user's own. Tapping a link,
 * the long-press bottom sheet, copying and the window flag follow the same steps as in the plain
 * text holder, except that opening first checks that some activity can take the intent. The card's
 * click listener is set again on every bind so it captures the current message.
 */
package com.cyroro.im.chat.holder;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.provider.Browser;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.cyroro.im.R;
import com.cyroro.im.app.SettingsManager;
import com.cyroro.im.log.LogConstants;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.ui.UrlsTextView;

public class WebPageViewHolder extends BaseViewHolder {

    /**
     * Layout values in pixels: the channel style passes innerPadding for both updateLayoutParams
     * arguments, and the chat style pairs outerPadding with innerPadding.
     */
    private final int outerPadding;
    private final int innerPadding;
    private final WindowManager windowManager;
    private final ViewGroup container;
    private final UrlsTextView messageText;
    private final TextView titleText;
    private final TextView descriptionText;
    private final ImageView thumbnail;
    private final ViewGroup linkContainer;
    /**
     * Starts as the max_media_preview dimensions; a channel bind overwrites x with the usable
     * screen width, and a chat bind does not change it.
     */
    private final Point maxPreviewSize = new Point();
    private final Point minPreviewSize = new Point();

    public WebPageViewHolder(View itemView, Peer peer) {
        super(itemView, peer);
        windowManager = (WindowManager) itemView.getContext().getSystemService(Context.WINDOW_SERVICE);
        container = (ViewGroup) itemView.findViewById(R.id.chat_item_media_container);
        messageText = (UrlsTextView) itemView.findViewById(R.id.chat_item_content);
        titleText = (TextView) itemView.findViewById(R.id.chat_item_url_title);
        descriptionText = (TextView) itemView.findViewById(R.id.chat_item_url_description);
        thumbnail = (ImageView) itemView.findViewById(R.id.chat_item_url_preview);
        linkContainer = (ViewGroup) itemView.findViewById(R.id.chat_item_container_link);

        outerPadding = itemView.getContext().getResources()
                .getDimensionPixelSize(R.dimen.message_bubble_outer_padding);
        innerPadding = itemView.getContext().getResources()
                .getDimensionPixelSize(R.dimen.default_padding);

        maxPreviewSize.x = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.max_media_preview_width);
        maxPreviewSize.y = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.max_media_preview_height);

        // Set once per holder: each callback gets its own link, so nothing here depends on which
        // message is bound.
        messageText.setListener(new UrlsTextView.UrlClickListener() {
            @Override
            public void onUrlClick(View view, String link) {
                openUrl(link);
            }

            @Override
            public void onUrlLongClick(View view, String link) {
                showUrlDialog(link);
            }
        });
    }

    @Override
    public void bind(Message message) {
        super.bind(message);

        if (isChannel()) {
            updateLayoutParams(container, innerPadding, innerPadding);

            Point dimensions = new Point();
            windowManager.getDefaultDisplay().getSize(dimensions);

            // Example: a 1080 px wide display, 16 px of container padding on each side and an
            // innerPadding of 24 give 1080 - 16 - 16 - 24 - 24 = 1000 px.
            maxPreviewSize.x = dimensions.x - container.getPaddingLeft() - container.getPaddingRight()
                    - innerPadding - innerPadding;
            container.setBackgroundResource(R.drawable.chat_item_bg_body);
            linkContainer.setBackgroundResource(R.drawable.chat_item_bg_body_entry);
            titleText.setTextColor(titleText.getResources().getColor(R.color.text_color_orange));
        } else {
            updateLayoutParams(container, outerPadding, innerPadding);

            // Own messages get the right-hand bubble and entry backgrounds and a white title;
            // other messages get the left-hand ones and an orange title, which the channel branch
            // also uses.
            container.setBackgroundResource(message.getMine() ? R.drawable.chat_item_bg_right : R.drawable.chat_item_bg_left);
            linkContainer.setBackgroundResource(message.getMine() ? R.drawable.chat_item_bg_body_entry_right : R.drawable.chat_item_bg_body_entry);
            titleText.setTextColor(titleText.getResources().getColor(message.getMine() ? R.color.text_color_white : R.color.text_color_orange));
        }

        // The font size is read from the user's setting on each bind, so a change shows up as rows
        // are bound again.
        messageText.setTextSize(SettingsManager.getInstance(messageText.getContext()).getMessagesFontSize());

        String description = message.getMediaDescription();

        // TextUtils.isEmpty treats null and an empty string alike; GONE rather than INVISIBLE, so
        // an empty field takes no space in the card.
        if (TextUtils.isEmpty(description)) {
            descriptionText.setVisibility(View.GONE);
        } else {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(description);
        }

        String title = message.getMediaName();

        if (TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }

        // timeView comes from the base holder and can be null, hence the check before colouring
        // it.
        if (timeView != null) {
            timeView.setTextColor(timeView.getResources().getColor(getTextColor(message)));
        }

        isMediaMessage(message);
        loadMediaPreview(message);

        // Reassigned on every bind so the card opens the media link of the message now shown, not
        // one from an earlier bind.
        linkContainer.setOnClickListener(v -> openMediaLink(message, v));
    }

    final void openMediaLink(Message message, View v) {
        String link = message.getMediaLink();
        openUrl(link);
    }

    private void openUrl(String link) {
        // A null link does nothing, which covers a message with no media link.
        if (link != null) {
            Context context = itemView.getContext();
            Uri webPage = Uri.parse(link);
            Intent intent = new Intent(Intent.ACTION_VIEW, webPage);
            // Lets a browser reuse one window for links opened from this app.
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
            // Checking for a matching activity first avoids the exception startActivity throws
            // when none exists. MATCH_DEFAULT_ONLY limits the check to activities in the default
            // category, the same ones an implicit start can reach.
            if (context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                context.startActivity(intent);
            } else {
                if (LogConstants.ERROR) {
                    TPLog.fail("WebPageViewHolder", "Can't open web url.");
                }
            }
        }
    }

    private void loadMediaPreview(Message message) {
        final String thumbnailUri;

        // A null message is handled like one with no thumbnail.
        if (message != null) {
            thumbnailUri = message.getMediaThumbUri();
        } else {
            thumbnailUri = null;
        }

        Picasso picasso = Picasso.with(thumbnail.getContext());
        // Cancel any load still pending for this reused ImageView before a new one starts or the
        // view is hidden.
        picasso.cancelRequest(thumbnail);

        if (thumbnailUri != null) {
            thumbnail.setVisibility(View.VISIBLE);
            picasso
                    .load(thumbnailUri)
                    .into(thumbnail);
        } else {
            // Hiding the view when there is no thumbnail removes the empty image space from the
            // card.
            thumbnail.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the message text trimmed of surrounding whitespace; a null text is passed on as null,
     * clearing the view.
     */
    private void isMediaMessage(Message message) {
        String text = null;
        if (message.getText() != null) {
            text = message.getText().trim();
        }

        messageText.setText(text);
    }
    private void copyUrl(String link) {
        // Only a tel: prefix is stripped, so tel:555 becomes 555; other links are copied whole.
        String linkWithoutScheme = link.startsWith("tel:") ? link.substring(4) : link;
        ClipboardManager clipMan = (ClipboardManager) itemView.getContext().
                getSystemService(Context.CLIPBOARD_SERVICE);
        clipMan.setPrimaryClip(ClipData.newPlainText("url", linkWithoutScheme));

    }

    private void showUrlDialog(String link) {
        Context context = itemView.getContext();
        if (context != null) {
            View sheetView = LayoutInflater.from(context).inflate(R.layout.chat_url_bottom_sheet, null);
            BottomSheetDialog dialog = new BottomSheetDialog(context);
            // The flag is applied before show so the window is created with it.
            applyDialogFlag(dialog);
            dialog.setContentView(sheetView);

            TextView urlText = (TextView) sheetView.findViewById(R.id.debug_tapi_url);
            View openUrl = sheetView.findViewById(R.id.bottom_sheet_open_url);
            TextView copyUrl = (TextView) sheetView.findViewById(R.id.bottom_sheet_copy_url);

            urlText.setText(link);
            openUrl.setClickable(true);
            // Each action runs on the captured link and then dismisses this same dialog.
            openUrl.setOnClickListener((v) -> openUrlFromSheet(link, dialog, v));
            copyUrl.setOnClickListener((v) -> copyUrlFromSheet(link, dialog, v));

            dialog.show();
        }
    }

    private void openUrlFromSheet(String link, BottomSheetDialog dialog, View v) {
        openUrl(link);
        dialog.dismiss();
    }

    private void copyUrlFromSheet(String link, BottomSheetDialog dialog, View v) {
        copyUrl(link);
        dialog.dismiss();
    }

    private void applyDialogFlag(Dialog dialog) {
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // OR-ing keeps the existing window flags and adds FLAG_ALT_FOCUSABLE_IM, which inverts the
        // window's focusability for the input method.
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        dialog.getWindow().setAttributes(layoutParams);
    }
}
