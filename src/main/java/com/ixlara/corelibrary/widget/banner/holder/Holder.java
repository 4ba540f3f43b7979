package com.ixlara.corelibrary.widget.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * Makes and fills the view of one banner page.
 *
 * @param <T> the page's data
 */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
