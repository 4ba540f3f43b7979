/*
 * Fills a book-list card from the holder's ContentEntity. It shows the cover or a theme colour,
 * the name, collect count and book count with vector icons, and it sets a click listener and
 * position-based layout params. The entity must already be set before setContent is called.
 */
package cn.ixlara.com.discovery.adapter.viewholder;

import android.content.Context;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.base.BaseContentViewHolder;
import cn.ixlara.com.widget.CustomBookListView;

import com.ixlara.corelibrary.http.HttpFactory;

/**
 * BookListHolder
 */
public class BookListHolder extends BaseContentViewHolder {

    @Bind(R.id.rang_image)
    ImageView rangImage;
    @Bind(R.id.text_content)
    TextView textContent;
    @Bind(R.id.img_coll)
    ImageView imgColl;
    @Bind(R.id.text_coll)
    TextView textColl;
    @Bind(R.id.img_count)
    ImageView imgCount;
    @Bind(R.id.text_count)
    TextView textCount;
    @Bind(R.id.lt_rank_new)
    CustomBookListView ltRankNew;


    public BookListHolder(Context context, View view) {
        super(context, view);
        ButterKnife.bind(this, view);
    }

    public void setContent(int pageId, int blockId, int count, int position) {
        // With an image URL, the theme colour is the loading placeholder. With a null or empty
        // URL, that colour resource becomes the image directly, so the slot is never left showing
        // a recycled cover.
        if (!TextUtils.isEmpty(getContentEntity().getImage_url())) {
            HttpFactory.getInstance().loadImg(getContentEntity().getImage_url(), rangImage, (IMReadApplication.darkTheme ? R.color.dark_item_bg_color : R.color.light_item_bg_color));
        } else {
            rangImage.setImageResource(IMReadApplication.darkTheme ? R.color.dark_item_bg_color : R.color.light_item_bg_color);
        }
        textContent.setText(getContentEntity().getName());
        // String concatenation turns the value into text whatever its type, so it never reaches
        // the setText(int) resource-id overload.
        textColl.setText("" + getContentEntity().getCollect_uv());
        // Both icons are built through VectorDrawableCompat on every bind, with no theme.
        VectorDrawableCompat vectorDrawable = VectorDrawableCompat.create(getContext().getResources(), R.drawable.icon_coll_24dp, null);
        imgColl.setImageDrawable(vectorDrawable);
        VectorDrawableCompat vectorDrawable2 = VectorDrawableCompat.create(getContext().getResources(), R.drawable.icon_book_list_count, null);
        imgCount.setImageDrawable(vectorDrawable2);
        // Appends the R.string.ben text to the count, e.g. 12 followed by that string.
        textCount.setText(getContentEntity().getCount() + getContext().getResources().getString(R.string.ben));
        // The listener gets this holder, page id, block id and position.
        ltRankNew.setOnClickListener(new BookListClickListener(this, pageId, blockId, position));
        // Only the first position gets getCardLayoutParams(true). This is reapplied on each bind
        // because holders are recycled.
        if (position == 0) {
            mView.setLayoutParams(getCardLayoutParams(true));
        } else {
            mView.setLayoutParams(getCardLayoutParams(false));
        }
    }
}
