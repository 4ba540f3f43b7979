/*
 * Records which skinnable ImageButton was clicked on IMreadLoginActivity by storing it in
 * pendingButton. Clicks on any other view type are ignored, and nothing else happens here.
 */
package cn.ixlara.com.personaldata;

import android.view.View;

import com.ixlara.corelibrary.skin.widget.ImageButton;

final class IMreadLoginClickListener implements View.OnClickListener {
    final IMreadLoginActivity activity;

    IMreadLoginClickListener(IMreadLoginActivity activity) {this.activity = activity;}

    @Override
    public final void onClick(View v) {
        if (v instanceof ImageButton) {
            activity.pendingButton = (ImageButton) v;
        }
    }
}
