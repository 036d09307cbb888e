/*
 * Makes the links in a text message bubble interactive: a tap hands the link to an app that can
 * view it, and a long press opens a bottom sheet that shows the link with actions to open or copy
 * it. The constructor registers one listener on the inherited message text view, and both sheet
 * actions dismiss the sheet after they run.
 */
package com.cyroro.im.chat.holder;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.support.design.widget.BottomSheetDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyroro.im.R;
import com.cyroro.im.log.LogConstants;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.ui.UrlsTextView;

public class UrlTextViewHolder extends TextViewHolder {

    public UrlTextViewHolder(View itemView, Peer peer) {
        super(itemView, peer);

        // Set once in the constructor; each callback receives the link it fired for, so reusing
        // the holder for another message needs no new listener.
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

    private void openUrl(String link) {
        try {
            Context context = itemView.getContext();
            Uri webPage = Uri.parse(link);
            Intent intent = new Intent(Intent.ACTION_VIEW, webPage);
            // Passing the app's package name lets a browser reuse one window for links opened from
            // this app instead of opening a new one each time.
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
            context.startActivity(intent);
        } catch (Exception e) {
            if (LogConstants.ERROR) {
                Log.e("UrlTextViewHolder", e.toString());
            }
        }
    }

    private void copyUrl(String link) {
        // Only a leading tel: prefix is removed, so tel:555 is copied as 555; a link with any
        // other scheme is copied whole.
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
            // The window flag is set before the sheet is shown, so the window is created with it.
            applyDialogFlag(dialog);
            dialog.setContentView(sheetView);

            TextView urlText = (TextView) sheetView.findViewById(R.id.debug_tapi_url);
            View openUrl = sheetView.findViewById(R.id.bottom_sheet_open_url);
            TextView copyUrl = (TextView) sheetView.findViewById(R.id.bottom_sheet_copy_url);

            urlText.setText(link);
            openUrl.setClickable(true);
            // Both lambdas capture this call's link and dialog, so each sheet acts only on the
            // link that was long-pressed and closes itself.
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
        // OR-ing keeps the window's existing flags and only adds FLAG_ALT_FOCUSABLE_IM, which
        // inverts how the window relates to the soft input method.
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        dialog.getWindow().setAttributes(layoutParams);
    }

}
