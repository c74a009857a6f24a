// Stand-in for androidx.recyclerview:recyclerview-selection, which no registry here serves.
package androidx.recyclerview.selection;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** Writes a selection's keys to a bundle and reads them back. */
public class StorageStrategy<K> {
    /**
     * Ignores the type, which the library records beside the keys.
     */
    public static <K extends Parcelable> StorageStrategy<K> createParcelableStorage(Class<K> type) {
        return new StorageStrategy<>();
    }

    @SuppressWarnings("unchecked")
    void save(Bundle state, String key, List<K> keys) {
        state.putParcelableArrayList(key, (ArrayList<Parcelable>) new ArrayList<>(keys));
    }

    @SuppressWarnings("unchecked")
    List<K> restore(Bundle state, String key) {
        ArrayList<Parcelable> keys = state.getParcelableArrayList(key);
        return keys == null ? null : (List<K>) keys;
    }
}
