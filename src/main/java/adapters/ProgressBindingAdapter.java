/*
 * Writes a bound progress value into a ProgressBar or SeekBar.
 */
package adapters;

import android.widget.ProgressBar;

/**
 * Progress binding for the form's seek bar.
 */
public class ProgressBindingAdapter {
    public static void setProgress(ProgressBar view, int progress) {
        // Skipping an equal value keeps progress listeners from running again for a value already
        // shown.
        if (view.getProgress() != progress)
            view.setProgress(progress);
    }
}
