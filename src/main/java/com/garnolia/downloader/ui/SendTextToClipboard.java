/*
 * Copies shared text to the clipboard with a toast, without showing a screen of its own.
 */
package com.garnolia.downloader.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.garnolia.downloader.R;

/**
 * Puts the EXTRA_TEXT of its intent on the clipboard and closes.
 */
public class SendTextToClipboard extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CharSequence text = getIntent().getCharSequenceExtra(Intent.EXTRA_TEXT);
        // Without text, nothing is copied and no toast shows, but the activity still closes.
        if (text != null) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.link), text));
            Toast.makeText(this, R.string.link_copied, Toast.LENGTH_SHORT).show();
        }
        // Calling finish in onCreate ends the activity before it is ever resumed.
        finish();
    }
}
