/*
 * Connects a CompoundButton's checked state to data binding in both directions by passing each
 * call to the library's CompoundButtonBindingAdapter.
 */
package adapters;

import android.widget.CompoundButton;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

/**
 * Checked-state binding for the form's check boxes.
 */
public class CheckedBindingAdapter {
    public static void setChecked(CompoundButton view, boolean checked) {
        CompoundButtonBindingAdapter.setChecked(view, checked);
    }

    /**
     * Either listener may be null. When both are set, the library's wrapper calls the plain
     * listener and then the inverse listener on each check change.
     */
    public static void setListeners(CompoundButton view, CompoundButton.OnCheckedChangeListener listener,
                                    InverseBindingListener checkedAttrChanged) {
        CompoundButtonBindingAdapter.setListeners(view, listener, checkedAttrChanged);
    }
}
