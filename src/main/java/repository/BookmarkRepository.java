/*
 * Wraps BookmarkDao calls in Single and Completable. Room rejects queries on the main thread by
 * default, so callers need to subscribe on a background scheduler.
 */
package repository;

import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import model.Bookmark;
import store.BookmarkDao;

/**
 * The bookmarks store as Rx sources; each call runs its query when subscribed.
 */
public class BookmarkRepository {
    private final BookmarkDao dao;

    public BookmarkRepository(BookmarkDao dao) {
        this.dao = dao;
    }

    public Single<Long> addBookmark(Bookmark bookmark) {
        // The new row id is written into bookmark.id and also emitted; with REPLACE, a conflicting
        // row is replaced rather than failing.
        return Single.fromCallable(() -> bookmark.id = dao.add(bookmark));
    }

    public Completable updateBookmark(Bookmark bookmark) {
        return Completable.fromAction(() -> dao.update(bookmark));
    }

    public Completable deleteBookmarks(List<Bookmark> bookmarks) {
        return Completable.fromAction(() -> dao.delete(bookmarks));
    }

    /** Fails with NoSuchElementException when no bookmark has this url. */
    public Single<Bookmark> getBookmarkByUrl(String url) {
        return Single.fromCallable(() -> {
            Bookmark bookmark = dao.getByUrl(url);
            if (bookmark == null) throw new java.util.NoSuchElementException(url);
            return bookmark;
        });
    }

    public Single<List<Bookmark>> getAllBookmarks() {
        // Newest first, because the DAO query orders by dateAdded descending.
        return Single.fromCallable(dao::getAll);
    }
}
