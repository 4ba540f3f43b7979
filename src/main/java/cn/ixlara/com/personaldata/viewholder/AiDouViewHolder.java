/*
 * Binds one recharge product row. The constructor binds the views and records the container's
 * layout bottom margin. setContent fills the texts, attaches a click listener carrying this bind's
 * bean and position, and sets that margin for the row's place in the list. The price and productId
 * fields are written by the listener on tap, not during binding. Text colours follow the
 * application-wide dark-theme flag each time a row is bound.
 */
package cn.ixlara.com.personaldata.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.base.BaseContentViewHolder;
import cn.ixlara.com.personaldata.model.NewAidouModel;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.reader.core.DensityUtil;

public class AiDouViewHolder extends BaseContentViewHolder {
	@Bind(R.id.icon_aidou)
	ImageView iconAidou;
	@Bind(R.id.fee_Num)
	TextView feeNum;
	@Bind(R.id.aidou_img)
	TextView aidouImg;
	@Bind(R.id.button_recharge)
	TextView buttonRecharge;
	@Bind(R.id.aidou_rel)
	RelativeLayout aidouRel;
	@Bind(R.id.ltBg)
	LinearLayout ltBg;

	/**
	 * Written by AiDouClickListener on tap; they hold 0 and null until the first tap on this
	 * holder.
	 */
	int productId;
	String price;

	/**
	 * Read once, before any bind changes the params, so a recycled row can restore the layout's
	 * own value.
	 */
	private int defaultBottomMargin;

	public AiDouViewHolder(Context context, View view) {
		super(context, view);
		ButterKnife.bind(this, view);
		defaultBottomMargin = ((ViewGroup.MarginLayoutParams) ltBg.getLayoutParams()).bottomMargin;
	}

	public void setContent(NewAidouModel.SuccessBean.ContentBean alistBean, final int position) {

		setContentRecycleprice(alistBean, position);

		// A new listener on each bind makes a tap use this bind's bean and position rather than
		// those of a row this holder showed earlier.
		aidouRel.setOnClickListener(new AiDouClickListener(this, alistBean, position));

		//最后一项增加底部间距
		if (alistBean.getList().size() - 1 == position) {
			// With 4 items only position 3 matches; dip2px turns 8dp into pixels for the screen
			// density, and requestLayout applies the changed params.
			ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ltBg.getLayoutParams();
			layoutParams.bottomMargin = DensityUtil.dip2px(ltBg.getContext(), 8.0f);
			ltBg.requestLayout();
		} else {
			// A recycled last row gets the layout's margin back.
			ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ltBg.getLayoutParams();
			layoutParams.bottomMargin = defaultBottomMargin;
			ltBg.requestLayout();
		}

	}

	public void setContentRecycleprice(final NewAidouModel.SuccessBean.ContentBean alistBean, final int position) {
		setPriceOne(alistBean, position);

	}

	private void setPriceOne(final NewAidouModel.SuccessBean.ContentBean alistBean, final int position) {
		String presentPrice = alistBean.getList().get(position).getPresentPrice();
		Logger.e("jack:" + presentPrice);
		// A null or empty present price hides the label with GONE, so it takes no space in the
		// row.
		if (!TextUtils.isEmpty(presentPrice)) {
			aidouImg.setText(presentPrice);
			aidouImg.setVisibility(View.VISIBLE);
		} else {
			//隐藏
			aidouImg.setVisibility(View.GONE);
		}

		feeNum.setText(alistBean.getList().get(position).getProductDesc());
		feeNum.setTextColor(!IMReadApplication.darkTheme ? getContext().getResources().getColor(R.color.font_color) : getContext().getResources().getColor(R.color.font_color_dark));
		aidouImg.setTextColor(!IMReadApplication.darkTheme ? getContext().getResources().getColor(R.color.font_color) : getContext().getResources().getColor(R.color.font_color_dark));

		// The fee is divided as an integer by 100, so 600 shows as 6 and 650 also shows as 6,
		// followed by the currency string resource.
		buttonRecharge.setText(alistBean.getList().get(position).getFee() / 100 + buttonRecharge.getContext().getResources().getString(R.string.aidou_adapter_rmb));

	}
}
