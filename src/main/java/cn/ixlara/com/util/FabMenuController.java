/*
 * Sets up the FAB menu from what the local database holds and routes its clicks. The read action
 * opens the most recently marked book; the shelf action reports through the callback. initView
 * must run before startRead, because it opens the database that startRead checks.
 */
package cn.ixlara.com.util;

import android.app.Activity;
import android.content.Context;

import cn.ixlara.com.bean.BookReadEntity;
import cn.ixlara.com.bean.BookShelfEntity;
import cn.ixlara.com.main.b.FabControllerCallback;
import cn.ixlara.com.widget.FABMenu;
import cn.ixlara.com.widget.FabActionListener;
import com.ixlara.corelibrary.db.Database;

import java.util.List;

/**
 * Fab menu初始化控制类
 */
public final class FabMenuController {
    private Context context;
    private FABMenu fabMenu;
    private Database database;
    FabControllerCallback callback;

    /**
     * The listener holds this controller, so menu clicks call back into startRead and the callback
     * field.
     */
    private FabActionListener menuListener = new FabMenuControllerListener(this);

    public FabMenuController(Context context, FABMenu fabMenu, FabControllerCallback fabCallback) {
        this.context = context;
        this.fabMenu = fabMenu;
        this.callback = fabCallback;
    }

    public final void initView() {
        database = Database.create(context, "imread.db");
        boolean hasShelf = database.checkDataExist(BookShelfEntity.class);
        boolean hasRead = database.checkDataExist(BookReadEntity.class);

        // Reading rows but no shelf rows gives 1023. No reading rows gives 1022, because the
        // middle test reduces to !hasRead. Both kinds present gives 1024.
        if (hasRead && !hasShelf) {
            //有阅读 无shelf
            fabMenu.initData(1023);
        } else if (!hasRead && hasShelf || !hasRead) {
            //无阅读
            fabMenu.initData(1022);
        } else {
            //有阅读 有shelf
            fabMenu.initData(1024);
        }

        fabMenu.setOnFabMenuClickListenter(menuListener);
    }

    /***
     * 立即阅读
     */
    public final void startRead() {
        if (database != null) {
            // Uses the first row of the list ordered by mark time. With no rows, get(0) throws
            // IndexOutOfBoundsException. The context must be an Activity, or the cast throws
            // ClassCastException.
            List<BookReadEntity> list = database.findAll(BookReadEntity.class, SqlBuilder.sqlOrderByMarkTime(true));
            new BookOpener((Activity) context, list.get(0)).start(null, null);
        }
    }
}
