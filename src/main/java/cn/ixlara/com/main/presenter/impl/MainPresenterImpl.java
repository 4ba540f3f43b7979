/*
 * Drives the main screen. It fetches the store and discovery groups and the spring promotion over
 * HTTP, shows the promotion dialog once per day for each show class and user, and deletes or
 * downloads the books checked on the shelf. Results go back through the BookShelfView, and helper
 * listener and task classes in this package read its package-private fields. Downloads share one
 * queue and counter: downloadBookShelf feeds downloadBooks, which starts up to three books through
 * downloadNextBook, and each finished book's callback starts the next. The promotion dialog lives
 * in a static field so its button listeners can close it.
 */
package cn.ixlara.com.main.presenter.impl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.bean.BookShelfEntity;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.main.b.BookShelfView;
import cn.ixlara.com.main.presenter.MainPresenter;
import cn.ixlara.com.util.ApiUrls;
import cn.ixlara.com.util.ReaderHelper;
import cn.ixlara.com.util.SqlBuilder;
import cn.ixlara.com.util.booksnyc.BookContentLoader;

import com.ixlara.corelibrary.db.Database;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.Prefs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class MainPresenterImpl implements MainPresenter {

    /**
     * Local imread.db database, opened in the constructor; deleteBookShelf removes shelf rows from
     * it.
     */
    private Database database;
    /**
     * Read by the callback classes to push results to the screen.
     */
    BookShelfView view;
    /**
     * Used for string resources, and cast to Activity by the dialog listeners, so it must be an
     * Activity for those paths.
     */
    Context context;
    /**
     * Cap on simultaneous downloads.
     */
    final int maxDownloadCount = 3;
    /**
     * Books currently downloading, counted across batches.
     */
    int downloadingCount = 0;
    /**
     * Books checked for download and not started yet, from every batch; each finished download
     * starts the next one.
     */
    private final ArrayList<BookShelfEntity> pendingBooks = new ArrayList<>();
    /**
     * Content id of the most recently started download; each downloadNextBook call overwrites it.
     */
    String contentId;

    /**
     * A null view fails at once with a RuntimeException, before any field is set.
     */
    public MainPresenterImpl(Context context, BookShelfView view) {
        if (null == view) {
            throw new RuntimeException(" must implement MainView");
        }
        this.view = view;
        this.context = context;
        database = Database.create(this.context, "imread.db");
    }

    @Override
    public void loadData4Shelf() {

        // No request is made for the shelf; the view and its menu are shown at once.
        view.showShelfView(156, null);
        view.showShelfMenu();

    }

    @Override
    public void loadData4Store() {
        Logger.e("loadData4Store");
        view.showLoading(null);
        // Group 1 also serves as the request code, which GroupCallback uses to pick the store
        // view.
        loadGroup(1);
    }

    @Override
    public void loadData4Discovery() {

        Logger.e("loadData4Discovery");
        view.showLoading(null);
        loadGroup(6);
    }

    private void loadGroup(int groupId) {
        // The group id is passed as the request code, so GroupCallback can tell a store response
        // from a discovery one.
        HttpFactory.getInstance().get("MainPresenterImpl", ApiUrls.GroupUrl(groupId), groupId, null, ApiUrls.getMapHeaders(null), new GroupCallback(this, groupId));
    }

    @Override
    public void springAds(final Activity activity) {
        // Request code 0; SpringAdsCallback decides whether the dialog appears, and it waits three
        // seconds first.
        HttpFactory.getInstance().get("MainPresenterImpl", ApiUrls.getSpringAds(), 0, null, ApiUrls.getMapHeaders(null), new SpringAdsCallback(this, activity));
    }

    @Override
    public void result(int requestCode, int resultCode) {

    }


    @Override
    public void start() {

    }


    /**
     * Static so the click listeners can dismiss it; each showSpringAds call replaces it.
     */
    static Dialog springDialog;


    /***
     * 显示活动
     *
     * @param activity
     */
    final void showSpringAds(Activity activity, final ContentEntity contentEntity) {


        // The layout is inflated without a parent and becomes the dialog's whole content.
        View v = LayoutInflater.from(activity).inflate(R.layout.layout_spring_ads, null);
        springDialog = new Dialog(activity, R.style.SpringDialogStyle);
        springDialog.setContentView(v);
        // Window中获取Window.LayoutParams对象
        Window dialogWindow = springDialog.getWindow();

        // 设置Dialog的位置
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // 新位置X坐标
        lp.x = 0; // 新位置X坐标
        // 调整位置
        lp.y = 0; // 新位置Y坐标
        // 使设置生效
        dialogWindow.setAttributes(lp);

        // Back presses and outside taps cannot close the dialog, so the button and info listeners
        // are the only way out.
        springDialog.setCancelable(false);
        springDialog.setCanceledOnTouchOutside(false);
        springDialog.show();

        view.showAdsSpringDialog();

        TextView tv1 = (TextView) v.findViewById(R.id.tv1);
        TextView tv2 = (TextView) v.findViewById(R.id.tv2);
        TextView title = (TextView) v.findViewById(R.id.title);
        TextView info = (TextView) v.findViewById(R.id.info);

        // Title and info start hidden and are shown only when the entity has a non-empty name or
        // brief.
        title.setVisibility(View.GONE);
        info.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(contentEntity.getName())) {
            title.setVisibility(View.VISIBLE);
            title.setText(contentEntity.getName());
        }

        if (!TextUtils.isEmpty(contentEntity.getBrief())) {
            info.setVisibility(View.VISIBLE);
            info.setText(contentEntity.getBrief());
        }

        // Labels depend on show_class: 1 or 2 gives main_iknow then main_know_detail, and 3 gives
        // main_aidou_yue then main_iknow. Any other value keeps the layout's own text.
        if (contentEntity.getShow_class() == 1 || contentEntity.getShow_class() == 2) {
            tv1.setText(context.getResources().getString(R.string.main_iknow));
            tv2.setText(context.getResources().getString(R.string.main_know_detail));
        } else if (contentEntity.getShow_class() == 3) {
            tv1.setText(context.getResources().getString(R.string.main_aidou_yue));
            tv2.setText(context.getResources().getString(R.string.main_iknow));
        }

        // The listeners branch on show_class the same way, so a button opens content only where
        // its label offers it.
        tv1.setOnClickListener(new AiDouClickListener(this, contentEntity));

        tv2.setOnClickListener(new ContentClickListener(this, contentEntity));

        info.setOnClickListener(new ContentDetailClickListener(this, contentEntity));

        // Records that this show class was shown today for this user, under the key
        // SpringAdsCallback checks before scheduling.
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        String user_product_id = "";
        if (IMReadApplication.currentUser != null && !TextUtils.isEmpty(IMReadApplication.currentUser.getUser_id() + ""))
            user_product_id = IMReadApplication.currentUser.getUser_id() + "";

        if (!TextUtils.isEmpty(user_product_id)) {
            // The key is the yyyyMMdd date, then show_class, then the user id's hashCode; for user
            // id 7 the suffix is "7".hashCode(), which is 55.
            user_product_id = "" + String.valueOf(user_product_id).hashCode();
        }
        Prefs.put(simpleDateFormat.format(date) + contentEntity.getShow_class() + user_product_id, true);
    }


    private void downloadBooks(ArrayList<BookShelfEntity> shelfEntities) {


        // Starts at most maxDownloadCount books at a time. For example, 5 checked books start 3,
        // and the other 2 wait in pendingBooks until a download finishes.
        pendingBooks.addAll(shelfEntities);
        // Free slots are maxDownloadCount minus downloadingCount; with 2 running and 4 queued,
        // only 1 starts now.
        int len = pendingBooks.size();

        if (len > maxDownloadCount - downloadingCount) {
            len = maxDownloadCount - downloadingCount;
        }

        // Each call takes the head of pendingBooks, so the loop drains the queue from the front.
        for (int i = 0; i < len; i++) {
            downloadNextBook(pendingBooks);
        }

    }

    /**
     * Takes the first book off the given queue, counts it as running and starts its download; an
     * empty queue returns with the counter unchanged.
     */
    final void downloadNextBook(ArrayList<BookShelfEntity> shelfEntities) {

        if (shelfEntities.size() == 0) {
            return;
        }

        // Counted before the download starts, so the callback's decrement on finish balances it.
        downloadingCount++;

        BookShelfEntity shelfEntity = shelfEntities.get(0);

        // content_Id就是book_id
        contentId = shelfEntity.getContent_id();
        String sourceId = shelfEntity.getSource_id();
        // The free chapter count is passed as the page total to download.
        int totolPageNum = shelfEntity.getFree_chaptercount();

        // Removed after its fields are read and before the download starts, so a finish callback
        // cannot pick this book again.
        shelfEntities.remove(0);

        Logger.e("_startDownload count %d,book_id :%s,free_count:%d", downloadingCount, contentId, totolPageNum);

        // The callback gets the same queue, which is how a finished book pulls in the next one.
        BookContentLoader.getInstance().downloadBook(0, sourceId, contentId, totolPageNum, true, new DownloadProgressCallback(this, shelfEntities));

    }

    /* 删除缓存文件 */
    public void delLoaclFile(final String bookPath) {
        // Deletion runs on a new thread rather than the caller's.
        new Thread(new DeleteLocalFileTask(this, bookPath)).start();

    }

    @Override
    public void deleteBookShelf(ArrayList<BookShelfEntity> shelfEntities) {
        Logger.i("dev-size=" + shelfEntities.size());
        ArrayList<BookShelfEntity> delFullList = new ArrayList<BookShelfEntity>();
        // Only checked entries are deleted, each row matched in the database by content id.
        for (BookShelfEntity entity : shelfEntities) {
            if (entity.isCheck()) {
                delFullList.add(entity);
                database.deleteByWhere(BookShelfEntity.class, SqlBuilder.sqlWhereWithContentId(entity.getContent_id()));
            }
        }

        //待删除的书籍，都是满足删除条件
        ReaderHelper.addOrDelBookshelf(false, delFullList);

        for (BookShelfEntity entity : delFullList) {
            // View updates come last, after the database and ReaderHelper steps.
            view.delBook(entity.getContent_id());
        }
    }


    @Override
    public void downloadBookShelf(ArrayList<BookShelfEntity> shelfEntities) {
        // Only the checked entries are queued, and the shelf list stays intact. Nothing happens
        // when none are checked.
        ArrayList<BookShelfEntity> downEntities = new ArrayList<>();
        // Only checked entries are queued, and the caller's list is left as it was.
        for (int i = 0; i < shelfEntities.size(); i++) {
            Logger.i("dev:" + shelfEntities.get(i).getContent_id());
            if (shelfEntities.get(i).isCheck()) {
                downEntities.add(shelfEntities.get(i));
            }
        }
        if (downEntities.size() > 0) {
            downloadBooks(downEntities);
        }

    }


}
