/*
 * Builds share intents: one for finished download files exposed through the app's FileProvider,
 * and one for plain-text urls.
 */
package g7;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ui.downloadlist.DownloadItem;

/**
 * Share intents for downloads.
 */
public class Utils {
    /**
     * Shares the finished downloads' files by content URI; null when none of them can be shared.
     */
    public static Intent makeFileShareIntent(Context context, List<DownloadItem> items) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (DownloadItem item : items) {
            File file = new File(item.info.dirPath, item.info.fileName);
            // Unfinished items and those whose file is gone are skipped. The authority is the
            // package name plus ".provider" and must match the declared provider.
            if (item.info.isFinished() && file.exists())
                uris.add(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file));
        }
        if (uris.isEmpty())
            return null;
        Intent intent;
        // One file goes out as a single EXTRA_STREAM with ACTION_SEND; two or more go out as a
        // list with ACTION_SEND_MULTIPLE.
        if (uris.size() == 1) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        intent.setType("*/*");
        // This flag lets the receiving app open the content URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /** Shares the urls as one text, a line each. */
    public static Intent makeUrlsShareIntent(List<String> urls) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // For example, urls a and b become the text a, a newline, then b.
        intent.putExtra(Intent.EXTRA_TEXT, String.join("\n", urls));
        return intent;
    }
}
