package cn.ixlara.com.util.booksnyc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.ixlara.com.bean.BookShelfEntity;
import cn.ixlara.com.bean.CMChapterEntity;
import cn.ixlara.com.bean.cm.CMLoginEntity;
import cn.ixlara.com.bean.cm.CMPayEntity;
import cn.ixlara.com.util.ApiUrls;
import cn.ixlara.com.util.FileUtils;
import cn.ixlara.com.util.SqlBuilder;

import com.ixlara.corelibrary.BaseApplication;
import com.ixlara.corelibrary.db.Database;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.JsonUtils;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads chapters for reading and keeps each one read or downloaded as a file under
 * checkBookPath(bookId), so a book downloaded once reads without the network.
 * <p>
 * Chapter: GET ApiUrls.MiguChapter(source_id, book_id, chapter_id, auto_pay), that is
 * /api/v4/chapter/{source_id}/{book_id}/{chapter_id}/index?auto_pay={0|1}. The answer is one object:
 * <ul>
 * <li>readable: {"code":200,"status":"ok","content":"&lt;p&gt;…&lt;/p&gt;","name":"Chapter 1","chapterSort":"1",
 * "preChapterId":"","nextChapterId":"c2"} (CMChapterEntity; an empty id means no such neighbour)</li>
 * <li>locked, not logged in: {"code":200,"status":"login", …} (CMLoginEntity)</li>
 * <li>locked, not bought: {"code":200,"status":"pay","cmccNewType":0,"chapterName":"Chapter 4","name":"&lt;book&gt;", …}
 * (CMPayEntity)</li>
 * <li>refused: {"code":404,"message":"…"} (ErrorVo)</li>
 * </ul>
 * Chapter list (the download, the menu's catalog, unlocking a bought book): GET
 * ApiUrls.BookChaptersUrl(bid, page, page_size, order), answered as
 * {"code":200,"content":[{"cid":"c1","name":"Chapter 1","chapterIndex":1,"is_free":1}, …]}.
 * <p>
 * Chapter-end ad image: fetched from its image_url into FileUtils.getADPath.
 */
public final class BookContentLoader {
    private static BookContentLoader instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BookContentLoader() {
    }

    public static synchronized BookContentLoader getInstance() {
        if (instance == null) {
            instance = new BookContentLoader();
        }
        return instance;
    }

    private static Context context() {
        return BaseApplication.getInstance().getContext();
    }

    /** The folder the book's chapters are kept in (made if missing). */
    public String checkBookPath(String bookId) {
        File dir = new File(FileUtils.getCMBookPath(context()), bookId);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    private String chapterFile(String bookId, String chapterId) {
        return checkBookPath(bookId) + File.separator + chapterId + ".json";
    }

    /**
     * Loads one chapter: from its file when it was kept before, else from the chapter endpoint.
     * The callback is told on the main thread.
     */
    public void getChapterDetail(int autoPay, String sourceId, String bookId, final String chapterId,
                                 final BookContentCallback callback) {
        final String path = chapterFile(bookId, chapterId);
        String kept = FileUtils.ReadFile(path);
        if (!TextUtils.isEmpty(kept)) {
            try {
                final JSONObject chapter = new JSONObject(kept);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dispatch(chapter, chapterId, path, callback);
                    }
                });
                return;
            } catch (JSONException e) {
                Logger.e("kept chapter unreadable, asking again: " + path);
            }
        }
        String url = ApiUrls.MiguChapter(sourceId, bookId, chapterId, autoPay);
        HttpFactory.getInstance().get(null, url, 0, null, ApiUrls.getMapHeaders(null), new JsonResultListener() {
            @Override
            public void onSuccess(int requestId, JSONObject obj) {
                if ("ok".equals(obj.optString("status"))) {
                    FileUtils.SaveFile(path, obj.toString());
                }
                dispatch(obj, chapterId, path, callback);
            }

            @Override
            public void onErrorMsg(int requestId, ErrorVo error) {
                callback.callError(error);
            }

            @Override
            public void onNetError(int requestId, String message) {
                callback.callUnKnow();
            }

            @Override
            public void onJsonError(int requestId, Object content) {
                callback.callUnKnow();
            }
        });
    }

    /** Tells the callback what the chapter answer is (see the class comment). */
    static void dispatch(JSONObject answer, String chapterId, String path, BookContentCallback callback) {
        String status = answer.optString("status");
        if ("ok".equals(status)) {
            callback.callBackWithChapter(JsonUtils.getInstance().paserObjcet(answer, CMChapterEntity.class), chapterId, path);
        } else if ("login".equals(status)) {
            callback.callBackWithLogin(JsonUtils.getInstance().paserObjcet(answer, CMLoginEntity.class));
        } else if ("pay".equals(status)) {
            callback.callBackWithPay(JsonUtils.getInstance().paserObjcet(answer, CMPayEntity.class));
        } else {
            callback.callUnKnow();
        }
    }

    /**
     * Fetches the chapter-end ad image into the ad folder and tells the listener, on the main
     * thread, the file it is in. An image fetched before is not fetched again.
     */
    public void getBookContentAD(final String bookId, final String imageUrl, final UploadResultListener listener) {
        final String path = FileUtils.getADPath(context()) + File.separator + bookId + "_"
                + Integer.toHexString(imageUrl.hashCode()) + ".png";
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = new File(path).isFile()
                        || HttpFactory.getInstance().getBitmapSync(imageUrl, null, path) != null;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.finish(ok, ok ? path : null);
                    }
                });
            }
        }).start();
    }

    /**
     * Downloads the book's first count chapters (all of them for 0) into its folder, one after
     * the other; skipKept leaves out those kept before. Locked chapters are left out, and the
     * finish tells which and what they asked for. The listener hears after each chapter; once all
     * are stored a shelf entry of the book is marked downloaded.
     */
    public void downloadBook(int autoPay, String sourceId, String bookId, int count, boolean skipKept,
                             DownloadProgressListener listener) {
        String url = ApiUrls.BookChaptersUrl(bookId, 1, count == 0 ? 1000 : count, "asc");
        HttpFactory.getInstance().get(null, url, 0, null, ApiUrls.getMapHeaders(null),
                new Download(autoPay, sourceId, bookId, count, skipKept, listener));
    }

    /** One book download: first the chapter list, then each chapter in turn. */
    private final class Download implements JsonResultListener {
        private final int autoPay;
        private final String sourceId;
        private final String bookId;
        private final boolean skipKept;
        private final int count;
        private int page = 1;
        private final DownloadProgressListener listener;
        private final List<String> chapterIds = new ArrayList<>();
        private int handled;
        private int stored;
        private String gate;
        private final List<String> locked = new ArrayList<>();

        Download(int autoPay, String sourceId, String bookId, int count, boolean skipKept, DownloadProgressListener listener) {
            this.autoPay = autoPay;
            this.count = count;
            this.sourceId = sourceId;
            this.bookId = bookId;
            this.skipKept = skipKept;
            this.listener = listener;
        }

        @Override
        public void onSuccess(int requestId, JSONObject obj) {
            JSONArray list = obj.optJSONArray("content");
            for (int i = 0; list != null && i < list.length(); i++) {
                chapterIds.add(list.optJSONObject(i).optString("cid"));
            }
            if (count == 0 && list != null && list.length() == 1000) {
                page++;
                String url = ApiUrls.BookChaptersUrl(bookId, page, 1000, "asc");
                HttpFactory.getInstance().get(null, url, 0, null, ApiUrls.getMapHeaders(null), this);
                return;
            }
            next();
        }

        /** Fetches the next chapter, or reports the end. */
        private void next() {
            while (handled < chapterIds.size()) {
                final String chapterId = chapterIds.get(handled);
                final String path = chapterFile(bookId, chapterId);
                if (!skipKept || !new File(path).isFile()) {
                    String url = ApiUrls.MiguChapter(sourceId, bookId, chapterId, autoPay);
                    HttpFactory.getInstance().get(null, url, 0, null, ApiUrls.getMapHeaders(null), new JsonResultListener() {
                        @Override
                        public void onSuccess(int requestId, JSONObject obj) {
                            String status = obj.optString("status");
                            if ("ok".equals(status) && FileUtils.SaveFile(path, obj.toString())) {
                                stored++;
                            } else if ("login".equals(status) || "pay".equals(status)) {
                                gate = "login".equals(gate) ? gate : status;
                                locked.add(chapterId);
                            }
                            chapterDone();
                        }

                        @Override
                        public void onErrorMsg(int requestId, ErrorVo error) {
                            chapterDone();
                        }

                        @Override
                        public void onNetError(int requestId, String message) {
                            chapterDone();
                        }

                        @Override
                        public void onJsonError(int requestId, Object content) {
                            chapterDone();
                        }
                    });
                    return;
                }
                stored++;
                handled++;
            }
            finish();
        }

        private void chapterDone() {
            handled++;
            if (handled < chapterIds.size()) {
                listener.loading(bookId, new ProgressEntity("loading", percent(stored), percent(handled), gate, locked));
            }
            next();
        }

        private int percent(int n) {
            return chapterIds.isEmpty() ? 100 : n * 100 / chapterIds.size();
        }

        private void finish() {
            if (!chapterIds.isEmpty() && stored == chapterIds.size()) {
                Database db = Database.create(context(), "imread.db");
                String where = SqlBuilder.sqlWhereWithContentId(bookId);
                List<BookShelfEntity> shelf = db.findAllByWhere(BookShelfEntity.class, where);
                if (!shelf.isEmpty()) {
                    BookShelfEntity entity = shelf.get(0);
                    entity.setIsDownLoad(1);
                    db.update(entity, where);
                }
            }
            listener.loading(bookId, new ProgressEntity("finish", percent(stored), 100, gate, locked));
        }

        @Override
        public void onErrorMsg(int requestId, ErrorVo error) {
            finish();
        }

        @Override
        public void onNetError(int requestId, String message) {
            finish();
        }

        @Override
        public void onJsonError(int requestId, Object content) {
            finish();
        }
    }
}
