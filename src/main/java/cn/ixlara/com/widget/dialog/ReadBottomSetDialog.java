/*
 * Shows a full-width bottom sheet of reading settings, with rows for lock time, book info and
 * share. show() builds a new Dialog on each call and fills the time label from ReaderHelper. It
 * wires each row to a listener that calls the matching ReadBottomSetListener method. The row
 * listener then closes the sheet through the package-visible dialog and listener fields.
 */
package cn.ixlara.com.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.ixlara.com.R;
import cn.ixlara.com.util.ReaderHelper;

import com.ixlara.corelibrary.skin.widget.TextView;

/**
 * 自定义ActionSheetDialog样式的对话框
 * <p>
 */

public class ReadBottomSetDialog {
    private Context context;
    /**
     * Package-visible so the row listeners can dismiss it; it is null until show() runs, and
     * dismiss() checks for that.
     */
    Dialog dialog;
    private Display display;
    /**
     * May be null, in which case a row click only closes the sheet. The row listeners read it at
     * click time, so it can be set before or after show().
     */
    ReadBottomSetListener listener;

    public ReadBottomSetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // The display is captured once here; show() uses its width as the sheet's minimum width.
        display = windowManager.getDefaultDisplay();
    }
    public void dismiss(){
        if(dialog != null){
            dialog.dismiss();
        }
    }
    public void setOnClickListener(ReadBottomSetListener listener){
        this.listener = listener;
    }

    public void show() {

        final LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_read_bottom_set_dialog, null);
        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Left-bottom gravity with an offset of 0,0 pins the window to the bottom-left corner;
        // with the minimum width set above, the sheet spans the bottom edge.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        TextView timeTv = (TextView) view.findViewById(R.id.time_tv);
        // The label reflects the stored lock type at the moment show() runs and is not refreshed
        // while the sheet is open.
        timeTv.setText(ReaderHelper.getScreenKeepString(ReaderHelper.getScreenKeepType()));

        //锁屏时间
        view.findViewById(R.id.time).setOnClickListener(new ShowLockDialogClickListener(this));
        //书籍信息
        view.findViewById(R.id.info).setOnClickListener(new BookDetailClickListener(this));
        //分享
        view.findViewById(R.id.share).setOnClickListener(new ShareClickListener(this));

        // 显示对话框
        dialog.show();

    }
}
