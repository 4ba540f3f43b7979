/*
 * Fills one row of a recharge amount list. It shows the entry's recharge value and colors the
 * row's three text views red when the entry is marked as clicked, or with the theme's font color
 * otherwise. It also attaches a debounced click listener that reports the row position. Views are
 * bound once in the constructor, so setContent can run again and again as rows are reused.
 */
package cn.ixlara.com.cmpay.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.base.BaseContentViewHolder;
import cn.ixlara.com.bean.cm.CMPayReChargeEntity;

import java.util.ArrayList;

public class RechargeViewHolder extends
		BaseContentViewHolder {
	@Bind(R.id.recharge_rel)
	RelativeLayout rechargeRel;

	@Bind(R.id.fee_Num)
	TextView feeNum;

	@Bind(R.id.recharge_img)
	TextView rechargeImg;

	@Bind(R.id.fee_text)
	TextView feeText;

	public RechargeViewHolder(Context context, View rootView) {
		super(context, rootView);
		ButterKnife.bind(this, rootView);
	}

	public void setContent(
			ArrayList<CMPayReChargeEntity> cmPayReChargeEntities, int position) {
		// Appending an empty string turns the recharge value into a CharSequence, whatever its
		// type.
		feeNum.setText(cmPayReChargeEntities.get(position).getRecharge() + "");
		if (cmPayReChargeEntities.get(position).isClick()) {
			feeNum.setTextColor(getContext().getResources().getColor(
					R.color.base_red));
			feeText.setTextColor(getContext().getResources().getColor(
					R.color.base_red));
			rechargeImg.setTextColor(getContext().getResources().getColor(
					R.color.base_red));
		} else {
			rechargeImg.setTextColor(!IMReadApplication.darkTheme ? getContext().getResources().getColor(
					R.color.font_color) : getContext().getResources().getColor(R.color.font_color_dark));
			feeText.setTextColor(!IMReadApplication.darkTheme ? getContext().getResources().getColor(
					R.color.font_color) : getContext().getResources().getColor(R.color.font_color_dark));
			feeNum.setTextColor(!IMReadApplication.darkTheme ? getContext().getResources().getColor(
					R.color.font_color) :  getContext().getResources().getColor(R.color.font_color_dark));
		}

		// A new listener is set on every call, which replaces the one left from a previous
		// position when the row is reused.
		rechargeRel.setOnClickListener(new RechargeClickListener(this, position));

	}

}
