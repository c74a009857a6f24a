/*
 * Fills its arguments with the about title, the dialog_about layout and the OK and changelog
 * buttons before BaseAlertDialog builds the dialog from them. Auto-dismiss is on, so either button
 * closes it.
 */
package dialogs;

import android.os.Bundle;

import com.garnolia.downloader.R;

import l7.BaseAlertDialog;

/**
 * The about dialog: the app version and a description with links; its negative button opens the
 * changelog. MainActivity fills it in when it is shown.
 */
public class AboutDialogFragment extends BaseAlertDialog {
    public static AboutDialogFragment newInstance() {
        AboutDialogFragment dialog = new AboutDialogFragment();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The null message leaves the inflated layout as the only body.
        requireArguments().putAll(arguments(getString(R.string.about_title), null, R.layout.dialog_about,
                getString(R.string.ok), getString(R.string.about_changelog), null, true));
        super.onCreate(savedInstanceState);
    }
}
