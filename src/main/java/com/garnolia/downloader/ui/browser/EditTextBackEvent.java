/*
 * Lets a screen react when back dismisses the soft keyboard from this field, passing the current
 * text along.
 */
package com.garnolia.downloader.ui.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text that tells its listener when the back key closes the keyboard.
 */
public class EditTextBackEvent extends AppCompatEditText {
    private ImeBackListener onImeBack;

    public EditTextBackEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back reaches this method as a down event and then an up event. Acting on the up only
        // reports each press once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && onImeBack != null)
            onImeBack.onImeBack(this, String.valueOf(getText()));
        // The key still goes on to normal handling, so the keyboard closes as usual.
        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnEditTextImeBackListener(ImeBackListener listener) {
        onImeBack = listener;
    }
}
