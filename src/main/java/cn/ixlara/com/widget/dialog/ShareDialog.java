/*
 * Builds a full-width, bottom-anchored share sheet with five target rows, each with a vector icon.
 * Order matters. builder() inflates the layout, looks up the rows and creates the Dialog. Every
 * other method, from the row setters to show(), dismiss() and isShowing(), needs builder() to have
 * run first, or it dereferences a null field. The row setters and the cancel setters return this
 * for chaining. Each row setter attaches the caller's handler to one row. The sheet itself does
 * nothing on a row click beyond that handler.
 */
package cn.ixlara.com.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.ixlara.com.R;

/**
 * 自定义ActionSheetDialog样式的对话框
 * <p>
 */

public final class ShareDialog {
    private Context context;
    private Dialog dialog;
    private Display display;

    private RelativeLayout sinaRel;
    private RelativeLayout wechatLineRel;
    private RelativeLayout wechatCircleRel;
    private RelativeLayout qqFriendsRel;
    private RelativeLayout qqZoneRel;

    /**
     * Takes an Activity so the Dialog created in builder() has a window it can attach to when
     * shown.
     */
    public ShareDialog(Activity context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Returns this so callers can chain the setters. Calling it again inflates a fresh view and
     * replaces the dialog and row fields, so handlers attached to the old rows no longer apply.
     */
    public ShareDialog builder() {
        // 获取Dialog布局
        final LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_share_dialog, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());
        sinaRel = (RelativeLayout) view.findViewById(R.id.sina_rel);

        ImageView weiboImg = (ImageView) view.findViewById(R.id.weibo);
        // Each icon is loaded with a null theme; VectorDrawableCompat.create returns null if the
        // resource cannot be parsed, which leaves that image empty.
        Drawable drawable = VectorDrawableCompat.create(context.getResources(), R.drawable.weibo, null);
        weiboImg.setImageDrawable(drawable);
        ImageView wechatImg = (ImageView) view.findViewById(R.id.wechat);
        Drawable drawable1 = VectorDrawableCompat.create(context.getResources(), R.drawable.wechat, null);
        wechatImg.setImageDrawable(drawable1);
        ImageView qqImg = (ImageView) view.findViewById(R.id.qq);
        Drawable drawable2 = VectorDrawableCompat.create(context.getResources(), R.drawable.qq, null);
        qqImg.setImageDrawable(drawable2);
        ImageView qqzoneImg = (ImageView) view.findViewById(R.id.qqkongjian);
        Drawable drawable3 = VectorDrawableCompat.create(context.getResources(), R.drawable.qqkongjian, null);
        qqzoneImg.setImageDrawable(drawable3);
        ImageView wechatCircleImg = (ImageView) view.findViewById(R.id.wechat_circle);
        Drawable drawable4 = VectorDrawableCompat.create(context.getResources(), R.drawable.wechat_circle, null);
        wechatCircleImg.setImageDrawable(drawable4);

        wechatLineRel = (RelativeLayout) view.findViewById(R.id.wechat_line_rel);
        wechatCircleRel = (RelativeLayout) view.findViewById(R.id.wechat_circle_rel);
        qqFriendsRel = (RelativeLayout) view.findViewById(R.id.qq_friends_rel);
        qqZoneRel = (RelativeLayout) view.findViewById(R.id.qq_zone_rel);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Left-bottom gravity with x and y at 0 pins the sheet to the bottom-left corner; with the
        // minimum width from the display, it spans the bottom edge.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * With false, the back key no longer closes the sheet; the caller must dismiss it from a row
     * handler or elsewhere.
     */
    public ShareDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Controls only touches outside the window; it is independent of the back-key setting above.
     */
    public ShareDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    private View.OnClickListener listener;

    /**
     * Every row setter also stores its handler in the shared listener field, so that field holds
     * whichever handler was set last.
     */
    public ShareDialog setQQ(View.OnClickListener listener) {
        this.listener = listener;
        qqFriendsRel.setOnClickListener(listener);
        return this;
    }

    public ShareDialog setQQzone(View.OnClickListener listener) {
        this.listener = listener;
        qqZoneRel.setOnClickListener(listener);
        return this;
    }

    public ShareDialog setSina(View.OnClickListener listener) {
        this.listener = listener;
        sinaRel.setOnClickListener(listener);
        return this;
    }

    public ShareDialog setWeChatCircle(View.OnClickListener listener) {
        this.listener = listener;
        wechatCircleRel.setOnClickListener(listener);
        return this;
    }

    public ShareDialog setWeChatLine(View.OnClickListener listener) {
        this.listener = listener;
        wechatLineRel.setOnClickListener(listener);
        return this;
    }

    /**
     * Shows the Dialog made by builder(); rows without a handler react to nothing.
     */
    public void show() {
        dialog.show();
    }

}
