/*
 * Each banner page is one centre-cropped ImageView made in createView; UpdateUI names it after the
 * item and loads the item's image into it.
 */
package cn.ixlara.com.store.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.bean.ContentEntity;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.widget.banner.holder.Holder;

/**
 * One page of a store banner: the content item's picture.
 */
public class StoreViewHolder implements Holder<ContentEntity> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        // Kept in a field, so createView must run before UpdateUI.
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, ContentEntity data) {
        imageView.setContentDescription(data.getName());
        // The placeholder follows darkTheme at bind time, using the dark image or the light one.
        HttpFactory.getInstance().loadImg(data.getImage_url(), imageView,
                IMReadApplication.darkTheme ? R.mipmap.rd_default_loading_dark : R.mipmap.rd_default_loading_light);
    }
}
