/*
 * Supplies a ViewPager2 with three fragments by position. FragmentStateAdapter calls
 * createFragment when a page is first needed and keeps the pages' state itself.
 */
package downloads;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.garnolia.downloader.ui.browser.BrowserHomeFragment;

import ui.downloadlist.FinishedDownloadsFragment;
import ui.downloadlist.InProgressDownloadsFragment;

/**
 * The main window's three pages: the browser, the downloads in progress and the finished ones.
 */
public class DownloadPagerAdapter extends FragmentStateAdapter {
    private final FragmentActivity activity;

    public DownloadPagerAdapter(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Any position other than 0 or 1 gets the finished list, so the count of 3 and this switch
        // must change together.
        switch (position) {
            case 0:
                // Only the browser page needs the activity to be built.
                return BrowserHomeFragment.newInstance(activity);
            case 1:
                return new InProgressDownloadsFragment();
            default:
                return new FinishedDownloadsFragment();
        }
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
