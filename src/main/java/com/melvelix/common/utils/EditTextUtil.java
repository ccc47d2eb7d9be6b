/*
 * Links an EditText to a clear button. Typing shows or hides the button, and tapping the button
 * empties the field and gives it focus. Each listener holds its peer view through a WeakReference,
 * so it does not keep that view alive and does nothing once the view is gone.
 */
package com.melvelix.common.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.lang.ref.WeakReference;

public class EditTextUtil {
    /**
     * Looks up both views under parent; if either id is not found, nothing is bound.
     */
    public static void BindClear(View parent, int idEdit, int idClear) {
        EditText edit = (EditText) parent.findViewById(idEdit);
        View clear = parent.findViewById(idClear);
        BindClear(edit, clear);
    }

    public static void BindClear(EditText edit, View clear) {
        // The clear button's starting visibility is not set here; it changes only on the first
        // text change.
        if (edit != null && clear != null) {
            edit.addTextChangedListener(new TextWatcherClear(clear));
            clear.setOnClickListener(new OnClearClick(edit));
        }
    }

    private static class OnClearClick implements View.OnClickListener {
        private WeakReference<EditText> edit;

        public OnClearClick(EditText edit) {
            this.edit = new WeakReference<EditText>(edit);
        }

        @Override
        public void onClick(View v) {
            EditText e = edit.get();
            if (e != null) {
                e.getText().clear();
                e.requestFocus();
            }
        }
    }

    private static class TextWatcherClear implements TextWatcher {
        private WeakReference<View> clearBtn;

        public TextWatcherClear(View clear) {
            clearBtn = new WeakReference<View>(clear);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            View c = clearBtn.get();
            if (c != null) {
                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // shift as text appears or disappears.
                c.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
