package cn.ixlara.com.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import cn.ixlara.com.R;
import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.BookDetailEntity;
import cn.ixlara.com.bean.cm.CMIntentInfoEntity;
import cn.ixlara.com.cmpay.CMLoginActivity;
import cn.ixlara.com.cmpay.CMPayMentActivity;
import cn.ixlara.com.cmpay.IMPayMentActivity;
import cn.ixlara.com.personaldata.IMreadLoginActivity;
import cn.ixlara.com.util.booksnyc.BookContentLoader;
import cn.ixlara.com.util.booksnyc.DownloadProgressListener;
import cn.ixlara.com.util.booksnyc.ProgressEntity;
import cn.ixlara.com.widget.dialog.CustomDialog;

import com.ixlara.corelibrary.utils.IntUtil;

import java.util.List;

/**
 * Downloads a book's chapters for reading offline: type 0 its free chapters, 1 the whole book.
 * Locked chapters that the user has not bought are left out by the loader; then the user is asked
 * to log in or to buy them, and the download goes on after that.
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

    public void download(final DownloadProgressListener listener) {
        BookContentLoader.getInstance().downloadBook(ReaderHelper.getAutoPayInfo(activity, book.getBook_id()),
                book.getSource_id(), book.getBook_id(), chapterCount(), true, new DownloadProgressListener() {
                    @Override
                    public void loading(String bookId, ProgressEntity progress) {
                        listener.loading(bookId, progress);
                        if ("finish".equals(progress.getStatus()) && progress.getGate() != null) {
                            openGate("login".equals(progress.getGate()), progress.getLockedChapters());
                        }
                    }
                });
    }

    /**
     * Locked chapters were left out: the asking screen opens the login screen (request 1002), or
     * the pay screen (1007) to buy them as one batch, those of the book source's pay type. Their
     * RESULT_OK goes on through payBook.
     */
    private void openGate(boolean login, List<String> locked) {
        boolean chinaMobile = IntUtil.parseInt(AppConfig.getInstence().getProperty(book.getSource_id(), AppConfig.PROPERTY_PAY_TYPE)) == 1;
        Class<?> screen = login ? (chinaMobile ? CMLoginActivity.class : IMreadLoginActivity.class)
                : (chinaMobile ? CMPayMentActivity.class : IMPayMentActivity.class);
        CMIntentInfoEntity info = BookOpener.intentInfo(book);
        info.setChapterid(locked.get(0));
        info.setDownloadchapters(String.valueOf(locked.size()));
        info.setFreeChapterSize(String.valueOf(book.getFree_chaptercount()));
        info.setBefore(true);
        Bundle bundle = new Bundle();
        bundle.putInt("intent_channel", 1);
        bundle.putParcelable("intent_entity", info);
        ContentNavigator.readyGoForResult(activity, screen, login ? 1002 : 1007, bundle);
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
