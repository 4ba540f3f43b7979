/*
 * Gathers static helpers used around the reader: auto-pay flags and catalog unlock rows in the
 * local "imread.db" database, preference getters and setters with their defaults, server requests
 * for the bookshelf, bookmarks, chapter lists, ad statistics and read logs, and dark or light
 * theming of edit fields. The class holds no state of its own; each database helper opens the
 * database by name on every call, and settings live in Prefs under fixed string keys, so a getter
 * and its setter must keep using the same key. Network helpers return at once and leave results to
 * callback objects.
 */
package cn.ixlara.com.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.bean.AchieveEntity;
import cn.ixlara.com.bean.BookAutoPayEntity;
import cn.ixlara.com.bean.BookDetailEntity;
import cn.ixlara.com.bean.BookMarkEntity;
import cn.ixlara.com.bean.BookReadEntity;
import cn.ixlara.com.bean.BookShelfEntity;
import cn.ixlara.com.bean.CatalogEntity;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.util.booksnyc.BookContentLoader;
import cn.ixlara.com.widget.MaterialEditText;
import cn.ixlara.com.widget.bookmenu.BookMenuUtil;

import com.ixlara.corelibrary.db.Database;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.AppUtil;
import com.ixlara.corelibrary.utils.Base64Util;
import com.ixlara.corelibrary.utils.GrowthListener;
import com.ixlara.corelibrary.utils.IntUtil;
import com.ixlara.corelibrary.utils.JsonUtils;
import com.ixlara.corelibrary.utils.Prefs;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.utils.netstatus.NetworkStatus;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>阅读器的一些静态工具方法</p>
 */
public final class ReaderHelper {

    /**
     * 保存购买按钮，是否是查看目录，自动购买
     *
     * @param source_id
     */
    public static void saveAutoPayInfo(Context context, String book_id, String source_id) {
        // An empty or null book id writes nothing. Otherwise the row is upserted: an existing row
        // for the book is updated, else a new one is saved, so this method does not add a second
        // row for a book it already has, and the flag it writes is always 1.
        if (!TextUtils.isEmpty(book_id)) {
            Database database = Database.create(context, "imread.db");
            BookAutoPayEntity bookAutoPayEntity = new BookAutoPayEntity();
            bookAutoPayEntity.setBook_id(book_id);
            bookAutoPayEntity.setSource_id(source_id);
            bookAutoPayEntity.setIs_auto_pay(1);
            // The same where clause built from book_id both tests for the row and picks the row to
            // update, so the two steps always refer to the same book.
            if (database.checkDataExist(BookAutoPayEntity.class, SqlBuilder.sqlWhereWithBookId(book_id))) {
                database.update(bookAutoPayEntity, SqlBuilder.sqlWhereWithBookId(book_id));
            } else {
                database.save(bookAutoPayEntity);
            }
        }
    }

    /**
     * 删除购买按钮，是否是查看目录，自动购买
     *
     * @param source_id
     */
    public static void delAutoPayInfo(Context context, String source_id) {
        // Deletion is keyed on source_id, not on a book: a source id of "1" clears every auto-pay
        // row with source "1", while any other value, empty or null, clears every row whose source
        // is not "1". For example, source "7" deletes rows of sources "2" and "7" alike.
        String where = "";
        if (TextUtils.isEmpty(source_id) || !source_id.equals("1")) {
            where = " source_id <> '1' ";
        } else {
            where = " source_id = '1' ";
        }
        Database database = Database.create(context, "imread.db");
        database.deleteByWhere(BookAutoPayEntity.class, where);
    }

    /**
     * 获取购买按钮，是否是查看目录，自动购买
     *
     * @return
     */
    public static int getAutoPayInfo(Context context, String book_id) {
        // Reads the flag from the first matching row only; with no matching row, or a null result,
        // the method returns 0.
        List<BookAutoPayEntity> autoPayEntities = Database.create(context, "imread.db").findAllByWhere(BookAutoPayEntity.class, SqlBuilder.sqlWhereWithBookId(book_id));
        int isAutoPay = 0;
        if (autoPayEntities != null && autoPayEntities.size() > 0) {
            isAutoPay = autoPayEntities.get(0).getIs_auto_pay();
        }
        return isAutoPay;
    }

