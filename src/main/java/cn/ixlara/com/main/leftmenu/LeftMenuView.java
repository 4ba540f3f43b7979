/*
 * Left drawer menu panel: it inflates lt_left_menu into itself and binds its views. It then fills
 * in a header (user name, grade, avatar, red dot), highlights one of three tab rows and builds a
 * list of sub item rows from a string array. Header and tab clicks all go through one
 * MenuClickListener. That listener closes the drawer, and a DrawerCloseWaiter then posts the
 * clicked view's id to messageHandler, while sub item rows use DrawerCloseListener with their
 * index. Clicks only work after setOnMenuClickListener and initHeader, and refreshsubData needs
 * initSubItem to have run first.
 */
package cn.ixlara.com.main.leftmenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.bean.UserModel;
import cn.ixlara.com.util.AppConfig;
import cn.ixlara.com.util.FileUtils;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.BitmapUtil;
import com.ixlara.corelibrary.utils.Prefs;
import com.ixlara.corelibrary.widget.RadianImage;

import java.text.DecimalFormat;

/**
 * Description:侧滑菜单实现页面
 */
public class LeftMenuView extends FrameLayout {
    /**
     * Package-private because MenuClickListener and DrawerCloseWaiter read it. It stays null until
     * setOnMenuClickListener, and while null, header and tab clicks do nothing.
     */
    DrawerLayout drawerLayout;
    @Bind(R.id.user_heard_img)
    RadianImage userHeardImg;
    @Bind(R.id.rel)
    RelativeLayout rel;
    @Bind(R.id.cookie_name)
    TextView cookieName;
    @Bind(R.id.fast_login)
    RelativeLayout fastLogin;
    @Bind(R.id.sub_item_view)
    LinearLayout subItemView;
    @Bind(R.id.theme_img)
    ImageView themeImg;
    @Bind(R.id.user_bg)
    ImageView userBg;
    @Bind(R.id.book_shelf_img)
    ImageView bookShelfImg;
    @Bind(R.id.book_shelf_text)
    TextView bookShelfText;
    @Bind(R.id.book_shelf_ll)
    LinearLayout bookShelfLl;
    @Bind(R.id.book_store_img)
    ImageView bookStoreImg;
    @Bind(R.id.book_store_text)
    TextView bookStoreText;
    @Bind(R.id.book_store_ll)
    LinearLayout bookStoreLl;
    @Bind(R.id.book_find_img)
    ImageView bookFindImg;
    @Bind(R.id.book_find_text)
    TextView bookFindText;
    @Bind(R.id.book_find_ll)
    LinearLayout bookFindLl;
    @Bind(R.id.book_qiandao_img)
    ImageView bookQiandaoImg;
    @Bind(R.id.book_qiandao_text)
    TextView bookQiandaoText;
    @Bind(R.id.book_qiandao_ll)
    LinearLayout bookQiandaoLl;
    @Bind(R.id.book_msg_img)
    ImageView bookMsgImg;
    @Bind(R.id.book_msg_text)
    TextView bookMsgText;
    @Bind(R.id.book_msg_ll)
    RelativeLayout bookMsgLl;
    @Bind(R.id.grade_img)
    ImageView gradeImg;
    @Bind(R.id.grade_name)
    TextView gradeName;
    @Bind(R.id.red_spot)
    ImageView red_spot;
    @Bind(R.id.grade_layt)
    LinearLayout gradeLayt;
    /**
     * The inflated menu layout, added as this frame's child and used as the root for view binding.
     */
    private View rootView;
    /**
     * The right-hand text of sub item row 3. It stays null until initSubItem gets at least four
     * entries.
     */
    private TextView balanceText;
    /**
     * The right-hand text of sub item row 5. It stays null until initSubItem gets at least six
     * entries.
     */
    private TextView integralText;
    /**
     * initHeader stores its argument here, but both refresh methods overwrite it with
     * IMReadApplication.currentUser.
     */
    UserModel user;
    /**
     * Set by setOnMenuClickListener. showRedSpot calls it directly, so it must be set first.
     */
    LeftMenuCallback menuClickListener;
    /**
     * One shared instance serves all eight header and tab views, so the clicked view's id, not the
     * listener, tells the clicks apart.
     */
    private View.OnClickListener itemClickListener = new MenuClickListener(this);
    /**
     * Receives clicked view ids from DrawerCloseWaiter once the drawer has closed.
     */
    Handler messageHandler = new MenuMessageHandler(this);
    Handler updateHandler = new SubItemHandler(this);

