/*
 * Builds the app's standard dialog through the nested Builder. The setters collect a title,
 * content view, button texts, listeners and cancelability, and create inflates a fresh layout from
 * them. Each part left unset is hidden in that layout. Colours follow IMReadApplication.darkTheme
 * as it is when create runs, so an existing dialog does not follow a later theme change.
 */
package cn.ixlara.com.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;

/**
 * The app's dialog: a title, an optional view, and a negative and a positive button, in the day
 * or night colours. Built with {@link Builder}.
 */
public class CustomDialog extends Dialog {

    /**
     * Uses CustomDialogStyle, so every dialog from Builder gets the same window style.
     */
    public CustomDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
    }

    public static class Builder {
        /**
         * context and the two listener fields are package-private, unlike the other fields; create
         * hands this builder to the button click listeners.
         */
        final Context context;
        private CharSequence title;
        private View contentView;
        private CharSequence positiveButtonText;
        private CharSequence negativeButtonText;
        /**
         * Defaults to true, so the back key can cancel the dialog unless setCancelable(false) is
         * called.
         */
        private boolean cancelable = true;
        DialogInterface.OnClickListener positiveButtonClickListener;
        DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int title) {
            // Resolves the string resource right away, so the builder's context must already be
            // usable here.
            this.title = context.getText(title);
            return this;
        }

        public Builder setView(View view) {
            this.contentView = view;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * The positive button does not close the dialog itself; the listener does.
         */
        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = text;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * The negative button closes the dialog after its listener, if any.
         */
        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = text;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public CustomDialog create() {
            // Each call builds a new dialog and layout. A set content view can be attached to only
            // one of them, because a view that already has a parent cannot be added again.
            CustomDialog dialog = new CustomDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.layout_custom_dialog, null);
            layout.setBackgroundResource(IMReadApplication.darkTheme ? R.color.base_bg_white_dark : R.color.base_bg_white);
            TextView titleView = (TextView) layout.findViewById(R.id.title);
            titleView.setText(title);
            titleView.setTextColor(context.getResources().getColor(IMReadApplication.darkTheme ? R.color.font_color_dark : R.color.font_color));
            // A null title hides the title view; an empty title keeps it visible but blank.
            titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
            FrameLayout content = (FrameLayout) layout.findViewById(R.id.content);
            if (contentView != null) {
                content.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                content.setVisibility(View.GONE);
            }
            TextView positive = (TextView) layout.findViewById(R.id.positiveButton);
            // A button is shown only when its text was set; a listener alone does not make it
            // visible.
            if (positiveButtonText != null) {
                positive.setText(positiveButtonText);
                positive.setOnClickListener(new PositiveClickListener(this, dialog));
            } else {
                positive.setVisibility(View.GONE);
            }
            TextView negative = (TextView) layout.findViewById(R.id.negativeButton);
            if (negativeButtonText != null) {
                negative.setText(negativeButtonText);
                negative.setOnClickListener(new NegativeClickListener(this, dialog));
            } else {
                negative.setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            // Cancelable false blocks cancelling by the back key and by touches outside the
            // dialog.
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
