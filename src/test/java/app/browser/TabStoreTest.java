/*
 * Checks that tabs stored through the tab DAO come back with every field, then that an update and
 * a delete apply. The store calls run inside AppRule.offMain, which returns the list read at the
 * end of each block.
 */
package app.browser;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.garnolia.downloader.AppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TabStoreTest {
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void tabsRoundTripThroughTheTabStore() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TabDao dao = TabDatabaseHolder.getInstance(context).getDatabase().tabDao();
        // The first tab sets every flag and a small image, so that each column is proven to
        // persist a non-default value.
        TabModel first = new TabModel(1, "https://a.test/", "A");
        first.setImage(new byte[]{1, 2, 3});
        first.setWebViewVisible(true);
        first.setLoaded(true);
        first.setMobileUserAgent("mobile");
        first.setDesktopUserAgent("desktop");
        first.setDesktopMode(true);
        first.setLoading(true);
        // The second tab has no url and sets nothing, so it checks that nulls and defaults come
        // back unchanged.
        TabModel second = new TabModel(2, null, "B");

        List<TabModel> tabs = AppRule.offMain(() -> {
            dao.insertTab(first);
            dao.insertTab(second);
            return dao.getAllTabs();
        });
        assertEquals(2, tabs.size());
        // The order from getAllTabs is not relied on, so each tab is found by its id.
        TabModel a = tabs.get(0).getTabModelID() == 1 ? tabs.get(0) : tabs.get(1);
        TabModel b = a == tabs.get(0) ? tabs.get(1) : tabs.get(0);
        assertEquals("https://a.test/", a.getWebUrl());
        assertEquals("A", a.getWebName());
        assertArrayEquals(new byte[]{1, 2, 3}, a.getImage());
        assertTrue(a.isWebViewVisible() && a.isLoaded() && a.isDesktopMode() && a.isLoading());
        assertEquals("mobile", a.getMobileUserAgent());
        assertEquals("desktop", a.getDesktopUserAgent());
        assertNull(b.getWebUrl());
        assertNull(b.getImage());
        assertFalse(b.isWebViewVisible() || b.isLoaded() || b.isDesktopMode() || b.isLoading());

        // The change is made on the in-memory object, and only the updateTab call below stores it.
        second.setWebUrl("https://b.test/");
        tabs = AppRule.offMain(() -> {
            dao.updateTab(second);
            // After both writes, only the second tab should remain, holding the new url.
            dao.deleteTab(first);
            return dao.getAllTabs();
        });
        assertEquals(1, tabs.size());
        assertEquals(2, tabs.get(0).getTabModelID());
        assertEquals("https://b.test/", tabs.get(0).getWebUrl());
    }
}
