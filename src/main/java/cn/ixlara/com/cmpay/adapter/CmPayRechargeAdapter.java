package cn.ixlara.com.cmpay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.ixlara.com.R;
import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.cm.CMPayReChargeEntity;
import cn.ixlara.com.cmpay.viewholder.RechargeViewHolder;

import com.ixlara.corelibrary.widget.swipemenu.SwipeAdapter;

import java.util.ArrayList;

/**
 * The grid of China Mobile ticket amounts. It shows the caller's list itself, so a change of the
 * selection there shows after notifyDataSetChanged; a tapped row reports its position to the view.
 */
public class CmPayRechargeAdapter extends SwipeAdapter<RechargeViewHolder> {
    private final ArrayList<CMPayReChargeEntity> items;
    private final BaseView baseView;

    public CmPayRechargeAdapter(ArrayList<CMPayReChargeEntity> items, BaseView baseView) {
        this.items = items;
        this.baseView = baseView;
    }

    @Override
    public boolean setSwipe() {
        return false;
    }

    @Override
    public int getSwipeItemCount() {
        return items.size();
    }

    @Override
    public RechargeViewHolder onSwipeCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cmpay_recharge, parent, false);
        return new RechargeViewHolder(parent.getContext(), view);
    }

    @Override
    public void onSwipeBindViewHolder(RechargeViewHolder holder, int position) {
        holder.setBaseView(baseView);
        holder.setContent(items, position);
    }
}
