/*
 * Launches the image editor on one picture and turns its result back into a File. A start overload
 * builds a SettingsList from the image path and keeps it, with the value of settings.b(), in
 * static fields. It then trims tools and sets filters, stickers and fonts before launching
 * PhotoEditorBuilder with request code 299. The caller passes its activity result values to
 * handleResult, which checks that same code and, when saveToSource was true, deletes the source
 * image. Because the state is static, only one edit session is tracked at a time, and a second
 * start overwrites the first.
 */
package com.cyroro.im.photoeditor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import com.cyroro.im.sdk.util.MediaHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import ly.img.android.PESDK;
import ly.img.android.sdk.filter.ColorFilterAD1920;
import ly.img.android.sdk.filter.ColorFilterBW;
import ly.img.android.sdk.filter.ColorFilterCelsius;
import ly.img.android.sdk.filter.ColorFilterClassic;
import ly.img.android.sdk.filter.ColorFilterEighties;
import ly.img.android.sdk.filter.ColorFilterGlam;
import ly.img.android.sdk.filter.ColorFilterMellow;
import ly.img.android.sdk.filter.ColorFilterSeventies;
import ly.img.android.sdk.filter.ColorFilterSummer;
import ly.img.android.sdk.filter.ColorFilterSunset;
import ly.img.android.sdk.filter.NoneImageFilter;
import ly.img.android.sdk.models.config.Divider;
import ly.img.android.sdk.models.config.FontConfig;
import ly.img.android.sdk.models.config.interfaces.FontConfigInterface;
import ly.img.android.sdk.models.config.interfaces.ImageFilterInterface;
import ly.img.android.sdk.models.config.interfaces.StickerListConfigInterface;
import ly.img.android.sdk.models.config.interfaces.ToolConfigInterface;
import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.EditorSaveSettings;
import ly.img.android.sdk.models.state.PESDKConfig;
import ly.img.android.sdk.models.state.manager.SettingsList;
import ly.img.android.sdk.tools.StickerEditorTool;
import ly.img.android.sdk.tools.TextEditorTool;
import ly.img.android.ui.activities.PhotoEditorBuilder;
import ly.img.android.ui.utilities.PermissionRequest;

public class PhotoEditor {

    /**
     * Set on every start call; setFonts reads it again through settings.b() instead of using
     * config.
     */
    private static SettingsList settings;
    /**
     * Assigned from settings.b() before configure runs, since removeUnsupportedTools, setFilters
     * and setStickers all call into it and would throw NullPointerException while it is still
     * null.
     */
    private static PESDKConfig config;
    /**
     * Holds the source image only when start got saveToSource true, otherwise null; handleResult
     * reads it and resets it.
     */
    private static File outputFile;

    public static void init(Application application) {
        PESDK.init(application);
    }

    /**
     * Always returns true; the edited file is not returned here but comes later through
     * handleResult.
     */
    public static boolean start(Activity activity, File imageFile, boolean saveToSource) {
        settings = createSettings(imageFile);
        config = settings.b();

        configure(activity);

        new PhotoEditorBuilder(activity)
                .a(settings)
                .a(activity, 299);

        // Set on each start, so a start with saveToSource false clears any file left over from an
        // earlier session.
        outputFile = saveToSource ? imageFile : null;

        return true;
    }

    /**
     * Same sequence as the Activity overload, using the fragment's host activity as the Context
     * and passing the fragment itself with request code 299.
     */
    public static boolean start(Fragment fragment, File imageFile, boolean saveToSource) {
        settings = createSettings(imageFile);
        config = settings.b();

        configure(fragment.getActivity());

        PhotoEditorBuilder builder = (PhotoEditorBuilder) new PhotoEditorBuilder(fragment.getActivity())
                .a(settings);

        builder.a(fragment, 299);

        outputFile = saveToSource ? imageFile : null;

        return true;
    }

    /**
     * Returns the edited file only when resultCode is RESULT_OK, requestCode is 299 and the
     * RESULT_IMAGE_PATH extra is present; a cancelled edit, for example, arrives as
     * RESULT_CANCELED and yields null.
     */
    public static File handleResult(int requestCode, int resultCode, Intent data) {
        // delete file if saveToSource was specified during start
        if (outputFile != null) {
            //noinspection ResultOfMethodCallIgnored
            outputFile.delete();
            outputFile = null;
        }

        // By this point the source image is already deleted, even when the edit was cancelled or
        // the request code did not match.
        File outFile = null;
        if (resultCode == Activity.RESULT_OK &&
                requestCode == 299) {
            String outPath = data.getStringExtra("RESULT_IMAGE_PATH");
            if (outPath != null) {
                outFile = new File(outPath);
            }
        }
        return outFile;
    }

    public static void forwardPermissionResult(int requestCode, String permissions[], int[] grantResults) {
        PermissionRequest.a(requestCode, permissions, grantResults);
    }

    /**
     * Chains setters on the load settings with the image's absolute path, then on the save
     * settings with MediaHelper's pictures directory and the value 85; the cast lets the chain
     * continue with EditorSaveSettings methods after the switch to that class.
     */
    private static SettingsList createSettings(File imageFile) {
        SettingsList settingsList = new SettingsList();

        ((EditorSaveSettings) settingsList.a(EditorLoadSettings.class)
                .a(imageFile.getAbsolutePath())
                .a(EditorSaveSettings.class))
                .a(MediaHelper.getPicturesDir().getAbsolutePath())
                .a(85);

        return settingsList;
    }

    /**
     * Runs on every start, so each session rebuilds its tools, filters, stickers and fonts from
     * scratch instead of keeping earlier changes.
     */
    private static void configure(Context context) {
        removeUnsupportedTools();
        setFilters();
        setStickers();
        setFonts(context);
    }

