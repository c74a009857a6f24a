/*
 * Formats a byte count for display inside a caller's format string.
 */
package binding;

import android.text.format.Formatter;
import android.widget.TextView;

/**
 * Shows a byte count in a readable size, put into a format with one %s; a negative count is
 * unknown and shows as "?".
 */
public class SizeTextBindingAdapter {
    public static void setSizeText(TextView view, long bytes, String format) {
        // Example: -1 with format "Size: %s" shows "Size: ?". A count of 0 or more goes through
        // Formatter.formatFileSize.
        String size = bytes < 0 ? "?" : Formatter.formatFileSize(view.getContext(), bytes);
        view.setText(String.format(format, size));
    }
}
