/*
 * Binds DownloadItem rows for a RecyclerView list and supports multi-select. ListAdapter diffs
 * each new list on a background thread, matching rows with equals and redrawing those whose
 * isSameAs check fails. setSelectionTracker is called after construction; KeyProvider maps
 * positions to items for the tracker, and ItemLookup finds the row under a touch. Row taps and
 * pause-button taps go to ClickListener separately.
 */
package ui.downloadlist;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.selection.ItemKeyProvider;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolia.downloader.R;

import binding.SizeTextBindingAdapter;
import y6.DownloadInfo;

/**
 * Rows of a download list: name, progress or size, and state, with a pause/resume button.
 */
public class DownloadListAdapter extends ListAdapter<DownloadItem, DownloadListAdapter.ViewHolder> {

    /**
     * Receives row taps and pause-button taps, each with the item bound to that row.
     */
    public interface ClickListener {
        void onItemClicked(@NonNull DownloadItem item);

        void onItemPauseClicked(@NonNull DownloadItem item);
    }

    private final ClickListener listener;
    /**
     * Null until setSelectionTracker is called; until then rows show as not activated.
     */
    private SelectionTracker<DownloadItem> selectionTracker;

    public DownloadListAdapter(ClickListener listener) {
        super(new DiffUtil.ItemCallback<DownloadItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull DownloadItem oldItem, @NonNull DownloadItem newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull DownloadItem oldItem, @NonNull DownloadItem newItem) {
                return oldItem.isSameAs(newItem);
            }
        });
        this.listener = listener;
    }

    public void setSelectionTracker(SelectionTracker<DownloadItem> selectionTracker) {
        this.selectionTracker = selectionTracker;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DownloadItem item = getItem(position);
        DownloadInfo info = item.info;
        holder.name.setText(info.fileName);
        // The bytes done so far, used for both the percentage and the size text.
        long done = item.downloadedBytes();
        // A finished download shows its total size and hides both the progress bar and the pause
        // button.
        if (info.isFinished()) {
            SizeTextBindingAdapter.setSizeText(holder.size, info.totalBytes, "%s");
        } else {
            // Computes the percent in long arithmetic before the cast, so 512 of 2048 bytes gives
            // 25. An unknown total of -1, or a total of 0, shows 0 instead of dividing.
            holder.progress.setProgress(info.totalBytes > 0 ? (int) (done * 100 / info.totalBytes) : 0);
            SizeTextBindingAdapter.setSizeText(holder.size, done, "%s");
        }
        holder.progress.setVisibility(info.isFinished() ? View.GONE : View.VISIBLE);
        // info.status indexes the download_status array and must fall inside it; a status message
        // is appended after a colon when present.
        holder.status.setText(holder.itemView.getResources().getStringArray(R.array.download_status)[info.status]
                + (info.statusMessage != null ? ": " + info.statusMessage : ""));
        holder.pause.setVisibility(info.isFinished() ? View.GONE : View.VISIBLE);
        // Running and pending rows offer pause; any other unfinished state offers play.
        holder.pause.setImageResource(info.status == DownloadInfo.STATUS_RUNNING || info.status == DownloadInfo.STATUS_PENDING
                ? R.drawable.ic_pause_24 : R.drawable.ic_play_24);
        // Listeners are set on every bind because a recycled holder may now show another item.
        holder.pause.setOnClickListener(v -> listener.onItemPauseClicked(item));
        holder.itemView.setOnClickListener(v -> listener.onItemClicked(item));
        // Activated mirrors the selection and is reset on every bind, so recycled rows do not keep
        // an old state.
        holder.itemView.setActivated(selectionTracker != null && selectionTracker.isSelected(item));
    }

    /**
     * Looks up the row's views once, when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name, size, status;
        final ProgressBar progress;
        final ImageButton pause;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.download_name);
            size = view.findViewById(R.id.download_size);
            status = view.findViewById(R.id.download_status);
            progress = view.findViewById(R.id.download_progress);
            pause = view.findViewById(R.id.pause_button);
        }
    }

    /** Keys are the list's items. */
    public static class KeyProvider extends ItemKeyProvider<DownloadItem> {
        private final DownloadListAdapter adapter;

        public KeyProvider(DownloadListAdapter adapter) {
            // SCOPE_MAPPED promises a key for every position in the list, not only laid-out rows,
            // which lets the tracker work over the whole list.
            super(SCOPE_MAPPED);
            this.adapter = adapter;
        }

        @Nullable
        @Override
        public DownloadItem getKey(int position) {
            // Out-of-range positions give null instead of throwing.
            return position >= 0 && position < adapter.getItemCount() ? adapter.getItem(position) : null;
        }

        @Override
        public int getPosition(@NonNull DownloadItem key) {
            // A linear search by equals; returns -1 when the item has left the list.
            return adapter.getCurrentList().indexOf(key);
        }
    }

    /** Finds the item under a touch. */
    public static class ItemLookup extends ItemDetailsLookup<DownloadItem> {
        private final RecyclerView recyclerView;

        public ItemLookup(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Nullable
        @Override
        public ItemDetails<DownloadItem> getItemDetails(@NonNull MotionEvent e) {
            // Null when the touch is not over a row.
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (view == null) return null;
            int position = recyclerView.getChildAdapterPosition(view);
            DownloadListAdapter adapter = (DownloadListAdapter) recyclerView.getAdapter();
            // Also null while the row has no adapter position yet, or when no adapter is set.
            if (position == RecyclerView.NO_POSITION || adapter == null) return null;
            DownloadItem key = adapter.getItem(position);
            return new ItemDetails<DownloadItem>() {
                @Override
                public int getPosition() {
                    return position;
                }

                @Override
                public DownloadItem getSelectionKey() {
                    return key;
                }
            };
        }
    }
}
