/*
 * Base holder shared by the card and list bookshelf items. It stores the context, the displayed
 * BookShelfEntity and the ShelfView that click listeners call back into. It builds
 * MarginLayoutParams for the three grid columns and for full-width list rows, branching on API
 * level 21. Callers set the entity and view through the setters before a subclass runs setContent.
 * Margin values come from dimension resources converted to whole pixels by truncating casts.
 */
package cn.ixlara.com.shelf.viewholder;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.ixlara.com.R;
import cn.ixlara.com.bean.BookShelfEntity;
import cn.ixlara.com.shelf.view.ShelfView;

import com.ixlara.corelibrary.widget.swipemenu.viewholder.SwipeViewHolder;

public class BookShelfStyleViewHolder extends SwipeViewHolder {


    /**
     * Callback target used by the click listeners through getView; it stays null until setView is
     * called.
     */
    private ShelfView shelfView;
    private Context mContext;
    /**
     * The book currently bound to this holder; subclasses read it on every setContent.
     */
    private BookShelfEntity mEntity;

    /**
     * Binding here targets this same instance, so subclass fields are resolved through the binder
     * for its runtime class as well.
     */
    public BookShelfStyleViewHolder(Context context, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = context;

    }

    /**
     * Right-column params: the left margin uses dimen_4dp and the right margin uses dimen_8dp on
     * API 21 and above. Below 21 they use dimen_2dp and dimen_6dp.
     */
    public ViewGroup.LayoutParams getRightCardLayoutParams(boolean haveMargin) {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (Build.VERSION.SDK_INT >= 21) {
            // The int cast applies before the division, so the halving is integer division. For
            // example, if dimen_8dp resolves to 17 px, bottomMargin is 8 and topMargin is 17.
            int bottomMargin = (int) getContext().getResources().getDimension(R.dimen.dimen_8dp) / 2;
            int topMargin = (int) getContext().getResources().getDimension(R.dimen.dimen_8dp);
            int topMargin2 = haveMargin ? topMargin : bottomMargin;
            // The bottom margin is always half the base dimension, while the top margin is full
            // only for a first-row cell. Two stacked cells therefore get half plus half between
            // them, while the first row gets the full value above it.
            params.setMargins((int) getContext().getResources().getDimension(R.dimen.dimen_4dp), topMargin2, (int) getContext().getResources().getDimension(R.dimen.dimen_8dp), (int) getContext().getResources().getDimension(R.dimen.dimen_8dp) / 2);

        } else {
            int bottomMargin = (int) getContext().getResources().getDimension(R.dimen.dimen_6dp) / 2;
            int topMargin = (int) getContext().getResources().getDimension(R.dimen.dimen_6dp);
            int topMargin2 = haveMargin ? topMargin : bottomMargin;

            params.setMargins((int) getContext().getResources().getDimension(R.dimen.dimen_2dp), topMargin2, (int) getContext().getResources().getDimension(R.dimen.dimen_6dp), (int) getContext().getResources().getDimension(R.dimen.dimen_6dp) / 2);

        }


        return params;
    }

    /**
     * Middle-column params use equal side margins, dimen_4dp on API 21 and above and dimen_6dp
     * below.
     */
    public ViewGroup.LayoutParams getMidCardLayoutParams(boolean haveMargin) {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (Build.VERSION.SDK_INT >= 21) {
            int bottomMargin = (int) getContext().getResources().getDimension(R.dimen.dimen_8dp) / 2;
            int topMargin = (int) getContext().getResources().getDimension(R.dimen.dimen_8dp);
            int topMargin2 = haveMargin ? topMargin : bottomMargin;
            // With the left column's right margin of dimen_4dp, the gap between the left and
            // middle cells is 4dp plus 4dp.
            params.setMargins((int) getContext().getResources().getDimension(R.dimen.dimen_4dp), topMargin2, (int) getContext().getResources().getDimension(R.dimen.dimen_4dp), (int) getContext().getResources().getDimension(R.dimen.dimen_8dp) / 2);

        } else {

            int bottomMargin = (int) getContext().getResources().getDimension(R.dimen.dimen_6dp) / 2;
            int topMargin = (int) getContext().getResources().getDimension(R.dimen.dimen_6dp);
            int topMargin2 = haveMargin ? topMargin : bottomMargin;

            params.setMargins((int) getContext().getResources().getDimension(R.dimen.dimen_6dp), topMargin2, (int) getContext().getResources().getDimension(R.dimen.dimen_6dp), (int) getContext().getResources().getDimension(R.dimen.dimen_6dp) / 2);

        }


        return params;
    }

