/*
 * Turns a position chosen in the shelf style picker into a display style code and applies it to
 * the fragment found under R.id.fragment_shelf. Positions 1 to 6 each have a code, and any other
 * position does nothing.
 */
package cn.ixlara.com.main;

import android.support.v4.app.Fragment;

import cn.ixlara.com.R;
import cn.ixlara.com.shelf.ShelfFragment;
import cn.ixlara.com.widget.ShelfItemClickListener;

final class ShelfStyleListener implements ShelfItemClickListener {

    final MainActivity activity;

    ShelfStyleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {

        // The fragment is looked up on every click rather than cached in this listener.
        Fragment shelfFragment = activity.getFragmentById(R.id.fragment_shelf);
        // Ignored when the shelf fragment is absent or is not a ShelfFragment.
        if (null != shelfFragment && shelfFragment instanceof ShelfFragment) {
            // The codes do not follow position order: position 4 applies 31, position 5 applies 21
            // and position 6 applies 22.
            switch (position) {
                case 1:
                    ((ShelfFragment) shelfFragment).changeShowStyle(23);
                    break;
                case 2:
                    ((ShelfFragment) shelfFragment).changeShowStyle(24);
                    break;
                case 3:
                    ((ShelfFragment) shelfFragment).changeShowStyle(25);
                    break;
                case 4:
                    ((ShelfFragment) shelfFragment).changeShowStyle(31);
                    break;
                case 5:
                    ((ShelfFragment) shelfFragment).changeShowStyle(21);
                    break;
                case 6:
                    ((ShelfFragment) shelfFragment).changeShowStyle(22);
                    break;
            }
        }

    }

}