    /**
     * Every constructor ends in initView, so the bound views exist whether the menu is built in
     * code or inflated from XML.
     */
    public LeftMenuView(Context context) {
        super(context);
        initView();
    }

    public LeftMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LeftMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * 初始化view
     */
    private void initView() {
        // attachToRoot is false, so the layout params are generated for this frame but the view is
        // not attached yet. The next line adds it explicitly.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.lt_left_menu, this, false);
        this.addView(rootView);
        // Fills the @Bind fields from rootView and must come after inflation. Before this, every
        // bound field is null.
        ButterKnife.bind(this, this.rootView);

    }

    /**
     * i selects the highlighted tab: 0 is the shelf, 1 the store and 2 discovery. The selected row
     * gets the selected icon, base_dark_blue text and a pressed-colour background, and the other
     * two get theme-based icons, font colours and the ripple background. Any other value only
     * resets the sign-in and message rows and leaves the three tab rows as they were.
     */
    private void refreshTabState(int i) {
        // The sign-in and message rows are never highlighted. They are restyled on every call so a
        // theme switch reaches them too.
        bookQiandaoText.setTextColor(IMReadApplication.darkTheme ? getResources().getColor(R.color.font_color_dark) : getResources().getColor(R.color.font_color));
        bookMsgText.setTextColor(IMReadApplication.darkTheme ? getResources().getColor(R.color.font_color_dark) : getResources().getColor(R.color.font_color));
        VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(getResources(),
                IMReadApplication.darkTheme ? R.drawable.icon_qiaodao_dark : R.drawable.icon_qiaodao, null);
        bookQiandaoImg.setImageDrawable(vectorDrawableCompat);
        VectorDrawableCompat msgDrawable = VectorDrawableCompat.create(getResources(),
                IMReadApplication.darkTheme ? R.drawable.icon_msg_dark : R.drawable.icon_msg, null);
        bookMsgImg.setImageDrawable(msgDrawable);
        if (i == 0) {//书架
            VectorDrawableCompat vectorDrawableCompat0 = VectorDrawableCompat.create(getResources(),
                    IMReadApplication.darkTheme ? R.drawable.icon_shelf_selected : R.drawable.icon_shelf_selected, null);
            bookShelfImg.setImageDrawable(vectorDrawableCompat0);
            bookShelfText.setTextColor(getResources().getColor(R.color.base_dark_blue));
            VectorDrawableCompat vectorDrawableCompat1 = VectorDrawableCompat.create(getResources(),
                    IMReadApplication.darkTheme ? R.drawable.icon_store_normal : R.drawable.icon_store_dark, null);
            bookStoreImg.setImageDrawable(vectorDrawableCompat1);
            bookStoreText.setTextColor(IMReadApplication.darkTheme ? getResources().getColor(R.color.font_color_dark) : getResources().getColor(R.color.font_color));
            VectorDrawableCompat vectorDrawableCompat2 = VectorDrawableCompat.create(getResources(),
                    IMReadApplication.darkTheme ? R.drawable.icon_discovery_normal : R.drawable.icon_discovery_dark, null);
            bookFindImg.setImageDrawable(vectorDrawableCompat2);
            bookFindText.setTextColor(IMReadApplication.darkTheme ? getResources().getColor(R.color.font_color_dark) : getResources().getColor(R.color.font_color));
            if (IMReadApplication.darkTheme) {
                bookShelfLl.setBackgroundResource(R.color.selectable_item_background_general_pressed_dark);
                bookStoreLl.setBackgroundResource(R.drawable.ripple_default_selector);
                bookFindLl.setBackgroundResource(R.drawable.ripple_default_selector);
            } else {
                bookShelfLl.setBackgroundResource(R.color.selectable_item_background_general_pressed_light);
                bookStoreLl.setBackgroundResource(R.drawable.ripple_default_selector);
                bookFindLl.setBackgroundResource(R.drawable.ripple_default_selector);
            }

        } else if (i == 1) {//商城
            // For example, with i = 1 the store row turns base_dark_blue with the pressed
            // background, while shelf and discovery go back to the ripple selector.
            VectorDrawableCompat vectorDrawableCompat0 = VectorDrawableCompat.create(getResources(),
                    IMReadApplication.darkTheme ? R.drawable.icon_shelf_normal : R.drawable.icon_shelf_dark, null);
            bookShelfImg.setImageDrawable(vectorDrawableCompat0);
            bookShelfText.setTextColor(IMReadApplication.darkTheme ? getResources().getColor(R.color.font_color_dark) : getResources().getColor(R.color.font_color));
            VectorDrawableCompat vectorDrawableCompat1 = VectorDrawableCompat.create(getResources(),
                    IMReadApplication.darkTheme ? R.drawable.icon_store_selected : R.drawable.icon_store_selected, null);
            bookStoreImg.setImageDrawable(vectorDrawableCompat1);
            bookStoreText.setTextColor(getResources().getColor(R.color.base_dark_blue));
            VectorDrawableCompat vectorDrawableCompat2 = VectorDrawableCompat.create(getResources(),
                    IMReadApplication.darkTheme ? R.drawable.icon_discovery_normal : R.drawable.icon_discovery_dark, null);
            bookFindImg.setImageDrawable(vectorDrawableCompat2);
            bookFindText.setTextColor(IMReadApplication.darkTheme ? getResources().getColor(R.color.font_color_dark) : getResources().getColor(R.color.font_color));
            if (IMReadApplication.darkTheme) {
                bookShelfLl.setBackgroundResource(R.drawable.ripple_default_selector);
                bookStoreLl.setBackgroundResource(R.color.selectable_item_background_general_pressed_dark);
                bookFindLl.setBackgroundResource(R.drawable.ripple_default_selector);
            } else {
                bookShelfLl.setBackgroundResource(R.drawable.ripple_default_selector);
                bookStoreLl.setBackgroundResource(R.color.selectable_item_background_general_pressed_light);
                bookFindLl.setBackgroundResource(R.drawable.ripple_default_selector);
            }
        } else if (i == 2) {//发现

            VectorDrawableCompat vectorDrawableCompat0 = VectorDrawableCompat.create(getResources(),
                    IMReadApplication.darkTheme ? R.drawable.icon_shelf_normal : R.drawable.icon_shelf_dark, null);
            bookShelfImg.setImageDrawable(vectorDrawableCompat0);
            bookShelfText.setTextColor(IMReadApplication.darkTheme ? getResources().getColor(R.color.font_color_dark) : getResources().getColor(R.color.font_color));
            VectorDrawableCompat vectorDrawableCompat1 = VectorDrawableCompat.create(getResources(),
                    IMReadApplication.darkTheme ? R.drawable.icon_store_normal : R.drawable.icon_store_dark, null);
            bookStoreImg.setImageDrawable(vectorDrawableCompat1);
            bookStoreText.setTextColor(IMReadApplication.darkTheme ? getResources().getColor(R.color.font_color_dark) : getResources().getColor(R.color.font_color));
            VectorDrawableCompat vectorDrawableCompat2 = VectorDrawableCompat.create(getResources(),
                    R.drawable.icon_discovery_selected, null);
            bookFindImg.setImageDrawable(vectorDrawableCompat2);
            bookFindText.setTextColor(getResources().getColor(R.color.base_dark_blue));
            if (IMReadApplication.darkTheme) {
                bookShelfLl.setBackgroundResource(R.drawable.ripple_default_selector);
                bookStoreLl.setBackgroundResource(R.drawable.ripple_default_selector);
                bookFindLl.setBackgroundResource(R.color.selectable_item_background_general_pressed_dark);
            } else {
                bookShelfLl.setBackgroundResource(R.drawable.ripple_default_selector);
                bookStoreLl.setBackgroundResource(R.drawable.ripple_default_selector);
                bookFindLl.setBackgroundResource(R.color.selectable_item_background_general_pressed_light);
            }
        }
    }

