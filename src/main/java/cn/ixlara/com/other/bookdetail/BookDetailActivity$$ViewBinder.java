/*
 * Connects BookDetailActivity's view fields to the views in its layout and routes clicks on the
 * author view to gotoAuthor. bind looks up each id in source through the Finder, casts the result
 * to the field's type and stores it on target. unbind sets the same twenty-one fields back to
 * null, so the activity drops its view references. A field added to one method has to be added to
 * the other to keep the two sets equal.
 */
package cn.ixlara.com.other.bookdetail;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixlara.com.R;

import com.ixlara.corelibrary.click.DebouncedClickListener;

// Generated code from Butter Knife. Do not modify!
public class BookDetailActivity$$ViewBinder<T extends BookDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Butter Knife's findRequiredView throws when an id is missing, and castView throws when the
   * view is not of the field's type; the quoted description goes into the exception message. The
   * fields are filled in order, so a failure partway leaves every later field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local view is reused for each lookup. Each field must be assigned before the next
    // findRequiredView call overwrites it.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.img_book_cover, "field 'imgBookCover'");
    target.imgBookCover = finder.castView(view, R.id.img_book_cover, "field 'imgBookCover'");
    view = finder.findRequiredView(source, R.id.book_cover_view, "field 'bookCoverView'");
    target.bookCoverView = finder.castView(view, R.id.book_cover_view, "field 'bookCoverView'");
    view = finder.findRequiredView(source, R.id.book_name, "field 'bookName'");
    target.bookName = finder.castView(view, R.id.book_name, "field 'bookName'");
    // The description names both the field and gotoAuthor because this single lookup feeds both
    // the field assignment and the click listener below.
    view = finder.findRequiredView(source, R.id.author, "field 'author' and method 'gotoAuthor'");
    target.author = finder.castView(view, R.id.author, "field 'author'");
    // The anonymous listener captures the final target and ignores the clicked view. Every
    // effective click therefore calls target.gotoAuthor(), which reads the activity's current
    // bookDetailEntity.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override public void onClickEffective(View p0) {
        target.gotoAuthor();
      }
    });
    view = finder.findRequiredView(source, R.id.book_count, "field 'bookCount'");
    target.bookCount = finder.castView(view, R.id.book_count, "field 'bookCount'");
    view = finder.findRequiredView(source, R.id.book_source, "field 'bookSource'");
    target.bookSource = finder.castView(view, R.id.book_source, "field 'bookSource'");
    view = finder.findRequiredView(source, R.id.btn_read_txt, "field 'btnReadTxt'");
    target.btnReadTxt = finder.castView(view, R.id.btn_read_txt, "field 'btnReadTxt'");
    view = finder.findRequiredView(source, R.id.btn_read, "field 'btnRead'");
    target.btnRead = finder.castView(view, R.id.btn_read, "field 'btnRead'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.btn_read_other, "field 'btnReadOther'");
    target.btnReadOther = finder.castView(view, R.id.btn_read_other, "field 'btnReadOther'");
    view = finder.findRequiredView(source, R.id.btn_other, "field 'btnOther'");
    target.btnOther = finder.castView(view, R.id.btn_other, "field 'btnOther'");
    view = finder.findRequiredView(source, R.id.down_bg, "field 'downBg'");
    target.downBg = finder.castView(view, R.id.down_bg, "field 'downBg'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.id_stickynavlayout_viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.loadTargetView, "field 'loadTargetView'");
    target.loadTargetView = finder.castView(view, R.id.loadTargetView, "field 'loadTargetView'");
    view = finder.findRequiredView(source, R.id.lt_book_parent, "field 'ltBookParent'");
    target.ltBookParent = finder.castView(view, R.id.lt_book_parent, "field 'ltBookParent'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.fab_menu, "field 'fabMenu'");
    target.fabMenu = finder.castView(view, R.id.fab_menu, "field 'fabMenu'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'bookTabLayout'");
    target.bookTabLayout = finder.castView(view, R.id.tabLayout, "field 'bookTabLayout'");
    view = finder.findRequiredView(source, R.id.comments, "field 'comments'");
    target.comments = finder.castView(view, R.id.comments, "field 'comments'");
  }

  /**
   * Only the field references are cleared here. The listener set on the author view in bind is not
   * removed.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.appBarLayout = null;
    target.imgBookCover = null;
    target.bookCoverView = null;
    target.bookName = null;
    target.author = null;
    target.bookCount = null;
    target.bookSource = null;
    target.btnReadTxt = null;
    target.btnRead = null;
    target.progressBar = null;
    target.btnReadOther = null;
    target.btnOther = null;
    target.downBg = null;
    target.viewpager = null;
    target.loadTargetView = null;
    target.ltBookParent = null;
    target.empty = null;
    target.fabMenu = null;
    target.bookTabLayout = null;
    target.comments = null;
  }
}
