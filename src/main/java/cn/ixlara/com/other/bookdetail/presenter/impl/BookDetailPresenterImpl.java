/*
 * Drives the book detail screen. getBookDetailInfo fetches the book, and BookDetailInfoCallback
 * stores it in detail, which payToDownload needs. startRead may first restore the last reading
 * place from imread.db. addShelf writes one shelf row and tells ReaderHelper. The download methods
 * reuse one BookDownloader, so calls after login or payment carry on with the first choice.
 * downloaded marks the shelf row once a download is done.
 */
package cn.ixlara.com.other.bookdetail.presenter.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.bean.BookDetailEntity;
import cn.ixlara.com.bean.BookReadEntity;
import cn.ixlara.com.bean.BookShelfEntity;
import cn.ixlara.com.other.bookdetail.presenter.BookDetailPresenter;
import cn.ixlara.com.other.bookdetail.view.BookDetailView;
import cn.ixlara.com.util.ApiUrls;
import cn.ixlara.com.util.BookDownloader;
import cn.ixlara.com.util.BookOpener;
import cn.ixlara.com.util.ReaderHelper;
import cn.ixlara.com.util.SqlBuilder;
import cn.ixlara.com.widget.BookCoverView;

import com.ixlara.corelibrary.db.Database;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.netstatus.NetworkStatus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The book detail screen: the book (ApiUrls.BookDetailUrl) with its recommendations, reading it
 * through BookOpener, putting it on the shelf (imread.db, and the account's shelf when signed in)
 * and downloading it.
 */
public final class BookDetailPresenterImpl implements BookDetailPresenter {
    final Activity activity;
    private final String tag;
    final BookDetailView view;
    private final Database db;
    private final String bookId;
    private final String spm;
    private final String scm;
    /** the book as the detail request gave it */
    BookDetailEntity detail;
    /**
     * Created by the first payToDownload and kept, so later calls carry on with its chapter
     * choice.
     */
    private BookDownloader downloader;

    public BookDetailPresenterImpl(Activity activity, String tag, BookDetailView view, Database db,
                                   String bookId, String spm, String scm) {
        if (view == null) {
            throw new RuntimeException(" must implement BookDetailView");
        }
        this.activity = activity;
        this.tag = tag;
        this.view = view;
        this.db = db;
        this.bookId = bookId;
        this.spm = spm;
        this.scm = scm;
    }

    @Override
    public void getBookDetailInfo() {
        view.showLoading(null);
        HttpFactory.getInstance().get(tag, ApiUrls.BookDetailUrl(bookId, spm, scm), 0, null,
                ApiUrls.getMapHeaders(null), new BookDetailInfoCallback(this));
    }

    @Override
    public void startRead(boolean fromCover, BookDetailEntity entity, BookCoverView coverView) {
        // From the cover, a book read before opens at its last place: the shelf row, else the
        // reading record. After a login or payment it opens the chapter that asked for it.
        if (fromCover) {
            lastPlace(entity);
        }
        // Only a read started from the cover passes the cover view on to BookOpener.
        new BookOpener(activity, entity).start(view, fromCover ? coverView : null);
    }

    /**
     * A record counts only with a non-empty chapter id. The shelf row is tried first, then the
     * reading record. With neither, the entity keeps its own chapter and offset.
     */
    private void lastPlace(BookDetailEntity entity) {
        String where = SqlBuilder.sqlWhereWithContentId(entity.getBook_id());
        List<BookShelfEntity> shelf = db.findAllByWhere(BookShelfEntity.class, where);
        List<BookReadEntity> read = db.findAllByWhere(BookReadEntity.class, where);
        if (!shelf.isEmpty() && !TextUtils.isEmpty(shelf.get(0).getChapter_id())) {
            entity.setCurrent_chapter_id(shelf.get(0).getChapter_id());
            entity.setCurrent_chapter_offest(shelf.get(0).getChapter_offset());
        } else if (!read.isEmpty() && !TextUtils.isEmpty(read.get(0).getChapter_id())) {
            entity.setCurrent_chapter_id(read.get(0).getChapter_id());
            entity.setCurrent_chapter_offest(read.get(0).getChapter_offset());
        }
    }

    @Override
    public void addShelf(Activity activity, BookDetailEntity entity) {
        // Nothing is added when the book already has a shelf row, but the two view callbacks below
        // run either way.
        if (!db.checkDataExist(BookShelfEntity.class, SqlBuilder.sqlWhereWithContentId(entity.getBook_id()))) {
            BookShelfEntity book = new BookShelfEntity();
            book.setContent_id(entity.getBook_id());
            book.setName(entity.getBook_name());
            book.setAuthor(entity.getAuthor());
            book.setBrief(entity.getBook_brief());
            book.setImage_url(entity.getBig_coverlogo());
            book.setSource_id(entity.getSource_id());
            book.setSource_bid(entity.getSource_bid());
            book.setChapter_id(entity.getCurrent_chapter_id());
            book.setChapter_offset(entity.getCurrent_chapter_offest());
            book.setCharge_mode(entity.getCharge_mode());
            book.setPrice(entity.getPrice());
            book.setFree_chaptercount(entity.getFree_chaptercount());
            book.setCount(entity.getChapter_count());
            book.setReview_status(entity.getReview_status());
            book.setType(1);
            // One timestamp, in local time as year-month-day hour:minute:second, serves as both
            // the mark time and the update time, so they match.
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis());
            book.setMark_time(now);
            book.setUpdate_time(now);
            db.save(book);
            ArrayList<BookShelfEntity> added = new ArrayList<>();
            added.add(book);
            // The new row also goes to ReaderHelper as an add (true), in a one-item list.
            ReaderHelper.addOrDelBookshelf(true, added);
            // The shelf tab reloads when it shows again.
            AppConstants.shelfNeedsReload = true;
        }
        view.saveDataBaseSuccess();
        view.showAddShelfSuccess();
    }

    @Override
    public void addShelfAnim(FrameLayout parent, final ImageView flyView, ImageView cover) {
        // Every property is reset first, because the same view is reused and the last run left it
        // shrunk, faded and gone.
        flyView.setImageDrawable(cover.getDrawable());
        flyView.setVisibility(View.VISIBLE);
        flyView.setAlpha(1f);
        flyView.setScaleX(1f);
        flyView.setScaleY(1f);
        flyView.setTranslationX(0);
        // The translation below moves the unscaled copy's bottom-right corner onto the parent's.
        // For a parent 1080 wide with the copy at x 100 and 200 wide, translationX is 1080 − 100 −
        // 200 = 780. Over 600 ms the copy also scales to 0.2 and fades to 0, and the end action
        // sets it to GONE.
        flyView.setTranslationY(0);
        // The copy shrinks towards the floating menu's corner and fades.
        flyView.animate().translationX(parent.getWidth() - flyView.getX() - flyView.getWidth())
                .translationY(parent.getHeight() - flyView.getY() - flyView.getHeight())
                .scaleX(0.2f).scaleY(0.2f).alpha(0f).setDuration(600)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        flyView.setVisibility(View.GONE);
                    }
                }).start();
    }

    @Override
    public void payToDownload() {
        // There is nothing to download before the detail reply has arrived.
        if (detail == null) {
            return;
        }
        if (downloader == null) {
            // The whole book; chapters the user has not bought are left out.
            downloader = new BookDownloader(activity, detail, 1, view, false);
            // Only the first call shows the dialog; each call hands the downloader a new
            // BookDownloadListener.
            downloader.downloadWithDialog(new BookDownloadListener(this));
        } else {
            downloader.download(new BookDownloadListener(this));
        }
    }

    @Override
    public void payBook() {
        // Without an earlier payToDownload there is no downloader, and the call does nothing.
        if (downloader != null) {
            downloader.payBook(new BookDownloadListener(this));
        }
    }

    /**
     * A finished download of every chapter marks the book's shelf row downloaded.
     */
    void downloaded(String bookId) {
        List<BookShelfEntity> shelf = db.findAllByWhere(BookShelfEntity.class, SqlBuilder.sqlWhereWithContentId(bookId));
        // A book that is not on the shelf is left alone; only the first matching row gets
        // IsDownLoad 1.
        if (!shelf.isEmpty()) {
            shelf.get(0).setIsDownLoad(1);
            db.update(shelf.get(0));
        }
    }

    @Override
    public void start() {
        // Only reports being offline; getBookDetailInfo does the loading.
        if (!NetworkStatus.isNetworkAvailable(activity)) {
            view.showError();
        }
    }
}
