// Stand-in for the PhotoEditor SDK (ly.img.android, not served by any registry): the tool that puts stickers on the image.
package ly.img.android.sdk.tools;

import ly.img.android.sdk.models.config.interfaces.ToolConfigInterface;

public class StickerEditorTool implements ToolConfigInterface {
    @Override
    public String getName() {
        return "Sticker";
    }
}
