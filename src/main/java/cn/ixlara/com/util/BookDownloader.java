package cn.ixlara.com.util;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ixlara.com.R;
import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.BookDetailEntity;
import cn.ixlara.com.util.booksnyc.BookContentLoader;
import cn.ixlara.com.util.booksnyc.DownloadProgressListener;
import cn.ixlara.com.widget.dialog.CustomDialog;

/**
 * Downloads a book's chapters for reading offline: type 0 its free chapters, 1 the whole book
 * (locked chapters that the user has not bought are left out by the loader).
 */
public final class BookDownloader {
    private final Activity activity;
    private final BookDetailEntity book;
    private final int type;
    private final boolean withoutDialog;

    /** view is the screen that asks; withoutDialog starts the download at once in downloadWithDialog. */
    public BookDownloader(Activity activity, BookDetailEntity book, int type, BaseView view, boolean withoutDialog) {
        this.activity = activity;
        this.book = book;
        this.type = type;
        this.withoutDialog = withoutDialog;
    }

    private int chapterCount() {
        return type == 0 ? book.getFree_chaptercount() : book.getChapter_count();
    }

    /** Asks the user first, then downloads. */
    public void downloadWithDialog(final DownloadProgressListener listener) {
        if (withoutDialog) {
            download(listener);
            return;
        }
        new CustomDialog.Builder(activity)
                .setTitle(activity.getResources().getString(R.string.bookcontent_download_confirm, chapterCount()))
                .setNegativeButton(activity.getResources().getString(R.string.cancel), new DownloadDialogListener(null))
                .setPositiveButton(activity.getResources().getString(R.string.sure), new DownloadDialogListener(listener))
                .create()
                .show();
    }

    public void download(DownloadProgressListener listener) {
        BookContentLoader.getInstance().downloadBook(ReaderHelper.getAutoPayInfo(activity, book.getBook_id()),
                book.getSource_id(), book.getBook_id(), chapterCount(), true, listener);
    }

    /** After the user logged in or paid for the book: the download goes on. */
    public void payBook(DownloadProgressListener listener) {
        download(listener);
    }

    /** The confirm dialog's buttons: a listener downloads, none only closes. */
    private final class DownloadDialogListener implements DialogInterface.OnClickListener {
        private final DownloadProgressListener listener;

        DownloadDialogListener(DownloadProgressListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            if (listener != null) {
                download(listener);
            }
        }
    }
}
