/*
 * Hosts a CropImageView for cropping one image and returns the outcome as the activity result.
 * Both static start methods pack a source Uri and a CropImageOptions into the intent; they set the
 * destination and three more option fields. onCreate reads these back, loads the image
 * asynchronously and builds the toolbar menu from the options. Completion listeners are attached
 * in onStart and removed in onStop. A load error, a finished crop or the crop action with
 * cropOptions.L set ends in finishWithResult, which packs a CropImage.ActivityResult into the
 * result intent; back and close end in cancel.
 */
package com.cyroro.im;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;

public class SquareCropActivity extends AppCompatActivity
        implements CropImageView.OnCropImageCompleteListener, CropImageView.OnSetImageUriCompleteListener {

    /**
     * Launches from an Activity; the outcome arrives in that activity's onActivityResult under
     * requestCode.
     */
    public static void start(android.app.Activity activity, Uri source, Uri dest, int requestCode) {
        Intent intent = new Intent(activity, SquareCropActivity.class);

        CropImageOptions options = new CropImageOptions();
        // getOutputUri reads dest back as cropOptions.F; when it is null or Uri.EMPTY, a temp file
        // in the cache directory is used instead.
        options.F = dest;
        options.m = 1;
        options.n = 1;
        options.l = true;

        intent.putExtra("CROP_IMAGE_EXTRA_SOURCE", source);
        intent.putExtra("CROP_IMAGE_EXTRA_OPTIONS", options);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Builds the same intent as the Activity overload but starts it from the fragment, so the
     * fragment's onActivityResult receives the result.
     */
    public static void start(Fragment fragment, Uri source, Uri dest, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), SquareCropActivity.class);

        CropImageOptions options = new CropImageOptions();
        options.F = dest;
        options.m = 1;
        options.n = 1;
        options.l = true;

        intent.putExtra("CROP_IMAGE_EXTRA_SOURCE", source);
        intent.putExtra("CROP_IMAGE_EXTRA_OPTIONS", options);
        fragment.startActivityForResult(intent, requestCode);
    }

    private Toolbar toolbar;
    private CropImageView cropImageView;
    /**
     * The source image; onActivityResult replaces it with the value CropImage.a returns for the
     * returned data.
     */
    private Uri imageUri;
    private CropImageOptions cropOptions;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cropper_activity);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setOnMenuItemClickListener(item -> handleMenuItem(item));
        cropImageView = findViewById(R.id.cropImageView);

        Intent intent = getIntent();
        imageUri = intent.getParcelableExtra("CROP_IMAGE_EXTRA_SOURCE");
        cropOptions = intent.getParcelableExtra("CROP_IMAGE_EXTRA_OPTIONS");
        // The image is loaded only on a fresh start; when the activity is recreated with saved
        // state, it is not reloaded here.
        if (savedInstanceState == null) {
            cropImageView.setImageUriAsync(imageUri);
        }

        // Must run after the extras are read, because setupMenu dereferences cropOptions.
        setupMenu();
    }

    public void onCloseClick(View view) {
        cancel();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Attached here and cleared in onStop, so the view has no listener to call while the
        // activity is stopped.
        cropImageView.setOnSetImageUriCompleteListener(this);
        cropImageView.setOnCropImageCompleteListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        cropImageView.setOnSetImageUriCompleteListener(null);
        cropImageView.setOnCropImageCompleteListener(null);
    }

    public boolean setupMenu() {
        toolbar.inflateMenu(R.menu.crop_image_menu);
        Menu menu = toolbar.getMenu();

        // When cropOptions.O is false, both rotate items are removed. Only when O is true does
        // cropOptions.Q make the rotate-left item visible.
        if (!cropOptions.O) {
            menu.removeItem(R.id.crop_image_menu_rotate_left);
            menu.removeItem(R.id.crop_image_menu_rotate_right);
        } else if (cropOptions.Q) {
            menu.findItem(R.id.crop_image_menu_rotate_left).setVisible(true);
        }

        if (!cropOptions.P) {
            menu.removeItem(R.id.crop_image_menu_flip);
        }

        Drawable cropIcon = null;
        // If getDrawable throws, the error is swallowed, the inflated icon stays, and cropIcon
        // remains null; the null later skips tinting the crop item.
        try {
            cropIcon = ContextCompat.getDrawable(this, R.drawable.ic_crop_white_24dp);
            if (cropIcon != null) {
                menu.findItem(R.id.crop_image_menu_crop).setIcon(cropIcon);
            }
        } catch (Exception e) {

        }

        // A zero cropOptions.E means no tint. Items removed above are skipped inside tintMenuIcon,
        // because findItem returns null for them.
        if (cropOptions.E != 0) {
            tintMenuIcon(menu, R.id.crop_image_menu_rotate_left, cropOptions.E);
            tintMenuIcon(menu, R.id.crop_image_menu_rotate_right, cropOptions.E);
            tintMenuIcon(menu, R.id.crop_image_menu_flip, cropOptions.E);
            if (cropIcon != null) {
                tintMenuIcon(menu, R.id.crop_image_menu_crop, cropOptions.E);
            }
        }
        return false;
    }

    /**
     * Rotate items use the step in cropOptions.R, negated for left; with a step of 90, left
     * rotates by -90 and right by 90. Unknown ids fall back to the activity's
     * onOptionsItemSelected.
     */
    public boolean handleMenuItem(final MenuItem item) {
        boolean result;
        if (item.getItemId() == R.id.crop_image_menu_crop) {
            cropImage();
            result = true;
        } else if (item.getItemId() == R.id.crop_image_menu_rotate_left) {
            rotateImage(-cropOptions.R);
            result = true;
        } else if (item.getItemId() == R.id.crop_image_menu_rotate_right) {
            rotateImage(cropOptions.R);
            result = true;
        } else if (item.getItemId() == R.id.crop_image_menu_flip_horizontally) {
            cropImageView.a();
            result = true;
        } else if (item.getItemId() == R.id.crop_image_menu_flip_vertically) {
            cropImageView.b();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cancel();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 200 is handled. A cancelled result closes this activity as cancelled;
        // an OK result swaps imageUri and reloads the view.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_CANCELED) {
                cancel();
            }

            if (resultCode == Activity.RESULT_OK) {
                imageUri = CropImage.a(this, data);
                cropImageView.setImageUriAsync(imageUri);
            }
        }
    }


    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        // After a successful load, the crop rect from cropOptions.M is applied when non-null.
        // cropOptions.N is passed to setRotatedDegrees when above -1, so 0 still applies and -1
        // leaves the rotation as loaded.
        if (error == null) {
            if (cropOptions.M != null) {
                cropImageView.setCropRect(cropOptions.M);
            }
            if (cropOptions.N > -1) {
                cropImageView.setRotatedDegrees(cropOptions.N);
            }
        } else {
            // A load failure finishes with a null output Uri, the error, and 1 as the size
            // argument.
            finishWithResult(null, error, 1);
        }
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        finishWithResult(result.b(), result.c(), result.g());
    }

    protected void cropImage() {
        // With cropOptions.L set, the activity finishes at once with a null Uri and no error.
        // Otherwise the view starts the crop with the output Uri, the compress format G and four
        // further options, and the result comes back in onCropImageComplete.
        if (cropOptions.L) {
            finishWithResult(null, null, 1);
        } else {
            Uri uri = getOutputUri();
            cropImageView.a(uri, cropOptions.G, cropOptions.H, cropOptions.I, cropOptions.J, cropOptions.K);
        }
    }

    protected void rotateImage(int degrees) {
        cropImageView.a(degrees);
    }

    protected Uri getOutputUri() {
        // Example: with no destination and G set to PNG, a file named "cropped", then random
        // characters, then ".png" is created in getCacheDir(); any format other than JPEG or PNG
        // gets ".webp".
        Uri outputUri = cropOptions.F;
        try {
            if (outputUri == null || outputUri.equals(Uri.EMPTY)) {
                String type = cropOptions.G == Bitmap.CompressFormat.JPEG ? ".jpg"
                        : cropOptions.G == Bitmap.CompressFormat.PNG ? ".png" : ".webp";
                outputUri = Uri.fromFile(File.createTempFile("cropped", type, getCacheDir()));
            }
        } catch (IOException e) {
            // The IOException is rethrown unchecked, so a failed temp file aborts the crop instead
            // of returning a null Uri.
            throw new RuntimeException("Failed to create temp file for output image", e);
        }

        return outputUri;
    }

    protected void finishWithResult(Uri uri, Exception error, int requestSize) {
        // An error switches the result code from RESULT_OK to 204; the result intent carries the
        // details in both cases.
        setResult(error == null ? RESULT_OK : 204, getResultIntent(uri, error, requestSize));
        finish();
    }

    /**
     * Sets RESULT_CANCELED with no data intent before closing.
     */
    protected void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    protected Intent getResultIntent(Uri uri, Exception error, int requestSize) {
        // Reads the crop view's state (source Uri, crop points, rect and rotation) at the moment
        // of finishing, so the result includes any rotation applied from the menu.
        CropImage.ActivityResult result = new CropImage.ActivityResult(cropImageView.getImageUri(), uri, error,
                cropImageView.getCropPoints(), cropImageView.getCropRect(), cropImageView.getRotatedDegrees(), requestSize);
        Intent intent = new Intent();
        intent.putExtra("CROP_IMAGE_EXTRA_RESULT", result);
        return intent;
    }

    /**
     * Calls mutate before applying the SRC_ATOP color filter, so the tint goes to this item's
     * drawable and not to state shared with other uses of the same resource. Missing items, items
     * without an icon and any exception are all skipped.
     */
    private void tintMenuIcon(Menu menu, int itemId, int color) {
        MenuItem item = menu.findItem(itemId);
        if (item != null) {
            Drawable drawable = item.getIcon();
            if (drawable != null) {
                try {
                    drawable.mutate();
                    drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                    item.setIcon(drawable);
                } catch (Exception e) {
                }
            }
        }
    }
}
