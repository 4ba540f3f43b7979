/*
 * Background task that resolves a book's path through BookContentLoader.checkBookPath and deletes
 * everything there with ReaderHelper. It then sets the is_need_clear preference.
 */
package cn.ixlara.com.main.presenter.impl;

import cn.ixlara.com.util.ReaderHelper;
import cn.ixlara.com.util.booksnyc.BookContentLoader;

import com.ixlara.corelibrary.utils.Prefs;

import java.io.File;

final class DeleteLocalFileTask implements Runnable {
    final MainPresenterImpl presenter;
    final String bookPath;

    DeleteLocalFileTask(MainPresenterImpl presenter, String bookPath) {
        this.presenter = presenter;
        this.bookPath = bookPath;
    }

    @Override
    public void run() {
        File file = new File(BookContentLoader.getInstance().checkBookPath(bookPath));
        // A missing path leaves both the files and the preference untouched.
        if (file.exists()) {
            ReaderHelper.deleteAllFiles(file);
            Prefs.putBoolean("is_need_clear", true);

        }
    }
}
