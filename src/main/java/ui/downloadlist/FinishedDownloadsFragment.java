/*
 * Lists the downloads whose status is finished, and no others.
 */
package ui.downloadlist;

import v6.DownloadFilter;

/**
 * Page 2: the finished downloads.
 */
public class FinishedDownloadsFragment extends DownloadPageFragment {
    public FinishedDownloadsFragment() {
        super(DownloadFilter.FINISHED);
    }
}
