/*
 * Shows or hides a MaterialEditText's floating label as its text moves between empty and
 * non-empty, running the label animator forward or in reverse.
 */
package cn.ixlara.com.widget;

import android.text.Editable;
import android.text.TextWatcher;

final class FloatingLabelTextWatcher implements TextWatcher {

    final MaterialEditText editText;

    FloatingLabelTextWatcher(MaterialEditText editText) {
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editText.floatingLabelEnabled) {
            // Only emptiness matters: a length of 0 hides the label, and any other length shows
            // it.
            if (s.length() == 0) {
                // The floatingLabelShown flag makes the animator run only when the state changes,
                // so typing a second character or deleting from two characters to one does not
                // restart it.
                if (editText.floatingLabelShown) {
                    editText.floatingLabelShown = false;
                    editText.getLabelAnimator().reverse();
                }
            } else {
                if (!editText.floatingLabelShown) {
                    editText.floatingLabelShown = true;
                    editText.getLabelAnimator().start();
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // noop
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // noop
    }
}
