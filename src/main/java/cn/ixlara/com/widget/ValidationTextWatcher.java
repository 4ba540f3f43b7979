/*
 * Updates a MaterialEditText's character-count check after each text change, then either validates
 * or clears the error depending on autoValidate, and finally queues a redraw.
 */
package cn.ixlara.com.widget;

import android.text.Editable;
import android.text.TextWatcher;

final class ValidationTextWatcher implements TextWatcher {

    final MaterialEditText editText;

    ValidationTextWatcher(MaterialEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // noop
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        // noop
    }

    @Override
    public void afterTextChanged(Editable s) {
        editText.checkCharactersCount();
        if (editText.autoValidate) {
            editText.validate();
        } else {
            // Without auto-validation, any error being shown is removed as soon as the text
            // changes.
            editText.setError(null);
        }
        // postInvalidate queues a redraw, so the new count and error state appear on screen.
        editText.postInvalidate();
    }
}
