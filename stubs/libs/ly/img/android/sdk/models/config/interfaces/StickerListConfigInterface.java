// Stand-in for the PhotoEditor SDK (ly.img.android, not served by any registry): one entry of the editor's sticker list.
package ly.img.android.sdk.models.config.interfaces;

public interface StickerListConfigInterface {
    String getName();
}
