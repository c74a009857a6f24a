/*
 * Puts its title, message and two button texts into its arguments in onCreate, before
 * BaseAlertDialog builds the dialog from them.
 */
package dialogs;

import android.os.Bundle;

import com.garnolia.downloader.R;

import l7.BaseAlertDialog;

/**
 * Asks to let downloads run without battery optimisation; its positive button opens the battery
 * settings.
 */
public class BatteryDialogFragment extends BaseAlertDialog {
    public static BatteryDialogFragment newInstance() {
        BatteryDialogFragment dialog = new BatteryDialogFragment();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Layout id 0 means no custom view. With auto-dismiss off, a button click only sends its
        // event and leaves the dialog open.
        requireArguments().putAll(arguments(getString(R.string.battery_title), getString(R.string.battery_message),
                0, getString(R.string.battery_open_settings), getString(R.string.no_thanks), null, false));
        super.onCreate(savedInstanceState);
    }
}
