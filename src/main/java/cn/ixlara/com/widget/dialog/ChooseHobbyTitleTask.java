/*
 * Sets the title TextView inside the given view to the choose_readHobby string, resolved through
 * the builder's context; the view must contain a view with the title id.
 */
package cn.ixlara.com.widget.dialog;

import android.view.View;
import android.widget.TextView;

import cn.ixlara.com.R;

final class ChooseHobbyTitleTask implements Runnable {
    final CustomDialog.Builder builder;
    final View view;

    ChooseHobbyTitleTask(CustomDialog.Builder builder, View view) {
        this.builder = builder;
        this.view = view;
    }

    @Override
    public final void run() {
        ((TextView) view.findViewById(R.id.title)).setText(
            builder.context.getResources().getString(R.string.choose_readHobby));
    }
}
