/*
 * Implementers get the dialog's result intent with one of three codes: OK, CANCEL or BACK.
 */
package dialog;

import android.content.Intent;

/**
 * An activity that hears the result of a dialog it shows.
 */
public interface DialogResultListener {
    enum ResultCode {
        OK, CANCEL, BACK
    }

    void onDialogResult(Intent data, ResultCode resultCode);
}
