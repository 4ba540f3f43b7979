package cn.ixlara.com.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.View;

import cn.ixlara.com.base.WebViewActivity;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.discovery.activity.BookListActivity;
import cn.ixlara.com.other.bookdetail.BookDetailActivity;
import cn.ixlara.com.other.calassify.BookClassifyActivity;
import cn.ixlara.com.other.search.SearchActivity;
import cn.ixlara.com.store.activity.StoreDetailListActivity;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.IntUtil;

/**
 * Starts the app's screens: plain starts, starts for a result, and the screen that shows a
 * content item (a book, a book list, a category, a web page...), chosen by the item's type.
 */
public final class ContentNavigator {
    /** a book: its detail page */
    public static final int TYPE_BOOK = 1;
    /** a book list (sheet) */
    public static final int TYPE_BOOK_LIST = 2;
    /** a search keyword */
    public static final int TYPE_KEYWORD = 3;
    /** a category */
    public static final int TYPE_CATEGORY = 4;
    /** a web page: redirect_url */
    public static final int TYPE_WEB = 5;
    /** a block of the store with all its books */
    public static final int TYPE_BLOCK = 6;
    /** another app: packgeName and mainActivity, else its page redirect_url */
    public static final int TYPE_APP = 7;

    private ContentNavigator() {
    }

    public static void readyGo(Activity activity, Class<?> cls) {
        readyGo(activity, cls, null);
    }

    public static void readyGo(Activity activity, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    /**
     * Starts cls, then finishes the calling activity.
     */
    public static void readyGoThenKill(Activity activity, Class<?> cls, Bundle bundle) {
        readyGo(activity, cls, bundle);
        activity.finish();
    }

    public static void readyGoForResult(Activity activity, Class<?> cls, int requestCode) {
        readyGoForResult(activity, cls, requestCode, null, null);
    }

    public static void readyGoForResult(Activity activity, Class<?> cls, int requestCode, Bundle bundle) {
        readyGoForResult(activity, cls, requestCode, bundle, null);
    }

    /**
     * With a shared view (API 21+), the new screen opens from that view.
     */
    public static void readyGoForResult(Activity activity, Class<?> cls, int requestCode, Bundle bundle, View sharedView) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (sharedView != null && Build.VERSION.SDK_INT >= 21) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(sharedView, 0, 0,
                    sharedView.getWidth(), sharedView.getHeight());
            ActivityCompat.startActivityForResult(activity, intent, requestCode, options.toBundle());
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Opens the screen of a content item by its type. pageId, blockId and position say where the
     * item was (they make its tracking ids); clickView, when given, is the view the screen opens
     * from.
     */
    public static void navigatorForContentView(Activity activity, int pageId, int blockId, int position,
                                               ContentEntity entity, View clickView) {
        if (activity == null || entity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_entity", entity);
        bundle.putInt("intent_page_id", pageId);
        bundle.putInt("intent_block_id", blockId);
        bundle.putString("intent_spm", TrackIdUtil.getSPM("" + pageId, "" + blockId, position, IntUtil.parseInt(entity.getContent_id())));
        bundle.putString("intent_scm", TrackIdUtil.getSCM(entity.getType(), entity.getContent_id()));
        switch (entity.getType()) {
            case TYPE_BOOK:
                Intent detail = new Intent(activity, BookDetailActivity.class).putExtras(bundle);
                if (clickView != null && Build.VERSION.SDK_INT >= 21) {
                    ActivityCompat.startActivity(activity, detail, ActivityOptionsCompat.makeScaleUpAnimation(clickView, 0, 0,
                            clickView.getWidth(), clickView.getHeight()).toBundle());
                } else {
                    activity.startActivity(detail);
                }
                break;
            case TYPE_BOOK_LIST:
                // A collected list that was dropped there comes back as result 502.
                readyGoForResult(activity, BookListActivity.class, 502, bundle, clickView);
                break;
            case TYPE_KEYWORD:
                bundle.putString("intent_H5", entity.getName());
                readyGo(activity, SearchActivity.class, bundle);
                break;
            case TYPE_CATEGORY:
                readyGo(activity, BookClassifyActivity.class, bundle);
                break;
            case TYPE_WEB:
                openWeb(activity, entity.getRedirect_url(), entity.getName());
                break;
            case TYPE_BLOCK:
                bundle.putInt("intent_block_id", IntUtil.parseInt(entity.getContent_id()));
                bundle.putString("intent_title", entity.getName());
                readyGo(activity, StoreDetailListActivity.class, bundle);
                break;
            case TYPE_APP:
                openApp(activity, entity);
                break;
            default:
                Logger.e("ContentNavigator: no screen for type " + entity.getType());
                break;
        }
    }

    /**
     * Opens an ad's link: an imread:// link opens its content item (the ad reports the click,
     * with the book it was shown in); a web link opens in the web page screen.
     */
    public static void openAD(Activity activity, String url, String bookId) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String scheme = Uri.parse(url).getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            openWeb(activity, url, null);
            return;
        }
        ContentEntity entity = ReaderHelper.getADEntity(url, bookId);
        if (entity != null) {
            ReaderHelper.statisticalAD("2", entity);
            navigatorForContentView(activity, 0, 0, 0, entity, null);
        }
    }

    /**
     * A link imread://&lt;host&gt;/&lt;book id&gt; opens that book's detail page.
     */
    public static void startSchemeActivity(Activity activity, String contentId) {
        if (TextUtils.isEmpty(contentId)) {
            return;
        }
        ContentEntity entity = new ContentEntity();
        entity.setType(TYPE_BOOK);
        entity.setContent_id(contentId);
        navigatorForContentView(activity, 0, 0, 0, entity, null);
    }

    private static void openWeb(Activity activity, String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("intent_url", url);
        bundle.putString("intent_title", title);
        bundle.putBoolean("intent_back", true);
        readyGo(activity, WebViewActivity.class, bundle);
    }

    private static void openApp(Activity activity, ContentEntity entity) {
        if (!TextUtils.isEmpty(entity.getPackgeName())) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            if (TextUtils.isEmpty(entity.getMainActivity())) {
                intent = activity.getPackageManager().getLaunchIntentForPackage(entity.getPackgeName());
            } else {
                intent.setClassName(entity.getPackgeName(), entity.getMainActivity());
            }
            if (intent != null) {
                try {
                    activity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException | SecurityException e) {
                    Logger.e("ContentNavigator: " + e);
                }
            }
        }
        openWeb(activity, entity.getRedirect_url(), entity.getName());
    }
}
