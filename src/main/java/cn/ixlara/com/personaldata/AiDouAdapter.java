/*
 * Lists the products of one ContentBean for the AiDou pay view, with one item_aidou row per entry
 * in the bean's list. Data arrives only through setBean, which swaps the whole bean and redraws
 * every row. Each holder is given the pay view and the shared bean plus its position, so a row
 * reads its own product from that bean.
 */
package cn.ixlara.com.personaldata;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.ixlara.com.R;
import cn.ixlara.com.personaldata.model.NewAidouModel;
import cn.ixlara.com.personaldata.view.AiDouPayView;
import cn.ixlara.com.personaldata.viewholder.AiDouViewHolder;

import com.ixlara.corelibrary.widget.swipemenu.SwipeAdapter;

/**
 * The products of the chosen way of paying; a tapped row buys through the view's btnPay.
 */
final class AiDouAdapter extends SwipeAdapter<AiDouViewHolder> {
    private final AiDouPayView view;
    private NewAidouModel.SuccessBean.ContentBean bean;

    AiDouAdapter(AiDouPayView view) {
        this.view = view;
    }

    /**
     * Replacing the bean redraws all rows rather than single items, so a list of any new length
     * shows at once.
     */
    void setBean(NewAidouModel.SuccessBean.ContentBean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

    @Override
    public boolean setSwipe() {
        return false;
    }

    @Override
    public int getSwipeItemCount() {
        // A null bean or a null list counts as zero rows, so the list stays empty until setBean
        // delivers data.
        return bean == null || bean.getList() == null ? 0 : bean.getList().size();
    }

    @Override
    public AiDouViewHolder onSwipeCreateViewHolder(ViewGroup parent, int viewType) {
        return new AiDouViewHolder(parent.getContext(),
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aidou, parent, false));
    }

    @Override
    public void onSwipeBindViewHolder(AiDouViewHolder holder, int position) {
        holder.setBaseView(view);
        holder.setContent(bean, position);
    }
}
