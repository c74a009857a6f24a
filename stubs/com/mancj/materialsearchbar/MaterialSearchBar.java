// Stand-in for com.mancj:MaterialSearchBar, which no registry here serves: a search field with a
// list of suggestions under it, with the members the browser page calls.
package com.mancj.materialsearchbar;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class MaterialSearchBar extends LinearLayout {

    public interface OnSearchActionListener {
        void onSearchStateChanged(boolean enabled);

        void onSearchConfirmed(CharSequence text);

        /**
         * Never called here: this stub has none of the library's navigation, menu or speech
         * buttons.
         */
        void onButtonClicked(int buttonCode);
    }

    private final EditText searchEdit;
    private final LinearLayout suggestionsView;
    private OnSearchActionListener listener;

    public MaterialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        searchEdit = new EditText(context);
        searchEdit.setSingleLine(true);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId != EditorInfo.IME_ACTION_SEARCH && !enter) return false;
            // Unlike the library, confirming neither adds the query to the last suggestions nor
            // hides their list.
            if (listener != null) listener.onSearchConfirmed(searchEdit.getText());
            return true;
        });
        suggestionsView = new LinearLayout(context);
        suggestionsView.setOrientation(VERTICAL);
        addView(searchEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(suggestionsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnSearchActionListener(OnSearchActionListener listener) {
        this.listener = listener;
    }

    public void addTextChangeListener(TextWatcher watcher) {
        searchEdit.addTextChangedListener(watcher);
    }

    public void setText(String text) {
        searchEdit.setText(text);
    }

    public EditText getSearchEditText() {
        return searchEdit;
    }

    public void enableSearch() {
        searchEdit.requestFocus();
        if (listener != null) listener.onSearchStateChanged(true);
    }

    /** Shows these suggestions; tapping one searches for it. */
    public void updateLastSuggestions(List<?> list) {
        suggestionsView.removeAllViews();
        for (Object item : list) {
            String text = String.valueOf(item);
            TextView row = new TextView(getContext());
            row.setText(text);
            row.setPadding(16, 12, 16, 12);
            row.setOnClickListener(v -> {
                searchEdit.setText(text);
                if (listener != null) listener.onSearchConfirmed(text);
            });
            suggestionsView.addView(row);
        }
    }
}
