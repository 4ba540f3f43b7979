/*
 * Opens a book for reading, starting from any of several book entities that are each converted
 * into one BookDetailEntity. start shows a loading dialog, then either fetches the book detail
 * first, when the current chapter id is empty or "0", or goes straight to chapter loading. Chapter
 * loading reads the stored auto-pay flag and asks the content loader for the chapter. Outcomes
 * come back through BookDetailCallback, ChapterCallbackAdapter and BookOpenHandler, which share
 * this object's activity and bookDetail fields and call back into showLoadError and
 * openPayOrLogin.
 */
package cn.ixlara.com.util;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.BookAutoPayEntity;
import cn.ixlara.com.bean.BookDetailEntity;
import cn.ixlara.com.bean.BookMarkEntity;
import cn.ixlara.com.bean.BookReadEntity;
import cn.ixlara.com.bean.BookShelfEntity;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.bean.cm.CMIntentInfoEntity;
import cn.ixlara.com.cmpay.CMLoginActivity;
import cn.ixlara.com.cmpay.CMPayMentActivity;
import cn.ixlara.com.cmpay.CMWebViewActivity;
import cn.ixlara.com.cmpay.IMPayMentActivity;
import cn.ixlara.com.personaldata.IMreadLoginActivity;
import cn.ixlara.com.util.booksnyc.BookContentLoader;
import cn.ixlara.com.widget.BookCoverView;

import com.ixlara.corelibrary.db.Database;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.IntUtil;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.utils.netstatus.NetworkStatus;
import com.ixlara.corelibrary.vo.ErrorVo;

import java.util.List;

/**
 * 打开一本书
 */
public final class BookOpener {

	/**
	 * Mode values for openPayOrLogin: 0 opens payment screens and 1 opens login screens;
	 * BookOpenHandler passes the same literals directly.
	 */
	private final int payMode = 0;
	private final int loginMode = 1;
	/**
	 * Read by BookOpenHandler to start the reader screen, and used here to start the pay, login
	 * and web screens.
	 */
	Activity activity;
	/**
	 * Book being opened; BookDetailCallback replaces it after a detail request, and the handlers
	 * read it when building the reader, pay or login screens.
	 */
	BookDetailEntity bookDetail;

	public BookOpener(Activity activity, BookDetailEntity book) {
		this.bookDetail = book;
		this.activity = activity;
	}

	/**
	 * Each non-detail constructor converts its entity through ReaderHelper, and start reads the
	 * result right away, so the converted detail must not be null.
	 */
	public BookOpener(Activity activity, BookMarkEntity book) {
		this.bookDetail = ReaderHelper.getBookDetailEntity(book);
		this.activity = activity;
	}

	public BookOpener(Activity activity, BookReadEntity book) {
		this.bookDetail = ReaderHelper.getBookDetailEntity(book);
		this.activity = activity;
	}

	public BookOpener(Activity activity, BookShelfEntity book) {
		this.bookDetail = ReaderHelper.getBookDetailEntity(book);
		this.activity = activity;
	}

	public BookOpener(Activity activity, ContentEntity book) {
		this.bookDetail = ReaderHelper.getBookDetailEntity(book);
		this.activity = activity;
	}

	/**
	 * 处理网络错误
	 */
	void showLoadError(BaseView view, BookCoverView coverView, ErrorVo error) {
		// The dialog and the cover animation are reset before any message is chosen; either
		// argument may be null and is then skipped.
		if (view != null)
			view.hideTransLoadingDialog();
		if (coverView != null)
			coverView.startCloseBookAnimation();
		// No connectivity takes precedence over any error message, so the retry toast appears even
		// when error carries its own text.
		if (!NetworkStatus.isNetworkAvailable(IMReadApplication.getInstance().getContext())) {
			ToastUtil.showToast("网络错误，请重试");
		} else {
			// A non-empty server message is shown as it stands; a null error or an empty message
			// gives the generic request-failed toast instead.
			if (error != null && !TextUtils.isEmpty(error.getError_msg())) {
				ToastUtil.showToast(error.getError_msg());
				// When the message contains the balance-shortage text, the payment screen for this
				// book opens right after the toast, with no web url.
				if (error.getError_msg().contains("余额不足")) {
					openPayOrLogin(bookDetail, payMode, null);
				}
			} else {
				ToastUtil.showToast("请求失败");
			}
		}
	}


