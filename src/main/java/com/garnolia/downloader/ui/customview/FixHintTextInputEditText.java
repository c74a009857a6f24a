/*
 * Adds nothing to TextInputEditText: the one constructor passes context and attributes straight
 * through, which is what inflating it from XML needs.
 */
package com.garnolia.downloader.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/**
 * A TextInputEditText for forms whose hint belongs to the enclosing TextInputLayout.
 */
public class FixHintTextInputEditText extends TextInputEditText {
    public FixHintTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
