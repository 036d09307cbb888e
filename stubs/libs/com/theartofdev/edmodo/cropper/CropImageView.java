// Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo.cropper, not served by any registry): shows an image with a square crop window that can be moved and scaled, rotates/flips it and writes the cropped part.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * The crop window is kept in pixels of the image as shown, that is after rotation and flips; it
 * keeps a 1:1 aspect ratio.
 */
public class CropImageView extends View {
    private static final int MAX_DECODE_SIZE = 2048;

    public enum RequestSizeOptions {
        NONE, SAMPLING, RESIZE_INSIDE, RESIZE_FIT, RESIZE_EXACT
    }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** Result of one crop. */
    public static class CropResult {
        private final Uri originalUri;
        private final Uri uri;
        private final Exception error;
        private final float[] cropPoints;
        private final Rect cropRect;
        private final int rotation;
        private final int sampleSize;

        CropResult(Uri originalUri, Uri uri, Exception error, float[] cropPoints, Rect cropRect,
                   int rotation, int sampleSize) {
            this.originalUri = originalUri;
            this.uri = uri;
            this.error = error;
            this.cropPoints = cropPoints;
            this.cropRect = cropRect;
            this.rotation = rotation;
            this.sampleSize = sampleSize;
        }

        public Uri getOriginalUri() {
            return originalUri;
        }

        /** Uri of the written image. */
        public Uri b() {
            return uri;
        }

        /** The failure, or null. */
        public Exception c() {
            return error;
        }

        public float[] getCropPoints() {
            return cropPoints;
        }

        public Rect getCropRect() {
            return cropRect;
        }

        public int getRotation() {
            return rotation;
        }

        /** Factor the image was sub-sampled by when loaded. */
        public int g() {
            return sampleSize;
        }
    }

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;

    private Uri imageUri;
    private Bitmap source;
    private Bitmap shown;
    private int sampleSize = 1;
    private int rotation;
    private boolean flipHorizontal;
    private boolean flipVertical;
    private final RectF crop = new RectF();
    private final RectF imageOnScreen = new RectF();
    private float lastX;
    private float lastY;

