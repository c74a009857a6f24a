// Stand-in for androidx.recyclerview:recyclerview-selection, which no registry here serves.
package androidx.recyclerview.selection;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the selected keys of a RecyclerView: a long press selects an item, a tap while something
 * is selected toggles one; observers hear of each change, and the keys survive in saved state.
 */
public class SelectionTracker<K> {

    /**
     * The library's predicate is also told the state being set, and it rules on positions and on
     * multiple selection. This one sees only the key, and only select asks it.
     */
    public interface SelectionPredicate<K> {
        boolean canSetStateForKey(@NonNull K key);
    }

    public abstract static class SelectionObserver<K> {
        public void onItemStateChanged(@NonNull K key, boolean selected) {
        }

        public void onSelectionChanged() {
        }

        public void onSelectionRestored() {
        }
    }

    public static final class Builder<K> {
        private final String id;
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final ItemDetailsLookup<K> detailsLookup;
        private final StorageStrategy<K> storage;
        private SelectionPredicate<K> predicate = SelectionPredicates.createSelectAnything();

        public Builder(@NonNull String selectionId, @NonNull RecyclerView recyclerView,
                       @NonNull ItemKeyProvider<K> keyProvider, @NonNull ItemDetailsLookup<K> detailsLookup,
                       @NonNull StorageStrategy<K> storageStrategy) {
            this.id = selectionId;
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.detailsLookup = detailsLookup;
            this.storage = storageStrategy;
        }

        public Builder<K> withSelectionPredicate(@NonNull SelectionPredicate<K> predicate) {
            this.predicate = predicate;
            return this;
        }

        public SelectionTracker<K> build() {
            SelectionTracker<K> tracker = new SelectionTracker<>(id, keyProvider, predicate, storage, recyclerView);
            // Only long press and tap are handled. Unlike the library, nothing extends a selection
            // by dragging after a long press or by a mouse band, and a tap never starts one.
            GestureDetector detector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent e) {
                    ItemDetailsLookup.ItemDetails<K> details = detailsLookup.getItemDetails(e);
                    if (details != null && details.getSelectionKey() != null)
                        tracker.select(details.getSelectionKey());
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    ItemDetailsLookup.ItemDetails<K> details = detailsLookup.getItemDetails(e);
                    if (!tracker.hasSelection() || details == null || details.getSelectionKey() == null)
                        return false;
                    K key = details.getSelectionKey();
                    if (tracker.isSelected(key)) tracker.deselect(key);
                    else tracker.select(key);
                    return true;
                }
            });
            recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                    // While items are selected, the lift that ends a tap or a long press belongs
                    // to the selection, not to the row's own click.
                    boolean selecting = tracker.hasSelection();
                    return detector.onTouchEvent(e) && selecting
                            || e.getActionMasked() == MotionEvent.ACTION_UP && tracker.hasSelection();
                }
            });
            return tracker;
        }
    }

    private final String id;
    private final ItemKeyProvider<K> keyProvider;
    private final SelectionPredicate<K> predicate;
    private final StorageStrategy<K> storage;
    private final RecyclerView recyclerView;
    private final Selection<K> selection = new Selection<>();
    private final List<SelectionObserver<K>> observers = new ArrayList<>();
    private int rangeAnchor = RecyclerView.NO_POSITION;

    SelectionTracker(String id, ItemKeyProvider<K> keyProvider, SelectionPredicate<K> predicate,
                     StorageStrategy<K> storage, RecyclerView recyclerView) {
        this.id = id;
        this.keyProvider = keyProvider;
        this.predicate = predicate;
        this.storage = storage;
        this.recyclerView = recyclerView;
    }

    public void addObserver(@NonNull SelectionObserver<K> observer) {
        observers.add(observer);
    }

    public boolean hasSelection() {
        return !selection.isEmpty();
    }

    public Selection<K> getSelection() {
        return selection;
    }

    public boolean isSelected(K key) {
        return key != null && selection.contains(key);
    }

    public void copySelection(@NonNull MutableSelection<K> dest) {
        dest.keys.clear();
        dest.keys.addAll(selection.keys);
    }

    public boolean select(@NonNull K key) {
        if (!predicate.canSetStateForKey(key) || !selection.keys.add(key)) return false;
        changed(key, true);
        return true;
    }

    public boolean deselect(@NonNull K key) {
        if (!selection.keys.remove(key)) return false;
        changed(key, false);
        return true;
    }

    public boolean clearSelection() {
        if (selection.isEmpty()) return false;
        for (K key : new ArrayList<>(selection.keys)) {
            selection.keys.remove(key);
            changed(key, false);
        }
        rangeAnchor = RecyclerView.NO_POSITION;
        return true;
    }

    /** Selects the item at the position and anchors a range there. */
    public void startRange(int position) {
        K key = keyProvider.getKey(position);
        if (key == null) return;
        select(key);
        rangeAnchor = position;
    }

    /** Selects every item from the range anchor to the position. */
    public void extendRange(int position) {
        if (rangeAnchor == RecyclerView.NO_POSITION) return;
        // Only adds keys: pulling the end back toward the anchor leaves the dropped items
        // selected, where the library's range deselects them.
        for (int i = Math.min(rangeAnchor, position); i <= Math.max(rangeAnchor, position); i++) {
            K key = keyProvider.getKey(i);
            if (key != null) select(key);
        }
    }

    public void onSaveInstanceState(@NonNull Bundle state) {
        storage.save(state, key(), new ArrayList<>(selection.keys));
    }

    public void onRestoreInstanceState(Bundle state) {
        List<K> keys = state == null ? null : storage.restore(state, key());
        if (keys == null || keys.isEmpty()) return;
        selection.keys.addAll(keys);
        for (SelectionObserver<K> observer : observers) observer.onSelectionRestored();
        if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
    }

    private String key() {
        return "androidx.recyclerview.selection:" + id;
    }

    private void changed(K key, boolean selected) {
        int position = keyProvider.getPosition(key);
        // Notifies the row without the library's selection-changed payload. Observers also hear
        // onSelectionChanged after each key, so clearing three keys sends three where the library
        // sends one.
        if (position >= 0 && recyclerView.getAdapter() != null)
            recyclerView.getAdapter().notifyItemChanged(position);
        for (SelectionObserver<K> observer : observers) {
            observer.onItemStateChanged(key, selected);
            observer.onSelectionChanged();
        }
    }
}
