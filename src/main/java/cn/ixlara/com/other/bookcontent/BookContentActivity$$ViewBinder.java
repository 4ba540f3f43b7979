/*
 * Binds the reading screen's views to the activity's fields and clears them again. bind looks up
 * each view by its layout id in source and casts it to the type of the target field, in a fixed
 * order. unbind sets the same nine fields back to null.
 */
package cn.ixlara.com.other.bookcontent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.ixlara.com.R;
import cn.ixlara.com.widget.bookmenu.BookMenuWidget;

import com.ixlara.reader.widget.ReaderWidget;

public class BookContentActivity$$ViewBinder<T extends BookContentActivity> implements ViewBinder<T> {
  /**
   * findRequiredView raises an error if the id is not in the source, so a layout without any of
   * these ids fails here instead of leaving a null field. The quoted description names the field
   * in that error. castView uses the same description if the view's type does not fit the field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.read_content_view, "field 'readContentView'");
    target.readContentView = finder.castView(view, R.id.read_content_view, "field 'readContentView'");
    view = finder.findRequiredView(source, R.id.lt_content, "field 'ltContent'");
    target.ltContent = finder.castView(view, R.id.lt_content, "field 'ltContent'");
    view = finder.findRequiredView(source, R.id.book_menu_widget, "field 'bookMenuWidget'");
    target.bookMenuWidget = finder.castView(view, R.id.book_menu_widget, "field 'bookMenuWidget'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressbar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.book_fly_page, "field 'bookFlyPage'");
    target.bookFlyPage = finder.castView(view, R.id.book_fly_page, "field 'bookFlyPage'");
    view = finder.findRequiredView(source, R.id.message_info, "field 'messageInfo'");
    target.messageInfo = finder.castView(view, R.id.message_info, "field 'messageInfo'");
    view = finder.findRequiredView(source, R.id.message_icon, "field 'messageIcon'");
    target.messageIcon = finder.castView(view, R.id.message_icon, "field 'messageIcon'");
    view = finder.findRequiredView(source, R.id.goto_btn, "field 'gotoBtn'");
    target.gotoBtn = finder.castView(view, R.id.goto_btn, "field 'gotoBtn'");
    view = finder.findRequiredView(source, R.id.lt_failed_view, "field 'ltFailedView'");
    target.ltFailedView = finder.castView(view, R.id.lt_failed_view, "field 'ltFailedView'");
  }

  /**
   * Nulls exactly the fields that bind sets, so the target keeps no references to the old views.
   * After this, code on the target must check those fields for null before using them.
   */
  @Override public void unbind(T target) {
    target.readContentView = null;
    target.ltContent = null;
    target.bookMenuWidget = null;
    target.progressBar = null;
    target.bookFlyPage = null;
    target.messageInfo = null;
    target.messageIcon = null;
    target.gotoBtn = null;
    target.ltFailedView = null;
  }
}
