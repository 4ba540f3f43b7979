/*
 * View holder for swipeable list rows that carries a Context and whatever IMreadView, BlockEntity
 * and ContentEntity the binding code sets, each null until set. Its margin getters read dimension
 * resources through that context and truncate them to whole pixels. getCardLayoutParams and
 * getLayoutParams combine those margins into full-width, wrap-content MarginLayoutParams for a
 * row.
 */
package cn.ixlara.com.base;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import cn.ixlara.com.R;
import cn.ixlara.com.bean.BlockEntity;
import cn.ixlara.com.bean.ContentEntity;

import com.ixlara.corelibrary.widget.swipemenu.viewholder.SwipeViewHolder;

public class BaseContentViewHolder extends SwipeViewHolder {
    private Context context;
    private IMreadView baseView;
    private BlockEntity blockEntity;
    private ContentEntity contentEntity;

    public BaseContentViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;

    }

    public IMreadView getBaseView() {
        return baseView;
    }

    public BlockEntity getBlockEntity() {
        return blockEntity;
    }

    /**
     * On API 21+ sides use dimen_8dp and the bottom dimen_4dp, with the top doubled for title
     * blocks; older devices use dimen_6dp sides and half of it at top and bottom, or the full
     * value on top for title blocks. For example, if dimen_6dp resolves to 9px, integer division
     * gives 4px.
     */
    public ViewGroup.LayoutParams getCardLayoutParams(boolean isTitleBlock) {
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int top = isTitleBlock ? getMargin4DP() * 2 : getMargin4DP();
            layoutParams.setMargins(getMargin8DP(), top, getMargin8DP(), getMargin4DP());
        } else {
            int top = isTitleBlock ? getMargin6DP() : getMargin6DP() / 2;
            layoutParams.setMargins(getMargin6DP(), top, getMargin6DP(), getMargin6DP() / 2);

        }
        return layoutParams;
    }

    public ContentEntity getContentEntity() {
        return contentEntity;
    }

    public Context getContext() {
        return context;
    }

    public void setContentEntity(ContentEntity contentEntity) {
        this.contentEntity = contentEntity;
    }

    /**
     * Same on every API level: dimen_8dp on left, top and right, dimen_2dp below.
     */
    public ViewGroup.LayoutParams getLayoutParams() {
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(getMargin8DP(), getMargin8DP(), getMargin8DP(), getMargin2DP());
        return layoutParams;
    }

    /**
     * getDimension returns pixels as a float and the int cast truncates, so 10.5px becomes 10px.
     */
    public int getMargin2DP() {
        return (int) getContext().getResources().getDimension(R.dimen.dimen_2dp);
    }

    public int getMargin4DP() {
        return (int) getContext().getResources().getDimension(R.dimen.dimen_4dp);
    }

    public int getMargin6DP() {
        return (int) getContext().getResources().getDimension(R.dimen.dimen_6dp);
    }

    public int getMargin8DP() {
        return (int) getContext().getResources().getDimension(R.dimen.dimen_8dp);
    }

    public void setBaseView(IMreadView baseView) {

        this.baseView = baseView;
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        this.blockEntity = blockEntity;
    }
}