    private OnSetImageUriCompleteListener setImageListener;
    private OnCropImageCompleteListener cropListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0xAA000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xFFFFFFFF);
        borderPaint.setStrokeWidth(3f);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleCrop(1f / detector.getScaleFactor());
                return true;
            }
        });
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        setImageListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        cropListener = listener;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    /** Loads the image; the listener hears of the outcome on the main thread after this call returns. */
    public void setImageUriAsync(final Uri uri) {
        imageUri = uri;
        Exception error = null;
        // The image is decoded on the calling thread in this stub, not in a background task as in
        // Android-Image-Cropper; only the listener call is posted.
        try {
            source = decode(uri);
            rotation = 0;
            flipHorizontal = false;
            flipVertical = false;
            // Rotation always starts at 0 here, so a photo's EXIF orientation is ignored, whereas
            // the library turns the loaded image by it.
            rebuildShown(true);
        } catch (Exception e) {
            error = e;
        }
        final Exception failure = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (setImageListener != null) {
                    setImageListener.onSetImageUriComplete(CropImageView.this, uri, failure);
                }
            }
        });
    }

    private Bitmap decode(Uri uri) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        sampleSize = 1;
        // Sampling here caps each side at a fixed 2048 pixels, whereas the library sizes its
        // sampling to the screen.
        while (bounds.outWidth / sampleSize > MAX_DECODE_SIZE || bounds.outHeight / sampleSize > MAX_DECODE_SIZE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IllegalArgumentException("Not an image: " + uri);
        }
        return bitmap;
    }

    /** Rotates by the given degrees (negative turns left). */
    public void a(int degrees) {
        setRotatedDegrees(rotation + degrees);
    }

    public void setRotatedDegrees(int degrees) {
        rotation = ((degrees % 360) + 360) % 360;
        // Any rotation here re-centres a largest-square crop window, unlike the library, which
        // turns the crop window along with the image.
        rebuildShown(true);
    }

    public int getRotatedDegrees() {
        return rotation;
    }

    /** Flips left to right. */
    public void a() {
        flipHorizontal = !flipHorizontal;
        if (shown != null) {
            crop.offsetTo(shown.getWidth() - crop.right, crop.top);
        }
        rebuildShown(false);
    }

    /** Flips top to bottom. */
    public void b() {
        flipVertical = !flipVertical;
        if (shown != null) {
            crop.offsetTo(crop.left, shown.getHeight() - crop.bottom);
        }
        rebuildShown(false);
    }

    public Rect getCropRect() {
        if (shown == null) {
            return null;
        }
        // This rect and getCropPoints are in pixels of the shown bitmap, after sampling, rotation
        // and flips; the library gives them relative to the full-size image without its rotation.
        return new Rect(Math.round(crop.left), Math.round(crop.top), Math.round(crop.right), Math.round(crop.bottom));
    }

    public void setCropRect(Rect rect) {
        if (shown == null || rect == null) {
            return;
        }
        // Only the shorter side is kept, so a 100 by 60 rect at (10, 20) becomes a 60 by 60 square
        // at (10, 20); the library does not force a square here.
        float size = Math.min(rect.width(), rect.height());
        crop.set(rect.left, rect.top, rect.left + size, rect.top + size);
        clampCrop();
        invalidate();
    }

    /** Corners of the crop window: left-top, right-top, right-bottom, left-bottom. */
    public float[] getCropPoints() {
        if (shown == null) {
            return null;
        }
        return new float[]{crop.left, crop.top, crop.right, crop.top, crop.right, crop.bottom, crop.left, crop.bottom};
    }

    /**
     * Writes the part under the crop window to saveUri in the given format, sized as requested;
     * the listener gets the result after this call returns.
     */
    public void a(Uri saveUri, Bitmap.CompressFormat format, int quality, int reqWidth, int reqHeight,
                  RequestSizeOptions options) {
        Exception error = null;
        try {
            if (shown == null) {
                throw new IllegalStateException("No image loaded");
            }
            Rect r = getCropRect();
            // The crop is cut on the calling thread from the decoded, possibly sub-sampled bitmap;
            // the library crops in a background task and reloads the image at a higher resolution.
            Bitmap cropped = Bitmap.createBitmap(shown, r.left, r.top, r.width(), r.height());
            Bitmap out = resize(cropped, reqWidth, reqHeight, options);
            try (OutputStream stream = getContext().getContentResolver().openOutputStream(saveUri)) {
                out.compress(format, quality, stream);
            }
        } catch (Exception e) {
            error = e;
        }
        final CropResult result = new CropResult(imageUri, error == null ? saveUri : null, error,
                getCropPoints(), getCropRect(), rotation, sampleSize);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (cropListener != null) {
                    cropListener.onCropImageComplete(CropImageView.this, result);
                }
            }
        });
    }

    private static Bitmap resize(Bitmap bitmap, int reqWidth, int reqHeight, RequestSizeOptions options) {
        if (reqWidth <= 0 || reqHeight <= 0 || options == null || options == RequestSizeOptions.NONE) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (options == RequestSizeOptions.RESIZE_EXACT) {
            return Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);
        }
        float scale = Math.min(reqWidth / (float) w, reqHeight / (float) h);
        if (options == RequestSizeOptions.SAMPLING) {
            int sample = 1;
            while (w / (sample * 2) >= reqWidth && h / (sample * 2) >= reqHeight) {
                sample *= 2;
            }
            scale = 1f / sample;
        } else if (options == RequestSizeOptions.RESIZE_INSIDE && scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
    }

    private void rebuildShown(boolean resetCrop) {
        if (source == null) {
            return;
        }
        Matrix m = new Matrix();
        m.postRotate(rotation);
        m.postScale(flipHorizontal ? -1 : 1, flipVertical ? -1 : 1);
        shown = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
        if (resetCrop || crop.isEmpty()) {
            float size = Math.min(shown.getWidth(), shown.getHeight());
            float left = (shown.getWidth() - size) / 2f;
            float top = (shown.getHeight() - size) / 2f;
            crop.set(left, top, left + size, top + size);
        } else {
            clampCrop();
        }
        invalidate();
    }

    private void scaleCrop(float factor) {
        float size = crop.width() * factor;
        float max = Math.min(shown.getWidth(), shown.getHeight());
        size = Math.max(Math.min(size, max), Math.min(max, 32f));
        float cx = crop.centerX();
        float cy = crop.centerY();
        crop.set(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f);
        clampCrop();
        invalidate();
    }

    private void clampCrop() {
        float dx = 0;
        float dy = 0;
        if (crop.left < 0) dx = -crop.left;
        if (crop.right > shown.getWidth()) dx = shown.getWidth() - crop.right;
        if (crop.top < 0) dy = -crop.top;
        if (crop.bottom > shown.getHeight()) dy = shown.getHeight() - crop.bottom;
        crop.offset(dx, dy);
    }

    private float screenScale() {
        if (shown == null || getWidth() == 0 || getHeight() == 0) {
            return 1f;
        }
        float scale = Math.min(getWidth() / (float) shown.getWidth(), getHeight() / (float) shown.getHeight());
        float w = shown.getWidth() * scale;
        float h = shown.getHeight() * scale;
        imageOnScreen.set((getWidth() - w) / 2f, (getHeight() - h) / 2f, (getWidth() + w) / 2f, (getHeight() + h) / 2f);
        return scale;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shown == null) {
            return;
        }
        float scale = screenScale();
        canvas.drawBitmap(shown, null, imageOnScreen, bitmapPaint);
        float l = imageOnScreen.left + crop.left * scale;
        float t = imageOnScreen.top + crop.top * scale;
        float r = imageOnScreen.left + crop.right * scale;
        float b = imageOnScreen.top + crop.bottom * scale;
        canvas.drawRect(imageOnScreen.left, imageOnScreen.top, imageOnScreen.right, t, dimPaint);
        canvas.drawRect(imageOnScreen.left, b, imageOnScreen.right, imageOnScreen.bottom, dimPaint);
        canvas.drawRect(imageOnScreen.left, t, l, b, dimPaint);
        canvas.drawRect(r, t, imageOnScreen.right, b, dimPaint);
        canvas.drawRect(l, t, r, b, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (shown == null) {
            return false;
        }
        // In this stub a pinch resizes the crop window and a one-finger drag moves it; there are
        // no corner or edge handles as in the library.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    float scale = screenScale();
                    crop.offset((event.getX() - lastX) / scale, (event.getY() - lastY) / scale);
                    clampCrop();
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            default:
                return true;
        }
    }
}
