/*
 * Fills one ranking row from the holder's content entity. It shows a place number whose background
 * marks the top three and loads the cover through HttpFactory with a placeholder chosen by the
 * dark-theme flag. It sets the name and author in theme colours and shows the collect count. Each
 * bind also resets the card's layout params and installs a debounced click listener that passes
 * page, block, position and entity to the base view's onStyleItemClick, with the cover as the
 * clicked view.
 */
package cn.ixlara.com.discovery.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.base.BaseContentViewHolder;

import com.ixlara.corelibrary.click.DebouncedClickListener;
import com.ixlara.corelibrary.http.HttpFactory;

/**
 * A row of a ranking: its place (the first three stand out), the cover, name, author and how
 * many readers it has.
 */
public class RankHolder extends BaseContentViewHolder {
    final TextView rankNum;
    final ImageView bookIcon;
    final TextView bookName;
    final TextView author;
    final TextView count;

    public RankHolder(Context context, View view) {
        super(context, view);
        rankNum = (TextView) view.findViewById(R.id.rank_num);
        bookIcon = (ImageView) view.findViewById(R.id.book_icon);
        bookName = (TextView) view.findViewById(R.id.book_name);
        author = (TextView) view.findViewById(R.id.author);
        count = (TextView) view.findViewById(R.id.rank_count);
    }

    /**
     * Reads getContentEntity(), so the entity must be set first.
     */
    public void setContent(final int pageId, final int blockId, int count, final int position) {
        boolean dark = IMReadApplication.darkTheme;
        // position is 0-based and shown 1-based. Position 2 shows "3" on the top colour, and
        // position 3 shows "4" on the other colour.
        rankNum.setText(String.valueOf(position + 1));
        rankNum.setBackgroundResource(position < 3 ? R.color.rank_top_color : R.color.rank_other_color);
        HttpFactory.getInstance().loadImg(getContentEntity().getImage_url(), bookIcon,
                dark ? R.mipmap.rd_default_loading_dark : R.mipmap.rd_default_loading_light);
        bookName.setText(getContentEntity().getName());
        bookName.setTextColor(getContext().getResources().getColor(dark ? R.color.font_color_dark : R.color.font_color));
        author.setText(getContentEntity().getAuthor());
        author.setTextColor(getContext().getResources().getColor(dark ? R.color.font_tip_color_dark : R.color.font_tip_color));
        // this. is needed because the count parameter shadows the field.
        this.count.setText(getContentEntity().getCollect_uv());
        mView.setLayoutParams(getCardLayoutParams(position == 0));
        // A new listener on each bind captures that bind's position, so a recycled row reports the
        // place it shows now.
        mView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClickEffective(View v) {
                getBaseView().onStyleItemClick(pageId, blockId, position, getContentEntity(), bookIcon);
            }
        });
    }
}
