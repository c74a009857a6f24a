/*
 * Feeds a small hosts list to UrlBlocker and checks which urls it blocks. The input holds a
 * comment line, a blank line, a host padded with spaces and a plain host, so the tests also check
 * how lines are parsed.
 */
package app.browser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UrlBlockerTest {
    @BeforeClass
    public static void load() throws Exception {
        // Loaded once for the whole class, since the block list is static.
        UrlBlocker.loadHosts(new ByteArrayInputStream("# ads\n\n  tracker.test  \nads.example.com\n".getBytes("UTF-8")));
    }

    @Test
    public void hostAndItsSubdomainsAreBlockedButNotItsParents() {
        assertTrue(UrlBlocker.isUrlBlocked("https://tracker.test/p.js"));
        assertTrue(UrlBlocker.isUrlBlocked("http://a.b.tracker.test/"));
        assertTrue(UrlBlocker.isUrlBlocked("https://x.ads.example.com/"));
        assertFalse(UrlBlocker.isUrlBlocked("https://example.com/"));
        // A name ending in the listed host's text but not in a dot plus that host is not a
        // subdomain.
        assertFalse(UrlBlocker.isUrlBlocked("https://nottracker.test/"));
    }

    @Test
    public void unparsableOrHostlessUrlsAndCommentsAreNotBlocked() {
        assertFalse(UrlBlocker.isUrlBlocked("not a url"));
        // A file url has no host, so there is nothing to match.
        assertFalse(UrlBlocker.isUrlBlocked("file:///sdcard/a.txt"));
        assertFalse(UrlBlocker.isUrlBlocked("http://localhost/"));
        // The comment line's text does not become a blocked host.
        assertFalse(UrlBlocker.isUrlBlocked("https://# ads/"));
    }
}
