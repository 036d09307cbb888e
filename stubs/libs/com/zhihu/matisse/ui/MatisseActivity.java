// Stand-in for Matisse's picker screen (com.zhihu.matisse, not served by any registry): a grid of the MediaStore's images (and a camera cell) to choose from, built in code; hands back the chosen uris.
package com.zhihu.matisse.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.FileProvider;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.loader.AlbumLoader;
import com.zhihu.matisse.internal.loader.AlbumMediaLoader;
import com.zhihu.matisse.internal.model.SelectedItemCollection;
import com.zhihu.matisse.internal.ui.adapter.RecyclerViewCursorAdapter;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MatisseActivity extends FragmentActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    private static final String STATE_CAPTURE_URI = "state_capture_uri";
    private static final int REQUEST_CODE_CAPTURE = 24;

    private final SelectionSpec spec = SelectionSpec.getInstance();
    private SelectedItemCollection selection;
    private RecyclerView grid;
    private Button applyButton;
    private Uri captureUri;
    private int cellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (spec.themeId != 0) {
            try {
                getResources().getResourceName(spec.themeId);
                setTheme(spec.themeId);
            } catch (android.content.res.Resources.NotFoundException e) {
                // An unknown theme leaves the app's theme in place.
            }
        }
        super.onCreate(savedInstanceState);
        selection = new SelectedItemCollection(this);
        selection.a(savedInstanceState);
        if (savedInstanceState != null) {
            captureUri = savedInstanceState.getParcelable(STATE_CAPTURE_URI);
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        TextView title = new TextView(this);
        title.setText("Gallery");
        title.setGravity(Gravity.CENTER);
        applyButton = new Button(this);
        applyButton.setOnClickListener(v -> finishWith(selectedUris()));
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(applyButton);
        root.addView(bar);

        int columns = 3;
        int width = getResources().getDisplayMetrics().widthPixels;
        if (spec.g > 0) {
            columns = Math.max(2, Math.round(width / (float) spec.g));
        }
        cellSize = width / columns;
        grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, columns));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        updateApplyButton();

        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putAll(selection.a());
        outState.putParcelable(STATE_CAPTURE_URI, captureUri);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        android.database.MatrixCursor all = new android.database.MatrixCursor(AlbumLoader.w);
        all.addRow(new Object[]{Album.a, Album.a, "All", "", 0});
        all.moveToFirst();
        return AlbumMediaLoader.a(this, Album.a(all), spec.f);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        grid.setAdapter(new MediaAdapter(cursor));
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        grid.setAdapter(null);
    }

    private ArrayList<Uri> selectedUris() {
        ArrayList<Uri> uris = new ArrayList<>();
        for (Item item : selection.b()) {
            uris.add(item.uri);
        }
        return uris;
    }

    private void finishWith(ArrayList<Uri> uris) {
        Intent data = new Intent();
        data.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris);
        setResult(RESULT_OK, data);
        finish();
    }

    private void updateApplyButton() {
        int count = selection.count();
        applyButton.setEnabled(count > 0);
        applyButton.setText(count > 0 ? "Apply (" + count + ")" : "Apply");
    }

    private void onItemClicked(Item item) {
        if (selection.c(item)) {
            selection.b(item);
        } else if (spec.e == 1) {
            // A single choice ends the picker at once.
            ArrayList<Uri> uris = new ArrayList<>();
            uris.add(item.uri);
            finishWith(uris);
            return;
        } else if (spec.e > 0 && selection.count() >= spec.e) {
            Toast.makeText(this, "You can select up to " + spec.e + " images", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selection.a(item);
        }
        updateApplyButton();
        grid.getAdapter().notifyDataSetChanged();
    }

    private void capture() {
        if (spec.captureStrategy == null) {
            return;
        }
        try {
            String name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
            File dir = spec.captureStrategy.isPublic
                    ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    : getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = getFilesDir();
            }
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            File file = new File(dir, name);
            captureUri = FileProvider.getUriForFile(this, spec.captureStrategy.authority, file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CODE_CAPTURE);
        } catch (IOException | IllegalArgumentException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CAPTURE && resultCode == RESULT_OK && captureUri != null) {
            ArrayList<Uri> uris = new ArrayList<>();
            uris.add(captureUri);
            finishWith(uris);
        }
    }

    private final class MediaAdapter extends RecyclerViewCursorAdapter<RecyclerView.ViewHolder> {

        MediaAdapter(Cursor cursor) {
            super(cursor);
        }

        @Override
        protected int getItemViewType(int position, Cursor cursor) {
            return Item.a(cursor).b() ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            FrameLayout cell = new FrameLayout(context);
            cell.setLayoutParams(new RecyclerView.LayoutParams(cellSize, cellSize));
            if (viewType == 0) {
                TextView camera = new TextView(context);
                camera.setText("Camera");
                camera.setGravity(Gravity.CENTER);
                camera.setBackgroundColor(Color.DKGRAY);
                camera.setTextColor(Color.WHITE);
                cell.addView(camera);
            } else {
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image);
                TextView check = new TextView(context);
                check.setGravity(Gravity.CENTER);
                check.setTextColor(Color.WHITE);
                int size = cellSize / 4;
                cell.addView(check, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            }
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        protected void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
            final Item item = Item.a(cursor);
            FrameLayout cell = (FrameLayout) holder.itemView;
            if (item.b()) {
                cell.setOnClickListener(v -> capture());
                return;
            }
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView check = (TextView) cell.getChildAt(1);
            spec.imageEngine.loadThumbnail(cell.getContext(), cellSize, null, image, item.uri);
            boolean selected = selection.c(item);
            check.setBackgroundColor(selected ? 0xFF1E88E5 : 0x66000000);
            check.setText(selected ? (spec.c ? String.valueOf(selection.f(item)) : "\u2713") : "");
            cell.setOnClickListener(v -> onItemClicked(item));
        }
    }
}
