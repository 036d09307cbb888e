// Stand-in for the PhotoEditor SDK (ly.img.android, not served by any registry): the tool that writes text on the image (a kind of sticker tool).
package ly.img.android.sdk.tools;

public class TextEditorTool extends StickerEditorTool {
    @Override
    public String getName() {
        return "Text";
    }
}
