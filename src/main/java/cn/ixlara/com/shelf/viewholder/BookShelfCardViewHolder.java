/*
 * Fills one grid cell of the bookshelf with a book's cover, selection checkbox, download bar and
 * reading-progress bar. It attaches card click listeners that capture this holder and its
 * position. It also sets margins so the items form three columns with a deeper top edge on the
 * first row. setEntity and setView must be called before setContent, since both getEntity and the
 * listeners rely on them.
 */
package cn.ixlara.com.shelf.viewholder;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixlara.com.R;
import cn.ixlara.com.util.ThemeManager;
import cn.ixlara.com.widget.BookCoverView;

import com.ixlara.corelibrary.http.HttpFactory;

public class BookShelfCardViewHolder extends BookShelfStyleViewHolder {

    @Bind(R.id.img_book_cover)
    ImageView bookIcon;//图片

    @Bind(R.id.progressbar)
    ProgressBar progressbar;

    @Bind(R.id.lt_base_book)
    RelativeLayout lt_base_book;

    @Bind(R.id.checkbox)
    CheckBox checkbox;

    @Bind(R.id.down_progress)
    ProgressBar downProgress;

    @Bind(R.id.lt_card_view)
    CardView cardView;

    @Bind(R.id.book_cover_view)
    BookCoverView bookCoverView;

    /**
     * Binding happens after the superclass constructor, so the annotated fields are only usable
     * once this constructor returns.
     */
    public BookShelfCardViewHolder(Context context, View itemView) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Reapplies every view's state on each call, because a recycled holder still carries the
     * previous book's visibility, check state and listeners.
     */
    public void setContent(int type, int position) {

        ThemeManager.getInstance().setCardViewBackgourndColor(cardView);

        // The cover image is loaded through the shared HttpFactory into bookIcon, using the
        // entity's image_url.
        HttpFactory.getInstance().loadImg(getEntity().getImage_url(), bookIcon);
        checkbox.setVisibility(getEntity().isCheckShow() ? View.VISIBLE : View.GONE);
        checkbox.setChecked(getEntity().isCheck());
        int downloadProgressbar = getEntity().getDownloadProgressbar();

        // The download bar appears only for values strictly between 0 and 100, for example 40;
        // both 0 and 100 hide it. Visibility is only changed when it differs from the current
        // state.
        if (downloadProgressbar>0&&downloadProgressbar<100){
            downProgress.setProgress(getEntity().getDownloadProgressbar());
            if (downProgress.getVisibility() == View.GONE) {
                downProgress.setVisibility(View.VISIBLE);
            }
        } else {
                if (downProgress.getVisibility() == View.VISIBLE) {
                    downProgress.setVisibility(View.GONE);
                }
        }


        // The reading percent is playorder / count * 100, truncated by the int cast; for example,
        // 30 of 120 chapters gives 25.
        double all = getEntity().getCount();
        double percent = getEntity().getPlayorder();
        progressbar.setProgress((int) (percent / all * 100));

        // New listeners are created on every bind, so a recycled item replaces the old ones and
        // always reports the current position.
        lt_base_book.setOnLongClickListener(new CardLongClickListener(this, position));

        lt_base_book.setOnClickListener(new CardClickListener(this, position));

        // three columns; items of the first row get a larger top margin
        switch (position % 3) {
            // Column 0 is the left column. Position 0 is its only first-row item; position 6, for
            // example, also lands here but gets the half-size top margin.
            case 0: {
                if (position==0){
                    mView.setLayoutParams(getLeftCardLayoutParams(true));
                }else {
                    mView.setLayoutParams(getLeftCardLayoutParams(false));
                }
                break;
            }
            // The middle column, where only position 1 gets the full top margin.
            case 1: {
                if (position==1){
                    mView.setLayoutParams(getMidCardLayoutParams(true));
                }else {
                    mView.setLayoutParams(getMidCardLayoutParams(false));
                }
                break;
            }
            // The right column, where only position 2 gets the full top margin.
            case 2: {
                if (position==2){
                    mView.setLayoutParams(getRightCardLayoutParams(true));
                }else {
                    mView.setLayoutParams(getRightCardLayoutParams(false));
                }
                break;
            }
        }

    }

}
