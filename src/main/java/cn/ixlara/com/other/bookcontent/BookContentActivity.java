/*
 * Reading screen. It takes the book detail from the launch extras and builds a presenter that
 * fetches chapters, which are drawn in the reader widget, while the menu widget drives theme,
 * font, layout, brightness, download, bookmark, auto-read and listen actions. The presenter calls
 * back through the view interface (startReadView, startNewChapter, prepareChapter, needPay and
 * others). The reader calls back with progress, chapter changes and tap events, which preload
 * neighbouring chapters or open menus and popups. Reading time is tracked in lastReadTime and
 * currentTime and written as a read log on chapter changes, pause and stop. Pay and login screens
 * answer through onActivityResult using the saved payIntentInfo.
 */
package cn.ixlara.com.other.bookcontent;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.bean.BookAutoPayEntity;
import cn.ixlara.com.bean.BookDetailEntity;
import cn.ixlara.com.bean.BookMarkEntity;
import cn.ixlara.com.bean.BookShelfEntity;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.bean.ReadLogEntity;
import cn.ixlara.com.bean.cm.CMIntentInfoEntity;
import cn.ixlara.com.bean.cm.CMLoginEntity;
import cn.ixlara.com.bean.cm.CMPayEntity;
import cn.ixlara.com.comments.CommentsListActivity;
import cn.ixlara.com.other.bookcontent.presenter.BookContentPresenter;
import cn.ixlara.com.other.bookcontent.callback.BookContentPresenterImpl;
import cn.ixlara.com.other.bookcontent.view.BookContentView;
import cn.ixlara.com.service.BroadcastReceiverHeadset;
import cn.ixlara.com.service.BroadcastReceiverPhone;
import cn.ixlara.com.util.ClickUtil;
import cn.ixlara.com.util.ContentNavigator;
import cn.ixlara.com.util.AppConfig;
import cn.ixlara.com.util.ShareHelper;
import cn.ixlara.com.util.SqlBuilder;
import cn.ixlara.com.util.ReaderHelper;
import cn.ixlara.com.widget.bookmenu.BookMenuDialog;
import cn.ixlara.com.widget.bookmenu.BookMenuListener;
import cn.ixlara.com.widget.bookmenu.BookMenuUtil;
import cn.ixlara.com.widget.bookmenu.BookMenuWidget;
import cn.ixlara.com.widget.bookmenu.BookSelectedPopupWindow;
import cn.ixlara.com.widget.bookmenu.ColorPickerMenu;
import cn.ixlara.com.widget.bookmenu.HighlightMenuListener;
import cn.ixlara.com.widget.bookmenu.ListenBookMenu;
import cn.ixlara.com.widget.dialog.CustomDialog;
import cn.ixlara.com.widget.dialog.LockScreenTimeDialog;
import cn.ixlara.com.widget.dialog.ReadBottomSetDialog;

import com.ixlara.corelibrary.db.Database;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.skin.SkinStyle;
import com.ixlara.corelibrary.skin.manager.SkinManager;
import com.ixlara.corelibrary.tts.TTSUtils;
import com.ixlara.corelibrary.tts.TTSUtils.StatusCallBack;
import com.ixlara.corelibrary.utils.BrightnessUtils;
import com.ixlara.corelibrary.utils.DefaultTypeface;
import com.ixlara.corelibrary.utils.ScreenUtil;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.utils.netstatus.NetworkStatus;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackConstants;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.ixlara.reader.ReaderUtils;
import com.ixlara.reader.exception.ReaderException;
import com.ixlara.reader.listener.ReaderListener;
import com.ixlara.reader.model.book.BookEntity;
import com.ixlara.reader.model.book.BookMark;
import com.ixlara.reader.model.book.ChapterEntity;
import com.ixlara.reader.model.book.HighLightTextEntity;
import com.ixlara.reader.model.draw.DrawArea;
import com.ixlara.reader.model.draw.ImageArea;
import com.ixlara.reader.model.draw.LinkWord;
import com.ixlara.reader.model.draw.TextWord;
import com.ixlara.reader.view.ChapterCallback;
import com.ixlara.reader.view.ReaderEvent;
import com.ixlara.reader.widget.ReaderWidget;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 阅读界面
 */
public class BookContentActivity extends IMreadActivity implements BookContentView, BookMenuListener, ReaderListener {

    @Bind(R.id.book_fly_page)
    ImageView bookFlyPage;


    /**
     * Created in initView only when the launch extras are present; most callbacks below use it
     * without a null check.
     */
    BookContentPresenter presenter;
    /**
     * Book being read, taken from the extras and replaced by reSetBookDetail; supplies ids, names
     * and charge data for logs, ads and navigation.
     */
    BookDetailEntity bookDetail;
    @Bind(R.id.read_content_view)
    ReaderWidget readContentView;


    /**
     * Result of the last presenter.GoToPayOrLogin call; onActivityResult reads its chapter and
     * book ids to reload the chapter after a pay or login screen returns.
     */
    private CMIntentInfoEntity payIntentInfo;


    @Bind(R.id.lt_content)
    RelativeLayout ltContent;
    @Bind(R.id.book_menu_widget)
    BookMenuWidget bookMenuWidget;
    @Bind(R.id.progressbar)
    ProgressBar progressBar;

    //点击文字弹出框
    BookSelectedPopupWindow selectedPopup;

    Context context;
    /**
     * Id of the chapter last handed to the reader in advance (prepareChapter, preparePay,
     * prepareLogin); onReaderProgress compares against it so the same neighbour is not requested
     * twice.
     */
    private String chapterId;
    /**
     * Title of a paid chapter, kept from preparePay and passed on in onNeedLoginOrPay;
     * prepareLogin clears it.
     */
    private String chapterName;
    /**
     * Start of the current reading span in milliseconds, reset by recordReadStart; saveReadLog
     * stores currentTime minus this as the time read.
     */
    private long lastReadTime;
    private long currentTime;

    /**
     * Returns null and animates nothing below API 21. Otherwise the circle grows from radius 0 to
     * the view's diagonal, so a 1080 by 1920 view ends at about 2203 px, over 500 ms.
     */
    private static Animator startCircularReveal(View view, int x, int y) {

        Animator anim = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            anim = ViewAnimationUtils.createCircularReveal(
                    view,
                    x,
                    y,
                    0,
                    (float) Math.hypot(view.getWidth(), view.getHeight()));
            anim.setDuration(500);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.start();
        }
        return anim;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected LoadingViewCallback getLoadingViewCallBack() {
        return null;
    }


    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean isSetupWindowAnimations() {
        return false;
    }

