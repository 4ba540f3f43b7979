package cn.ixlara.com.bean.cm;

/**
 * One amount of the China Mobile ticket recharge grid: the amount in yuan, its product id and
 * whether it is the selected one.
 */
public class CMPayReChargeEntity {
    int recharge;
    int rechargeId;
    boolean click;

    public int getRecharge() {
        return recharge;
    }

    public void setRecharge(int recharge) {
        this.recharge = recharge;
    }

    public int getRechargeId() {
        return rechargeId;
    }

    public void setRechargeId(int rechargeId) {
        this.rechargeId = rechargeId;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
