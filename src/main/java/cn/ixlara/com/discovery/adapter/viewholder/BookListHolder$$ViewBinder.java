/*
 * Connects BookListHolder's seven view fields to views in a row by resource id, and clears them
 * again.
 */
package cn.ixlara.com.discovery.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.ixlara.com.R;

public class BookListHolder$$ViewBinder<T extends cn.ixlara.com.discovery.adapter.viewholder.BookListHolder> implements ViewBinder<T> {
  /**
   * Each field is found with findRequiredView and cast with castView to its declared type, e.g.
   * lt_rank_new becomes the CustomBookListView ltRankNew. A missing id fails the bind, with the
   * quoted field name in the message.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rang_image, "field 'rangImage'");
    target.rangImage = finder.castView(view, R.id.rang_image, "field 'rangImage'");
    view = finder.findRequiredView(source, R.id.text_content, "field 'textContent'");
    target.textContent = finder.castView(view, R.id.text_content, "field 'textContent'");
    view = finder.findRequiredView(source, R.id.img_coll, "field 'imgColl'");
    target.imgColl = finder.castView(view, R.id.img_coll, "field 'imgColl'");
    view = finder.findRequiredView(source, R.id.text_coll, "field 'textColl'");
    target.textColl = finder.castView(view, R.id.text_coll, "field 'textColl'");
    view = finder.findRequiredView(source, R.id.img_count, "field 'imgCount'");
    target.imgCount = finder.castView(view, R.id.img_count, "field 'imgCount'");
    view = finder.findRequiredView(source, R.id.text_count, "field 'textCount'");
    target.textCount = finder.castView(view, R.id.text_count, "field 'textCount'");
    view = finder.findRequiredView(source, R.id.lt_rank_new, "field 'ltRankNew'");
    target.ltRankNew = finder.castView(view, R.id.lt_rank_new, "field 'ltRankNew'");
  }

  /**
   * Nulls all seven fields so the holder releases the row's views.
   */
  @Override public void unbind(T target) {
    target.rangImage = null;
    target.textContent = null;
    target.imgColl = null;
    target.textColl = null;
    target.imgCount = null;
    target.textCount = null;
    target.ltRankNew = null;
  }
}