    /**
     * 初始化header(侧滑界面上半部分)
     */
    public void initHeader(UserModel cookieNameText) {
        // Calling this again reattaches the same listener instance, so it is harmless to repeat.
        // It does not refresh any header text or images; refreshheaderData does that.
        user = cookieNameText;
        fastLogin.setOnClickListener(itemClickListener);
        themeImg.setOnClickListener(itemClickListener);
        bookShelfLl.setOnClickListener(itemClickListener);
        bookStoreLl.setOnClickListener(itemClickListener);
        bookFindLl.setOnClickListener(itemClickListener);
        gradeLayt.setOnClickListener(itemClickListener);
        bookQiandaoLl.setOnClickListener(itemClickListener);
        bookMsgLl.setOnClickListener(itemClickListener);

    }

    /**
     * 初始化子条目数据
     *
     * @param subItemData
     */
    public void initSubItem(String[] subItemData) {
        // A null or empty array hides the container with INVISIBLE, which keeps its space in the
        // layout, and leaves any old rows in place.
        if (subItemData == null || subItemData.length == 0) {
            this.subItemView.setVisibility(INVISIBLE);
        } else {
            // Rows are removed first so a second call rebuilds the list rather than appending to
            // it.
            subItemView.removeAllViews();
            this.subItemView.setVisibility(VISIBLE);
            for (int p = 0; p < subItemData.length; ++p) {
                // The local row variable shadows the container field, so the container is reached
                // as this.subItemView. Inflating with a null parent drops the row root's XML
                // layout params, and addView then applies the container's defaults.
                View subItemView = LayoutInflater.from(getContext()).inflate(R.layout.lt_left_menu_sub_item, null, false);
                TextView subItemTxtView = (TextView) subItemView.findViewById(R.id.sub_item_txt);
                RelativeLayout subItemClickView = (RelativeLayout) subItemView.findViewById(R.id.sub_item_click_view);
                TextView subItemViewLeft = (TextView) subItemView.findViewById(R.id.sub_item_txt_right);
                // Only rows 3 and 5 keep their right-hand text, for balance and points, and every
                // other row's text is blanked. For example, a six-entry array gives rows 0 to 5,
                // with row 3 bound to balanceText and row 5 to integralText.
                switch (p) {
                    case 3:
                        balanceText = subItemViewLeft;
                        break;
                    case 5:
                        integralText = subItemViewLeft;
                        break;
                    default:
                        subItemViewLeft.setText("");
                }
                subItemTxtView.setText(subItemData[p]);
                // The tag records the row position on the text view.
                subItemTxtView.setTag(p);
                subItemTxtView.setTextColor(IMReadApplication.darkTheme ? getResources().getColor(R.color.font_color_dark) : getResources().getColor(R.color.font_color));
                // Each row gets its own listener carrying its position p, unlike the header rows,
                // which share itemClickListener.
                subItemClickView.setOnClickListener(new DrawerCloseListener(this, p));
                this.subItemView.addView(subItemView);
            }
        }


    }

