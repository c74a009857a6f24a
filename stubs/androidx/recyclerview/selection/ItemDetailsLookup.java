// Stand-in for androidx.recyclerview:recyclerview-selection, which no registry here serves.
package androidx.recyclerview.selection;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Finds the item under a touch. */
public abstract class ItemDetailsLookup<K> {
    /**
     * Lacks the library's selection-hotspot and drag-region checks.
     */
    public abstract static class ItemDetails<K> {
        public abstract int getPosition();

        @Nullable
        public abstract K getSelectionKey();
    }

    @Nullable
    public abstract ItemDetails<K> getItemDetails(@NonNull MotionEvent e);
}
