/*
 * Hosts one of several floating-action layouts in this frame, chosen by an int type: a two-button
 * menu, a single button, nothing, or an edit button tied to a toolbar. setupMenu clears the frame,
 * inflates and styles the chosen layout, and nulls every field that type does not use. That lets
 * close, the touch handler and the listener setters act only on the current type's widgets through
 * null checks. Both constructors start with type 1024. initData discards the old buttons, so
 * listeners must be set again after each call.
 */
package cn.ixlara.com.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.ixlara.com.R;
import cn.ixlara.com.util.FabAnimationUtils;

import com.ixlara.corelibrary.widget.fab.FloatingActionButton;
import com.ixlara.corelibrary.widget.fab.FloatingActionMenu;
import com.ixlara.corelibrary.widget.floattoolbar.FloatingToolbar;

/**
 * 封装FAB{@link FloatingActionButton}控件，包装浮动菜单按钮{@link FloatingActionMenu}
 * 和工具栏{@link FloatingToolbar},统一初始化菜单区域
 */
public class FABMenu extends FrameLayout {
    /**
     * Set only for type 1019, holding the buy and store buttons that
     * setOnFabMenuShelfClickListener wires.
     */
    private FloatingActionButton shelfReadButton;
    private FloatingActionButton shelfStoreButton;
    /*编辑fab标识*/
    private FloatingActionButton editButton;
    /**
     * shelfButton exists for types 1024 and 1022, and readButton for 1024 and 1023;
     * setOnFabMenuClickListenter wires them.
     */
    private FloatingActionButton shelfButton;
    private FloatingActionButton readButton;

    /**
     * menu is non-null for types 1024 and 1019; toolbar is non-null only for 1020.
     */
    FloatingActionMenu menu;
    FloatingToolbar toolbar;

    public FABMenu(Context context) {
        super(context);
        setupMenu(1024);
    }

