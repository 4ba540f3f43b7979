package cn.ixlara.com.other.bookdetail.presenter;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.ixlara.com.base.BasePresenter;
import cn.ixlara.com.bean.BookDetailEntity;
import cn.ixlara.com.widget.BookCoverView;

public interface BookDetailPresenter extends BasePresenter {

    void getBookDetailInfo();

    /**
     * Opens the book where the user left it, through the login and pay gate.
     *
     * @param fromCover true when the cover's opening animation started it
     */
    void startRead(boolean fromCover, BookDetailEntity entity, BookCoverView coverView);

    /**
     * Stores the book on the shelf once.
     */
    void addShelf(Activity activity, BookDetailEntity entity);

    /**
     * Lets a copy of the cover fly off, after the book was added.
     */
    void addShelfAnim(FrameLayout parent, ImageView flyView, ImageView cover);

    /**
     * Downloads the book; the first call asks which chapters, later calls (after login or pay)
     * go on with that choice.
     */
    void payToDownload();

    /**
     * Buys the book whose download asked for payment.
     */
    void payBook();
}
