/*
 * Two list pages that differ only in the filter they pass up, plus a shared base that reacts to
 * row taps. A tap on a row opens that download's details. The pause button pauses or resumes
 * through the download engine singleton, and the engine does the work off the main thread.
 */
package ui.downloadlist;

import androidx.annotation.NonNull;

import v6.DownloadFilter;
import w6.DownloadEngine;
import y6.DownloadInfo;

/**
 * A list page: follows its list while started, opens the details of a tapped row and pauses
 * or resumes a row's download.
 */
public abstract class DownloadPageFragment extends DownloadListFragment {
    /**
     * The filter picks which stored downloads this page lists, so each subclass only has to choose
     * one.
     */
    protected DownloadPageFragment(DownloadFilter filter) {
        super(filter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The list is reloaded every time the page becomes visible again, not only when it is
        // first created.
        refreshList();
    }

    @Override
    public void onItemClicked(@NonNull DownloadItem item) {
        showDetails(item.info.id);
    }

    @Override
    public void onItemPauseClicked(@NonNull DownloadItem item) {
        DownloadEngine engine = DownloadEngine.getInstance(requireContext());
        // Running and queued downloads are paused. Any other state is sent to resume: paused,
        // stopped, failed or finished. The engine ignores a resume for a finished download, so a
        // tap on one has no effect.
        if (item.info.status == DownloadInfo.STATUS_RUNNING || item.info.status == DownloadInfo.STATUS_PENDING)
            engine.pauseDownload(item.info.id);
        else
            engine.resumeDownload(item.info.id);
    }
}
