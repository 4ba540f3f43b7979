/*
 * Looks up the six row views by id in the source and assigns them to the holder's package-private
 * fields; unbind clears those same fields.
 */
package cn.ixlara.com.personaldata.viewholder;

import butterknife.ButterKnife;

import cn.ixlara.com.R;

public class AiDouViewHolder$$ViewBinder<T extends AiDouViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails, naming the quoted field, when the id is absent from the inflated
        // row, so every id here must exist in that layout.
        target.iconAidou = finder.castView(finder.findRequiredView(source, R.id.icon_aidou, "field 'iconAidou'"), R.id.icon_aidou, "field 'iconAidou'");
        target.feeNum = finder.castView(finder.findRequiredView(source, R.id.fee_Num, "field 'feeNum'"), R.id.fee_Num, "field 'feeNum'");
        target.aidouImg = finder.castView(finder.findRequiredView(source, R.id.aidou_img, "field 'aidouImg'"), R.id.aidou_img, "field 'aidouImg'");
        target.buttonRecharge = finder.castView(finder.findRequiredView(source, R.id.button_recharge, "field 'buttonRecharge'"), R.id.button_recharge, "field 'buttonRecharge'");
        target.aidouRel = finder.castView(finder.findRequiredView(source, R.id.aidou_rel, "field 'aidouRel'"), R.id.aidou_rel, "field 'aidouRel'");
        target.ltBg = finder.castView(finder.findRequiredView(source, R.id.ltBg, "field 'ltBg'"), R.id.ltBg, "field 'ltBg'");
    }

    /**
     * Nulling each field drops the holder's references to the row's views once the binding is
     * released.
     */
    @Override public void unbind(T target) {
        target.iconAidou = null;
        target.feeNum = null;
        target.aidouImg = null;
        target.buttonRecharge = null;
        target.aidouRel = null;
        target.ltBg = null;
    }
}
