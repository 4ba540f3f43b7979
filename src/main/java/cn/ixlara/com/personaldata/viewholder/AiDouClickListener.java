/*
 * Handles a tap on one recharge row. It copies the chosen product's description and id into the
 * holder. It then passes them, with the present-price text, the fee and the bean's pay type, to
 * the holder's base view, which must be an AiDouPayView or the cast throws.
 */
package cn.ixlara.com.personaldata.viewholder;

import android.view.View;

import cn.ixlara.com.personaldata.model.NewAidouModel;
import cn.ixlara.com.personaldata.view.AiDouPayView;

final class AiDouClickListener implements View.OnClickListener {
    final AiDouViewHolder holder;
    final NewAidouModel.SuccessBean.ContentBean bean;
    final int position;

    AiDouClickListener(final AiDouViewHolder holder, final NewAidouModel.SuccessBean.ContentBean bean, final int position ) {
        this.holder = holder;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        int payType;
        // Every read indexes the bean's list by the position captured when the row was bound, so
        // that index must still exist in the list when the tap arrives.
        int price1 = bean.getList().get(position).getFee();
        holder.price = bean.getList().get(position).getProductDesc();
        holder.productId = bean.getList().get(position).getProductId();
        String presentPrice = bean.getList().get(position).getPresentPrice();
        // Only pay types 1, 2 and 3 reach btnPay; for any other value the tap just updates the
        // holder fields and stops.
        switch (bean.getPayType()){
            case 1:
                payType = 1;
                ((AiDouPayView)holder.getBaseView()).btnPay(holder.price, holder.productId,presentPrice,price1,payType);
                break;
            case 2:
                payType = 2;
                ((AiDouPayView)holder.getBaseView()).btnPay(holder.price, holder.productId,presentPrice,price1,payType);
                break;
            case 3:
                payType = 3;
                ((AiDouPayView)holder.getBaseView()).btnPay(holder.price, holder.productId,presentPrice,price1,payType);
                break;
        }
    }
}
