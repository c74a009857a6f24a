/*
 * Puts a title, the warning text and OK and retry buttons into its arguments in onCreate, so
 * BaseAlertDialog can build the dialog from them.
 */
package dialogs;

import android.os.Bundle;

import com.garnolia.downloader.R;

import l7.BaseAlertDialog;

/**
 * Tells that storage access was refused; its negative button asks again.
 */
public class PermissionDeniedDialogFragment extends BaseAlertDialog {
    public static PermissionDeniedDialogFragment newInstance() {
        PermissionDeniedDialogFragment dialog = new PermissionDeniedDialogFragment();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // There is no custom layout (0) and no auto-dismiss, so a button click only reports its
        // event and the dialog stays up.
        requireArguments().putAll(arguments(getString(R.string.perm_denied_title), getString(R.string.perm_denied_warning),
                0, getString(R.string.ok), getString(R.string.perm_retry), null, false));
        super.onCreate(savedInstanceState);
    }
}