	/**
	 * 打开支付或者登录页面
	 *
	 * @param mode       mode为0时为充值模式，mode为1时为登录模式。
	 */
	@SuppressWarnings("unchecked")
	void openPayOrLogin(BookDetailEntity BookDetail, int mode, String url) {
		// Both stay unset unless the pay type and the mode match one of the cases below, and the
		// zero request code is never used then.
		Class classActivity = null;
		int requestCode = 0;
		Bundle bundle = new Bundle();
		// Every screen gets channel 2 and the book's intent info, whichever one is chosen; only
		// the web screen also gets the url.
		bundle.putInt("intent_channel", 2);
		bundle.putParcelable("intent_entity", intentInfo(BookDetail));
		// The pay type of the book's source picks the screens. Only 1 and 2 are handled;
		// any other value leaves classActivity null, so nothing opens.
		switch (IntUtil.parseInt(AppConfig.getInstence().getProperty(BookDetail.getSource_id(), AppConfig.PROPERTY_PAY_TYPE))) {
			case 1:
				// Example: pay type 1 with mode 0 and a url opens CMWebViewActivity with request
				// code 2005, the same call without a url opens CMPayMentActivity with 2001, and
				// mode 1 opens CMLoginActivity with 2000.
				if (mode == loginMode) {
					classActivity = CMLoginActivity.class;
					requestCode = 2000;
				} else if (mode == payMode) {
					if (url != null) {
						// 打开web
						classActivity = CMWebViewActivity.class;
						bundle.putString("intent_url", url);
						requestCode = 2005;
					} else {
						classActivity = CMPayMentActivity.class;
						requestCode = 2001;
					}
				}
				break;
			// Pay type 2 ignores url entirely: mode 1 opens IMreadLoginActivity with request code
			// 2010 and mode 0 opens IMPayMentActivity with 2011.
			case 2:
				if (mode == loginMode) {
					classActivity = IMreadLoginActivity.class;
					requestCode = 2010;
				} else if (mode == payMode) {
					classActivity = IMPayMentActivity.class;
					requestCode = 2011;
				}
				break;
			default:
				break;
		}
		if (classActivity != null) {
			ContentNavigator.readyGoForResult(activity, classActivity, requestCode, bundle);
		}
	}

	/** What a pay or login screen is started for: the book at its current chapter. */
	static CMIntentInfoEntity intentInfo(BookDetailEntity BookDetail) {
		CMIntentInfoEntity entity = new CMIntentInfoEntity();
		entity.setChapterid(BookDetail.getCurrent_chapter_id());
		// The chapter name is left null, while charge mode and price are sent as their
		// String.valueOf forms.
		entity.setChapterName(null);
		entity.setBookid(BookDetail.getBook_id());
		entity.setSourceid(BookDetail.getSource_id());
		entity.setChargemode(String.valueOf(BookDetail.getCharge_mode()));
		entity.setPrice(String.valueOf(BookDetail.getPrice()));
		entity.setBookName(BookDetail.getBook_name());
		return entity;
	}

	/**
	 * Chapter loading always goes through the auto-pay lookup, so every caller gets the stored
	 * auto-pay flag applied.
	 */
	final void loadChapter(final BookOpenListener callback) {
		loadChapterWithAutoPay(callback);
	}

	private void requestBookDetail(String bookId, final BaseView view, final BookCoverView coverView) {
		// Both extra parameters are sent as "0"; the response arrives in BookDetailCallback, which
		// stores the detail and then loads the chapter.
		String url = ApiUrls.BookDetailUrl(bookId, String.valueOf(0), String.valueOf(0));
		HttpFactory.getInstance().
				get(null, url, 0, null, new HeaderBuilder().getHeader(), new BookDetailCallback(this, view, coverView));
	}


	/**
	 * 确认自动支付功能
	 */
	private void loadChapterWithAutoPay(final BookOpenListener listener) {
		int isAutoPay = 0;
		// Looks up this book's auto-pay rows in the local imread.db database; isAutoPay stays 0
		// when the result is null or empty.
		List<BookAutoPayEntity> list = Database.create(activity, "imread.db").findAllByWhere(BookAutoPayEntity.class, SqlBuilder.sqlWhereWithBookId(bookDetail.getBook_id()));
		if (list != null && list.size() > 0) {
			// If several rows match, only the first one decides the flag.
			isAutoPay = list.get(0).getIs_auto_pay();

		}
		// The chapter id sent is the one already on bookDetail, not one read from the database,
		// and ChapterCallbackAdapter turns the loader's callbacks into the listener's methods.
		BookContentLoader.getInstance().getChapterDetail(isAutoPay,
				bookDetail.getSource_id(), bookDetail.getBook_id(), bookDetail.getCurrent_chapter_id(), new ChapterCallbackAdapter(this, listener));//章节id为传过来的章节id而不是查询到的

	}

	/**
	 * Entry point for opening the book; when a view is given, the loading dialog shown here is
	 * hidden by whichever outcome handler runs later.
	 */
	public final void start(final BaseView view, BookCoverView coverView) {
		if (view != null) {
			view.showTransLoadingDialog();
		}
		// An empty or "0" chapter id sends a book detail request first, and chapter loading
		// follows from its success callback; any other id goes straight to chapter loading.
		if (TextUtils.isEmpty(bookDetail.getCurrent_chapter_id()) || bookDetail.getCurrent_chapter_id().equals("0")) {
			requestBookDetail(bookDetail.getBook_id(), view, coverView);
		}else {
			loadChapter(new BookOpenHandler(this, view, coverView));
		}

	}
}
