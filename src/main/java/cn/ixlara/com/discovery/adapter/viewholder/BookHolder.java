/*
 * Fills a single-book card from the holder's ContentEntity. It loads the cover, writes name,
 * author and brief, sets a click listener, sets layout params by position, and applies text colors
 * for the current theme. The entity must already be set, as the adapters do before calling
 * setContent. The constructor binds the view fields, so setContent needs the holder to have been
 * built with a view containing every bound id.
 */
package cn.ixlara.com.discovery.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.base.BaseContentViewHolder;
import cn.ixlara.com.util.ThemeManager;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.IntUtil;

/**
 * 包含本书的Holder
 */
public class BookHolder extends BaseContentViewHolder {

    @Bind(R.id.book_icon)
    ImageView bookIcon;
    @Bind(R.id.book_name)
    TextView bookName;
    @Bind(R.id.author)
    TextView author;
    @Bind(R.id.intro)
    TextView intro;
    @Bind(R.id.lt_single_img_book)
    LinearLayout ltSingleImgBook;
    @Bind(R.id.lt_bg_discovery)
    CardView cardView;


    public BookHolder(Context context, View view) {
        super(context, view);
        // Fills the @Bind fields from view; until this runs they are null.
        ButterKnife.bind(this, view);
    }

    public void setContent(int pageId, int blockId, int count, int position) {
        ThemeManager.getInstance().setCardViewBackgourndColor(cardView);
        // IMReadApplication.darkTheme picks the placeholder image shown while the cover loads.
        HttpFactory.getInstance().loadImg(getContentEntity().getImage_url(), bookIcon, IMReadApplication.darkTheme ?
                R.mipmap.rd_default_loading_dark : R.mipmap.rd_default_loading_light);
        bookName.setText(getContentEntity().getName());
        author.setText(getContentEntity().getAuthor());
        // TextUtils.isEmpty also treats a null brief as empty. The else branch clears the text so
        // a recycled holder does not keep the previous row's intro.
        if (!TextUtils.isEmpty(getContentEntity().getBrief())) {
            intro.setText(IntUtil.filterCharacter(getContentEntity().getBrief()));
        } else {
            intro.setText("");
        }
        // A new listener is attached on each bind and carries this holder, page id, block id and
        // position.
        ltSingleImgBook.setOnClickListener(new BookClickListener(this, pageId, blockId, position));
        // Only position 0 gets getCardLayoutParams(true). Params are set on every bind because a
        // recycled holder can move between first and later positions.
        if (position == 0) {
            mView.setLayoutParams(getCardLayoutParams(true));
        } else {
            mView.setLayoutParams(getCardLayoutParams(false));
        }
        // Both branches set all three colors, so a recycled view never keeps colors from the other
        // theme.
        if (IMReadApplication.darkTheme) {
            bookName.setTextColor(getContext().getResources().getColor(R.color.font_color_dark));
            author.setTextColor(getContext().getResources().getColor(R.color.font_tip_color_dark));
            intro.setTextColor(getContext().getResources().getColor(R.color.font_tip_color_dark));
        } else {
            bookName.setTextColor(getContext().getResources().getColor(R.color.font_color));
            author.setTextColor(getContext().getResources().getColor(R.color.font_tip_color));
            intro.setTextColor(getContext().getResources().getColor(R.color.font_tip_color));
        }
    }
}