    private void loadFlyPage() {
        // The cover page is drawn from the book name and author and shown until showLoading(false)
        // hides it and drops the bitmap.
        bookFlyPage.setImageDrawable(ReaderUtils.getFlyPageBitmap(this, bookDetail.getBook_name(), bookDetail.getAuthor()));
        bookFlyPage.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        // Clears the reader cache before anything for this book is loaded.
        ReaderHelper.clearMemory();
        context = this;
        database = Database.create(context, "imread.db", true);
        Bundle intent = getIntent().getExtras();
        // Without extras, no presenter or book detail is set up; the rest of the method still
        // runs.
        if (intent != null) {
            bookDetail = (BookDetailEntity) intent.getParcelable("intent_entity");
            loadFlyPage();
            presenter = new BookContentPresenterImpl(context, bookDetail,
                    this, "BookContentActivity");
            presenter.initData();
            // Requests a share link only when the detail does not already carry one.
            if (TextUtils.isEmpty(bookDetail.getShare_url())) {
                presenter.getShareUrl();
            }

        }

        ltFailedView.setVisibility(View.GONE);
        registerPhone();
        registerHeadset();
        // Reapplies the saved screen timeout choice; this may show the write-settings dialog if
        // permission is missing.
        applyScreenKeep(ReaderHelper.getScreenKeepType());
        TTSUtils.getInstance().setStatusCallBack(ttsCallback);
    }

    @Override
    public void initBreathAds(ArrayList<ContentEntity> ads) {
        // Empty ad lists are ignored, so the menu keeps whatever ads it already has.
        if (ads.size() > 0 && bookMenuWidget != null) {
            bookMenuWidget.initADS(ads);
        }
    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        return null;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return null;
    }

    @Override
    protected SwipeToLoadLayout setSwipeToLoadLayout() {
        return null;
    }

    @Override
    protected int setToolBarDayIcon() {
        return 0;
    }

    @Override
    protected int setToolBarNightIcon() {
        return 0;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_book_content;
    }

    @Override
    protected String setVolleyTag() {
        return "BookContentActivity";
    }

    @Override
    protected int setMenuResId() {
        return 0;
    }


    /**
     * Does nothing unless checkSystemSetting confirms write-settings permission; in that case the
     * dialog it shows lets the user grant it and onActivityResult retries.
     */
    final void applyScreenKeep(int keepType) {
        if (checkSystemSetting()) {
            Logger.e("setScreenKeepOn type:" + keepType);
            // Clears any keep-on flag first, so moving from keep-on to a timeout does not leave
            // the screen always on.
            ScreenUtil.cancleKeepScreenOn(this);
            ReaderHelper.setScreenKeepType(keepType);
            int sysDef = ScreenUtil.getScreenOffTime();
            // Stores the system screen-off time only once, while the saved value is still 0, so
            // later changes made here can be undone from it.
            if (sysDef != 0 && ReaderHelper.getSystemLockTime() == 0) {
                Logger.e("setSystemLockTime sys default:%d", sysDef);
                ReaderHelper.setSystemLockTime(sysDef);
            }
            Logger.e("setSrcollKeepOn type:%d sys default:%d", keepType, sysDef);
            // 0 keeps the screen on; -1 restores the stored system timeout if one was read; 5 and
            // 10 set 300000 ms and 600000 ms. Any other value leaves only the keep-on flag
            // cleared.
            switch (keepType) {
                case 0:
                    Logger.e("setScreenKeepOn KEEP_ON");
                    ScreenUtil.setKeepScreenOn(this);
                    break;
                case -1:
                    if (sysDef != 0) {
                        Logger.e("setScreenKeepOn FOLLOW_SYSTEM:" + sysDef);
                        ScreenUtil.setScreenOffTime(this, sysDef);
                    }
                    break;
                case 5:
                    Logger.e("setScreenKeepOn FIVE_MIN:" + 5 * 60 * 1000);
                    ScreenUtil.setScreenOffTime(this, 5 * 60 * 1000);
                    break;
                case 10:
                    Logger.e("setScreenKeepOn TEN_MIN:" + 10 * 60 * 1000);
                    ScreenUtil.setScreenOffTime(this, 10 * 60 * 1000);
                    break;
            }
        }

    }

    /**
     * Rebuilds the auto-read menu with the given speed and type; any previous menu is dismissed
     * first so only one is referenced at a time.
     */
    private void showAutoReadMenu(int autoSpeed, int autoFream, boolean isDissmiss) {
        if (readContentView != null && bookMenuWidget != null) {
            readContentView.stopAutoRead();
            readContentView.stopAutoRead();
            if (autoReadMenu != null) {
                autoReadMenu.dismiss();
                autoReadMenu = null;
            }
            // isDissmiss is passed on to the handler, which decides what happens to auto reading
            // when the menu closes.
            autoReadMenu = new BookMenuDialog(this, bookMenuWidget.getTheme(), autoSpeed, autoFream, new AutoReadMenuHandler(this, isDissmiss));
            autoReadMenu.show();
        }
    }


    /**
     * Replaces any open listen menu with a new one built from the current theme, playing state and
     * listenState.
     */
    private void showListenMenu(boolean isListening) {
        if (readContentView != null && bookMenuWidget != null) {
            if (listenMenu != null) {
                listenMenu.dismiss();
                listenMenu = null;
            }
            listenMenu = new ListenBookMenu(this, bookMenuWidget.getTheme(), isListening, listenState, new BookMenuActionHandler(this));
            listenMenu.initMenu();

        }

    }

    /**
     * 把选中的文字拿出来
     */
    static String extractText(List<DrawArea> list) {
        // Concatenates the text of TextWord items in list order and skips every other area kind;
        // an empty list gives an empty string.
        String txt = "";
        for (DrawArea item : list) {
            if (item instanceof TextWord) {
                txt += ((TextWord) item).getText();
            }
        }
        Logger.w("text:" + txt);
        return txt;
    }

    @Override
    public void startReadViewFailed(String chapter_id) {
        // Stores the failed chapter id on the book detail so the reload button can request that
        // chapter again.
        bookDetail.setCurrent_chapter_id(chapter_id);
        ltFailedView.setVisibility(View.VISIBLE);
        gotoBtn.setText(getResources().getString(R.string.expert_reload));
        // The message and icon depend on whether the network is up: with a network it reports a
        // load failure, without one a network error, each in a dark or light icon to match the
        // theme.
        if (NetworkStatus.isNetworkAvailable(this)) {
            messageInfo.setText(getResources().getString(R.string.expert_load_fail));
            if (IMReadApplication.darkTheme) {
                messageIcon.setImageResource(R.mipmap.dark_no_data);
            } else {
                messageIcon.setImageResource(R.mipmap.light_no_data);
            }
        } else {
            if (IMReadApplication.darkTheme) {
                messageIcon.setImageResource(R.mipmap.dark_net_error);
            } else {
                messageIcon.setImageResource(R.mipmap.light_net_error);
            }
            messageInfo.setText(getResources().getString(R.string.expert_network_error_check));
        }
        gotoBtn.setOnClickListener(new ReloadChapterClickListener(this));
        // Stops any auto reading or listening so it does not keep turning pages behind the failure
        // view.
        if (readContentView != null) {
            stopAutoRead();
        }

    }

