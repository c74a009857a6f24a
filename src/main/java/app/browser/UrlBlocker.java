/*
 * Answers whether a URL's host or one of its parent domains appears in a static, process-wide set
 * of blocked hosts filled by loadHosts. Also supplies an empty response to serve in place of a
 * blocked request.
 */
package app.browser;

import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

public class UrlBlocker {
    private static final Set<String> blockedHosts = new HashSet<>();

    public static WebResourceResponse createEmptyResponse() {
        // A new stream is built on each call, since a stream can be read only once.
        return new WebResourceResponse(
                "text/plain",
                "utf-8",
                new ByteArrayInputStream("".getBytes()));
    }

    /**
     * Adds the hosts of a plain list, one a line; blank lines and lines starting with # are
     * skipped.
     */
    public static void loadHosts(InputStream in) throws IOException {
        // The stream is not closed here, so the caller still owns it. Lines are trimmed, so "
        // ads.example.com " and "ads.example.com" add the same entry.
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        for (String line; (line = reader.readLine()) != null; ) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#"))
                blockedHosts.add(line);
        }
    }

    public static boolean isUrlBlocked(String urlString) {
        try {
            URL url = new URL(urlString);
            return isHostBlocked(url.getHost());
        } catch (MalformedURLException ignored) {
            // Malformed text or an unknown protocol counts as not blocked.
            return false;
        }
    }

    // Checks the host and each of its parent domains against the blocked set
    private static boolean isHostBlocked(String host) {
        if (TextUtils.isEmpty(host))
            return false;
        // Example: "a.ads.example.com" checks itself, then "ads.example.com", then "example.com".
        // It stops at "com", which has no dot, so "com" is never matched even if listed.
        int dotIndex = host.indexOf('.');
        if (dotIndex >= 0) {
            return blockedHosts.contains(host)
                    || (dotIndex + 1 < host.length() && isHostBlocked(host.substring(dotIndex + 1)));
        } else {
            return false;
        }
    }
}
