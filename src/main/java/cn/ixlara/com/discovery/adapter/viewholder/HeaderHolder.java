/*
 * Fills a book-list header from the holder's ContentEntity. It sets the cover, collect icon, name,
 * brief, collect count, stacked book count and a formatted modify time. Below Lollipop it also
 * sets negative padding on the background layout. Unlike the card holders, it takes no position
 * and sets no listener or layout params.
 */
package cn.ixlara.com.discovery.adapter.viewholder;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixlara.com.R;
import cn.ixlara.com.base.BaseContentViewHolder;
import cn.ixlara.com.util.DateUtils;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.IntUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * HeaderHolder
 */
public class HeaderHolder extends BaseContentViewHolder {

    @Bind(R.id.img_book_icon)
    ImageView imgBookIcon;
    @Bind(R.id.img_coll)
    ImageView imgColl;
    @Bind(R.id.txt_coll)
    TextView txtColl;
    @Bind(R.id.txt_time)
    TextView txtTime;
    @Bind(R.id.txt_name)
    TextView txtName;
    @Bind(R.id.txt_desc)
    TextView txtDesc;
    @Bind(R.id.book_count)
    TextView bookCount;
    @Bind(R.id.lt_bg_book_list)
    RelativeLayout ltBgBookList;

    public HeaderHolder(Context context, View view) {
        super(context, view);
        ButterKnife.bind(this, view);
    }

    /**
     * Requires the entity to be set first. Nothing here depends on the list position.
     */
    public void setContent() {
        HttpFactory.getInstance().loadImg(getContentEntity().getImage_url(), imgBookIcon);
        imgColl.setImageResource(R.drawable.icon_coll_24dp_white_trans);
        txtName.setText(getContentEntity().getName());
        txtDesc.setText(IntUtil.filterCharacter(getContentEntity().getBrief()));
        txtColl.setText(getContentEntity().getCollect_uv());
        // The count is followed by "\n本\n ", so the number and 本 stack on separate lines, e.g. 8 →
        // "8\n本\n ".
        bookCount.setText(getContentEntity().getCount() + "\n本\n ");
        bookCount.setBackgroundResource(R.drawable.icon_bg_count);
        try {
            // DateUtils.setTime is given modify_time and the pattern yyyyMMddHHmmss.
            txtTime.setText(DateUtils.setTime(getContentEntity().getModify_time(), new SimpleDateFormat("yyyyMMddHHmmss")));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Only below API 21 are all four paddings set to minus getMargin2DP(); from API 21 on, the
        // layout's own padding stays.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ltBgBookList.setPadding(0 - getMargin2DP(), 0 - getMargin2DP(), 0 - getMargin2DP(), 0 - getMargin2DP());
        }
    }
}