    @Override
    public void startReadView(BookEntity bookInfoEntity, ChapterEntity chapterEntity, List<HighLightTextEntity> highLight,
                              List<BookMark> marks, ImageArea chapterAd) {
        hideLoading();
        ReaderHelper.clearMemory();

        // If the bound views were cleared, unbinds and binds again so readContentView and the
        // other fields point at the current layout.
        if (readContentView == null) {   //如果没有重新绑定
            ButterKnife.unbind(this);
            ButterKnife.bind(this);
        }

        if (readContentView != null) {
            Logger.w("chapter_id:" + chapterEntity.getChapterId() + " offset:" + chapterEntity.getChapterOffSet());
            // Records the chapter as unlocked in the catalog for this book.
            ReaderHelper.unLockCatalog(chapterEntity.getChapterId(), bookDetail.getBook_id());

            // The saved font type and text size from the menu settings go through the presenter;
            // the default typeface is the fallback font.
            Typeface font = presenter.getReaderTextFont(BookMenuUtil.getFontType(), DefaultTypeface.get());
            float fontSize = presenter.getReaderTextSize(BookMenuUtil.getTextSize());

            readContentView.initReader(bookInfoEntity, chapterEntity, highLight, marks, chapterAd, font, fontSize, this);

            bookMenuWidget.setOnMenuItemClickListener(this);

            // The last argument is true when the book's review status is not 0.
            bookMenuWidget.initData(bookDetail.getBook_id(), bookDetail.getChapter_count(),
                    bookDetail.getPalyorder(), false, bookDetail.getBook_name(),
                    chapterEntity.getChapterId(), bookDetail.getReview_status() != 0);

            // Starts timing the new reading session.
            recordReadStart();
        }
    }


    @Override
    public void startNewChapter(ChapterEntity chapterEntity, List<HighLightTextEntity> highLight, List<BookMark> marks, ImageArea chapterAd) {

        if (readContentView != null) {
            // The log is saved before updateReader, so it still records the chapter and position
            // being left.
            saveReadLog();
            ReaderHelper.unLockCatalog(chapterEntity.getChapterId(), bookDetail.getBook_id());
            readContentView.updateReader(chapterEntity, highLight, marks, chapterAd);
            hideLoadingFailure();
        }
    }

    @Override
    public void prepareChapter(ChapterEntity chapterEntity, List<HighLightTextEntity> highLight, List<BookMark> marks, ImageArea chapterAd) {
        Logger.w("prepareChapter chapter_id:" + chapterEntity.getChapterId());
        // Remembers the chapter that is now loading in the background.
        chapterId = chapterEntity.getChapterId();
        if (readContentView != null) {
            ReaderHelper.unLockCatalog(chapterEntity.getChapterId(), bookDetail.getBook_id());
            readContentView.setNewChapter(chapterEntity, highLight, marks, chapterAd);
        }
    }

    private void hideLoadingFailure() {
        // Hides the failure view if it was showing and closes the loading dialog.
        if (ltFailedView.getVisibility() == View.VISIBLE) {
            ltFailedView.setVisibility(View.GONE);
        }
        hideTransLoadingDialog();
    }

    @Override
    public void showLoading(boolean isShow) {
        // Only the hide path does more work: it shows guide 4, removes the cover page and resumes
        // any auto reading or listening.
        if (isShow) {
            showTransLoadingDialog();
        } else {
            hideTransLoadingDialog();
            ClickUtil.showGuiding(getContext(), 4, null);
            if (bookFlyPage.getVisibility() == View.VISIBLE) {
                bookFlyPage.setVisibility(View.GONE);
                bookFlyPage.setImageBitmap(null);
            }
            if (readContentView != null) {
                Logger.e("ReaderWidget run here!!!!!!!!!");
                if (readContentView.IsAutoRead()) {
                    readContentView.continueAutoRead();
                }

                if (readContentView.IsListen()) {
                    readContentView.continueListen();
                }
            }
        }
    }

    @Override
    public void showDownloadProgress(String status, int progress) {
        Logger.w("status:" + status + "   progress:" + progress);
        if (progressBar != null) {
            // The first update of a download, while the bar is hidden, shows the bar and also
            // saves the book to the shelf.
            if (progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
                if (readContentView != null) {
                    presenter.saveReadToShelf(readContentView);
                }
            }
            progressBar.setProgress(progress);
            progressBar.requestLayout();
            // At 100 the bar hides and resets to 0, so the next download again takes the
            // first-update branch above.
            if (progress == 100) {
                progressBar.setVisibility(View.GONE);
                progressBar.setProgress(0);
            }
        }
        if (bookMenuWidget != null) {
            bookMenuWidget.setDownProgress(progress);
        }
    }

    @Override
    public void needLogin(CMLoginEntity loginEntity, String newChapterId) {
        Logger.w("needLogin chapter_id:" + newChapterId);
        // The flag is cleared just before it is checked, so the pay-chapter prompt is spoken
        // whenever listening is on.
        needLoginFlag = false;
        if (readContentView != null && readContentView.IsListen()) {
            if (!needLoginFlag) {
                needLoginFlag = true;
                TTSUtils.getInstance().speakPayChapter();
            }
        }
        // Type 1 is passed for this case; the returned info is kept for onActivityResult.
        payIntentInfo = presenter.GoToPayOrLogin(newChapterId, null, 1, null, null);
    }


    @Override
    public void preparePay(CMPayEntity payEntity, String newChapterId) {
        Logger.w("preparePay chapter_id:" + newChapterId);
        chapterId = newChapterId;
        // Uses the pay entity's name when the chapter name is empty.
        chapterName = payEntity.getChapterName();
        if (TextUtils.isEmpty(chapterName)) {
            chapterName = payEntity.getName();
        }

        if (readContentView != null) {
            // Hands the reader an empty next chapter, since the content needs payment first.
            readContentView.setNewChapter(null, null, null, null);
        }
    }

    @Override
    public void prepareLogin(CMLoginEntity loginEntity, String newChapterId) {
        Logger.w("prepareLogin chapter_id:" + newChapterId);
        chapterId = newChapterId;
        // No title is known for a login-gated chapter, so onNeedLoginOrPay will pass null.
        chapterName = null;

        if (readContentView != null) {
            readContentView.setNewChapter(null, null, null, null);
        }

    }

    private boolean needLoginFlag = false;

