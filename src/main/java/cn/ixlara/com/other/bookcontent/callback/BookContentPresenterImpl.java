/*
 * Presenter behind the reading screen. It loads chapters, ads and book detail through the chapter
 * loader and HTTP requests, and routes the reader to login or payment screens. It also reads and
 * writes bookmarks, highlights, reading history and shelf rows in the local database. Each chapter
 * request made here goes through loadChapterDetail, which tags it with an open mode;
 * dispatchChapterResult sends a result to the BookContentView method matching that mode. Listener
 * and callback objects are built with a reference to this presenter and reach its package-private
 * context, view and bookDetail fields. The context must be an Activity, because several methods
 * cast it to finish, set a result or start screens.
 */
package cn.ixlara.com.other.bookcontent.callback;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.bean.BookAutoPayEntity;
import cn.ixlara.com.bean.BookDetailEntity;
import cn.ixlara.com.bean.BookMarkEntity;
import cn.ixlara.com.bean.BookReadEntity;
import cn.ixlara.com.bean.BookShelfEntity;
import cn.ixlara.com.bean.CMChapterEntity;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.bean.cm.CMIntentInfoEntity;
import cn.ixlara.com.cmpay.CMLoginActivity;
import cn.ixlara.com.cmpay.CMPayMentActivity;
import cn.ixlara.com.cmpay.CMWebViewActivity;
import cn.ixlara.com.cmpay.IMPayMentActivity;
import cn.ixlara.com.other.bookcontent.presenter.BookContentPresenter;
import cn.ixlara.com.other.bookcontent.view.BookContentView;
import cn.ixlara.com.personaldata.IMreadLoginActivity;
import cn.ixlara.com.util.ApiUrls;
import cn.ixlara.com.util.AppConfig;
import cn.ixlara.com.util.BookDownloader;
import cn.ixlara.com.util.ContentNavigator;
import cn.ixlara.com.util.ReaderHelper;
import cn.ixlara.com.util.SqlBuilder;
import cn.ixlara.com.util.booksnyc.BookContentLoader;
import cn.ixlara.com.widget.bookmenu.BookMenuUtil;
import cn.ixlara.com.widget.bookmenu.FontUtil;
import cn.ixlara.com.widget.dialog.CustomDialog;

