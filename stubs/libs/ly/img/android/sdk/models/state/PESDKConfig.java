// Stand-in for the PhotoEditor SDK (ly.img.android, not served by any registry): the editor's tool, filter, sticker and font lists.
package ly.img.android.sdk.models.state;

import android.graphics.Typeface;

import java.util.ArrayList;

import ly.img.android.sdk.filter.NoneImageFilter;
import ly.img.android.sdk.models.config.Divider;
import ly.img.android.sdk.models.config.interfaces.FontConfigInterface;
import ly.img.android.sdk.models.config.interfaces.ImageFilterInterface;
import ly.img.android.sdk.models.config.interfaces.StickerListConfigInterface;
import ly.img.android.sdk.models.config.interfaces.ToolConfigInterface;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.tools.StickerEditorTool;
import ly.img.android.sdk.tools.TextEditorTool;

public class PESDKConfig extends Settings {
    private final ArrayList<ToolConfigInterface> tools = new ArrayList<>();
    private ArrayList<ImageFilterInterface> filters = new ArrayList<>();
    private ArrayList<StickerListConfigInterface> stickers = new ArrayList<>();
    private ArrayList<FontConfigInterface> fonts = new ArrayList<>();

    public PESDKConfig() {
        tools.add(new TextEditorTool());
        tools.add(new Divider());
        tools.add(new StickerEditorTool());
        filters.add(new NoneImageFilter());
        fonts.add(new FontConfigInterface() {
            @Override
            public Typeface s_() {
                return Typeface.DEFAULT;
            }

            @Override
            public String b() {
                return "Default";
            }
        });
    }

    /** The tool list itself, to be edited in place. */
    public ArrayList<ToolConfigInterface> g() {
        return tools;
    }

    /** Replaces the filter list. */
    public void b(ArrayList<ImageFilterInterface> filters) {
        this.filters = filters;
    }

    /** Replaces the sticker list. */
    public void c(ArrayList<StickerListConfigInterface> stickers) {
        this.stickers = stickers;
    }

    /** Replaces the font list. */
    public void a(ArrayList<FontConfigInterface> fonts) {
        this.fonts = fonts;
    }

    public ArrayList<ImageFilterInterface> getFilters() {
        return filters;
    }

    public ArrayList<StickerListConfigInterface> getStickers() {
        return stickers;
    }

    public ArrayList<FontConfigInterface> getFonts() {
        return fonts;
    }
}
