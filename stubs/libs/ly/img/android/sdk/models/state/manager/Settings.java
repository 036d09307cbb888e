// Stand-in for the PhotoEditor SDK (ly.img.android, not served by any registry): base of the settings models kept in one SettingsList; any model reaches its siblings.
package ly.img.android.sdk.models.state.manager;

public abstract class Settings {
    SettingsList list;

    /** The sibling model of the given class in the same SettingsList. */
    public <T extends Settings> T a(Class<T> modelClass) {
        return list.a(modelClass);
    }
}
