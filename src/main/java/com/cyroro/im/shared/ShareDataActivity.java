/*
 * Receives ACTION_SEND and ACTION_SEND_MULTIPLE shares, copies each shared stream into the
 * documents directory and hands the resulting items to OrganizationsListActivity. Once storage
 * permission is held, the dispatcher calls requestStoragePermission, which starts
 * ProcessSharedMediaTask. The task shows progress, and its doWork calls getSharedData, which maps
 * each Uri by MIME type to a text, image, audio or file item through resolveFile. On success the
 * list is forwarded; on error it is logged. In both cases the activity then finishes.
 */
package com.cyroro.im.shared;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyroro.im.R;
import com.cyroro.im.WelcomeActivity;
import com.cyroro.im.common.FileUtils;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.organizations.OrganizationsListActivity;
import com.cyroro.im.sdk.dao.MeStore;
import com.cyroro.im.sdk.util.MediaHelper;
import com.cyroro.im.sdk.util.UriUtil;
import com.cyroro.im.shared.interfaces.BaseSharedData;
import com.cyroro.im.shared.interfaces.SharedDataHolder;
import com.cyroro.im.util.BaseAsyncTask;
import com.cyroro.im.util.UriHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class ShareDataActivity extends AppCompatActivity implements SharedDataHolder{

    @BindView(android.R.id.progress)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        // A signed-out user is sent to the welcome screen and the share is dropped, since the
        // activity finishes without reading the intent.
        if (!MeStore.getInstance(this).isSignedIn()) {
            WelcomeActivity.start(this);
            finish();
        } else if (isShareIntent(getIntent())) {
            // Processing starts only from the dispatcher, after storage permission is confirmed or
            // granted.
            ShareDataActivityPermissionsDispatcher.requestStoragePermissionWithCheck(this);
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ShareDataActivityPermissionsDispatcher.onPermissionResult(this, requestCode, grantResults);
    }

    /**
     * Called by the dispatcher once the permission is held; it starts the processing task rather
     * than asking for anything.
     */
    void requestStoragePermission() {
        new ProcessSharedMediaTask(this).execute();
    }

    void showErrorAndFinish(){
        // Uses the application context because the activity finishes right after showing the
        // toast.
        Toast.makeText(getApplicationContext(), R.string.share_media_error_cannot_get_shared_data, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private boolean isShareIntent(Intent intent) {
        // A share needs a non-null MIME type and a send action; anything else makes onCreate
        // finish at once.
        return intent != null && intent.getType() != null && (Intent.ACTION_SEND.equals(intent.getAction()) ||
                Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction()));
    }

    @Override
    public ArrayList<BaseSharedData> getSharedData() {
        Intent intent = getIntent();
        Uri uri;
        ArrayList<BaseSharedData> sharedDataList = new ArrayList<>();

        if (intent == null) {
            return sharedDataList;
        }

        String action = intent.getAction();
        String type = intent.getType();

        if (Intent.ACTION_SEND.equals(action) && type != null) {
            // With ACTION_SEND the intent's own type picks the kind; text with EXTRA_TEXT becomes
            // TextSharedData, while text sent only as a stream is treated as a file.
            if (type.startsWith("text/")) {
                String text = intent.getStringExtra(Intent.EXTRA_TEXT);
                if (text != null) {
                    sharedDataList.add(new TextSharedData(text));
                } else {
                    uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    if (uri != null) {
                        sharedDataList.add(new FileSharedData(resolveFile(uri)));
                    }
                }
            } else if (type.startsWith("image/")) {
                uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (uri != null) {
                    sharedDataList.add(new ImageSharedData(resolveFile(uri)));
                }
            } else if (type.startsWith("video/") || type.startsWith("application/")) {
                uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (uri != null) {
                    sharedDataList.add(new FileSharedData(resolveFile(uri)));
                }
            } else if (type.startsWith("audio/")) {
                uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (uri != null) {
                    sharedDataList.add(new AudioSharedData(resolveFile(uri)));
                }
            } else if (type.startsWith("*/*")) {
                uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (uri != null) {
                    sharedDataList.add(new FileSharedData(resolveFile(uri)));
                }
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            // For multiple items the intent's type is not used per item; each Uri's MIME type is
            // looked up and overwrites type.
            ArrayList<Uri> uriList = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (uriList != null) {
                for (Uri uriItem : uriList) {
                    type = UriHelper.getMimeType(this, uriItem);
                    // Image and audio keep their own classes; null, text, video and application
                    // become files, and any other type is skipped.
                    if (type != null && type.startsWith("image/")) {
                        sharedDataList.add(new ImageSharedData(resolveFile(uriItem)));
                    } else if (type != null && type.startsWith("audio/")) {
                        sharedDataList.add(new AudioSharedData(resolveFile(uriItem)));
                    } else if (type == null || type.startsWith("text/") || type.startsWith("video/") || type.startsWith("application/")) {
                        // unknown MIME type is shared as a plain file
                        sharedDataList.add(new FileSharedData(resolveFile(uriItem)));
                    }
                }}
        } else {
            // Also reached after clear(), which nulls the action, so a cleared intent yields an
            // empty list.
            Log.w("ShareDataActivity", "Unknown ShareData type!");
        }

        return sharedDataList;
    }

    /**
     * Копирование данных по Uri в файл в папке документов
     *
     * @return Uri скопированного файла
     */
    private Uri resolveFile(Uri uri) {
        // Uris inside this app's own data directory or served by its own content provider are
        // refused; the IOException is rethrown unchecked, so one bad item aborts the whole
        // getSharedData call.
        try {
            if (isAppPrivateUri(uri)) {
                throw new FileNotFoundException("Shared uri is not accessible: " + uri);
            }
            // The target file is supplied as a callback, so getTargetFile picks a random name in
            // the documents directory for this Uri.
            return FileUtils.copyUriToFile(this, uri, () -> getTargetFile(uri));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private boolean isAppPrivateUri(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            String path = uri.getPath();
            if (path == null) {
                return false;
            }
            // Canonical paths resolve ".." segments and symbolic links, so a path that climbs back
            // into the data directory is still caught.
            String target = new File(path).getCanonicalPath();
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            // The added separator keeps a sibling from matching: with dataDir /data/data/app, the
            // path /data/data/app2/f does not start with /data/data/app/ and is allowed.
            return target.equals(dataDir) || target.startsWith(dataDir + File.separator);
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String authority = uri.getAuthority();
            if (authority == null) {
                return false;
            }
            // The authority is resolved to its provider; only a provider registered by this
            // package counts as private, and an unknown authority does not.
            ProviderInfo info = getPackageManager().resolveContentProvider(authority, 0);
            return info != null && getPackageName().equals(info.packageName);
        }
        return false;
    }

    final File getTargetFile(Uri uri) {
        return new File(MediaHelper.getDocumentsDir(), UriUtil.randomFileName(this, uri));
    }

    @Override
    public void clear() {
        // Clearing the action makes isShareIntent false, and makes getSharedData return an empty
        // list if either runs again on this intent.
        Intent intent = getIntent();
        if (intent != null) {
            intent.setAction(null);
            intent.setData(null);
        }
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }


    private class ProcessSharedMediaTask extends BaseAsyncTask<Object>{


        @Override
        public void onResult(Object result) {
            // The cast holds because doWork returns the list from getSharedData.
            onSuccess((ArrayList<BaseSharedData>)result);
        }

        @Override
        protected void onPreExecute() {
            showProgress();
        }

        @Override
        public Object doWork() {
            return loadSharedData();
        }

        public ProcessSharedMediaTask(FragmentActivity activity) {
            super(activity);
        }

        public ArrayList<BaseSharedData> loadSharedData() {

            return getSharedData();
        }

        @Override
        public void onError(Exception e) {
            super.onError(e);
            // Errors reported to the task end the share without a toast; nothing is passed on to
            // the next screen.
            TPLog.error("ShareDataActivity", e);
            hideProgress();
            ShareDataActivity.this.finish();
        }

        public void onSuccess(ArrayList<BaseSharedData> result) {
            super.onResult(result);
            hideProgress();
            OrganizationsListActivity.startWithShareData(ShareDataActivity.this, result);
            ShareDataActivity.this.finish();
        }
    }


}
