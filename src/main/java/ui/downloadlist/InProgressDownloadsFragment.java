/*
 * Lists every download that is not finished, failed ones included.
 */
package ui.downloadlist;

import v6.DownloadFilter;

/**
 * Page 1: the downloads not finished yet.
 */
public class InProgressDownloadsFragment extends DownloadPageFragment {
    public InProgressDownloadsFragment() {
        super(DownloadFilter.IN_PROGRESS);
    }
}
