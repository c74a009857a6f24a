/*
 * Shows the stored bookmarks in a list. It loads them from the repository on a background thread
 * into the bookmarks field, which the adapter reads. Tapping a row hands the bookmark back to the
 * caller and closes. Each row's menu either opens the editor or deletes the bookmark, and both
 * paths end in a fresh load so the list matches the store. Every subscription goes into one
 * CompositeDisposable that is cleared on destroy.
 */
package com.garnolia.downloader.ui.browser.bookmarks;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolia.downloader.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.databinding.BookmarkItemBinding;
import app.databinding.BookmarksBinding;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import model.Bookmark;
import repository.BookmarkRepository;
import repository.BookmarkRepositoryProvider;

/**
 * The stored bookmarks; choosing one returns "action_open_bookmark" with it, and an item's menu
 * edits or deletes it.
 */
public class BrowserBookmarksActivity extends AppCompatActivity {
    private BookmarksBinding binding;
    private BookmarkRepository repository;
    /**
     * Changed only on the main thread, where each load replaces its contents before the adapter is
     * told.
     */
    private final List<Bookmark> bookmarks = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Reloads whenever the editor returns, whatever its result, so a cancelled edit also refreshes
     * the list.
     */
    private final ActivityResultLauncher<Intent> editLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> load());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_browser_bookmarks);
        repository = BookmarkRepositoryProvider.getBookmarkRepository(getApplicationContext());
        binding.toolbar.setTitle(R.string.browser_bookmarks);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.bookmarksList.setLayoutManager(new LinearLayoutManager(this));
        binding.bookmarksList.setEmptyView(binding.emptyView);
        binding.bookmarksList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                BookmarkItemBinding item = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_browser_bookmarks_list, parent, false);
                // The binding stays attached to the root view, which is how onBindViewHolder finds
                // it again through getBinding.
                return new RecyclerView.ViewHolder(item.getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Bookmark bookmark = bookmarks.get(position);
                BookmarkItemBinding item = DataBindingUtil.getBinding(holder.itemView);
                item.nameText.setText(bookmark.name);
                item.urlText.setText(bookmark.url);
                // Listeners are set on every bind because recycled rows show new bookmarks. Each
                // lambda captures the bookmark at this position.
                holder.itemView.setOnClickListener(v -> {
                    setResult(RESULT_OK, new Intent("action_open_bookmark").putExtra("bookmark", bookmark));
                    finish();
                });
                item.menuButton.setOnClickListener(v -> showMenu(v, bookmark));
            }

            @Override
            public int getItemCount() {
                return bookmarks.size();
            }
        });
        load();
    }

    private void showMenu(android.view.View anchor, Bookmark bookmark) {
        PopupMenu menu = new PopupMenu(this, anchor);
        menu.inflate(R.menu.bookmark_item);
        menu.setOnMenuItemClickListener(item -> {
            // Edit opens the editor, whose return reloads through editLauncher. Any other item
            // deletes the bookmark on the io thread and reloads on the main thread once the delete
            // completes.
            if (item.getItemId() == R.id.edit_bookmark_menu)
                editLauncher.launch(new Intent(this, EditBookmarkActivity.class).putExtra("bookmark", bookmark));
            else
                disposables.add(repository.deleteBookmarks(Collections.singletonList(bookmark))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::load));
            return true;
        });
        menu.show();
    }

    @SuppressWarnings("NotifyDataSetChanged")
    private void load() {
        disposables.add(repository.getAllBookmarks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Clearing and refilling before notifying keeps the list in step with the
                    // store, including rows removed by a delete.
                    bookmarks.clear();
                    bookmarks.addAll(list);
                    // notifyDataSetChanged redraws every row, which the suppression on this method
                    // accepts.
                    binding.bookmarksList.getAdapter().notifyDataSetChanged();
                }));
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes pending loads and deletes, so none of them reaches the list of a
        // destroyed screen.
        disposables.clear();
        super.onDestroy();
    }
}
