/*
 * Supplies the download lists with data from DownloadEngine, plus the current search filter and
 * sort order. The engine is fetched lazily by initialize, which each data method calls first.
 * Changing the search text emits on forceSortAndFilter, so observers rebuild their lists with a
 * fresh filter.
 */
package ui.downloadlist;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import java.util.Comparator;
import java.util.List;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.subjects.PublishSubject;
import w6.DownloadEngine;
import y6.DownloadInfo;
import y6.InfoAndPieces;

/**
 * The downloads as the lists show them: the stored downloads, the search filter and the sort
 * order, shared by the main window and its two list pages.
 */
public class DownloadListViewModel extends AndroidViewModel {
    private DownloadEngine engine;
    /**
     * Volatile so that a filter built on another thread sees the latest text.
     */
    private volatile String searchQuery;
    /**
     * Carries no data; each emission only asks observers to filter and sort again.
     */
    private final PublishSubject<Boolean> forceSortAndFilter = PublishSubject.create();

    public DownloadListViewModel(@NonNull Application application) {
        super(application);
    }

    /** Opens the downloads store through the engine; the lists read it from then on. */
    public void initialize() {
        if (engine == null)
            engine = DownloadEngine.getInstance(getApplication());
    }

    public Flowable<List<InfoAndPieces>> observeAllDownloads() {
        initialize();
        return engine.observeDownloads();
    }

    public Single<List<InfoAndPieces>> getAllDownloadsSingle() {
        initialize();
        // The engine is read when the Single is subscribed, not when this method is called.
        return Single.fromCallable(engine::getDownloads);
    }

    /** Keeps the downloads whose name holds the search text, in any case. */
    public Predicate<InfoAndPieces> getSearchFilter() {
        // The text is captured now, so a later setSearchQuery does not change this predicate; for
        // example, "REP" keeps report.pdf.
        String query = searchQuery;
        return item -> query == null || query.isEmpty() || (item.info.fileName != null
                && item.info.fileName.toLowerCase().contains(query.toLowerCase()));
    }

    /** Newest first. */
    public Comparator<DownloadItem> getSorting() {
        // Comparing b before a gives descending dateAdded.
        return (a, b) -> Long.compare(b.info.dateAdded, a.info.dateAdded);
    }

    public void setSearchQuery(String query) {
        searchQuery = query;
        forceSortAndFilter.onNext(true);
    }

    public void resetSearch() {
        // A null query lets every download through.
        setSearchQuery(null);
    }

    public Observable<Boolean> observeForceSortAndFilter() {
        return forceSortAndFilter;
    }

    public void deleteDownloads(List<DownloadInfo> infos, boolean withFiles) {
        initialize();
        engine.deleteDownloads(infos, withFiles);
    }
}
