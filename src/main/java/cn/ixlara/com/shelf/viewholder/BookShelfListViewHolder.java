/*
 * Fills a full-width bookshelf row: cover, title, a subtitle line, a textual reading progress,
 * progress bars and the selection checkbox. Text colours follow IMReadApplication.darkTheme.
 * Clicks go through list listeners that capture this holder and its position, and only the first
 * row gets a larger top margin. setEntity and setView must be called before setContent.
 */
package cn.ixlara.com.shelf.viewholder;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.util.ThemeManager;
import cn.ixlara.com.widget.BookCoverView;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.IntUtil;

import java.text.DecimalFormat;

public class BookShelfListViewHolder extends BookShelfStyleViewHolder {

    @Bind(R.id.img_book_cover)
    ImageView bookIcon;//图片

    @Bind(R.id.progressbar)
    ProgressBar progressbar;

    @Bind(R.id.book_name)
    TextView book_name;

    @Bind(R.id.author)
    TextView author;

    @Bind(R.id.progress_txt)
    TextView progress_txt;

    @Bind(R.id.lt_base_book)
    LinearLayout lt_base_book;

    @Bind(R.id.checkbox)
    CheckBox checkbox;

    @Bind(R.id.down_progress)
    ProgressBar downProgress;

    @Bind(R.id.lt_card_view)
    CardView cardView;

    @Bind(R.id.book_cover_view)
    BookCoverView bookCoverView;

    public BookShelfListViewHolder(Context context, View itemView) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Every visible property is reset on each call because recycled rows keep the previous book's
     * state.
     */
    public void setContent(int type, int position) {

        ThemeManager.getInstance().setCardViewBackgourndColor(cardView);


        HttpFactory.getInstance().loadImg(getEntity().getImage_url(), bookIcon);

        Logger.i("sun-Chapter_name="+getEntity().getChapter_name());


        // Text colours are picked per bind from the static darkTheme flag, so a theme switch takes
        // effect the next time a row is bound.
        book_name.setTextColor(IMReadApplication.darkTheme ? getContext().getResources().getColor(R.color.font_color_dark) : getContext().getResources().getColor(R.color.font_color));
        author.setTextColor(IMReadApplication.darkTheme ? getContext().getResources().getColor(R.color.font_tip_color_dark) : getContext().getResources().getColor(R.color.font_tip_color));
        progress_txt.setTextColor(IMReadApplication.darkTheme ? getContext().getResources().getColor(R.color.font_tip_color_dark) : getContext().getResources().getColor(R.color.font_tip_color));

        // Shows the latest chapter name, filtered through IntUtil.filterCharacter, when one
        // exists; otherwise it falls back to the author. Both a null and an empty chapter name
        // count as absent for TextUtils.isEmpty.
        if (TextUtils.isEmpty(getEntity().getChapter_name())) {
            author.setText(getEntity().getAuthor());
        } else {
            author.setText(IntUtil.filterCharacter(getEntity().getChapter_name()));
        }

        book_name.setText(getEntity().getName());

        // persent is playorder / allCount * 100 in double arithmetic; for example, 1 of 3 chapters
        // gives 33.33.
        double playorder = getEntity().getPlayorder();
        double allCount = getEntity().getCount();
        double persent = playorder / allCount * 100;

        // The first branch wins even when allCount is zero, so an unread book always shows the
        // new-book string.
        if (playorder == 0) {
            progress_txt.setText(progress_txt.getResources().getString(R.string.bookshelf_newbook));
        } else if (playorder >= 1 && persent < 0.1) {
            progress_txt.setText(0.1 + "%");
        } else if (persent > 99) {
            progress_txt.setText(progress_txt.getResources().getString(R.string.bookshelf_reader_ok));
        } else {
            // The pattern "#0.0" keeps one decimal and at least one integer digit, so 33.33
            // becomes "33.3%" and 5 becomes "5.0%".
            DecimalFormat decimalFormat = new DecimalFormat("#0.0");
            progress_txt.setText(decimalFormat.format(persent) + "%");
        }

        Logger.i("sun-playOrder="+playorder+"=="+"allCount="+allCount);


        // The bar takes the truncated percent, so 33.33 shows as 33 even though the label reads
        // 33.3%.
        progressbar.setProgress((int) (persent));
        checkbox.setVisibility(getEntity().isCheckShow() ? View.VISIBLE : View.GONE);

        int downloadProgressbar = getEntity().getDownloadProgressbar();

        // Unlike the card holder, visibility is set unconditionally, and the progress value is
        // applied even while the bar is hidden.
        if (downloadProgressbar>0&&downloadProgressbar<100){
            downProgress.setVisibility(View.VISIBLE);
        } else {
            downProgress.setVisibility(View.GONE);
        }
        downProgress.setProgress(getEntity().getDownloadProgressbar());
        checkbox.setChecked(getEntity().isCheck());

        // Fresh listeners bound to the current position replace any left over from a recycled row.
        lt_base_book.setOnLongClickListener(new ListLongClickListener(this, position));

        lt_base_book.setOnClickListener(new ListClickListener(this, position));


        // Only row 0 gets the larger top margin from getCardLayoutParams(true).
        if (position == 0) {
            mView.setLayoutParams(getCardLayoutParams(true));
        } else {
            mView.setLayoutParams(getCardLayoutParams(false));
        }


    }


}
