/*
 * Shows one image full screen, either from a single URI loaded as is, or in two stages: a bounded
 * first image (local copy or thumbnail) and then a screen-sized final image (local copy or full
 * image). Callers open it through the static starters, which can attach a shared-element scene
 * transition from a view in the calling screen. On API 21 and above the final stage waits for that
 * transition to end; below it, the final stage waits for the first image to load. The toolbar save
 * action goes through the permission dispatcher, which calls back into saveImage.
 */
package com.cyroro.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.transition.Transition;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.cyroro.im.app.DIContext;
import com.cyroro.im.sdk.image.ImageSaverFactory;
import com.cyroro.im.sdk.model.converter.UriConverter;
import com.cyroro.im.ui.SimpleTransitionListener;

public class ImageActivity extends AppCompatActivity {

    private ImageView imageView;

    private Uri uri;
    private Uri thumbUri;
    private Uri localUri;
    private Uri fullUri;

    private Uri resolvedUri;

    /**
     * Bounds from the SIZE extra for the first-stage load. It must be non-null in the multi-URI
     * mode, because loadImageWithCallback reads its x and y.
     */
    private Point imageSize;
    /**
     * Longer side of the display in pixels, used as a square bound so the final image fits in
     * either orientation; for example, 1080 by 1920 gives 1920.
     */
    private int screenSize;

    /**
     * Filled by ImageActivity_MembersInjector during the inject call in onCreate, and null before
     * that call. It is package-private so the injector can set it.
     */
    ImageSaverFactory saverFactory;

    public static void startFromString(Context context, View transitionView, String uriString) {
        Uri uri = UriConverter.parseUri(uriString);
        startWithSharedElement(context, transitionView, uri);
    }

    /**
     * When transitionView is given, context must be an Activity because it is cast for the scene
     * transition. The view's transition name must match the shared name used here for the two
     * views to be paired.
     */
    public static void startWithSharedElement(Context context, View transitionView, Uri uri) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra("com.cyroro.im.extra.URI", uri);
        if(transitionView != null) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    (Activity) context, transitionView, "photo_full_size_anim");
            context.startActivity(intent, options.toBundle());
        }else{
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs first, so saverFactory is set before the save menu can reach saveImage.
        DIContext.getInstance().getActivityComponent().inject(this);
        setContentView(R.layout.activity_image);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if(getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        imageView = (ImageView) findViewById(R.id.image);

        // A plain URI extra takes the simple path with no resizing. The THUMB, FULL, LOCAL and
        // SIZE extras are read only when it is absent.
        uri = getIntent().getParcelableExtra("com.cyroro.im.extra.URI");
        if(uri != null){
            loadImage(uri);
        }else{
            thumbUri = getIntent().getParcelableExtra("com.cyroro.im.extra.THUMB_URI");
            fullUri = getIntent().getParcelableExtra("com.cyroro.im.extra.FULL_URI");
            localUri = getIntent().getParcelableExtra("com.cyroro.im.extra.LOCAL_URI");

            imageSize = getIntent().getParcelableExtra("com.cyroro.im.extra.SIZE");

            final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            screenSize = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);

            if(Build.VERSION.SDK_INT >= 21) {
                //API >= 21: animate transition between thumbnail and full size image

                //load full image after transition finished
                Window window = getWindow();
                Transition transition = window.getSharedElementEnterTransition();
                // With no enter transition, no listener is added and only the first-stage image is
                // requested.
                if (transition != null) {
                    transition.addListener(new SimpleTransitionListener() {
                        @Override
                        public void onTransitionEnd(Transition transition) {
                            // A local copy wins over the remote full image in both stages, so with
                            // a local URI the same image is loaded twice with different bounds.
                            loadFinalImage(localUri != null ? localUri : fullUri);
                        }
                    });
                }

                //load thumbnail first
                loadFullImage(localUri != null ? localUri : thumbUri);
            }else{
                //API < 21: load thumbnail, then full size image once it is shown
                loadImageWithCallback(localUri != null ? localUri : thumbUri, new Callback() {
                    @Override
                    public void onSuccess() {
                        loadFinalImage(localUri != null ? localUri : fullUri);
                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = new MenuInflater(this.getApplication());
        menuInflater.inflate(R.menu.image_menu, menu);
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ImageActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void saveImage() {
        // Prefers full over local over thumbnail over the plain URI. For example, with only local
        // and thumbnail set, the local URI is saved; if every one is null, nothing is saved.
        resolvedUri = (fullUri != null) ? fullUri : (localUri != null) ? localUri : (thumbUri != null) ? thumbUri : uri;
        if(resolvedUri != null) {
            saverFactory.create(resolvedUri.toString()).save();
        }
    }

    void showSaveFailed() {
        Toast.makeText(this, R.string.dialog_no_storage_permission, Toast.LENGTH_LONG).show();
    }


    private void loadImage(Uri imageUri) {
        Picasso.with(this)
                .load(imageUri)
                .into(imageView);
    }

    /**
     * Loads at the SIZE bounds without a callback; onCreate uses it for the first stage while the
     * transition runs.
     */
    private void loadFullImage(Uri fullUri) {
        loadImageWithCallback(fullUri, null);
    }

    /**
     * Picasso shows the placeholder until the load completes, fits the image inside imageSize
     * without cropping, and never enlarges an image smaller than those bounds. The callback may be
     * null.
     */
    private void loadImageWithCallback(Uri uri, Callback callback) {
        Picasso.with(this)
                .load(uri)
                .placeholder(R.drawable.background_image_placeholder)
                .resize(imageSize.x, imageSize.y)
                .centerInside()
                .onlyScaleDown()
                .into(imageView, callback);
    }

    /**
     * Uses the currently shown drawable as the placeholder, so the first-stage image stays visible
     * until the larger one replaces it instead of reverting to the empty placeholder.
     */
    private void loadFinalImage(Uri uri) {
        Picasso.with(this)
                .load(uri)
                .placeholder(imageView.getDrawable())
                .resize(screenSize, screenSize)
                .centerInside()
                .onlyScaleDown()
                .into(imageView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Saving goes through the dispatcher, so saveImage runs only once storage write permission
        // is held or has just been granted.
        if(id == R.id.save) {
            ImageActivityPermissionsDispatcher.saveImageWithCheck(this);
        }else if(android.R.id.home == id){
            // Up is handled like back rather than by navigating to a parent activity.
            onBackPressed();
        }else{
            return super.onOptionsItemSelected(item);
        }

        return true;
    }
}