    public FABMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupMenu(1024);
    }

    /**
     * 初始化浮动菜单
     * <ul>
     * <li>1024：菜单，含阅读和书架按钮</li>
     * <li>1023：单个阅读按钮</li>
     * <li>1022：单个书架按钮</li>
     * <li>1021：无菜单</li>
     * <li>1020：编辑按钮和工具栏</li>
     * <li>1019：菜单，含购买和书城按钮</li>
     * </ul>
     *
     * @param type
     */
    private void setupMenu(int type) {
        // Clearing all children first means each type replaces the previous layout; type 1021
        // leaves the frame empty.
        removeAllViews();
        switch (type) {
            case 1024:
                shelfReadButton = null;
                shelfStoreButton = null;
                editButton = null;
                toolbar = null;
                // Inflated against this frame but not attached; the MATCH_PARENT params given to
                // addView below replace the ones from the XML.
                View menuView = LayoutInflater.from(getContext()).inflate(R.layout.lt_fab_menu_main, this, false);
                menu = (FloatingActionMenu) menuView.findViewById(R.id.floatingActionMenu);
                styleMenu(menu, R.drawable.icon_book_store);
                readButton = (FloatingActionButton) menuView.findViewById(R.id.floatingActionButton_read);
                // Menu buttons use size 1, the blue scheme in styleButton; the single buttons of
                // 1023 and 1022 use size 0.
                styleButton(readButton, R.drawable.icon_fab_read, 1);
                shelfButton = (FloatingActionButton) menuView.findViewById(R.id.floatingActionButton_shelf);
                styleButton(shelfButton, R.drawable.icon_fab_shelf, 1);
                // The menu button's click goes to FabMenuGuideListener3 here, and to
                // FabMenuGuideListener2 for type 1019.
                menu.setOnMenuButtonClickListener(new FabMenuGuideListener3(this));
                addView(menuView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));

                break;
            case 1023:
                shelfButton = null;
                menu = null;
                shelfReadButton = null;
                shelfStoreButton = null;
                editButton = null;
                toolbar = null;
                View readView = LayoutInflater.from(getContext()).inflate(R.layout.lt_fab_menu_single, this, false);
                readButton = (FloatingActionButton) readView.findViewById(R.id.floatingActionButton);
                styleButton(readButton, R.drawable.icon_fab_read, 0);
                addView(readView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
                break;
            case 1022:
                readButton = null;
                menu = null;
                shelfReadButton = null;
                shelfStoreButton = null;
                editButton = null;
                toolbar = null;
                View shelfView = LayoutInflater.from(getContext()).inflate(R.layout.lt_fab_menu_single, this, false);
                shelfButton = (FloatingActionButton) shelfView.findViewById(R.id.floatingActionButton);
                styleButton(shelfButton, R.drawable.icon_fab_shelf, 0);
                addView(shelfView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
                break;
            case 1021:
                readButton = null;
                shelfButton = null;
                menu = null;
                shelfReadButton = null;
                shelfStoreButton = null;
                editButton = null;
                toolbar = null;
                break;
            case 1019:
                readButton = null;
                shelfButton = null;
                editButton = null;
                toolbar = null;
                View menuShelfView = LayoutInflater.from(getContext()).inflate(R.layout.lt_fab_menu_main, this, false);
                menu = (FloatingActionMenu) menuShelfView.findViewById(R.id.floatingActionMenu);
                styleMenu(menu, R.drawable.icon_add);
                shelfReadButton = (FloatingActionButton) menuShelfView.findViewById(R.id.floatingActionButton_read);
                styleButton(shelfReadButton, R.drawable.icon_fab_buy, 1);
                shelfStoreButton = (FloatingActionButton) menuShelfView.findViewById(R.id.floatingActionButton_shelf);
                styleButton(shelfStoreButton, R.drawable.icon_fab_store, 1);
                menu.setOnMenuButtonClickListener(new FabMenuGuideListener2(this));
                addView(menuShelfView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
                break;
            case 1020:
                readButton = null;
                shelfButton = null;
                shelfReadButton = null;
                shelfStoreButton = null;
                menu = null;
                // Unlike the other cases, this layout is attached directly by inflate, so fab_edit
                // and floatingToolbar are found from this frame.
                inflate(getContext(), R.layout.lt_fab_menu_shelf, this);
                editButton = (FloatingActionButton) findViewById(R.id.fab_edit);
                final float dimenSize = getContext().getResources().getDimension(R.dimen.dimen_56dp);
                final float paddingSize = getContext().getResources().getDimension(R.dimen.dimen_16dp);
                // Space left beside the button is the frame width minus a 56dp button and 16dp
                // padding. At 3x density a 1080 px frame gives 1080 - 168 - 48 = 864 px. getWidth
                // reports the width from the last layout pass.
                final int width = (int) (getWidth() - dimenSize - paddingSize);
                styleButton(editButton, R.drawable.icon_add, 0);
                toolbar = (FloatingToolbar) findViewById(R.id.floatingToolbar);
                toolbar.attachFab(editButton, width, (int) paddingSize);
                break;
            // Unknown types land here after removeAllViews, leaving the frame empty while the old
            // fields stay set; initData validates first so it never reaches this.
            default:
                break;
        }
    }

    /**
     * Size 1 gets the base_blue normal, pressed and ripple colors; any other size gets
     * base_dark_blue for all three.
     */
    private static void styleButton(FloatingActionButton fabButton, int drawableId, final int size) {
        fabButton.setImageResource(drawableId);
        fabButton.setButtonSize(size);
        if (size == 1) {
            fabButton.setColorNormalResId(R.color.base_blue);
            fabButton.setColorPressedResId(R.color.base_blue_pressed);
            fabButton.setColorRippleResId(R.color.base_blue_ripple);
        } else {
            fabButton.setColorNormalResId(R.color.base_dark_blue);
            fabButton.setColorPressedResId(R.color.base_dark_blue);
            fabButton.setColorRippleResId(R.color.base_dark_blue);
        }
    }

    private void styleMenu(FloatingActionMenu fabMenu, int drawableId) {

        fabMenu.setMenuButtonColorNormalResId(R.color.base_dark_blue);
        fabMenu.setMenuButtonColorPressedResId(R.color.base_dark_blue);
        fabMenu.setMenuButtonColorRippleResId(R.color.base_dark_blue);
        // Icon setup is handed to FabAnimationUtils with drawableId and icon_close.
        FabAnimationUtils.createCustomAnimation(getContext(), fabMenu, drawableId, R.drawable.icon_close);
    }


    public void close() {
        // Acts only when the current type has a menu and that menu is open.
        if (menu != null && menu.isOpened()) {
            menu.close(true);
        }
    }

    public FloatingActionMenu getMenu() {
        return menu;
    }

    /**
     * @param type 类型，取值见{@link #setupMenu(int)}
     */
    public void initData(int type) {
        //只允许使用上面列出的类型
        if (type != 1024 && type != 1023 && type != 1022
                && type != 1021 && type != 1019 && type != 1020) {
            // Any other value, e.g. 1018, fails here before setupMenu can clear the frame.
            throw new IllegalArgumentException("Use @FABMenu Type constants only!");
        }
        /*重新init，并挂载*/
        setupMenu(type);
    }

    public void onFloatToolBarShow() {
        if (toolbar == null) {
            // With no toolbar, the frame is rebuilt as type 1020, which replaces whatever menu or
            // button was shown.
            initData(1020);
        }
        if (null != toolbar && !toolbar.isShowing()) {
            // 延迟显示工具栏
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (toolbar != null && !toolbar.isShowing()) {
                        toolbar.show();
                    }
                }
            }, 500);
        }
    }

    public void setFloatToolBarItemIcon(int index, int iconResId) {
        // Does nothing unless the current type is 1020.
        if (toolbar != null) {
            toolbar.setMenuIcon(index, iconResId);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches this frame's own handler closes an open menu before the default
        // handling runs.
        if (null != menu && menu.isOpened()) {
            menu.close(true);
        }

        return super.onTouchEvent(event);
    }

    /**
     * Binds only the buttons the current type created, so it must be called after initData and
     * again after any later initData.
     */
    public void setOnFabMenuClickListenter(FabActionListener onFabMenuClickListenter){
        if (shelfButton != null) {
            shelfButton.setOnClickListener(new FabShelfClickListener(this, onFabMenuClickListenter));
        }

        if (readButton !=null){
            readButton.setOnClickListener(new FabReadClickListener(this, onFabMenuClickListenter));
        }
    }

    /**
     * Covers type 1019's buy and store buttons and type 1020's toolbar items; each wrapper gets
     * this frame and the same callback.
     */
    public void setOnFabMenuShelfClickListener(FabMenuCallback callback) {

        if (shelfReadButton != null) {
            shelfReadButton.setOnClickListener(new FabBuyClickListener(this, callback));
        }

        if (shelfStoreButton != null) {
            shelfStoreButton.setOnClickListener(new FabStoreClickListener(this, callback));
        }

        if (toolbar != null) {
            toolbar.setClickListener(new FabMenuItemListener(this, callback));
        }
    }

}
