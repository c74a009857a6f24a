/*
 * Holds a browser screen's observable state: text and flag for two-way binding, and the page fetch
 * state as LiveData for observers.
 */
package com.garnolia.downloader.ui.browser;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of a browser screen: the address text, the address icon flag and the page fetch state
 * with its progress.
 */
public class BrowserViewModel extends ViewModel {

    /**
     * The private constructor limits states to the three constants, so they are compared by
     * identity. UNKNOWN and FETCHING both report progress 0 and differ only as objects.
     */
    public static class FetchState {
        public static final FetchState UNKNOWN = new FetchState(0);
        public static final FetchState FETCHING = new FetchState(0);
        public static final FetchState FETCHED = new FetchState(100);
        private final int progress;

        private FetchState(int progress) {
            this.progress = progress;
        }

        public int getProgress() {
            return progress;
        }
    }

    public final ObservableField<String> text = new ObservableField<>("");
    public final ObservableBoolean flag = new ObservableBoolean(false);
    private final MutableLiveData<FetchState> fetchState = new MutableLiveData<>(FetchState.UNKNOWN);

    public LiveData<FetchState> getFetchState() {
        return fetchState;
    }

    public void setFetchState(FetchState state) {
        // setValue must run on the main thread, and observers receive the new state there.
        fetchState.setValue(state);
    }
}
