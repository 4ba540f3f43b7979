package com.ixlara.corelibrary.widget.varyview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlara.corelibrary.R;
import com.ixlara.corelibrary.click.DebouncedClickListener;

/**
 * Shows a loading, empty or error view in the place of a content view, and puts the content view
 * back. The state view takes the content view's slot and layout params in its parent.
 */
public class VaryViewHelperController {
    private final View contentView;
    private View currentView;
    private View loadingView;
    private View errorView;

    public VaryViewHelperController(View contentView) {
        this.contentView = contentView;
        this.currentView = contentView;
    }

    /**
     * Shows the spinner with msg under it (no text when msg is empty).
     */
    public void showLoading(String msg) {
        if (loadingView == null) {
            loadingView = inflate(R.layout.corelib_vary_loading);
        }
        TextView text = (TextView) loadingView.findViewById(R.id.corelib_vary_loading_text);
        text.setText(msg);
        text.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        show(loadingView);
    }

    /**
     * Shows the empty or error view.
     *
     * @param iconRes    the picture, or -1 for none
     * @param text       the message
     * @param buttonText the button's text; no button when empty
     * @param listener   called when the button is clicked
     */
    public void showError(int iconRes, String text, String buttonText, DebouncedClickListener listener) {
        if (errorView == null) {
            errorView = inflate(R.layout.corelib_vary_error);
        }
        ImageView icon = (ImageView) errorView.findViewById(R.id.corelib_vary_icon);
        if (iconRes > 0) {
            icon.setImageResource(iconRes);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        ((TextView) errorView.findViewById(R.id.corelib_vary_text)).setText(text);
        Button button = (Button) errorView.findViewById(R.id.corelib_vary_button);
        button.setText(buttonText);
        button.setVisibility(TextUtils.isEmpty(buttonText) ? View.GONE : View.VISIBLE);
        button.setOnClickListener(listener);
        show(errorView);
    }

    /**
     * Puts the content view back.
     */
    public void restore() {
        show(contentView);
    }

    private View inflate(int layoutId) {
        return LayoutInflater.from(contentView.getContext()).inflate(layoutId, null, false);
    }

    private void show(View view) {
        if (view == currentView) {
            return;
        }
        ViewGroup parent = (ViewGroup) currentView.getParent();
        if (parent == null) {
            throw new IllegalStateException("The content view must be in a parent to be replaced");
        }
        int index = parent.indexOfChild(currentView);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        parent.removeViewAt(index);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        parent.addView(view, index, params);
        currentView = view;
    }
}
