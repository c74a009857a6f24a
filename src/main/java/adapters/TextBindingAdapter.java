/*
 * Binds a TextView's text in both directions. Writes and watcher setup go to the library's
 * TextViewBindingAdapter, and the text is read back as a plain String.
 */
package adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Text binding for the form: the view's text as a string, written only when it differs, and a
 * watcher that reports each edit back.
 */
public class TextBindingAdapter {
    /**
     * Gives the inverse binding a String, so any spans in the view's text are dropped.
     */
    public static String getTextString(TextView view) {
        return view.getText().toString();
    }

    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    public static void setTextWatcher(TextView view, TextViewBindingAdapter.BeforeTextChanged before,
                                      TextViewBindingAdapter.OnTextChanged on,
                                      TextViewBindingAdapter.AfterTextChanged after,
                                      InverseBindingListener textAttrChanged) {
        // The library replaces any watcher it added to this view before. It calls textAttrChanged
        // after each edit so the bound field picks up the new text.
        TextViewBindingAdapter.setTextWatcher(view, before, on, after, textAttrChanged);
    }
}