    /**
     * Left-column params mirror the right column: the larger margin faces the screen edge and the
     * smaller one faces the middle cell.
     */
    public ViewGroup.LayoutParams getLeftCardLayoutParams(boolean haveMargin) {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (Build.VERSION.SDK_INT >= 21) {
            int bottomMargin = (int) getContext().getResources().getDimension(R.dimen.dimen_8dp) / 2;
            int topMargin = (int) getContext().getResources().getDimension(R.dimen.dimen_8dp);
            int topMargin2 = haveMargin ? topMargin : bottomMargin;

            // Below API 21 the gap between the left and middle cells is dimen_2dp plus dimen_6dp.
            params.setMargins((int) getContext().getResources().getDimension(R.dimen.dimen_8dp), topMargin2, (int) getContext().getResources().getDimension(R.dimen.dimen_4dp), (int) getContext().getResources().getDimension(R.dimen.dimen_8dp) / 2);

        } else {
            int bottomMargin = (int) getContext().getResources().getDimension(R.dimen.dimen_6dp) / 2;
            int topMargin = (int) getContext().getResources().getDimension(R.dimen.dimen_6dp);
            int topMargin2 = haveMargin ? topMargin : bottomMargin;
            params.setMargins((int) getContext().getResources().getDimension(R.dimen.dimen_6dp), topMargin2, (int) getContext().getResources().getDimension(R.dimen.dimen_2dp), (int) getContext().getResources().getDimension(R.dimen.dimen_6dp) / 2);

        }


        return params;
    }

    /**
     * Full-width list-row params. On API 21 and above they use dimen_8dp side margins and a
     * dimen_4dp bottom margin, with a doubled top margin for the first row.
     */
    public ViewGroup.LayoutParams getCardLayoutParams(boolean haveMargin) {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (Build.VERSION.SDK_INT >= 21) {
            int bottomMargin = (int) getContext().getResources().getDimension(R.dimen.dimen_4dp);
            // The dimension is cast to int before doubling; for example, 9 px becomes 18 px.
            int topMargin = (int) getContext().getResources().getDimension(R.dimen.dimen_4dp) * 2;
            int topMargin2 = haveMargin ? topMargin : bottomMargin;

            params.setMargins((int) getContext().getResources().getDimension(R.dimen.dimen_8dp), topMargin2, (int) getContext().getResources().getDimension(R.dimen.dimen_8dp), (int) getContext().getResources().getDimension(R.dimen.dimen_4dp));
        } else {
            int bottomMargin = (int) getContext().getResources().getDimension(R.dimen.dimen_6dp) / 2;
            int topMargin = (int) getContext().getResources().getDimension(R.dimen.dimen_6dp);
            int topMargin2 = haveMargin ? topMargin : bottomMargin;

            params.setMargins((int) getContext().getResources().getDimension(R.dimen.dimen_6dp), topMargin2, (int) getContext().getResources().getDimension(R.dimen.dimen_6dp), (int) getContext().getResources().getDimension(R.dimen.dimen_6dp) / 2);

        }


        return params;
    }

    /**
     * The context passed to the constructor, used for every resource lookup here and in
     * subclasses.
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * Collapses the item by removing its children, when it is a ViewGroup, and setting it to GONE.
     * A later setContent does not restore the removed children or the visibility.
     */
    public void setEmptyView() {
        if (mView instanceof ViewGroup) {
            ((ViewGroup) mView).removeAllViews();
        }
        mView.setVisibility(View.GONE);
    }

    /**
     * Null until setEntity is called; subclasses and listeners dereference it without checks.
     */
    public BookShelfEntity getEntity() {
        return mEntity;
    }

    public void setEntity(BookShelfEntity mEntity) {
        this.mEntity = mEntity;
    }

    /**
     * These helpers return the named dimension truncated to whole pixels, the same conversion the
     * layout-param builders use.
     */
    public int getMargin6DP() {
        return (int) getContext().getResources().getDimension(R.dimen.dimen_6dp);
    }

    public int getMargin2DP() {
        return (int) getContext().getResources().getDimension(R.dimen.dimen_2dp);
    }

    public int getMargin4DP() {
        return (int) getContext().getResources().getDimension(R.dimen.dimen_4dp);
    }

    public int getMargin8DP() {
        return (int) getContext().getResources().getDimension(R.dimen.dimen_8dp);
    }

    /**
     * Returns whatever setView stored; listeners call methods on it directly.
     */
    public ShelfView getView() {
        return shelfView;
    }

    /**
     * Must be set before the first click reaches a listener.
     */
    public void setView(ShelfView shelfView) {
        this.shelfView = shelfView;
    }
}
