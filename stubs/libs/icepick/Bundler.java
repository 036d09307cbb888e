// Stand-in for the icepick library (not served by any registry): custom (de)serializer of one @State value.
package icepick;

import android.os.Bundle;

public interface Bundler<T> {
    void put(String key, T value, Bundle bundle);

    T get(String key, Bundle bundle);
}
