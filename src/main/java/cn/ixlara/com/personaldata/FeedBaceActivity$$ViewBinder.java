/*
 * ButterKnife binder for FeedBaceActivity. bind finds each required view by id, casts it into the
 * activity's field, and gives the QQ, Weibo and WeChat rows their click listeners; unbind nulls
 * the seven fields again. A missing id makes findRequiredView fail, with the quoted field and
 * method names in its message.
 */
package cn.ixlara.com.personaldata;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.ixlara.com.R;

public class FeedBaceActivity$$ViewBinder<T extends FeedBaceActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.feedback_content, "field 'feedbackContent'");
    target.feedbackContent = finder.castView(view, R.id.feedback_content, "field 'feedbackContent'");
    view = finder.findRequiredView(source, R.id.feedback_contact, "field 'feedbackContact'");
    target.feedbackContact = finder.castView(view, R.id.feedback_contact, "field 'feedbackContact'");
    // Each of the three contact rows gets its own listener class, built from this binder and the
    // target, right after its field is cast.
    view = finder.findRequiredView(source, R.id.feedback_qq, "field 'feedbackQq' and method 'copyQqNum'");
    target.feedbackQq = finder.castView(view, R.id.feedback_qq, "field 'feedbackQq'");
    view.setOnClickListener(new FeedBackQqClickListener(this, target));
    view = finder.findRequiredView(source, R.id.feedback_sina, "field 'feedbackSina' and method 'copySinaNum'");
    target.feedbackSina = finder.castView(view, R.id.feedback_sina, "field 'feedbackSina'");
    view.setOnClickListener(new FeedBackSinaClickListener(this, target));
    view = finder.findRequiredView(source, R.id.feedback_wechat, "field 'feedbackWechat' and method 'copyWeChatNum'");
    target.feedbackWechat = finder.castView(view, R.id.feedback_wechat, "field 'feedbackWechat'");
    view.setOnClickListener(new FeedBackWeChatClickListener(this, target));
  }

  /**
   * Every field set in bind is cleared here; a field added to bind needs a matching line.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.appBarLayout = null;
    target.feedbackContent = null;
    target.feedbackContact = null;
    target.feedbackQq = null;
    target.feedbackSina = null;
    target.feedbackWechat = null;
  }
}
