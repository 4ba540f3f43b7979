/*
 * Shows a dialog for choosing the screen-lock time while reading, and reports the choice. show()
 * inflates the layout and wires four option rows to click listeners. Those listeners share this
 * object's checkbox fields and selectedTime, and show() then preselects the stored value from
 * ReaderHelper.getScreenKeepType(). Row clicks only move the selection and the pending value. The
 * confirm button passes selectedTime to initLockScreenTime with updateServer true, which updates
 * the ReadHobbyView label and notifies the ScreenLockListener. Cancel just closes the dialog.
 */
package cn.ixlara.com.widget.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixlara.com.R;
import cn.ixlara.com.personaldata.presenter.ReadHobbyView;
import cn.ixlara.com.util.ReaderHelper;

import com.ixlara.corelibrary.skin.widget.ImageView;
import com.ixlara.corelibrary.log.Logger;

public final class LockScreenTimeDialog {

    private Context context;
    private ReadHobbyView provider;
    private ScreenLockListener listener;
    private CustomDialog dialog;
    /**
     * The checkbox fields are package-visible so the row listeners can toggle them; they stay null
     * until show() assigns them, which is why initLockScreenTime null-checks each one.
     */
    ImageView systemCheckbox;
    ImageView fiveCheckbox;
    ImageView tenCheckbox;
    ImageView longCheckbox;
    // -1: 跟随系统, 5: 五分钟, 10: 十分钟, 0: 常亮
    int selectedTime = -1;
    /**
     * provider and listener may be null; initLockScreenTime skips whichever one is missing.
     */
    public LockScreenTimeDialog(Context context, ReadHobbyView provider, ScreenLockListener listener){
        this.context = context;
        this.provider = provider;
        this.listener = listener;
    }
    public final void dismiss(){
        if(dialog!=null){
            dialog.dismiss();
        }
    }

    /**
     * Applies a lock-time type. It shows the type's label on the provider and calls the listener
     * only when updateServer is true. It then marks the checkbox that matches the type as
     * selected.
     */
    public final void initLockScreenTime(int type,boolean updateServer) {
        Logger.e("type:"+type);
        if (provider != null)
        provider.showTime(type,ReaderHelper.getScreenKeepString(type));
        if (listener != null&&updateServer)
        listener.onScreenLockClick(type);
        // Any value other than 0, 5 or 10 takes the default branch and selects the system box, for
        // example -1 for follow-system or an unexpected 3.
        switch (type){
            case 0:
                if(longCheckbox!=null){
                    longCheckbox.setSelected(true);
                }
                break;

            case 5:
                if(fiveCheckbox!=null){
                    fiveCheckbox.setSelected(true);
                }
                break;

            case 10:
                if(tenCheckbox!=null){
                    tenCheckbox.setSelected(true);
                }
                break;
            default:
                if(systemCheckbox != null){
                    systemCheckbox.setSelected(true);
                }
                break;
        }

    }

    /**
     * Must run before any row can be clicked, because the row listeners dereference the checkbox
     * fields assigned below. Each call builds a new CustomDialog and replaces the dialog field, so
     * dismiss() closes only the latest one.
     */
    public final void show(){
        final LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_lock_screen_time, null);
        dialog = new CustomDialog.Builder(context)
                .setView(view)
                .setTitle("设定阅读时的锁屏时间")
                .setPositiveButton("确定",new LockScreenConfirmListener(this))
                .setNegativeButton("取消", null)
                .create();
        dialog.show();

        systemCheckbox = (ImageView) view.findViewById(R.id.system_checkbox);
        fiveCheckbox = (ImageView) view.findViewById(R.id.five_checkbox);
        tenCheckbox = (ImageView) view.findViewById(R.id.ten_checkbox);
        longCheckbox = (ImageView) view.findViewById(R.id.long_checkbox);

        Drawable drawable = ReaderHelper.getCheckBoxDrawable(context);
        systemCheckbox.setImageDrawable(drawable);
        Drawable drawable1 = ReaderHelper.getCheckBoxDrawable(context);
        fiveCheckbox.setImageDrawable(drawable1);
        Drawable drawable2 = ReaderHelper.getCheckBoxDrawable(context);
        tenCheckbox.setImageDrawable(drawable2);
        Drawable drawable3 = ReaderHelper.getCheckBoxDrawable(context);
        longCheckbox.setImageDrawable(drawable3);


        view.findViewById(R.id.system_ll).setOnClickListener(new SystemTimeClickListener(this));
        view.findViewById(R.id.five_ll).setOnClickListener(new FiveMinuteClickListener(this));
        view.findViewById(R.id.ten_ll).setOnClickListener(new TenMinuteClickListener(this));
        view.findViewById(R.id.long_time_ll).setOnClickListener(new LongTimeClickListener(this));

        // For example, a stored type of 10 sets selectedTime to 10, shows its label on the
        // provider and selects the ten box. Because updateServer is false, opening the dialog does
        // not call the ScreenLockListener.
        int currentType = ReaderHelper.getScreenKeepType();
        // 未重新选择时确定沿用当前设置
        selectedTime = currentType;
        initLockScreenTime(currentType, false);

    }
}
