// Stand-in for the PhotoEditor SDK (ly.img.android, not served by any registry): a separator in the editor's tool list.
package ly.img.android.sdk.models.config;

import ly.img.android.sdk.models.config.interfaces.ToolConfigInterface;

public class Divider implements ToolConfigInterface {
    @Override
    public String getName() {
        return "";
    }
}
