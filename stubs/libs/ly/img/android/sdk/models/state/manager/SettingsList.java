// Stand-in for the PhotoEditor SDK (ly.img.android, not served by any registry): the settings of one editing session: one model of each settings class, made on first use.
package ly.img.android.sdk.models.state.manager;

import java.util.HashMap;
import java.util.Map;

import ly.img.android.sdk.models.state.PESDKConfig;

public class SettingsList {
    private final Map<Class<?>, Settings> models = new HashMap<>();

    public SettingsList() {
    }

    /** The model of the given class, made on first use. */
    public synchronized <T extends Settings> T a(Class<T> modelClass) {
        Settings model = models.get(modelClass);
        if (model == null) {
            try {
                model = modelClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Not a settings model: " + modelClass, e);
            }
            model.list = this;
            models.put(modelClass, model);
        }
        return modelClass.cast(model);
    }

    /** The editor's configuration (tools, filters, stickers, fonts). */
    public PESDKConfig b() {
        return a(PESDKConfig.class);
    }
}
