/*
 * Loads the bookmark from the "bookmark" extra into two text fields, then runs the chosen
 * repository Completable on the io scheduler and finishes with a result intent whose action names
 * what happened. Both buttons go through finishWith, which calls done on success or failure. done
 * sets the result and closes the screen. All subscriptions sit in one CompositeDisposable that
 * onDestroy clears, so a store still running when the screen is destroyed no longer calls done.
 */
package com.garnolia.downloader.ui.browser.bookmarks;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.garnolia.downloader.R;

import java.util.Collections;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import model.Bookmark;
import repository.BookmarkRepository;
import repository.BookmarkRepositoryProvider;

/**
 * Edits a bookmark's name and url. Applying returns result_action_apply_changes with the changed
 * bookmark, deleting result_action_delete_bookmark; a failed store returns the *_failed action.
 */
public class EditBookmarkActivity extends AppCompatActivity {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private BookmarkRepository repository;
    private Bookmark bookmark;
    private EditText nameEdit, urlEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_bookmark);
        repository = BookmarkRepositoryProvider.getBookmarkRepository(getApplicationContext());
        bookmark = getIntent().getParcelableExtra("bookmark");
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.browser_bookmark_edit_menu);
        toolbar.setNavigationOnClickListener(v -> finish());
        nameEdit = findViewById(R.id.bookmark_name);
        urlEdit = findViewById(R.id.bookmark_url);
        // A missing extra leaves bookmark null, and the screen closes before the buttons get
        // listeners that would use it.
        if (bookmark == null) {
            finish();
            return;
        }
        // Fields are filled only on first creation, because after a recreate the EditText restores
        // the user's typed text and this would overwrite it.
        if (savedInstanceState == null) {
            nameEdit.setText(bookmark.name);
            urlEdit.setText(bookmark.url);
        }
        findViewById(R.id.apply_button).setOnClickListener(v -> {
            // The typed values go into the same object that done puts in the result, so the caller
            // gets the edited fields even when the update fails.
            bookmark.name = nameEdit.getText().toString();
            bookmark.url = urlEdit.getText().toString();
            finishWith(repository.updateBookmark(bookmark), "result_action_apply_changes");
        });
        findViewById(R.id.delete_button).setOnClickListener(v ->
                finishWith(repository.deleteBookmarks(Collections.singletonList(bookmark)), "result_action_delete_bookmark"));
    }

    /**
     * On failure the action gets "_failed" appended, for example
     * "result_action_delete_bookmark_failed". The result code is RESULT_OK either way, so callers
     * must read the action.
     */
    private void finishWith(Completable work, String action) {
        disposables.add(work.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> done(action), error -> done(action + "_failed")));
    }

    private void done(String action) {
        setResult(RESULT_OK, new Intent(action).putExtra("bookmark", bookmark));
        finish();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
