/*
 * Connects the views of a LeftMenuView's inflated layout to its fields. bind looks up each id
 * under source with findRequiredView, casts the result to the field's type and stores it. unbind
 * sets the same fields back to null. ButterKnife.bind(this, rootView) in LeftMenuView.initView
 * reaches this class through the $$ViewBinder name suffix, so this field list must stay in step
 * with the @Bind fields there. Adding a @Bind field without a matching pair here leaves that field
 * null.
 */
package cn.ixlara.com.main.leftmenu;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.ixlara.com.R;

/**
 * T is bounded by LeftMenuView so each assignment compiles directly against its package-private
 * fields, which requires this class to stay in the same package.
 */
public class LeftMenuView$$ViewBinder<T extends cn.ixlara.com.main.leftmenu.LeftMenuView> implements ViewBinder<T> {
  /**
   * source is the inflated rootView, not the LeftMenuView itself, so ids are searched inside the
   * menu layout. A missing id makes findRequiredView throw, and the quoted field description
   * appears in that error message.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    // view is only scratch space, reused for each lookup before the cast result is stored.
    View view;
    // Each pair follows the same pattern: find the view by id, then castView converts it to the
    // declared field type, failing with the same description if the layout holds a different
    // widget class.
    view = finder.findRequiredView(source, R.id.user_heard_img, "field 'userHeardImg'");
    target.userHeardImg = finder.castView(view, R.id.user_heard_img, "field 'userHeardImg'");
    view = finder.findRequiredView(source, R.id.rel, "field 'rel'");
    target.rel = finder.castView(view, R.id.rel, "field 'rel'");
    view = finder.findRequiredView(source, R.id.cookie_name, "field 'cookieName'");
    target.cookieName = finder.castView(view, R.id.cookie_name, "field 'cookieName'");
    view = finder.findRequiredView(source, R.id.fast_login, "field 'fastLogin'");
    target.fastLogin = finder.castView(view, R.id.fast_login, "field 'fastLogin'");
    view = finder.findRequiredView(source, R.id.sub_item_view, "field 'subItemView'");
    target.subItemView = finder.castView(view, R.id.sub_item_view, "field 'subItemView'");
    view = finder.findRequiredView(source, R.id.theme_img, "field 'themeImg'");
    target.themeImg = finder.castView(view, R.id.theme_img, "field 'themeImg'");
    view = finder.findRequiredView(source, R.id.user_bg, "field 'userBg'");
    target.userBg = finder.castView(view, R.id.user_bg, "field 'userBg'");
    view = finder.findRequiredView(source, R.id.book_shelf_img, "field 'bookShelfImg'");
    target.bookShelfImg = finder.castView(view, R.id.book_shelf_img, "field 'bookShelfImg'");
    view = finder.findRequiredView(source, R.id.book_shelf_text, "field 'bookShelfText'");
    target.bookShelfText = finder.castView(view, R.id.book_shelf_text, "field 'bookShelfText'");
    // The *Ll containers are the click targets for the tab rows, while the *Img and *Text views
    // inside them are recolored by refreshTabState.
    view = finder.findRequiredView(source, R.id.book_shelf_ll, "field 'bookShelfLl'");
    target.bookShelfLl = finder.castView(view, R.id.book_shelf_ll, "field 'bookShelfLl'");
    view = finder.findRequiredView(source, R.id.book_store_img, "field 'bookStoreImg'");
    target.bookStoreImg = finder.castView(view, R.id.book_store_img, "field 'bookStoreImg'");
    view = finder.findRequiredView(source, R.id.book_store_text, "field 'bookStoreText'");
    target.bookStoreText = finder.castView(view, R.id.book_store_text, "field 'bookStoreText'");
    view = finder.findRequiredView(source, R.id.book_store_ll, "field 'bookStoreLl'");
    target.bookStoreLl = finder.castView(view, R.id.book_store_ll, "field 'bookStoreLl'");
    view = finder.findRequiredView(source, R.id.book_find_img, "field 'bookFindImg'");
    target.bookFindImg = finder.castView(view, R.id.book_find_img, "field 'bookFindImg'");
    view = finder.findRequiredView(source, R.id.book_find_text, "field 'bookFindText'");
    target.bookFindText = finder.castView(view, R.id.book_find_text, "field 'bookFindText'");
    view = finder.findRequiredView(source, R.id.book_find_ll, "field 'bookFindLl'");
    target.bookFindLl = finder.castView(view, R.id.book_find_ll, "field 'bookFindLl'");
    view = finder.findRequiredView(source, R.id.book_qiandao_img, "field 'bookQiandaoImg'");
    target.bookQiandaoImg = finder.castView(view, R.id.book_qiandao_img, "field 'bookQiandaoImg'");
    view = finder.findRequiredView(source, R.id.book_qiandao_text, "field 'bookQiandaoText'");
    target.bookQiandaoText = finder.castView(view, R.id.book_qiandao_text, "field 'bookQiandaoText'");
    view = finder.findRequiredView(source, R.id.book_qiandao_ll, "field 'bookQiandaoLl'");
    target.bookQiandaoLl = finder.castView(view, R.id.book_qiandao_ll, "field 'bookQiandaoLl'");
    view = finder.findRequiredView(source, R.id.book_msg_img, "field 'bookMsgImg'");
    target.bookMsgImg = finder.castView(view, R.id.book_msg_img, "field 'bookMsgImg'");
    view = finder.findRequiredView(source, R.id.book_msg_text, "field 'bookMsgText'");
    target.bookMsgText = finder.castView(view, R.id.book_msg_text, "field 'bookMsgText'");
    // bookMsgLl is declared as a RelativeLayout in LeftMenuView, unlike the other *Ll rows, and
    // castView follows that declared type.
    view = finder.findRequiredView(source, R.id.book_msg_ll, "field 'bookMsgLl'");
    target.bookMsgLl = finder.castView(view, R.id.book_msg_ll, "field 'bookMsgLl'");
    view = finder.findRequiredView(source, R.id.grade_img, "field 'gradeImg'");
    target.gradeImg = finder.castView(view, R.id.grade_img, "field 'gradeImg'");
    view = finder.findRequiredView(source, R.id.grade_name, "field 'gradeName'");
    target.gradeName = finder.castView(view, R.id.grade_name, "field 'gradeName'");
    // The field keeps its underscore name red_spot, and the description string must match it.
    view = finder.findRequiredView(source, R.id.red_spot, "field 'red_spot'");
    target.red_spot = finder.castView(view, R.id.red_spot, "field 'red_spot'");
    // gradeLayt is the last of the 26 lookups. The order here has no effect, because each lookup
    // is independent.
    view = finder.findRequiredView(source, R.id.grade_layt, "field 'gradeLayt'");
    target.gradeLayt = finder.castView(view, R.id.grade_layt, "field 'gradeLayt'");
  }

  /**
   * Clears all 26 fields bound above. After this, any LeftMenuView method that touches these
   * views, such as refreshTabState or refreshheaderData, would throw NullPointerException.
   */
  @Override public void unbind(T target) {
    target.userHeardImg = null;
    target.rel = null;
    target.cookieName = null;
    target.fastLogin = null;
    target.subItemView = null;
    target.themeImg = null;
    target.userBg = null;
    target.bookShelfImg = null;
    target.bookShelfText = null;
    target.bookShelfLl = null;
    target.bookStoreImg = null;
    target.bookStoreText = null;
    target.bookStoreLl = null;
    target.bookFindImg = null;
    target.bookFindText = null;
    target.bookFindLl = null;
    target.bookQiandaoImg = null;
    target.bookQiandaoText = null;
    target.bookQiandaoLl = null;
    target.bookMsgImg = null;
    target.bookMsgText = null;
    target.bookMsgLl = null;
    target.gradeImg = null;
    target.gradeName = null;
    target.red_spot = null;
    target.gradeLayt = null;
  }
}