    /**
     * 刷新侧滑菜单的头部数据
     */
    public void refreshheaderData() {
        // The header reads the global current user, not the model passed to initHeader.
        user = IMReadApplication.currentUser;
        refreshTabState(AppConstants.CURRENT_TAB);
        themeImg.setImageResource(IMReadApplication.darkTheme ? R.mipmap.ic_icon_sun : R.mipmap.ic_icon_moon);

        //显示红点
        if (user != null && (user.getNotice_message() == 1 || user.getPraise_message() == 1)) {//消息和点赞
            red_spot.setVisibility(View.VISIBLE);
        } else {
            red_spot.setVisibility(GONE);
        }

        // A null user or an empty token counts as logged out.
        if (user == null || TextUtils.isEmpty(user.getToken())) {
            cookieName.setText(R.string.registerOrLogin);
            String aidi;

            // Property "2" from AppConfig is inserted between the two strings. When it is empty,
            // the label is just the leftmenuRegister text followed by aiDou.
            if (!TextUtils.isEmpty(AppConfig.getInstence().getProperty("2", AppConfig.DEFAULT_PROPERTY)))
                aidi = AppConfig.getInstence().getProperty("2", AppConfig.DEFAULT_PROPERTY);
            else
                aidi = "";
            gradeName.setText(getResources().getString(R.string.leftmenuRegister) + aidi + getResources().getString(R.string.aiDou));
            gradeImg.setVisibility(GONE);
            if (IMReadApplication.darkTheme) {//夜间
                userHeardImg.setImageResource(R.mipmap.left_def_touxiang);
            } else {//日间
                userHeardImg.setImageResource(R.mipmap.left_def_touxiang);
            }

        } else {
            // Logged-in branch: the grade icon is shown and loaded from the user's grade URL.
            gradeImg.setVisibility(VISIBLE);
            String gradename = user.getGrade_name();//会员等级
            gradeName.setText(gradename);
            String gradeUrl = user.getGrade_url();//会员等级图片
            HttpFactory.getInstance().loadImg(gradeUrl, gradeImg);
            String name = user.getUser_name();
            cookieName.setText(name);//设置用户名字
            String pro = user.getPortraitUrl();
            // This stored flag decides whether the avatar comes from the local header file or from
            // the network.
            boolean isFinish = Prefs.getBoolean("bitmap_over", false);//头像是否已下载到本地
            // With no portrait URL, the local file is used only if the flag is set; otherwise the
            // default avatar is shown.
            if (TextUtils.isEmpty(pro)) {
                if (!isFinish) {
                    if (IMReadApplication.darkTheme) {
                        userHeardImg.setImageResource(R.mipmap.left_def_touxiang);
                    } else {
                        userHeardImg.setImageResource(R.mipmap.left_def_touxiang);
                    }
                } else {
                    Bitmap bitmap = BitmapUtil.getDiskBitmap(FileUtils.HeaderimgPath(null));
                    // When the disk bitmap is null, the avatar view keeps whatever image it
                    // already showed.
                    if (bitmap != null)
                        userHeardImg.setImageBitmap(bitmap);
                    if (bitmap != null && bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            } else {
                boolean has = BitmapUtil.getExistfile(FileUtils.HeaderimgPath(null));
                new StringBuilder().append(has).append("   ").append(FileUtils.HeaderimgPath(null));
                // When nothing is cached yet, HeaderImageSaver runs on a new thread with the URL,
                // and the image is loaded from the network with the default avatar as its
                // placeholder.
                if (!isFinish) {
                    if (!TextUtils.isEmpty(pro)) {
                        new Thread(new HeaderImageSaver(this, pro)).start();
                    }
                    HttpFactory.getInstance().loadImg(pro, userHeardImg, R.mipmap.left_def_touxiang);
                } else {
                    Bitmap bitmap = BitmapUtil.getDiskBitmap(FileUtils.HeaderimgPath(null));
                    if (bitmap != null)
                        userHeardImg.setImageBitmap(bitmap);
                    if (bitmap != null && bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }


            }


        }
    }

    /**
     * 刷新侧滑菜单的子条目数据
     */
    public void refreshsubData() {
        // Needs initSubItem to have run with at least six entries. Otherwise balanceText or
        // integralText is null and the setText calls throw.
        user = IMReadApplication.currentUser;
        if (user == null || TextUtils.isEmpty(user.getToken())) {
            balanceText.setText("");
            integralText.setText("");
        } else {
            // The balance is divided by 100, and the "0.##" pattern drops trailing zeros. For
            // example, 12345 becomes 123.45, 1250 becomes 12.5 and 1200 becomes 12.
            Double balance = (double) user.getBalance();
            DecimalFormat df = new DecimalFormat("0.##");
            balanceText.setText(df.format(balance / 100) + getResources().getString(R.string.aiDou));
            balanceText.setTextColor(IMReadApplication.darkTheme ? getResources().getColor(R.color.font_tip_color_dark) : getResources().getColor(R.color.font_tip_color));
            // Reads currentUser directly, which is the same object just stored in user.
            int jifen = IMReadApplication.currentUser.getGrade_value();
            integralText.setText(jifen + getResources().getString(R.string.integral));
            integralText.setTextColor(IMReadApplication.darkTheme ? getResources().getColor(R.color.font_tip_color_dark) : getResources().getColor(R.color.font_tip_color));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so touches always reach the child rows first.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch the children leave unhandled, so it is not passed on to the
        // parent's onTouchEvent.
        return true;
    }

    /**
     * 给菜单的条目添加事件
     *
     * @param menuClickListener
     * @param drawerLayout
     */
    public void setOnMenuClickListener(LeftMenuCallback menuClickListener, DrawerLayout drawerLayout) {
        // The drawer is needed so MenuClickListener can close it and DrawerCloseWaiter can poll
        // it.
        this.drawerLayout = drawerLayout;
        this.menuClickListener = menuClickListener;
    }

    public void showRedSpot() {
        // Sends the fixed code 5 to the callback, and throws NullPointerException if
        // setOnMenuClickListener has not run.
        menuClickListener.onItemClick(5);
    }

    public void updataView() {
        // Reapplies only the tab highlight for AppConstants.CURRENT_TAB, without touching the
        // header or sub items.
        refreshTabState(AppConstants.CURRENT_TAB);
    }
}
