package com.ixlara.corelibrary.widget.floattoolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.ixlara.corelibrary.R;
import com.ixlara.corelibrary.widget.fab.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar of icon buttons, one for each item of the menu resource given by the layout's
 * app:floatingMenu attribute. It stays hidden until {@link #show()}, which hides the attached
 * {@link FloatingActionButton} and fades the bar in in its place. Item clicks and long clicks go
 * to the {@link FloatToolbarItemListener}.
 */
public class FloatingToolbar extends LinearLayout {
    private static final long SHOW_DURATION = 200;

    private final Menu menu;
    private final List<ImageButton> buttons = new ArrayList<>();
    private FloatToolbarItemListener listener;
    private FloatingActionButton fab;
    private boolean showing;

    public FloatingToolbar(Context context) {
        this(context, null);
    }

    public FloatingToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        if (getBackground() == null) {
            setBackgroundResource(R.color.base_dark_blue);
        }
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FloatingToolbar);
        int menuRes = array.getResourceId(R.styleable.FloatingToolbar_floatingMenu, 0);
        array.recycle();
        menu = new PopupMenu(context, this).getMenu();
        if (menuRes != 0) {
            new MenuInflater(context).inflate(menuRes, menu);
        }
        for (int i = 0; i < menu.size(); i++) {
            addItemButton(menu.getItem(i));
        }
        setVisibility(INVISIBLE);
    }

    private void addItemButton(final MenuItem item) {
        ImageButton button = new ImageButton(getContext());
        button.setImageDrawable(item.getIcon());
        button.setBackgroundResource(0);
        button.setContentDescription(item.getTitle());
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
        button.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(item);
                }
                return true;
            }
        });
        buttons.add(button);
        addView(button, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * Ties the bar to fab, which it replaces when shown.
     *
     * @param width   the bar's width beside the button (kept as laid out when not above 0)
     * @param padding the bar's padding at either end
     */
    public void attachFab(FloatingActionButton fab, int width, int padding) {
        this.fab = fab;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && width > 0) {
            params.width = width;
            setLayoutParams(params);
        }
        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Hides the attached button and fades the bar in.
     */
    public void show() {
        if (showing) {
            return;
        }
        showing = true;
        if (fab != null) {
            fab.hide(true);
        }
        setVisibility(VISIBLE);
        setAlpha(0f);
        animate().alpha(1f).setDuration(SHOW_DURATION).start();
    }

    /**
     * Sets the icon of the index-th menu item and its button.
     */
    public void setMenuIcon(int index, int iconRes) {
        menu.getItem(index).setIcon(iconRes);
        buttons.get(index).setImageResource(iconRes);
    }

    public void setClickListener(FloatToolbarItemListener listener) {
        this.listener = listener;
    }
}
