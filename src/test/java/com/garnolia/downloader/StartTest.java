/*
 * Checks what a fresh start shows: the download pager on its first page with the Home, Downloading
 * and Done titles, and a BrowserHomeFragment listing one tab. The window is also drawn to
 * target/main-window.png for viewing. NATIVE graphics mode makes Robolectric render real pixels,
 * so the image is not blank.
 */
package com.garnolia.downloader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garnolia.downloader.ui.browser.BrowserHomeFragment;
import com.garnolia.downloader.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import api.ApiClient;
import suggest.SuggestionServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void mainWindowShowsHomePageWithOneTab() throws Exception {
        SuggestionServer suggestions = new SuggestionServer();
        // Set before app.start() so the property is already in place when MainActivity and its
        // pages are created; it is cleared at the end so later tests do not see it.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, suggestions.baseUrl());
        MainActivity activity = app.start();

        ViewPager2 pager = activity.findViewById(R.id.download_list_viewpager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Home", ((TextView) activity.findViewById(R.id.home_txt)).getText().toString());
        assertEquals("Downloading", ((TextView) activity.findViewById(R.id.downloading_txt)).getText().toString());
        assertEquals("Done", ((TextView) activity.findViewById(R.id.done_txt)).getText().toString());

        // "f0" is the tag that ViewPager2's FragmentStateAdapter gives the fragment of item 0.
        Fragment page0 = activity.getSupportFragmentManager().findFragmentByTag("f0");
        assertTrue(page0 instanceof BrowserHomeFragment);
        RecyclerView tabs = page0.requireView().findViewById(R.id.nav_recycler_view);
        assertEquals(1, tabs.getAdapter().getItemCount());

        View root = activity.getWindow().getDecorView();
        // The decor view has a size only because setup() made the activity visible and laid it
        // out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/main-window.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        suggestions.stop();
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
    }
}
