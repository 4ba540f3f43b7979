/*
 * Reports a debounced tap on a recharge row to the holder's base view, passing the row position as
 * a string and no extra data.
 */
package cn.ixlara.com.cmpay.viewholder;

import android.view.View;

import com.ixlara.corelibrary.click.DebouncedClickListener;

final class RechargeClickListener extends DebouncedClickListener {
	final RechargeViewHolder holder;

	final int position;

	@Override
	public final void onClickEffective(View v) {
		holder.getBaseView().onCustomClick(+position+"", null);
	}

	RechargeClickListener(RechargeViewHolder holder, int position) {
		this.holder = holder;
		this.position = position;
	}
}