    /**
     * Walks the ToolConfigInterface list from config.g() with an Iterator so that removing items
     * during the walk does not throw ConcurrentModificationException.
     */
    private static void removeUnsupportedTools() {
        ArrayList<ToolConfigInterface> configList = config.g();

        final Iterator<ToolConfigInterface> itt = configList.iterator();
        while (itt.hasNext()) {
            final ToolConfigInterface itm = itt.next();

            boolean isDivider = itm instanceof Divider;
            // An item that is both a StickerEditorTool and a TextEditorTool is kept; only other
            // sticker tools are removed, along with every Divider.
            boolean isStickerTool =
                    itm instanceof StickerEditorTool
                    && !(itm instanceof TextEditorTool);

            if ( isDivider || isStickerTool) {
                itt.remove();
            }
        }

        configList.trimToSize();
    }

    /**
     * Eleven filters in the order added, with NoneImageFilter first, are handed to config.b in
     * that order.
     */
    private static void setFilters() {
        ArrayList<ImageFilterInterface> filterList = new ArrayList<>();
        filterList.add(new NoneImageFilter());
        filterList.add(new ColorFilterBW());
        filterList.add(new ColorFilterClassic());
        filterList.add(new ColorFilterAD1920());
        filterList.add(new ColorFilterSeventies());
        filterList.add(new ColorFilterEighties());
        filterList.add(new ColorFilterCelsius());
        filterList.add(new ColorFilterGlam());
        filterList.add(new ColorFilterMellow());
        filterList.add(new ColorFilterSummer());
        filterList.add(new ColorFilterSunset());
        filterList.trimToSize();
        config.b(filterList);
    }

    /**
     * Hands config.c a list with no entries, so no sticker lists are supplied.
     */
    private static void setStickers() {
        ArrayList<StickerListConfigInterface> list = new ArrayList<>();
        list.clear();
        list.trimToSize();

        config.c(list);
    }

    /**
     * Builds five SystemFontConfig entries whose labels come from string resources and whose
     * typefaces are resolved later through toTypeface.
     */
    private static void setFonts(Context context) {
            ArrayList<FontConfigInterface> list = new ArrayList<>();
            list.clear();

            final String serif = context.getString(R.string.pesdk_font_Serif);

            list.add(new SystemFontConfig(TypefaceId.Default, context
                    .getString(R.string.pesdk_font_DEFAULT)));
            list.add(new SystemFontConfig(TypefaceId.Bold, context
                    .getString(R.string.pesdk_font_Bold)));
            list.add(new SystemFontConfig(TypefaceId.Italic, context
                    .getString(R.string.pesdk_font_Italic)));
            list.add(new SystemFontConfig(TypefaceId.Monospace, context
                    .getString(R.string.pesdk_font_Mono)));
            list.add(new SystemFontConfig(TypefaceId.Serif, serif));

            list.trimToSize();

            settings.b().a(list);
    }

    /**
     * Maps each of the five TypefaceId constants to a platform Typeface; Italic is derived from
     * DEFAULT with the ITALIC style because Typeface has no ready italic constant, and null is
     * returned only for a constant that has no case.
     */
    private static Typeface toTypeface(TypefaceId typefaceId) {
        Typeface typeface = null;

        switch (typefaceId) {
            case Default:
                typeface = Typeface.DEFAULT;
                break;
            case Bold:
                typeface = Typeface.DEFAULT_BOLD;
                break;
            case Italic:
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC);
                break;
            case Monospace:
                typeface = Typeface.MONOSPACE;
                break;
            case Serif:
                typeface = Typeface.SERIF;
                break;
        }

        return typeface;
    }

    /**
     * FontConfig backed by a system Typeface instead of a font file: the superclass gets nulls,
     * while s_ and b are overridden to return toTypeface(typefaceId) and the label.
     */
    private static final class SystemFontConfig extends FontConfig {
        /**
         * Required by Parcelable so that font entries can be rebuilt from a Parcel through the
         * Parcel constructor below.
         */
        public static final Parcelable.Creator<SystemFontConfig> CREATOR = new Parcelable.Creator<SystemFontConfig>() {
            @Override
            public SystemFontConfig createFromParcel(Parcel source) {
                return new SystemFontConfig(source);
            }

            @Override
            public SystemFontConfig[] newArray(int size) {
                return new SystemFontConfig[size];
            }
        };

        private final TypefaceId typefaceId;
        private final String     label;

        SystemFontConfig(TypefaceId typefaceId, String label) {
            super(null, null, (File)null);

            this.typefaceId = typefaceId;
            this.label = label;
        }

        @Override
        public Typeface s_() {
            return toTypeface(typefaceId);
        }

        @Override
        public String b() {
            return label;
        }

        /**
         * Writes the superclass data, then the label, then the ordinal; the Parcel constructor
         * reads in that same order, so changing one side without the other corrupts the read.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(label);
            // Stores the ordinal rather than the name, so reordering or inserting TypefaceId
            // constants changes which typeface an already written parcel maps to.
            dest.writeInt(typefaceId.ordinal());
        }

        SystemFontConfig(Parcel in) {
            super(in);
            this.label = in.readString();
            // An int outside 0 to 4 throws ArrayIndexOutOfBoundsException here.
            this.typefaceId = TypefaceId.values()[in.readInt()];
        }

    }

    /**
     * Declaration order matters because writeToParcel stores ordinals; Monospace, for example, is
     * written as 3.
     */
    enum TypefaceId {
        Default,
        Bold,
        Italic,
        Monospace,
        Serif
    }
}
