/*
 * Click handler that returns the main activity to its shelf state through resetToShelf whenever
 * the DebouncedClickListener base reports an effective click.
 */
package cn.ixlara.com.main;

import android.view.View;

import com.ixlara.corelibrary.click.DebouncedClickListener;

final class MainClickListener extends DebouncedClickListener {

    final MainActivity activity;

    MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickEffective(View v) {
        activity.resetToShelf();
    }
}
