/*
 * Reacts to focus changes on a MaterialEditText. It plays or reverses the label focus animator
 * when the floating label is enabled and highlighted, validates on focus loss when that option is
 * set, then passes the event on to any outer focus listener.
 */
package cn.ixlara.com.widget;

import android.view.View;

final class FloatingLabelFocusListener implements View.OnFocusChangeListener {

    final MaterialEditText editText;

    FloatingLabelFocusListener(MaterialEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (editText.floatingLabelEnabled && editText.highlightFloatingLabel) {
            if (hasFocus) {
                editText.getLabelFocusAnimator().start();
            } else {
                editText.getLabelFocusAnimator().reverse();
            }
        }
        if (editText.validateOnFocusLost && !hasFocus) {
            editText.validate();
        }
        // The outer listener is called last, so it runs after the widget has started its own
        // highlight and validation.
        if (editText.outerFocusChangeListener != null) {
            editText.outerFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }
}