import com.ixlara.corelibrary.db.Database;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.AppUtil;
import com.ixlara.corelibrary.utils.DefaultTypeface;
import com.ixlara.corelibrary.utils.IntUtil;
import com.ixlara.reader.ReaderConfig;
import com.ixlara.reader.anim.AnimationType;
import com.ixlara.reader.model.book.BookEntity;
import com.ixlara.reader.model.book.BookMark;
import com.ixlara.reader.model.book.ChapterEntity;
import com.ixlara.reader.model.book.HighLightTextEntity;
import com.ixlara.reader.model.draw.ImageArea;
import com.ixlara.reader.view.ChapterCallback;
import com.ixlara.reader.widget.ReaderWidget;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public final class BookContentPresenterImpl implements BookContentPresenter {

    private final int MODE_OPEN = 0;             //进入开始阅读
    private final int MODE_PREPARE = 1;          //准备下一章信息
    private final int MODE_SWITCH = 2;           //切换章节信息

    /**
     * Local database opened on construction; every bookmark, highlight, read-history, shelf and
     * auto-pay query in this class goes through it.
     */
    private Database database;
    /**
     * Must be an Activity, since dialogs, finish, setResult and navigation cast it;
     * AddShelfCancelListener also reads it to finish the screen.
     */
    Context context;
    /**
     * Receives chapter results, loading-dialog toggles and download progress; never null, because
     * the constructor rejects a null view.
     */
    BookContentView view;
    /**
     * Created by downloadBook and replaced on each call.
     */
    private BookDownloader downloader;
    /**
     * Source of every book field written to the database; must be non-null, as the constructor
     * already reads its book id.
     */
    BookDetailEntity bookDetail;
    /**
     * First stored auto-pay row for the book, or null; read on every chapter request, so a value
     * set through setBookAutoPayEntity applies from the next load on.
     */
    private BookAutoPayEntity autoPayEntity;
    /**
     * Passed only with the intercut ad request; the other HTTP calls here pass a null tag.
     */
    private String requestTag;

    public BookContentPresenterImpl(Context context, BookDetailEntity bookDetail,
                                    BookContentView view, String requestTag) {
        // Every loading path later calls into the view, so a missing one is rejected up front.
        if (view == null) {
            throw new RuntimeException("must implement BookContentView");
        }
        this.view = view;
        this.context = context;
        this.database = Database.create(context, "imread.db");
        this.bookDetail = bookDetail;
        // Only the first matching auto-pay row is kept; with none, autoPayEntity stays null and
        // chapter requests send is_auto_pay 0.
        List<BookAutoPayEntity> payList = database.findAllByWhere(BookAutoPayEntity.class,
                SqlBuilder.sqlWhereWithBookId(this.bookDetail.getBook_id()));
        if (payList != null && payList.size() > 0) {
            this.autoPayEntity = payList.get(0);
        }
        this.requestTag = requestTag;
    }

    @Override
    public Typeface getReaderTextFont(int type, Typeface fontFace) {
        // Types 0 to 3 pick the default face or a bundled font file, and any other type keeps
        // fontFace. If loading a file throws, setFontType is skipped and the given face is
        // returned unchanged. Example: type 5 stores 5 and returns fontFace.
        try {
            Typeface selectedFace;
            switch (type) {
                case 0:
                    selectedFace = DefaultTypeface.get();
                    break;
                case 1:
                    selectedFace = Typeface.createFromFile(FontUtil.fontPath("FZKT.ttf"));
                    break;
                case 2:
                    selectedFace = Typeface.createFromFile(FontUtil.fontPath("FZZHJT.ttf"));
                    break;
                case 3:
                    selectedFace = Typeface.createFromFile(FontUtil.fontPath("FZSSJT.ttf"));
                    break;
                default:
                    selectedFace = fontFace;
                    break;
            }
            BookMenuUtil.setFontType(type);
            fontFace = selectedFace;
        } catch (Exception e) {
            // keep the given typeface when the font cannot be loaded
        }
        return fontFace;
    }


    @Override
    public float getReaderTextSize(int type) {
        return ReaderConfig.getTextSize(context);
    }

    @Override
    public void getShareUrl() {
        // Fetches the detail of the current book; BookDetailCallback handles the response.
        String url = ApiUrls.BookDetailUrl(bookDetail.getBook_id(), "0", "0");
        HttpFactory.getInstance().get(null, url, 0, null, ApiUrls.getMapHeaders(null), new BookDetailCallback(this));
    }


    @Override
    public void setBookAutoPayEntity(BookAutoPayEntity entity) {
        this.autoPayEntity = entity;
    }

    @Override
    public void setReaderAnimationType(ReaderWidget mWidget, int type) {
        // A null widget is ignored. 0 gives slide, 1 shift, 2 curl and 3 none; any other type
        // leaves the current animation in place.
        if (mWidget != null) {
            switch (type) {
                case 0:
                    mWidget.setAnimationType(AnimationType.SLIDE);
                    break;
                case 1:
                    mWidget.setAnimationType(AnimationType.SHIFT);
                    break;
                case 2:
                    mWidget.setAnimationType(AnimationType.CURL);
                    break;
                case 3:
                    mWidget.setAnimationType(AnimationType.NONE);
                    break;
            }
        }
    }


    ImageArea buildImageDraw(ContentEntity contentDraw) {
        ImageArea imageDraw = null;
        if (contentDraw != null) {
            imageDraw = new ImageArea();
            imageDraw.setImgUrl("file://" + contentDraw.getImage_url());
            imageDraw.setLinkUrl(contentDraw.getRedirect_url());
            imageDraw.setStyle(4);
            imageDraw.setStartY(0);
            imageDraw.setStartX(0);
            imageDraw.setWidth(AppUtil.getScreenWidth(context));
            imageDraw.setHeight(AppUtil.getScreenHeight(context));
            imageDraw.setGlobalIndex(0);
        }
        return imageDraw;
    }

    @Override
    public List<HighLightTextEntity> getHighLightList(String chapterId) {
        return queryHighLights(chapterId);
    }

    /**
     * Runs on the calling thread and returns whatever findAllByWhere yields for this book and
     * chapter.
     */
    private List<HighLightTextEntity> queryHighLights(String chapterId) {
        String sql = SqlBuilder.sqlGetHighLight(bookDetail.getBook_id(), chapterId);
        return database.findAllByWhere(HighLightTextEntity.class, sql);
    }

    /**
     * loadIntercutAd
     */
    void loadIntercutAd(int openMode, final String chapterId,
                                final int offset,
                                final BookEntity bookEntity,
                                final ChapterEntity chapterEntity,
                                final List<HighLightTextEntity> highLights,
                                final List<BookMark> bookMarkList) {
        // The open mode goes only into the URL; ContentParseCallback is handed the chapter data,
        // highlights and bookmarks, but not the open mode.
        String adUrl = ApiUrls.BookIntercutADlUrl(chapterId, openMode, 1, "asc");
        HttpFactory.getInstance().get(requestTag, adUrl, 0, null, null, new ContentParseCallback(this, chapterId, offset, bookEntity, chapterEntity, highLights, bookMarkList));
    }

    /**
     * loadChapterDetail
     */
    private void loadChapterDetail(final int openMode, final String chapterId,
                                   final BookEntity bookEntity,
                                   final int offset,
                                   final ChapterCallback callback) {
        // Highlights and bookmarks are read from the database before the request and held by
        // ChapterLoadCallback together with openMode, the offset and the caller's callback, for
        // use when the chapter arrives.
        final List<HighLightTextEntity> highLights = queryHighLights(chapterId);
        final List<BookMark> bookMarkList = queryBookMarks(chapterId);

        // A missing auto-pay row counts as is_auto_pay 0.
        int is_auto_pay = autoPayEntity == null ? 0 : autoPayEntity.getIs_auto_pay();
        BookContentLoader.getInstance().getChapterDetail(is_auto_pay,
                bookDetail.getSource_id(),
                bookDetail.getBook_id(),
                chapterId, new ChapterLoadCallback(this, offset, callback, openMode, bookEntity, highLights, bookMarkList, chapterId));
    }


    /**
     * dispatchChapterResult
     */
    void dispatchChapterResult(ImageArea areaDraw, int openMode, BookEntity bookEntity, ChapterEntity chapterEntity,
                               List<HighLightTextEntity> highlights, List<BookMark> bookMarkList) {
        // MODE_OPEN and MODE_SWITCH hide the loading dialog that initData and getChapter show;
        // MODE_PREPARE leaves it alone because prepareChapter never shows it. Only MODE_OPEN uses
        // bookEntity, which the other two callers pass as null. Any other mode value does nothing.
        switch (openMode) {
            case MODE_OPEN:
                view.hideTransLoadingDialog();
                view.startReadView(bookEntity, chapterEntity, highlights, bookMarkList, areaDraw);
                break;

            case MODE_PREPARE:
                view.prepareChapter(chapterEntity, highlights, bookMarkList, areaDraw);
                break;

            case MODE_SWITCH:
                view.hideTransLoadingDialog();
                view.startNewChapter(chapterEntity, highlights, bookMarkList, areaDraw);
                break;
        }
    }

    /**
     * loadContentAd
     */
    void loadContentAd(final ContentEntity contentDraw,
                               final String chapterId,
                               final int offset,
                               final BookEntity bookEntity,
                               final ChapterEntity chapterEntity,
                               final List<HighLightTextEntity> highlights,
                               final List<BookMark> bookMarkList) {
        // contentDraw must be non-null because its image URL is read here; ImageUploadCallback
        // receives it together with the chapter data.
        BookContentLoader.getInstance().getBookContentAD(chapterId, contentDraw.getImage_url()
                , new ImageUploadCallback(this,contentDraw, offset, bookEntity, chapterEntity, highlights, bookMarkList));
    }

    @Override
    public void start() {

    }

    @Override
    public void initData() {
        // This dialog is hidden when the MODE_OPEN result reaches dispatchChapterResult.
        view.showTransLoadingDialog();
        BookEntity bookEntity = new BookEntity();
        bookEntity.setAuthor(bookDetail.getAuthor());
        bookEntity.setBookName(bookDetail.getBook_name());
        bookEntity.setPublisher(bookDetail.getSource_name());
        bookEntity.setPrice(bookDetail.getPrice());
        bookEntity.setBook_id(bookDetail.getBook_id());
        bookEntity.setSourceHost(AppConfig.getInstence().getProperty(bookDetail.getSource_id(), AppConfig.PROPERTY_SOURCE_HOST));
        bookEntity.setCachePath(BookContentLoader.getInstance().checkBookPath(bookDetail.getBook_id()));

        // Source id 1 gets an extra publish icon, and other sources leave it unset; a null source
        // id would throw here.
        if (bookDetail.getSource_id().equals("1")) {
            bookEntity.setPublishIcon(R.mipmap.migu_ye);
        }

        // Opens the chapter and offset stored in the book detail; the first load passes no
        // ChapterCallback.
        loadChapterDetail(MODE_OPEN,
                bookDetail.getCurrent_chapter_id(),
                bookEntity,
                bookDetail.getCurrent_chapter_offest(), null);


        // The breath ad request is issued right after the chapter request and does not depend on
        // its result.
        loadBreathAd(bookDetail.getBook_id());
    }

    /**
     * load the breath ad of the book
     */
    private void loadBreathAd(final String contentId) {
        String breathADUrl = ApiUrls.BookBreathADlUrl(contentId);
        HttpFactory.getInstance().get(null, breathADUrl, 0, null, null, new BreathAdsCallback(this));
    }

    @Override
    public void getChapter(String chapterId, int offset, ChapterCallback callback) {
        // Shows the dialog that dispatchChapterResult hides for MODE_SWITCH; bookEntity is passed
        // as null because that mode does not use it.
        view.showTransLoadingDialog();
        loadChapterDetail(MODE_SWITCH, chapterId, null, offset, callback);
    }

    @Override
    public void prepareChapter(String chapterId) {
        // Preloads a chapter from offset 0 with no loading dialog and no callback; MODE_PREPARE
        // sends the result to view.prepareChapter in dispatchChapterResult.
        loadChapterDetail(MODE_PREPARE, chapterId, null, 0, null);
    }

    @Override
    public void downloadBook(int downloadType) {
        // Progress from this download reaches the view through DownloadProgressHandler.
        downloader = new BookDownloader((Activity) context, bookDetail, downloadType, view, false);
        downloader.downloadWithDialog(new DownloadProgressHandler(this));
    }


    @Override
    public void payBook() {
        // Does nothing until downloadBook has created a downloader; the same holds for
        // payToDownload.
        if (downloader != null) {
            downloader.payBook(new BookDownloadProgressListener(this));
        }
    }

    @Override
    public void payToDownload() {
        if (downloader != null) {
            downloader.download(new DownloadProgressCallback(this));
        }
    }

    //get book mark list
    @Override
    public List<BookMark> getBookMarkList(String chapterId) {
        return queryBookMarks(chapterId);
    }


    /**
     * Returns null when the database returns null, otherwise a list that may be empty; each stored
     * row's playorder becomes the mark's chapter index.
     */
    private List<BookMark> queryBookMarks(String chapterId) {
        String whereSql = SqlBuilder.sqlWhereWithContentIdAndChapterId(bookDetail.getBook_id(), chapterId);
        List<BookMarkEntity> bookMarkEntities = database.findAllByWhere(BookMarkEntity.class, whereSql);
        List<BookMark> bookMarkList = null;
        if (bookMarkEntities == null)
            return bookMarkList;
        bookMarkList = new ArrayList<>();
        for (BookMarkEntity markEntity : bookMarkEntities) {
            BookMark mark = new BookMark();
            mark.setChapter_id(markEntity.getChapter_id());
            mark.setChapter_offset(markEntity.getChapter_offset());
            mark.setChapter_index(markEntity.getPlayorder());
            mark.setMark_time(markEntity.getMark_time());
            mark.setText(markEntity.getBrief());
            bookMarkList.add(mark);
        }
        return bookMarkList;
    }

    /**
     * Copies identity and pricing from bookDetail and position and text from the mark, and stamps
     * the current local time as yyyy-MM-dd HH:mm:ss.
     */
    private BookMarkEntity createBookMarkEntity(BookMark marks) {
        BookMarkEntity markEntity = new BookMarkEntity();
        markEntity.setSource_id(bookDetail.getSource_id());
        markEntity.setSource_bid(bookDetail.getSource_bid());
        markEntity.setAuthor(bookDetail.getAuthor());

        markEntity.setBrief(marks.getText());
        markEntity.setChapter_id(marks.getChapter_id());
        markEntity.setChapter_name(marks.getChapter_name());

        markEntity.setContent_id(bookDetail.getBook_id());
        markEntity.setChapter_offset(marks.getChapter_offset());

        markEntity.setCharge_mode(bookDetail.getCharge_mode());
        markEntity.setCount(bookDetail.getChapter_count());
        markEntity.setImage_url(bookDetail.getBig_coverlogo());
        markEntity.setName(bookDetail.getBook_name());
        markEntity.setReadProgressbar(marks.getChapter_index() / bookDetail.getChapter_count());
        markEntity.setPrice(bookDetail.getPrice());
        markEntity.setFree_chaptercount(bookDetail.getFree_chaptercount());
        markEntity.setType(1);
        markEntity.setPlayorder(marks.getChapter_index());
        markEntity.setCount(bookDetail.getChapter_count());
        markEntity.setMark_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis()));
        markEntity.setReview_status(bookDetail.getReview_status());
        return markEntity;
    }

    /**
     * save or delete a book mark.
     */
    @Override
    public void saveOrDelBookMark(boolean isSave, BookMark mark, int offsetStart, int offsetEnd) {
        // The entity is built on both paths because ReaderHelper.addOrDelBookMark receives it
        // either way.
        BookMarkEntity markEntity = createBookMarkEntity(mark);
        if (isSave) {
            //判断是否已经添加过书签
            String whereSql = SqlBuilder.sqlSelectMarkInfo(markEntity.getContent_id(), markEntity.getChapter_id(), markEntity.getChapter_offset());
            // Upsert keyed by content id, chapter id and offset, so saving the same position twice
            // updates one row rather than adding a second.
            if (database.checkDataExist(BookMarkEntity.class, whereSql)) {
                database.update(markEntity, whereSql);
            } else {
                database.save(markEntity);
            }
            ReaderHelper.addOrDelBookMark(true, markEntity);
        } else {
            // Deletion matches on the offsetStart and offsetEnd arguments with the book and
            // chapter id, not on the mark's own offset.
            String whereSql = SqlBuilder.sqlDelMarkInfo(markEntity.getContent_id(), markEntity.getChapter_id(), offsetStart, offsetEnd);
            database.deleteByWhere(BookMarkEntity.class, whereSql);
            ReaderHelper.addOrDelBookMark(false, markEntity);
        }
    }

    /**
     * save read history
     */
    @Override
    public void saveReadHistory(ReaderWidget mWidget) {
        // Does nothing for a null widget or when the widget reports no mark for the current page;
        // otherwise keeps one read-history row per book id, updating it when present.
        if (mWidget != null) {
            BookMark mark = mWidget.getCurrentPageMarkInfo();
            if (mark != null) {
                BookReadEntity bookRead = createReadEntity(mark);
                String whereSql = SqlBuilder.sqlWhereWithContentId(bookDetail.getBook_id());
                if (database.checkDataExist(BookReadEntity.class, whereSql)) {
                    database.update(bookRead, whereSql);
                } else {
                    database.save(bookRead);
                }
            }
        }
    }

    /**
     * save the reading position to the shelf.
     */
    @Override
    public void saveReadToShelf(ReaderWidget mWidget) {
        if (mWidget != null) {
            BookMark mark = mWidget.getCurrentPageMarkInfo();
            //更新进度
            if (mark != null) {
                String whereSql = SqlBuilder.sqlWhereWithContentId(bookDetail.getBook_id());
                BookShelfEntity shelfEntity = createShelfEntity(mark);

                //if book exists in shelf, update it.
                List<BookShelfEntity> shelfLists = database.findAllByWhere(BookShelfEntity.class, whereSql);
                // An existing shelf row is updated rather than duplicated. Its download flag is
                // copied over because createShelfEntity never sets it, and the update would
                // otherwise write the new entity's value.
                if (shelfLists != null && shelfLists.size() > 0) {
                    shelfEntity.setIsDownLoad(shelfLists.get(0).getIsDownLoad());
                    database.update(shelfEntity, whereSql);
                } else {
                    database.save(shelfEntity);
                }
                // Called after both the update and the insert path.
                ReaderHelper.AutoDownLoadFreeCount(bookDetail);
            }
        }
    }


    /**
     * Same field mapping as createBookMarkEntity, producing the entity saveReadHistory stores.
     */
    private BookReadEntity createReadEntity(BookMark mark) {
        BookReadEntity bookRead = new BookReadEntity();
        bookRead.setSource_id(bookDetail.getSource_id());
        bookRead.setSource_bid(bookDetail.getSource_bid());
        bookRead.setAuthor(bookDetail.getAuthor());
        bookRead.setBrief(mark.getText());
        bookRead.setChapter_id(mark.getChapter_id());
        bookRead.setChapter_name(mark.getChapter_name());

        bookRead.setContent_id(bookDetail.getBook_id());
        bookRead.setChapter_offset(mark.getChapter_offset());

        bookRead.setCharge_mode(bookDetail.getCharge_mode());
        bookRead.setCount(bookDetail.getChapter_count());
        bookRead.setImage_url(bookDetail.getBig_coverlogo());
        bookRead.setName(bookDetail.getBook_name());
        bookRead.setReadProgressbar(mark.getChapter_index() / bookDetail.getChapter_count());
        bookRead.setPrice(bookDetail.getPrice());
        bookRead.setFree_chaptercount(bookDetail.getFree_chaptercount());
        bookRead.setType(1);
        bookRead.setPlayorder(mark.getChapter_index());
        bookRead.setCount(bookDetail.getChapter_count());
        bookRead.setMark_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis()));
        bookRead.setReview_status(bookDetail.getReview_status());
        return bookRead;
    }

    /**
     * Same mapping again for a shelf row; the download flag is left unset, and saveReadToShelf
     * restores it from an existing row.
     */
    private BookShelfEntity createShelfEntity(BookMark mark) {
        BookShelfEntity bookRead = new BookShelfEntity();
        bookRead.setSource_id(bookDetail.getSource_id());
        bookRead.setSource_bid(bookDetail.getSource_bid());
        bookRead.setAuthor(bookDetail.getAuthor());
        bookRead.setBrief(mark.getText());
        bookRead.setChapter_id(mark.getChapter_id());
        bookRead.setChapter_name(mark.getChapter_name());
        bookRead.setContent_id(bookDetail.getBook_id());
        bookRead.setChapter_offset(mark.getChapter_offset());
        bookRead.setCharge_mode(bookDetail.getCharge_mode());
        bookRead.setCount(bookDetail.getChapter_count());
        bookRead.setImage_url(bookDetail.getBig_coverlogo());
        bookRead.setName(bookDetail.getBook_name());
        bookRead.setReadProgressbar(mark.getChapter_index() / bookDetail.getChapter_count());
        bookRead.setPrice(bookDetail.getPrice());
        bookRead.setFree_chaptercount(bookDetail.getFree_chaptercount());
        bookRead.setType(1);
        bookRead.setPlayorder(mark.getChapter_index());
        bookRead.setCount(bookDetail.getChapter_count());
        bookRead.setMark_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis()));
        bookRead.setReview_status(bookDetail.getReview_status());
        return bookRead;
    }

    /**
     * show Dialog
     */
    @Override
    public void showDialog(ReaderWidget mWidget) {
        addToShelfOrExit(mWidget);
    }

    /**
     * addToShelfOrExit
     */
    private void addToShelfOrExit(ReaderWidget mWidget) {
        String userCondition = SqlBuilder.sqlWhereWithContentId(bookDetail.getBook_id());
        // Whether a shelf row exists decides between saving silently and asking; RESULT_OK is set
        // before the branch, so every exit below returns it.
        boolean isAddedBefore = database.checkDataExist(BookShelfEntity.class, userCondition);
        ((Activity) context).setResult(Activity.RESULT_OK);

        // A book already on the shelf has its position updated, and the screen closes without a
        // dialog.
        if (isAddedBefore) {
            saveReadToShelf(mWidget);
            ((Activity) context).finish();
        } else {
            // The dialog is offered only while the dismiss flag is unset; AddShelfCancelListener
            // sets it when the box is ticked on cancel.
            if (!ReaderHelper.getDismissShelfDialog()) {
                final View mView = LayoutInflater.from(context).inflate(R.layout.dialog_add_shelf, null, false);
                final AppCompatCheckBox add_shelf_checkbox = (AppCompatCheckBox) mView.findViewById(R.id.checkbox_add_shelf);

                // In the dark theme the tip and text colours switch to their dark variants, while
                // the active colour is the same in both themes.
                int tipColort = context.getResources().getColor(R.color.font_tip_color);
                int activeColor = context.getResources().getColor(R.color.base_dark_blue);
                int normalColor = context.getResources().getColor(R.color.font_color);
                tipColort = IMReadApplication.darkTheme ? context.getResources().getColor(R.color.font_tip_color_dark) : tipColort;
                add_shelf_checkbox.setTextColor(IMReadApplication.darkTheme ? context.getResources().getColor(R.color.font_color_dark) : normalColor);
                add_shelf_checkbox.setSupportButtonTintList(BookMenuUtil.getSelector(tipColort, activeColor));

                // Cancel goes to AddShelfCancelListener, which finishes the screen; the confirm
                // button goes to ShelfDialogClickListener with the widget.
                CustomDialog.Builder builder = new CustomDialog.Builder(context);
                builder.setTitle(context.getResources().getString(R.string.bookcontent_add_shelf))
                        .setView(mView)
                        .setNegativeButton(context.getResources().getString(R.string.cancel),
                                new AddShelfCancelListener(this, add_shelf_checkbox))
                        .setPositiveButton(context.getResources().getString(R.string.sure),
                                new ShelfDialogClickListener(this, add_shelf_checkbox, mWidget))
                        .create()
                        .show();
            } else {
                //don't add shelf.
                ((Activity) context).finish();
            }
        }
    }

    /**
     * GoToPayOrLogin
     */
    @Override
    public CMIntentInfoEntity GoToPayOrLogin(String cmChapterId,
                                             String cmName,
                                             int isGprs,
                                             ChapterCallback callback, String cmUrl) {

        Logger.e("chapter_name:" + cmName);
        Bundle bundle = new Bundle();
        bundle.putInt("intent_channel", 2);

        // The same entity is put in the bundle and returned. It is built before any branch, so it
        // is returned even when no screen opens.
        CMIntentInfoEntity cmIntentInfoEntity = getCMIntentInfoEntity(cmChapterId, cmName);
        bundle.putParcelable("intent_entity", cmIntentInfoEntity);

        Class des = null;
        int requestCode = 0;
        // Pay type comes from the configuration for this source: 1 and 2 choose a login or payment
        // screen by isGprs, and any other value leaves no destination.
        String payOrReadType = AppConfig.getInstence().getProperty(bookDetail.getSource_id(), AppConfig.PROPERTY_PAY_TYPE);
        int pay_type = IntUtil.parseInt(payOrReadType);
        switch (pay_type) {
            case 1://CM
                // isGprs 1 opens the login screen with request 2000; isGprs 2 opens the web view
                // with cmUrl (2005) or, without a URL, the payment screen (2001).
                if (isGprs == 1) {
                    des = CMLoginActivity.class;
                    requestCode = 2000;
                } else if (isGprs == 2) {
                    if (cmUrl != null) {
                        bundle.putString("intent_url", cmUrl);
                        des = CMWebViewActivity.class;
                        requestCode = 2005;
                    } else {
                        des = CMPayMentActivity.class;
                        requestCode = 2001;
                    }
                }
                break;
            case 2:
                // Same pattern for pay type 2: login with request 2010, payment with 2011.
                if (isGprs == 1) {
                    des = IMreadLoginActivity.class;
                    requestCode = 2010;
                } else if (isGprs == 2) {
                    des = IMPayMentActivity.class;
                    requestCode = 2011;
                }
                break;
        }
        // With no destination the chapter is requested directly at offset 0. For example, pay type
        // 2 with isGprs 3 leaves des null, so getChapter runs and shows the loading dialog.
        if (des != null) {
            ContentNavigator.readyGoForResult((Activity) context, des, requestCode, bundle);
        } else {
            getChapter(cmChapterId, 0, callback);
        }
        return cmIntentInfoEntity;
    }


    @Override
    public CMIntentInfoEntity getCMIntentInfoEntity(String cmChapterId, String cmName) {
        // Charge mode and price are stored as strings; book id, source and name come from
        // bookDetail.
        CMIntentInfoEntity cmIntentInfoEntity = new CMIntentInfoEntity();
        cmIntentInfoEntity.setChapterid(cmChapterId);
        cmIntentInfoEntity.setChapterName(cmName);
        cmIntentInfoEntity.setBookid(bookDetail.getBook_id());
        cmIntentInfoEntity.setSourceid(bookDetail.getSource_id());
        cmIntentInfoEntity.setChargemode(String.valueOf(bookDetail.getCharge_mode()));
        cmIntentInfoEntity.setPrice(String.valueOf(bookDetail.getPrice()));
        cmIntentInfoEntity.setBookName(bookDetail.getBook_name());
        return cmIntentInfoEntity;
    }

    @Override
    public void refreshBookDetailAndGetChapter(String bookid, String currentChapterId) {
        // Fetches details for the given book id, which need not match bookDetail, and passes
        // currentChapterId to BookDetailChapterCallback.
        view.showTransLoadingDialog();
        String url = ApiUrls.BookDetailUrl(bookid, "0", "0");
        HttpFactory.getInstance().get(null, url, 0, null, ApiUrls.getMapHeaders(null), new BookDetailChapterCallback(this, currentChapterId));
    }

    /**
     * Turns a fetched chapter into the reader's ChapterEntity; cmChapterEntity must be non-null.
     */
    static ChapterEntity convertChapterEntity(CMChapterEntity cmChapterEntity, String chapterId, String savePath, int chapterOffset) {
        ChapterEntity resultEntity = new ChapterEntity();
        resultEntity.setCachePath(savePath);
        resultEntity.setChapterId(chapterId);
        // A null sort leaves the index unset. A comma after the first character is stripped before
        // parsing, so 1,024 becomes 1024; a leading comma gives indexOf 0, and the string is
        // parsed as it is.
        if (cmChapterEntity.getChapterSort() != null) {
            if (cmChapterEntity.getChapterSort().indexOf(",") > 0) {
                resultEntity.setChapterIndex(IntUtil.parseInt(cmChapterEntity.getChapterSort().replaceAll(",", "")));
            } else {
                resultEntity.setChapterIndex(IntUtil.parseInt(cmChapterEntity.getChapterSort()));
            }
        }
        resultEntity.setPreChapterId(cmChapterEntity.getPreChapterId());
        resultEntity.setNextChapterId(cmChapterEntity.getNextChapterId());
        resultEntity.setChapterContent(cmChapterEntity.getContent());
        resultEntity.setChapterName(cmChapterEntity.getName());
        resultEntity.setChapterOffSet(chapterOffset);
        return resultEntity;
    }

}