    /**
     * 自动下载一次章节
     */
    public static void AutoDownLoadFreeCount(BookDetailEntity bookDetailEntity) {
        // A download starts only when the AUTO_DOWNLOAD preference is on (off by default) and
        // Wi-Fi is connected; the chapter count handed to the loader is the book's free chapter
        // count, and DownloadCallback receives the result.
        boolean isOpen = Prefs.getBoolean("AUTO_DOWNLOAD", false);
        if (isOpen && NetworkStatus.isWifiConnected(IMReadApplication.getInstance().getContext())) {
            BookContentLoader.getInstance().downloadBook(0, bookDetailEntity.getSource_id(),
                    bookDetailEntity.getBook_id(), bookDetailEntity.getFree_chaptercount(), true, new DownloadCallback());
        }
    }

    public static void clearMemory() {
        try {
            // Asks the runtime to collect garbage and run pending finalizers; both are requests
            // rather than guarantees, and any exception is swallowed so callers never see a
            // failure.
            System.gc();
            System.runFinalization();
        } catch (Exception ignored) {
        }
    }

    /**
     * 添加删除书架（需要token）
     *
     * @param isAdd         true 添加
     * @param bookShelfList BookShelfEntity
     */
    public static void addOrDelBookshelf(final boolean isAdd, final ArrayList<BookShelfEntity> bookShelfList) {
        // Does nothing unless a user is signed in with a non-empty token, and returns early on a
        // null or empty list, so no request goes out without books.
        if (IMReadApplication.currentUser != null && !TextUtils.isEmpty(IMReadApplication.currentUser.getToken())) {
            if (bookShelfList == null || bookShelfList.size() == 0) {
                return;
            }
            try {
                // Every book becomes one JSON object with type 3, its content id as bookId, its
                // chapter id, and its chapter offset as a string. A JSONException ends the method
                // before the post, so a partly built list is never sent.
                JSONArray jsonArray = new JSONArray();
                for (BookShelfEntity bookShelfEntity : bookShelfList) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type", 3);
                    jsonObject.put("bookId", bookShelfEntity.getContent_id());
                    jsonObject.put("chapter_id", bookShelfEntity.getChapter_id());
                    jsonObject.put("chapter_offset", "" + bookShelfEntity.getChapter_offset());
                    jsonArray.put(jsonObject);
                }
                // The whole array travels as the single form field "param"; for two books it holds
                // a two-element array. isAdd only chooses the url, and NoOpCallback discards the
                // reply.
                Map<String, String> map = new HashMap<>();
                map.put("param", jsonArray.toString());
                Logger.i("dev-params=" + map);
                //调用添加或删除用户书架的接口
                HttpFactory.getInstance().post(null, ApiUrls.AddOrDelShelfUrl(isAdd), 0, map,
                        ApiUrls.getMapHeaders(null), new NoOpCallback());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加删除书签（需要token）
     *
     * @param isAdd    true 添加
     * @param bookMark BookMarkEntity
     */
    public static void addOrDelBookMark(final boolean isAdd, final BookMarkEntity bookMark) {
        // Same sign-in gate as addOrDelBookshelf; a null bookmark sends nothing. The playorder and
        // offset go out as decimal strings under chapter_index and chapter_offset, and the brief
        // goes under content.
        if (IMReadApplication.currentUser != null && !TextUtils.isEmpty(IMReadApplication.currentUser.getToken())) {
            if (bookMark != null) {
                Map<String, String> params = new HashMap<>();
                params.put("book_id", bookMark.getContent_id());
                params.put("name", bookMark.getName());
                params.put("chapter_id", bookMark.getChapter_id());
                params.put("chapter_index", bookMark.getPlayorder() + "");//整数
                params.put("chapter_offset", bookMark.getChapter_offset() + "");//整数
                params.put("content", bookMark.getBrief());
                //调用添加或删除书签的接口
                HttpFactory.getInstance().post(null, ApiUrls.AddOrDelBookMarkUrl(isAdd), 0,
                        params, ApiUrls.getMapHeaders(null), null);
            }
        }
    }


    /**
     * 请求书籍的章节列表
     *
     * @param bookId
     * @param chapterCounts
     */
    public static void unLockBook(String bookId, int chapterCounts) {
        // Requests page 1 of the chapter list in ascending order; a chapter count of 0 is replaced
        // by a page size of 1000, so unLockBook(id, 0) asks for 1000 chapters while unLockBook(id,
        // 40) asks for 40.
        String url = ApiUrls.BookChaptersUrl(bookId, 1, chapterCounts == 0 ? 1000 : chapterCounts, "asc");
        // UnlockBookCallback is built with the book id, so the response is handled for the book
        // that was requested.
        HttpFactory.getInstance().get(null, url, 0, null, ApiUrls.getMapHeaders(null), new UnlockBookCallback(bookId));
    }

    /**
     * 上传阅读日志
     */
    public static void upLoadReadLog() {
        // Each call starts a new thread running a fresh ReadLogUploader, so the database read and
        // the post happen off the caller's thread; two quick calls run two separate uploads.
        new Thread(new ReadLogUploader()).start();
    }

    /**
     * 解锁目录（若目录锁）
     *
     * @param catalogId catalogId 目录id
     * @param bookId    bookId 书籍id
     */
    public static synchronized void unLockCatalog(String catalogId, String bookId) {
        // Being synchronized on the class makes the count-then-save below atomic against other
        // calls of this method, so two threads unlocking the same catalog cannot both see zero
        // rows and both insert.
        Logger.e("unLockCatalog catalog_id:%s,book_id:%s", catalogId, bookId);
        Database db = Database.create(IMReadApplication.getInstance().getContext(), "imread.db");
        // Each book has its own catalog table, named by SqlBuilder from the book id.
        String tableCatalog = SqlBuilder.getCatalogTable(bookId);
        String where = SqlBuilder.sqlWhereWithCatalogId(catalogId);
        final CatalogEntity catalogEntity = new CatalogEntity();
        catalogEntity.setCid(catalogId);
        // A row is added only when no row with this catalog id exists in that table, and the saved
        // entity carries just the cid.
        int count = db.checkDataCountWithTableName(CatalogEntity.class, tableCatalog, where);
        if (count <= 0) {
            Logger.e("unLockCatalog catalog_id:%s,book_id:%s", catalogId, bookId);
            db.saveWithTableName(catalogEntity, tableCatalog);
        }
    }

    /**
     * 统计广告
     *
     * @param article_type
     * @param contenEntity
     */
    public static void statisticalAD(final String article_type, ContentEntity contenEntity) {
        // contenEntity must not be null. Nothing is sent when relation_id is empty or "0", when
        // article_type is empty, or when show_class is 0; all three must be set for a statistics
        // request.
        if (TextUtils.isEmpty(contenEntity.getRelation_id()) || contenEntity.getRelation_id().equals("0")) {
            return;
        }
        if (TextUtils.isEmpty(article_type) || contenEntity.getShow_class() == 0) {
            return;
        }
        String contentId = contenEntity.getContent_id();
        // A non-empty ad_book_id replaces the content id in the request, so an ad entity built by
        // getADEntity is reported under its ad id.
        if (!TextUtils.isEmpty(contenEntity.getAd_book_id())) {
            contentId = contenEntity.getAd_book_id();
        }
        String showUrl = contenEntity.getRelation_id();
        // relation_id is passed as the show url argument, and show_class is sent as its decimal
        // string, e.g. 2 becomes "2".
        String url = ApiUrls.StatisticalADUrl(showUrl, article_type, contenEntity.getShow_class() + "", contentId);
        HttpFactory.getInstance().get(null, url, 0, null, ApiUrls.getMapHeaders(null), new StatisticalAdCallback());
    }


    /**
     * 根据ContentEntity 构造 BookDetailEntity
     *
     * @param contentEntity
     * @return
     */
    public static BookDetailEntity getBookDetailEntity(ContentEntity contentEntity) {
        // Builds a new BookDetailEntity from the listing: content id becomes the book id, chapter
        // id and offset become the current reading position, image_url becomes the large cover and
        // count the chapter count.
        BookDetailEntity favoriteEntity = new BookDetailEntity();
        favoriteEntity.setSource_id(contentEntity.getSource_id());
        favoriteEntity.setSource_bid(contentEntity.getSource_bid());
        favoriteEntity.setAuthor(contentEntity.getAuthor());
        favoriteEntity.setBook_brief(contentEntity.getBrief());
        favoriteEntity.setCurrent_chapter_id(contentEntity.getChapter_id());
        favoriteEntity.setBook_id(contentEntity.getContent_id());
        favoriteEntity.setCurrent_chapter_offest(contentEntity.getChapter_offset());
        favoriteEntity.setCharge_mode(contentEntity.getCharge_mode());
        favoriteEntity.setChapter_count(contentEntity.getCount());
        favoriteEntity.setBig_coverlogo(contentEntity.getImage_url());
        favoriteEntity.setBook_name(contentEntity.getName());

        // Only this overload parses the price with IntUtil.parseDouble; the other three overloads
        // pass getPrice straight through.
        favoriteEntity.setPrice(IntUtil.parseDouble(contentEntity.getPrice()));
        favoriteEntity.setFree_chaptercount(contentEntity.getFree_chaptercount());
        favoriteEntity.setReview_status(contentEntity.getReview_status());

        return favoriteEntity;
    }

    /**
     * 根据BookMarkEntity 构造 BookDetailEntity
     *
     * @param contentEntity
     * @return
     */
    public static BookDetailEntity getBookDetailEntity(BookMarkEntity contentEntity) {
        // Same field mapping as the ContentEntity overload, applied to a bookmark, with its price
        // copied unchanged.
        BookDetailEntity favoriteEntity = new BookDetailEntity();
        favoriteEntity.setSource_id(contentEntity.getSource_id());
        favoriteEntity.setSource_bid(contentEntity.getSource_bid());
        favoriteEntity.setAuthor(contentEntity.getAuthor());
        favoriteEntity.setBook_brief(contentEntity.getBrief());
        favoriteEntity.setCurrent_chapter_id(contentEntity.getChapter_id());
        favoriteEntity.setBook_id(contentEntity.getContent_id());
        favoriteEntity.setCurrent_chapter_offest(contentEntity.getChapter_offset());
        favoriteEntity.setCharge_mode(contentEntity.getCharge_mode());
        favoriteEntity.setChapter_count(contentEntity.getCount());
        favoriteEntity.setBig_coverlogo(contentEntity.getImage_url());
        favoriteEntity.setBook_name(contentEntity.getName());

        favoriteEntity.setPrice(contentEntity.getPrice());
        favoriteEntity.setFree_chaptercount(contentEntity.getFree_chaptercount());
        favoriteEntity.setReview_status(contentEntity.getReview_status());

        return favoriteEntity;
    }


    /**
     * 根据BookShelfEntity 构造 BookDetailEntity
     *
     * @param bookShelfEntity
     * @return
     */
    public static BookDetailEntity getBookDetailEntity(BookShelfEntity bookShelfEntity) {
        // Same field mapping again for a bookshelf entry, with its chapter id and offset becoming
        // the current reading position.
        BookDetailEntity favoriteEntity = new BookDetailEntity();
        favoriteEntity.setSource_id(bookShelfEntity.getSource_id());
        favoriteEntity.setSource_bid(bookShelfEntity.getSource_bid());
        favoriteEntity.setAuthor(bookShelfEntity.getAuthor());
        favoriteEntity.setBook_brief(bookShelfEntity.getBrief());
        favoriteEntity.setCurrent_chapter_id(bookShelfEntity.getChapter_id());
        favoriteEntity.setBook_id(bookShelfEntity.getContent_id());
        favoriteEntity.setCurrent_chapter_offest(bookShelfEntity.getChapter_offset());
        favoriteEntity.setCharge_mode(bookShelfEntity.getCharge_mode());
        favoriteEntity.setChapter_count(bookShelfEntity.getCount());
        favoriteEntity.setBig_coverlogo(bookShelfEntity.getImage_url());
        favoriteEntity.setBook_name(bookShelfEntity.getName());

        favoriteEntity.setPrice(bookShelfEntity.getPrice());
        favoriteEntity.setFree_chaptercount(bookShelfEntity.getFree_chaptercount());
        favoriteEntity.setReview_status(bookShelfEntity.getReview_status());

        return favoriteEntity;
    }

    /**
     * 根据BookReadEntity 构造 BookDetailEntity
     *
     * @param bookShelfEntity
     * @return
     */
    public static BookDetailEntity getBookDetailEntity(BookReadEntity bookShelfEntity) {
        // Same field mapping for a reading record; any change to the mapping has to be repeated in
        // all four overloads to keep them consistent.
        BookDetailEntity favoriteEntity = new BookDetailEntity();
        favoriteEntity.setSource_id(bookShelfEntity.getSource_id());
        favoriteEntity.setSource_bid(bookShelfEntity.getSource_bid());
        favoriteEntity.setAuthor(bookShelfEntity.getAuthor());
        favoriteEntity.setBook_brief(bookShelfEntity.getBrief());
        favoriteEntity.setCurrent_chapter_id(bookShelfEntity.getChapter_id());
        favoriteEntity.setBook_id(bookShelfEntity.getContent_id());
        favoriteEntity.setCurrent_chapter_offest(bookShelfEntity.getChapter_offset());
        favoriteEntity.setCharge_mode(bookShelfEntity.getCharge_mode());
        favoriteEntity.setChapter_count(bookShelfEntity.getCount());
        favoriteEntity.setBig_coverlogo(bookShelfEntity.getImage_url());
        favoriteEntity.setBook_name(bookShelfEntity.getName());

        favoriteEntity.setPrice(bookShelfEntity.getPrice());
        favoriteEntity.setFree_chaptercount(bookShelfEntity.getFree_chaptercount());
        favoriteEntity.setReview_status(bookShelfEntity.getReview_status());

        return favoriteEntity;
    }

    /**
     * 获取广告图的 ContentEntity
     *
     * @return
     */
    public static ContentEntity getADEntity(String url, String adId) {
        ContentEntity contentEntity = null;
        // Returns null unless the url's scheme is "imread" after trimming, in any letter case,
        // both the type and content_id query parameters are non-empty, and adId is non-empty. A
        // url without a scheme also gives null.
        String scheme = Uri.parse(url).getScheme();
        if (scheme != null && scheme.trim().equalsIgnoreCase("imread")) {
            String type = Uri.parse(url).getQueryParameter("type");
            String bookId = Uri.parse(url).getQueryParameter("content_id");
            String redirectUrl = Uri.parse(url).getQueryParameter("redirect_url");
            String name = Uri.parse(url).getQueryParameter("name");
            String packgeName = Uri.parse(url).getQueryParameter("packgeName");
            String sourceAdId = Uri.parse(url).getQueryParameter("source_adId");
            String mainActivity = Uri.parse(url).getQueryParameter("mainActivity");
            String showClass = Uri.parse(url).getQueryParameter("show_class");
            String relationId = Uri.parse(url).getQueryParameter("relation_id");

            if (!TextUtils.isEmpty(redirectUrl)) {
                // redirect_url arrives as URL-encoded Base64: it is first URL-decoded, then
                // Base64-decoded into the target string. This runs before the checks below, so it
                // happens even when the method then returns null.
                String monitorUrl = URLDecoder.decode(redirectUrl);
                redirectUrl = new String(Base64Util.decode(monitorUrl));
            }

            if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(bookId)) {
                if (!TextUtils.isEmpty(adId)) {
                    contentEntity = new ContentEntity();
                    contentEntity.setContent_id(bookId);
                    // type is parsed with IntUtil.parseInt, and adId is stored as ad_book_id,
                    // which statisticalAD later sends in place of the content id.
                    contentEntity.setType(IntUtil.parseInt(type));
                    contentEntity.setRedirect_url(redirectUrl);
                    contentEntity.setName(name);
                    contentEntity.setPackgeName(packgeName);
                    contentEntity.setSource_adId(sourceAdId);
                    contentEntity.setMainActivity(mainActivity);
                    contentEntity.setAd_book_id(adId);
                    // show_class is set only when the parameter is present, so a missing one
                    // leaves the entity's own default; statisticalAD skips entities whose
                    // show_class is 0.
                    if (!TextUtils.isEmpty(showClass)) {
                        contentEntity.setShow_class(IntUtil.parseInt(showClass));
                    }
                    contentEntity.setRelation_id(relationId);
                }
            }
        }
        return contentEntity;
    }

    /**
     * 是否来电检测
     *
     * @param call
     */
    public static void setCall(boolean call) {
        // Stored under CALLSWITCH; getCall reads it back with a default of true, so call detection
        // counts as on until it is turned off.
        Prefs.putBoolean("CALLSWITCH", call);
    }

    public static boolean getCall() {
        return Prefs.getBoolean("CALLSWITCH", true);
    }

    /**
     * 是否开启耳机控制前后翻页
     *
     * @param isHeadset
     */
    public static void setHeadset(boolean isHeadset) {
        // Stored under HEADSETSWITCH; getHeadset also defaults to true when the value was never
        // set.
        Prefs.putBoolean("HEADSETSWITCH", isHeadset);
    }

    public static boolean getHeadset() {
        return Prefs.getBoolean("HEADSETSWITCH", true);
    }


    /**
     * 初始化Grad
     *
     * @param context
     * @param jsonArray
     */
    public static void initGrad(final Context context, final JSONArray jsonArray) {
        // Delegates with a null listener, so growthOver is never called on this path.
        initGrad(context, jsonArray, null);
    }

    /**
     * 初始化Grad
     *
     * @param context
     * @param jsonArray
     */
    public static void initGrad(final Context context, final JSONArray jsonArray, final GrowthListener listener) {
        // A null or empty array shows nothing and, when a listener is given, calls growthOver at
        // once.
        if (jsonArray != null && jsonArray.length() > 0) {
            //成长提示
            String old_upgrade_status = "";
            ArrayList<AchieveEntity> achieveEntityArrayList = (ArrayList<AchieveEntity>) JsonUtils.getInstance().paserArrayObject(jsonArray, AchieveEntity.class);
            // With more than one entry they are walked in order: a type 1 entry stores its content
            // as the old status, and each later type 2 entry shows the upgrade dialog with that
            // old status, its own content, grade name and image. A type 2 entry before any type 1
            // gets an empty old status, and other types are skipped. Example: [type 1 "A", type 2
            // "B"] shows one dialog with old "A" and new "B".
            if (achieveEntityArrayList.size() > 1) {
                for (int i = 0; i < achieveEntityArrayList.size(); i++) {
                    int type = achieveEntityArrayList.get(i).getType();
                    switch (type) {
                        case 1:
                            //每日成就
                            old_upgrade_status = achieveEntityArrayList.get(i).getContent();
                            break;
                        case 2:
                            //升级成就
                            String new_upgrade_status = achieveEntityArrayList.get(i).getContent();
                            String gradName = achieveEntityArrayList.get(i).getGrade_name();
                            String image_url = achieveEntityArrayList.get(i).getImage_url();
                            ToastUtil.showUpgrowDialogandEvery(context, old_upgrade_status, new_upgrade_status,
                                    gradName, image_url, listener);
                            break;
                    }
                }
            } else {
                // Exactly one entry is shown as a toast of its content, whatever its type, and the
                // listener is passed on to the toast.
                String isShow = achieveEntityArrayList.get(0).getContent();
                ToastUtil.showToastView(context, isShow, listener);
            }
        } else {
            if (listener != null) {
                listener.growthOver();
            }
        }
    }


    /**
     * 完美屏适用 设置EditText theme
     *
     * @param editText
     */
    public static void setEditThemeColor(Context context, EditText editText) {
        // darkTheme picks the hint color and the cursor drawable. The cursor is set by writing
        // TextView's private mCursorDrawableRes field through reflection; if that field cannot be
        // found or set, the exception is ignored and the cursor keeps its current look while the
        // hint color still changes.
        if (IMReadApplication.darkTheme) {
            editText.setHintTextColor(context.getResources().getColor(R.color.font_tip_color_dark));
            try {
                Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                f.setAccessible(true);
                f.set(editText, R.drawable.editext_cursor_dark);
            } catch (Exception ignored) {
            }
        } else {
            editText.setHintTextColor(context.getResources().getColor(R.color.font_tip_color));
            try {
                Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                f.setAccessible(true);
                f.set(editText, R.drawable.editext_cursor);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 完美屏适用 设置editextview theme
     *
     * @param editText
     */
    public static void setEditThemeColor(Context context, MaterialEditText editText) {
        // Same as the EditText overload, but it also sets the text color and underline color
        // through MaterialEditText's own setters.
        if (IMReadApplication.darkTheme) {
            editText.setMetTextColor(context.getResources().getColor(R.color.font_color_dark));
            editText.setUnderlineColor(context.getResources().getColor(R.color.base_dark_line_divider));
            editText.setHintTextColor(context.getResources().getColor(R.color.font_tip_color_dark));
            try {
                Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                f.setAccessible(true);
                f.set(editText, R.drawable.editext_cursor_dark);
            } catch (Exception ignored) {
            }
        } else {
            editText.setMetTextColor(context.getResources().getColor(R.color.font_color));
            editText.setUnderlineColor(context.getResources().getColor(R.color.base_light_gray));
            editText.setHintTextColor(context.getResources().getColor(R.color.font_tip_color));
            try {
                Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                f.setAccessible(true);
                f.set(editText, R.drawable.editext_cursor);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 完美屏适用 设置SearchView的theme
     */
    public static void setSearchThemeColor(Context context, MaterialEditText searchEdittext, ImageView backImageView, LinearLayout linearLayout) {
        // Switches the search text and hint colors, the back arrow vector, the container
        // background shape and the cursor together, so all of them follow the current theme; the
        // cursor uses the same reflection step as setEditThemeColor.
        if (IMReadApplication.darkTheme) {
            searchEdittext.setMetTextColor(context.getResources().getColor(R.color.font_color_dark));
            searchEdittext.setHintTextColor(context.getResources().getColor(R.color.font_tip_color_dark));
            backImageView.setImageDrawable(VectorDrawableCompat.create(context.getResources(), R.drawable.icon_toolbar_back_dark, null));
            linearLayout.setBackgroundResource(R.drawable.shape_search_dark_edit_corners);
            try {
                Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                f.setAccessible(true);
                f.set(searchEdittext, R.drawable.editext_cursor_dark);
            } catch (Exception ignored) {
            }
        } else {
            searchEdittext.setMetTextColor(context.getResources().getColor(R.color.font_color));
            searchEdittext.setHintTextColor(context.getResources().getColor(R.color.font_tip_color));
            backImageView.setImageDrawable(VectorDrawableCompat.create(context.getResources(), R.drawable.icon_toolbar_search_back, null));
            linearLayout.setBackgroundResource(R.drawable.shape_search_light_edit_corners);
            try {
                Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                f.setAccessible(true);
                f.set(searchEdittext, R.drawable.editext_cursor);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 完美屏适用 获取CheckBox气泡的Drawable
     *
     * @param context
     */
    public static Drawable getCheckBoxDrawable(Context context) {
        // Only the unselected state changes with the theme; the selected drawable is the same in
        // both branches, and BookMenuUtil combines the pair into one selector.
        VectorDrawableCompat objectUnselected = VectorDrawableCompat.create(context.getResources(), R.drawable.read_hobby_unselector, null);
        VectorDrawableCompat objectSelector = VectorDrawableCompat.create(context.getResources(), R.drawable.read_hobby_selector, null);
        if (IMReadApplication.darkTheme) {
            VectorDrawableCompat drawableUnselected = VectorDrawableCompat.create(context.getResources(), R.drawable.read_hobby_unselector_dark, null);
            return BookMenuUtil.getSelecter(drawableUnselected, objectSelector);
        }
        return BookMenuUtil.getSelecter(objectUnselected, objectSelector);
    }

    public static String getScreenKeepString(final int screenKeepType) {
        // Maps a stored screen-keep value to its label: 0, 5, 10 and -1 each have their own label,
        // and any other value falls back to the 5-minute label, so 15 also shows as 5 minutes.
        String screenKeepString = "5分钟";
        switch (screenKeepType) {
            case 0:
                screenKeepString = "保持长亮";
                break;
            case 5:
                screenKeepString = "5分钟";
                break;
            case 10:
                screenKeepString = "10分钟";
                break;
            case -1:
                screenKeepString = "跟随系统";
                break;
        }
        return screenKeepString;
    }


    public static int getScreenKeepType() {
        // LOCK_SCREEN_TIME defaults to 5, which getScreenKeepString shows as the 5-minute label.
        return Prefs.getInt("LOCK_SCREEN_TIME", 5);
    }

    public static void setScreenKeepType(final int screenKeepType) {
        // The stored value is not range-checked; values other than 0, 5, 10 and -1 only change how
        // getScreenKeepString labels it.
        Prefs.putInt("LOCK_SCREEN_TIME", screenKeepType);
    }


    public static boolean getNeedAddShelf() {
        // Defaults to false when is_need_add_shelf was never written.
        return Prefs.getBoolean("is_need_add_shelf", false);
    }

    public static void setNeedAddShelf(final boolean isAddShelf) {
        Prefs.putBoolean("is_need_add_shelf", isAddShelf);
    }

    public static void deleteAllFiles(File root) {
        // Deletes depth first, removing a directory's contents before the directory itself,
        // because delete fails on a non-empty directory. The root is emptied but not deleted.
        // listFiles returns null for a non-directory or on an I/O error, and then nothing happens.
        File files[] = root.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteAllFiles(f);
                    try {
                        f.delete();
                    } catch (Exception ignored) {
                    }
                } else {
                    if (f.exists()) {
                        deleteAllFiles(f);
                        try {
                            f.delete();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置锁定屏幕的时间 系统默认时间
     *
     * @param systemTime
     */
    public static void setSystemLockTime(int systemTime) {
        // SYSTEM_TIME holds the system's own screen-off time so that setSystemTimeScreenOn can put
        // it back later.
        Prefs.putInt("SYSTEM_TIME", systemTime);
    }

    /**
     * 获取锁定屏幕的时间 系统默认时间
     */
    public static int getSystemLockTime() {
        // Returns 0 when nothing was stored, which setSystemTimeScreenOn treats as unset.
        return Prefs.getInt("SYSTEM_TIME", 0);
    }

    /**
     * 设置锁定屏幕的时间 系统默认时间
     */
    public static void setSystemTimeScreenOn(final Context contexttemp) {
        // A stored value of 0 counts as unset, and the system screen-off time is then left
        // unchanged; any other value is written back through AppUtil.
        int systemTime = getSystemLockTime();
        Logger.e("setScreenKeepOn setSystemTimeScreenOn:" + systemTime);
        if (systemTime != 0) {
            AppUtil.setScreenOffTime(contexttemp, systemTime);
        }
    }

    public static boolean getDismissShelfDialog() {
        // Defaults to false when dissmiss_shelf_dialog was never written, and
        // setDismissShelfDialog writes the same key.
        return Prefs.getBoolean("dissmiss_shelf_dialog", false);
    }

    public static void setDismissShelfDialog(boolean isDismiss) {
        Prefs.putBoolean("dissmiss_shelf_dialog", isDismiss);
    }
}
