/*
 * Shows a local file in a WebView and offers to share it. onCreate binds the views and keeps the
 * intent's Uri and MIME type in a WebViewPreviewInfo. It then turns the Uri into a file path
 * through UriHelper and loads it as a file URL. A download request from the page reveals the error
 * label. The share item sends the kept Uri and type through a chooser, with read permission
 * granted.
 */
package com.cyroro.im;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyroro.im.util.UriHelper;

public class WebViewActivity extends AppCompatActivity {

    public static String TAG = "WebViewActivity";

    /**
     * Parcelable pair of Uri and MIME type. writeToParcel and the Parcel constructor must keep the
     * same order: the Uri first, then the type string.
     */
    private static class WebViewPreviewInfo implements Parcelable{
        Uri uri;
        String mimeType;

        WebViewPreviewInfo(Parcel source) {
            // Uri's class loader is passed so the parcelled Uri can be rebuilt.
            uri = source.readParcelable(Uri.class.getClassLoader());
            mimeType = source.readString();
        }

        WebViewPreviewInfo(Uri uri, String type){
            this.uri = uri;
            this.mimeType = type;
        }

        public static final Creator<WebViewPreviewInfo> CREATOR = new Creator<WebViewPreviewInfo>() {
            @Override
            public WebViewPreviewInfo createFromParcel(Parcel source) {
                return new WebViewPreviewInfo(source);
            }

            @Override
            public WebViewPreviewInfo[] newArray(int size) {
                return new WebViewPreviewInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(uri, 0);
            dest.writeString(mimeType);
        }
    }

    /**
     * Assigned by ButterKnife.bind in onCreate through WebViewActivity_ViewBinding; null before
     * that call.
     */
    @BindView(R.id.webView) WebView webView;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.activity_webView_errorLabel) View errorLabel;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the WebView after super so its resources are released along with the activity.
        webView.destroy();
    }

    private WebViewPreviewInfo previewInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // Intent data and type can be null when the launching intent sets none.
        previewInfo = new WebViewPreviewInfo(getIntent().getData(), getIntent().getType());
        // A download the page starts is not carried out; all five callback arguments are ignored
        // and only the error label becomes visible.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> showErrorLabel(url, userAgent, contentDisposition, mimetype, contentLength));
        // The file path from UriHelper is appended to a fixed file URL prefix.
        webView.loadUrl("file:///" + UriHelper.getFilePath(this, previewInfo.uri));
    }

    final void showErrorLabel(String url, String userAgent, String contentDisposition, String mimetype, long contentLength){
        errorLabel.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.web_view, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items handled here return true; any other item returns whatever the superclass returns.
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_share: {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, previewInfo.uri);
                intent.setType(previewInfo.mimeType);
                // Lets the receiving app read the Uri, which a content Uri requires.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The chooser's title comes from R.string.send_to; request code 0 is used.
                startActivityForResult(Intent.createChooser(intent, getResources().getText(R.string.send_to)), 0);
                break;
            }
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