    @Override
    public void needPay(CMPayEntity payEntity, String newChapterId) {
        Logger.w("needPay chapter_id:");

        // Speaks the pay prompt while listening unless the flag is already set, then always clears
        // the flag.
        if (readContentView != null && readContentView.IsListen() && !needLoginFlag) {
            needLoginFlag = true;
            TTSUtils.getInstance().speakPayChapter();
        }
        needLoginFlag = false;
        // Without a book detail or source book id, no pay screen is opened and the presenter's
        // dialog is shown instead.
        if (bookDetail != null && bookDetail.getSource_bid() != null) {
            String source_url = null;
            // Only when cmccNewType is 1 is a source URL built: two configured properties are
            // joined, then $bid, $cid and $cm are replaced by the source book id, chapter id and a
            // third property. Otherwise source_url stays null.
            if (payEntity.getCmccNewType() == 1) {//新规则
                source_url = AppConfig.getInstence().getProperty("1",
                        AppConfig.CMCC_NEW_URL) + AppConfig.getInstence().getProperty("1",
                        AppConfig.CMCC_NEW_ACTION_URL);
                source_url = source_url.replace("$bid", bookDetail.getSource_bid()).
                        replace("$cid", newChapterId).
                        replace("$cm", AppConfig.getInstence().getProperty("1", AppConfig.CMCC_NEW_ACTION_URL_CM));
            }

            String title = payEntity.getChapterName();
            if (TextUtils.isEmpty(title)) {
                title = payEntity.getName();
            }
            // Type 2 with the title falling back from chapter name to name, as in preparePay.
            payIntentInfo = presenter.GoToPayOrLogin(newChapterId, title, 2, null, source_url);

        } else
            presenter.showDialog(readContentView);


    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any auto-read or listen menu is closed before the result is handled, whatever the
        // request code.
        if (autoReadMenu != null) {
            autoReadMenu.dismiss();
            autoReadMenu = null;
        }
        if (listenMenu != null) {
            listenMenu.dismiss();
            listenMenu = null;
        }
        // Request 9999 returns from the system settings screen; the timeout is reapplied only if
        // write permission is now granted on API 23 and up.
        if (requestCode == 9999) {
            Logger.w("onActivityResult GOTO_SYSTEM_SETTING ");
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                //需要授权专属权限
                if (Settings.System.canWrite(this)) {
                    Logger.w("WRITE_SETTINGS permission granted");
                    applyScreenKeep(ReaderHelper.getScreenKeepType());
                } else {
                    Logger.e("WRITE_SETTINGS permission not granted");
                }
            }
        }

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 1002 and 1007 lead to paying for the book.
                case 1002:
                case 1007:
                    presenter.payBook();
                    break;
                // 1008, 1020 and 10014 reload the auto-pay record before the paid download starts.
                case 1008:
                case 1020:
                case 10014:
                    refreshAutoPay();
                    presenter.payToDownload();
                    break;
                case 2000:
                // 2000 and 2010 reload the chapter saved in payIntentInfo from its start.
                case 2010:
                    if (payIntentInfo != null) {
                        presenter.getChapter(payIntentInfo.getChapterid(), 0, null);
                    }
                    break;
                // 2001, 2011 and 2005 also refresh auto-pay and report the share achievement; when
                // charge_mode is 1 every chapter of the book is marked unlocked.
                case 2001:
                case 2011:
                case 2005:
                    if (payIntentInfo != null) {
                        refreshAutoPay();
                        ShareHelper.shareOkAchieve(context, "4", payIntentInfo.getBookid());
                        presenter.getChapter(payIntentInfo.getChapterid(), 0, null);
                        if (bookDetail.getCharge_mode() == 1) {
                            ReaderHelper.unLockBook(bookDetail.getBook_id(), bookDetail.getChapter_count());
                        }
                    }
                    break;
                // 9 and 10103 only report the share achievement, and only when the book detail
                // exists.
                case 9:
                case 10103:
                    if (bookDetail != null)
                        ShareHelper.shareOkAchieve(this, "5", bookDetail.getBook_id());
                    break;
                default:
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            Logger.e("onActivityResult");
            // On cancel of the pay-related codes the reader shows the last page of the current
            // chapter and auto reading or listening stops.
            switch (requestCode) {
                case 2000:
                case 2001:
                case 2005:
                case 2010:
                case 2011:
                    if (readContentView != null)
                        readContentView.showChapterLastPage();
                    stopAutoRead();
                    break;
                default:
                    break;
            }
        } else if (resultCode == 1100) {
            if (payIntentInfo != null) {
                presenter.refreshBookDetailAndGetChapter(bookDetail.getBook_id(), payIntentInfo.getChapterid());
            }
        }
    }

    private void refreshAutoPay() {
        // Saves the auto-pay setting, then reads back the first stored row for this book and hands
        // it to the presenter; nothing is handed over when no row exists.
        ReaderHelper.saveAutoPayInfo(context, bookDetail.getBook_id(), bookDetail.getSource_id());
        List<BookAutoPayEntity> autoPays = database.findAllByWhere(BookAutoPayEntity.class,
                SqlBuilder.sqlWhereWithBookId(bookDetail.getBook_id()));
        if (autoPays != null && autoPays.size() > 0) {
            BookAutoPayEntity autoPayEntity = autoPays.get(0);
            presenter.setBookAutoPayEntity(autoPayEntity);
        }
    }

    @Override
    public void onAdClick(View view, String url) {
        // Empty URLs are ignored.
        if (!TextUtils.isEmpty(url))
            ContentNavigator.openAD(this, url, bookDetail.getBook_id());

    }

    @Override
    public void onFullAdShow(String adsId) {
        // Reports the ad with type "1" only if an entity is found for this id and book.
        ContentEntity reportAdEntity = ReaderHelper.getADEntity(adsId, bookDetail.getBook_id());
        if (reportAdEntity != null)
            ReaderHelper.statisticalAD("1", reportAdEntity);
    }


    @Override
    public void onChapterClick(View view, String chapter_id, int chapterIndex, boolean needLogin) {
        Logger.w("onChapterClick chapter_id: %s", chapter_id);
        if (bookMenuWidget != null) {
            bookMenuWidget.hideMenu();
        }
        // For chapters needing login, the id and index are stored on the book detail before the
        // request so the login flow can use them.
        if (needLogin) {
            Logger.w("need to login");
            bookDetail.setCurrent_chapter_id(chapter_id);
            bookDetail.setPalyorder(chapterIndex);
        }
        // Loads the chapter from its start.
        presenter.getChapter(chapter_id, 0, null);

    }

    @Override
    public void onNeedLoginOrPay(String chapter_id, ChapterCallback callback) {
        // An empty chapter id is ignored.
        if (!TextUtils.isEmpty(chapter_id)) {
            // The log is saved and auto reading and listening stop before the pay or login screen
            // opens, using type 0 and the reader's callback.
            saveReadLog();
            Logger.e("onNeedLoginOrPay:" + chapter_id + "   |" + callback);
            if (readContentView != null) {
                readContentView.stopAutoRead();
                readContentView.stopListen();
            }
            payIntentInfo = presenter.GoToPayOrLogin(chapter_id, chapterName, 0, callback, null);
        }
    }


    @Override
    public void onMarkChange(boolean isMark) {
        if (bookMenuWidget != null)
            bookMenuWidget.setMark(isMark);
    }

    @Override
    public void onBookMarkShow(boolean isShow) {
        if (bookMenuWidget != null)
            bookMenuWidget.setMark(isShow);
    }


    @Override
    public void onThemeClick(View view, int position) {

        if (readContentView != null) {

            // The background takes the colour of the theme in force before the switch.
            ltContent.setBackgroundColor(ReaderUtils.getReadTheme(this).getReaderBackgroundColor());
            boolean old = IMReadApplication.darkTheme;
            // Every position clears the dark flag and only position 4 sets it again; positions
            // without a case update no reader theme.
            BookMenuUtil.setTheme(position);
            IMReadApplication.darkTheme = false;
            switch (position) {
                case 0:
                    readContentView.updateTheme(R.style.ReaderDefaultTheme);
                    break;
                case 1:
                    readContentView.updateTheme(R.style.ReaderBrownTheme);
                    break;
                case 2:
                    readContentView.updateTheme(R.style.ReaderGreenTheme);
                    break;
                case 4:
                    IMReadApplication.darkTheme = true;
                    readContentView.updateTheme(R.style.ReaderNightTheme);
                    break;
                case 5: //自定义
                    readContentView.updateUserDefinedTheme();
                    break;
            }
            // The reveal starts at the tapped view's x position at the bottom edge of the screen.
            startCircularReveal(readContentView, (int) view.getX(), ScreenUtil.getScreenHeight(context));
            // The skin is switched and a theme broadcast sent only when the dark flag actually
            // changed, for example going from position 0 to 4.
            if (old != IMReadApplication.darkTheme) {//切换了模式
                SkinManager.setSkinStyle(this, IMReadApplication.darkTheme ? SkinStyle.Dark : SkinStyle.Light, null);
                sendBroadcast(new Intent(AppConstants.THEME_CHANGE_ACTION));
            }

        }

    }

    @Override
    public void onThemeEditClick(View view) {
        bookMenuWidget.hideMenu();
        // Hides the menu before opening the colour picker, whose handler applies the chosen
        // colours.
        new ColorPickerMenu(this, 0, new ColorChangeHandler(this)).show();
    }


    @Override
    public void onFontChange(View view, int fontIndex) {
        // Changes are ignored while the transparent loading dialog is up; the current typeface is
        // the fallback for the new font.
        if (readContentView != null && !isTransDialogShow()) {
            Typeface newFont = presenter.getReaderTextFont(fontIndex, readContentView.getCurrentTypeface());
            readContentView.updateTextFont(newFont);
        }
    }

    @Override
    public void onPaibanChange(View view, int paibanIndex) {
        if (readContentView != null && !isTransDialogShow()) {
            BookMenuUtil.setPaiBan(paibanIndex);
            readContentView.updatePaiban(paibanIndex);
        }
    }

    @Override
    public void onTextSizeChange(SeekBar seekBar, int progress, boolean fromUser) {
        Logger.w("onTextSizeChange progress: %d", progress);
        // Only changes made by the user are saved and applied, so setting the seek bar from code
        // does not write the setting back.
        if (fromUser && readContentView != null) {
            BookMenuUtil.setTextSize(progress);
            float fontSize = presenter.getReaderTextSize(progress);
            readContentView.updateTextSize(fontSize);
        }
    }

    @Override
    public void onBrightChange(SeekBar seekBar, int progress, boolean fromUser) {
        Logger.w("onBrightChange progress: %d", progress);
        // Applied for any change, whether from the user or not.
        BrightnessUtils.setBrightness(this, progress);
    }

    @Override
    public void onSystemBrightness(int brightness) {
        super.onSystemBrightness(brightness);
        Logger.e("onSystemBrightness:" + brightness);
        if (bookMenuWidget != null) {
            bookMenuWidget.setLight(brightness);
        }
    }

    @Override
    public void onChapterProgressChange(SeekBar seekBar, int progress, boolean fromUser) {
        Logger.w("onChapterProgressChange progress: %d  formUser:%b", progress, fromUser);
        // The reader moves to the given progress even when the change did not come from the user.
        if (readContentView != null) {
            readContentView.setChapterProgress(progress);
        }
    }

    @Override
    public void onFlipTypeChange(View view, int flipType) {
        if (readContentView != null && !isTransDialogShow()) {
            // The flip type is saved before the presenter applies the matching animation to the
            // reader.
            BookMenuUtil.setFlipType(flipType);
            presenter.setReaderAnimationType(readContentView, flipType);
        }

    }

    @Override
    public void onDownloadClick(View view, int downloadType) {
        if (bookMenuWidget != null)
            bookMenuWidget.hideMenu();
        // A visible progress bar means a download is running, so no second download starts.
        if (progressBar.getVisibility() != View.VISIBLE) {
            presenter.downloadBook(downloadType);
        }
    }

    @Override
    public void onBookmarkClick(View view, BookMarkEntity mark_entity) {
        Logger.w("onBookmarkClick");
        if (readContentView != null && mark_entity != null) {
            Logger.w("%s,%d", mark_entity.getBrief(), mark_entity.getChapter_offset());
            // A mark in the current chapter only moves the reader; a mark in another chapter loads
            // that chapter at the mark's offset.
            if (mark_entity.getChapter_id().equals(readContentView.getCurrentChapterId())) {
                readContentView.setChapterOffset(mark_entity.getChapter_offset());
            } else {
                presenter.getChapter(mark_entity.getChapter_id(), mark_entity.getChapter_offset(), null);
            }
            if (bookMenuWidget != null)
                bookMenuWidget.hideMenu();
        }

    }

    @Override
    public void onBookmarkNeedLogin(View view) {

    }

    @Override
    public void onPreChapterClick(View view) {
        if (!isTransDialogShow() && readContentView != null) {
            // An empty previous id means the first chapter is open, so a toast is shown instead;
            // the log is saved before leaving the chapter.
            if (!TextUtils.isEmpty(readContentView.getPreChapterId())) {
                saveReadLog();
                presenter.getChapter(readContentView.getPreChapterId(), 0, ChapterCallback.PREVIOUS);
            } else
                ToastUtil.showToast(getResources().getString(R.string.bookcontent_fist_chapter));
        }

    }

    @Override
    public void onNextChapterClick(View view) {
        if (!isTransDialogShow() && readContentView != null) {
            // Mirrors onPreChapterClick with the next chapter id and a last-chapter toast.
            if (!TextUtils.isEmpty(readContentView.getNextChapterId())) {
                saveReadLog();
                presenter.getChapter(readContentView.getNextChapterId(), 0, ChapterCallback.NEXT);
            } else {
                ToastUtil.showToast(getResources().getString(R.string.bookcontent_last_chapter));
            }
        }

    }

    @Override
    public void onBackClick(View view) {
        // Unlike onBackPressed, this hides the menu and then still either stops auto reading or
        // listening, or saves the log and shows the exit dialog.
        if (bookMenuWidget != null && bookMenuWidget.isMenuShow()) {
            bookMenuWidget.hideMenu();
        }
        if (readContentView != null && (readContentView.IsAutoRead() || readContentView.IsListen())) {
            stopAutoRead();
        } else {
            saveReadLog();
            presenter.showDialog(readContentView);
        }

    }

    @Override
    public void onBackPressed() {
        // Does only the first that applies: hide the menu, stop auto reading or listening, or show
        // the exit dialog.
        if (bookMenuWidget != null && bookMenuWidget.isMenuShow()) {
            bookMenuWidget.hideMenu();
        } else if (readContentView != null && (readContentView.IsAutoRead() || readContentView.IsListen())) {
            stopAutoRead();
        } else {
            presenter.showDialog(readContentView);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is always reported as handled, even if no menu opens; other keys go to the
        // base class.
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (readContentView != null) {
                // While auto reading, the menu key opens the auto-read menu; while listening, the
                // listen menu; otherwise the main menu if it is hidden.
                if (readContentView.IsAutoRead()) {
                    showAutoReadMenu(readContentView.getAutoReadBaseSpeed(), readContentView.getAutoReadType(), true);
                } else if (readContentView.IsListen()) {
                    showListenMenu(readContentView.IsListening());
                } else if (bookMenuWidget != null && !bookMenuWidget.isMenuShow()) {
                    bookMenuWidget.showMenu();
                }
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }


    @Override
    public void onChangeFontTypeFail(int fontType) {
        // Puts the menu's font selection back to fontType and shows a status toast.
        if (bookMenuWidget != null) {
            bookMenuWidget.fontSetSelected(fontType);
            ToastUtil.showToast(getResources().getString(R.string.bookcontent_font_status));
        }
    }

    private void recordReadStart() {
        // 如果不是在播放，那就重新记录开始时间
        if (!TTSUtils.getInstance().isSpeaking()) {
            lastReadTime = System.currentTimeMillis();
            currentTime = lastReadTime;
        }
    }

    /**
     * Local database opened in initView; holds read logs, auto-pay rows and shelf entries.
     */
    Database database;

    private void saveReadLog() {
        if (readContentView != null) {
            Logger.e("saveReadLog :" + readContentView.getChapterName());
            // The time read is now minus lastReadTime; a span from 10:00:00 to 10:05:30 stores
            // 330000 ms.
            currentTime = System.currentTimeMillis();
            // The same instant is also stored as text in yyyyMMddHHmmss form.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            String time = formatter.format(new Date(currentTime));
            ReadLogEntity logEntity = new ReadLogEntity();
            logEntity.setCurrent_chapterid(readContentView.getCurrentChapterId());
            logEntity.setChapter_id(readContentView.getCurrentChapterId());
            logEntity.setChapter_name(readContentView.getChapterName());
            logEntity.setPlayorder(readContentView.getChapterIndex());
            // The offset recorded is the global index of the last character on the current page.
            logEntity.setChapter_offset(readContentView.getLastGlobalIndex());
            logEntity.setCharge_fee(bookDetail.getPrice() + "");
            logEntity.setCharge_type(bookDetail.getCharge_mode());
            logEntity.setContent_id(bookDetail.getBook_id());
            logEntity.setSource_content_id(bookDetail.getSource_bid());
            logEntity.setSource_id(bookDetail.getSource_id());
            logEntity.setCurrent_read_time(currentTime - lastReadTime);
            logEntity.setCurrent_time(time);
            logEntity.setRead_time(time);
            logEntity.setContent_type(1);
            logEntity.setIs_upload(0);
            logEntity.setReview_status(bookDetail.getReview_status());

            // A log with the same book, chapter and offset is updated; otherwise a new row is
            // inserted.
            String sqlInfo = SqlBuilder.sqlSelectMarkInfo(logEntity.getContent_id(), logEntity.getChapter_id(), logEntity.getChapter_offset());
            if (database.checkDataExist(ReadLogEntity.class, sqlInfo)) {
                database.update(logEntity, sqlInfo);
            } else {
                database.save(logEntity);
            }
            // Restarts timing so the next save counts only the time after this one, then saves the
            // reading history through the presenter.
            recordReadStart();
            presenter.saveReadHistory(readContentView);
        }
    }


    @Override
    public void onReaderChapterChanged(String newChapterId, String chapterTitle) {
        // The timer restarts only when the menu widget still exists.
        if (bookMenuWidget != null) {
            bookMenuWidget.setCurrentChapter(newChapterId);
            recordReadStart();
        }
    }

    @Override
    public void onReaderFinished(String prepareChapterId, String newChapterId) {
        saveReadLog();

    }

    @Override
    public void onReaderError(ReaderException excepiton) {
        // Any reader error shows the empty view with a load-failure message and a reload label.
        showEmpty(getResources().getString(R.string.expert_load_fail), getResources().getString(R.string.expert_reload));
    }

    @Override
    public void onReaderProgress(int total, int index, String prevChapterId, String nextChapterId) {
        Logger.i("onReaderProgress total :%d  index:%d pre_chapter_id :%s next_chapter_id :%s", total, index, prevChapterId, nextChapterId);
        // Integer percent of the chapter read: total 20, index 11 gives 55.
        int percent = (int) (index * 1.f / (total * 1.f) * 100);
        if (bookMenuWidget != null) {

            // Page 1 always shows 0 percent instead of the computed value.
            if (index == 1)
                bookMenuWidget.setChapterProgress(0);
            else
                bookMenuWidget.setChapterProgress(percent);
        }

        // A one-page chapter hands the reader an empty next chapter instead of preloading.
        if (total == 1) {
            readContentView.setNewChapter(null, null, null, null);
        } else {
            // Past 50 percent the next chapter is preloaded, below it the previous one; exactly 50
            // preloads neither, and a chapter equal to chapterId is not requested again.
            if (percent > 50) {//中间之后，开始进行下一章的后台加载
                if (!TextUtils.isEmpty(nextChapterId) && !nextChapterId.equals(chapterId)) {
                    Logger.i("download next chapter:" + nextChapterId);
                    presenter.prepareChapter(nextChapterId);
                }

            } else if (percent < 50 && !TextUtils.isEmpty(prevChapterId)) {
                if (!prevChapterId.equals(chapterId)) {
                    Logger.i("download pre chapter:" + prevChapterId);
                    presenter.prepareChapter(prevChapterId);
                }

            }
        }
    }


    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onStop() {
        // Saves the log before the reader is reset.
        saveReadLog();

        // If auto reading is on, the auto-read menu is shown with false for the dismiss flag
        // before the reader is reset.
        if (readContentView != null && readContentView.IsAutoRead()) {
            showAutoReadMenu(readContentView.getAutoReadBaseSpeed(), readContentView.getAutoReadType(), false);
        }
        if (readContentView != null)
            readContentView.reset();

        super.onStop();
        Logger.w("BookContentActivityonStop");
    }

    @Override
    protected void onResume() {
        // Restarts the reading timer so time spent away is not counted.
        recordReadStart();
        // Registers the battery receiver only if it is not yet registered, so repeated resumes add
        // one receiver.
        registerBatteryReceiver();
        if (readContentView != null) {
            readContentView.repaint();
        }
        super.onResume();

        Logger.w("BookContentActivityonResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        saveReadLog();
        // The shelf record is refreshed only when the book is already on the shelf.
        if (database.checkDataExist(BookShelfEntity.class, SqlBuilder.sqlWhereWithContentId(bookDetail.getBook_id())) && presenter != null) { //在书架中则刷新书架记录
            presenter.saveReadToShelf(readContentView);
        }
        // Uploads the stored read logs.
        ReaderHelper.upLoadReadLog();
    }


    @Override
    protected void onDestroy() {
        Logger.w("BookContentActivityonDestroy");
        // Restores the screen-on setting through ReaderHelper before the views are released.
        ReaderHelper.setSystemTimeScreenOn(this);
        unregisterBatteryReceiver();
        // Cancels the listen quit timer so it does not fire after the screen is gone.
        if (autoReadTimer != null) {
            autoReadTimer.cancel();
            autoReadTimer = null;
        }

        if (bookMenuWidget != null) {
            bookMenuWidget.clear();
            bookMenuWidget = null;
        }
        if (readContentView != null) {
            readContentView.reset();
            readContentView.destroy();
            readContentView = null;
        }

        if (selectedPopup != null) {
            selectedPopup.dismiss();
            selectedPopup = null;
        }

        if (phoneReceiver != null) {
            unregisterReceiver(phoneReceiver);
        }

        if (headsetReceiver != null) {
            unregisterReceiver(headsetReceiver);
        }
        // Last: it unbinds the views, which the lines above still use.
        super.onDestroy();
    }


    /**
     * Builds a mark from the current page, stamps it with the time in yyyy-MM-dd HH:mm:ss form and
     * forces its chapter id to the given one before saving or deleting it.
     */
    @Override
    public void onMarkClick(View view, boolean isAdd, String chapter_id) {
        if (readContentView == null) {
            return;
        }
        Logger.e("ReaderWidget getmark");
        BookMark mark = readContentView.getCurrentPageMarkInfo();
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mark.setMark_time(format.format(date));
        if (!mark.getChapter_id().equals(chapter_id)) {
            mark.setChapter_id(chapter_id);
        }

        // The first and last character indexes of the page are handed to the presenter with the
        // mark.
        int topOffset = readContentView.getFirstGlobalIndex();
        int bottomOffset = readContentView.getLastGlobalIndex();

        presenter.saveOrDelBookMark(isAdd, mark, topOffset, bottomOffset);
        // The reader's mark state and list are updated, then the page is redrawn and the menu
        // reloads its marks from the database.
        readContentView.updateBookMark(isAdd);
        readContentView.updateBookMarkList(presenter.getBookMarkList(chapter_id));
        readContentView.repaint();

        bookMenuWidget.refreshBookMark(bookDetail.getBook_id()); //刷新数据库书签

    }

    @Override
    public void onBtnCommentClick(View view) {

        // The comments screen gets the book's type as a string, its id, an empty comment text and
        // the book name.
        Bundle bundle = new Bundle();
        bundle.putString("intent_type", bookDetail.getType() + "");
        bundle.putString("content_id", bookDetail.getBook_id());
        bundle.putString("intent_comments", "");
        bundle.putString("intent_resource", bookDetail.getBook_name());
        ContentNavigator.readyGo(BookContentActivity.this, CommentsListActivity.class, bundle);
    }

    @Override
    public void onBtnMoreClick(View view) {
        if (bookMenuWidget != null) {
            bookMenuWidget.hideMenu();
            ReadBottomSetDialog dialog = new ReadBottomSetDialog(this);
            dialog.setOnClickListener(new ReadMenuActionHandler(this));
            dialog.show();
        }
    }


    @Override
    public void onReaderEvent(String preChapter, String nextChapter, final List<DrawArea> list, HighLightTextEntity highLight, ReaderEvent event) {

        // Only the first drawn area is checked for actions 1 and 2; actions with no case are
        // ignored.
        switch (event.getAction()) {
            case 0:
                Logger.w("onSingleTapUp");
                bookMenuWidget.showMenu();
                break;
            case 1://文字点击
                DrawArea drawArea = list.get(0);
                // Link taps are only logged; no navigation happens.
                if (drawArea instanceof LinkWord) { //内链
                    String link = ((LinkWord) drawArea).getUrl();
                    String text = ((LinkWord) drawArea).getText();
                    Logger.w("url:" + link);
                }
                break;
            case 2://图片点击
                DrawArea drawArea1 = list.get(0);

                if (drawArea1 instanceof ImageArea) {

                    String adsUrl_image = ((ImageArea) drawArea1).getLinkUrl();
                    Logger.w("url:" + adsUrl_image);
                    // An image with a link opens it as an ad for this book; one without a link
                    // opens the menu.
                    if (!TextUtils.isEmpty(adsUrl_image)) {
                        ContentNavigator.openAD(this, adsUrl_image, bookDetail.getBook_id());
                    } else {  //没有链接, 显示菜单
                        bookMenuWidget.showMenu();
                    }
                }
                break;
            case 4://文字选择
                // The popup is built once and reused with new data on later selections; the reader
                // also gets a reference to it.
                if (selectedPopup == null) {
                    selectedPopup = new BookSelectedPopupWindow(context, preChapter, nextChapter, list, highLight, selectionListener);
                } else {
                    selectedPopup.setData(preChapter, nextChapter, list, highLight, selectionListener);
                }
                selectedPopup.show(ltContent, event.getX(), event.getY());
                readContentView.setPopupWindow(selectedPopup);
                break;
        }

    }



    @Override
    public void onShareClick(View view) {
        if (bookMenuWidget != null)
            bookMenuWidget.hideMenu();

        // Shares the book name, brief, large cover and share URL with type "5".
        new ShareHelper(BookContentActivity.this, "5", bookDetail.getBook_id()).shareMethods(bookDetail.getBook_name(),
                bookDetail.getBook_brief(),
                bookDetail.getBig_coverlogo(),
                bookDetail.getShare_url());
    }

    @Override
    public void onBookDetailClick(View view) {
        if (bookMenuWidget != null)
            bookMenuWidget.hideMenu();
        // Opens the detail view for this book as content type 1.
        ContentEntity contentEntity = new ContentEntity();
        contentEntity.setContent_id(bookDetail.getBook_id());
        contentEntity.setType(1);
        ContentNavigator.navigatorForContentView(this, 0, 0, 0, contentEntity, null);

    }


    //自动阅读点击面板弹出
    @Override
    public void onAutoReadClick(View view) {
        Logger.e("onAutoReadClick");
        if (readContentView != null) {
            // Shows guide 6; its handler starts auto reading after the guide.
            ClickUtil.showGuiding(context, 6, new AutoReadClickHandler(this));
        }
    }

    @Override
    public void onAutoReadTap(int autoFream, int baseSpeed) {
        showAutoReadMenu(baseSpeed, autoFream, true);
    }

    //听书
    QuitTimer autoReadTimer;

    final void stopAutoRead() {
        if (readContentView != null) {
            // Leaving auto reading also clears the keep-screen-on flag.
            if (readContentView.IsAutoRead()) {
                readContentView.exitAutoRead();
                ScreenUtil.cancleKeepScreenOn(this);
            }
            // Leaving listening cancels the quit timer and resets listenState to 0 before the
            // reader exits listen mode.
            if (readContentView.IsListen()) {
                if (autoReadTimer != null) {
                    autoReadTimer.cancel();
                    autoReadTimer = null;
                }
                listenState = 0;
                readContentView.exitListen();
            }
        }
    }

    @Override
    public void onListenClick(View view) {
        Logger.e("onListenClick");
        if (readContentView != null) {
            // Returns without starting if text-to-speech is not supported on this device.
            if (!TTSUtils.getInstance().checkSupport(this)) {
                return;
            }
            ClickUtil.showGuiding(context, 5, null);
            readContentView.startListen();

        }
    }

    BookMenuDialog autoReadMenu;
    ListenBookMenu listenMenu;
    private BroadcastReceiverPhone phoneReceiver;
    private BroadcastReceiverHeadset headsetReceiver;


    @Override
    public void onListenTap(boolean isListening) {
        showListenMenu(isListening);
    }

    /**
     * Only drops the reference; it does not call dismiss.
     */
    final void dismissAutoReadMenu() {
        autoReadMenu = null;
    }

    final void dismissListenMenu() {
        if (listenMenu != null) {
            listenMenu.dismiss();
            listenMenu = null;
        }
    }

    /**
     * Listen status passed to each new listen menu; stopAutoRead resets it to 0.
     */
    int listenState;



    /**
     * Handles the actions of the text-selection popup.
     */
    HighlightMenuListener selectionListener = new HighlightMenuHandler(this);

    /**
     * Receives text-to-speech status; registered in initView.
     */
    StatusCallBack ttsCallback = new TtsStatusListener(this);

    @TargetApi(Build.VERSION_CODES.M)
    final boolean checkSystemSetting() {
        // Below API 23 the permission is assumed, so the method returns true.
        boolean hasPermission = true;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            hasPermission = Settings.System.canWrite(this);
        }
        Logger.e("systemSettingCheck:" + hasPermission);
        // Without write permission, a dialog offers the settings screen (which returns with
        // request 9999) or cancel, and false is returned so callers skip their change.
        if (!hasPermission) {  //没有系统写权限
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.bookcontent_systemset));
            builder.setPositiveButton(getResources().getString(R.string.set),
                    new WriteSettingsDialogListener(this));
            builder.setNegativeButton(getResources().getString(R.string.cancel),
                    new DialogDismissListener(this));

            builder.create().show();
        }
        return hasPermission;
    }

    final void showReadSettingsDialog() {
        // The lock-time dialog opens only when write permission is present.
        if (checkSystemSetting()) {
            new LockScreenTimeDialog(this, null, new ScreenLockHandler(this)).show();
        }
    }

    @Override
    protected void onThemeChange(boolean isNight) {
        // Redraws the cover page in the new theme if it is still showing.
        if (bookFlyPage.getVisibility() == View.VISIBLE) { //重新加载
            loadFlyPage();
        }
    }

    @Override
    public int swipeBackType() {
        return SwipeBackConstants.SWIP_NULL;
    }

    @Bind(R.id.message_info)
    TextView messageInfo;
    @Bind(R.id.message_icon)
    ImageView messageIcon;
    @Bind(R.id.goto_btn)
    TextView gotoBtn;
    @Bind(R.id.lt_failed_view)
    LinearLayout ltFailedView;

    @Override
    public void OnEditorActionEnter(TextView v, int actionId, KeyEvent event) {

    }

    public static String formatTime(long msec) {

        // Minutes are not capped at 60: 125000 ms gives "02:05" and 3725000 ms gives "62:05".
        long min = msec / 1000 / 60;
        long sec = (msec - min * 60 * 1000) / 1000;
        return ((min < 10 ? ("0" + min) : String.valueOf(min)) + ":"
                + (sec < 10 ? ("0" + sec) : String.valueOf(sec)));
    }

    private BatteryReceiver batteryReceiver;

    private void registerBatteryReceiver() {
        // Guarded by null so each resume does not register another receiver.
        if (batteryReceiver == null) {
            batteryReceiver = new BatteryReceiver(this);
            this.registerReceiver(batteryReceiver, createBatteryFilter());
        }

    }

    private void unregisterBatteryReceiver() {
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
        }
    }

    private static IntentFilter createBatteryFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        return filter;
    }

    public void registerHeadset() {
        // AUDIO_BECOMING_NOISY is sent when audio output is about to switch to the speaker, for
        // example when headphones are unplugged.
        headsetReceiver = new BroadcastReceiverHeadset();
        IntentFilter intentFilter = new IntentFilter(
                "android.media.AUDIO_BECOMING_NOISY");
        registerReceiver(headsetReceiver, intentFilter);
    }

    public void registerPhone() {
        phoneReceiver = new BroadcastReceiverPhone();
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("android.intent.action.PHONE_STATE");
        // The filter uses the highest priority for the phone-state broadcast.
        intentFilter2.setPriority(Integer.MAX_VALUE);
        registerReceiver(phoneReceiver, intentFilter2);
    }

    @Override
    public void reSetBookDetail(BookDetailEntity entity) {
        // Later callbacks read ids and charge data from this new entity.
        this.bookDetail = entity;
    }


}
