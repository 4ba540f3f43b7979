/*
 * Injects TtsSetActivity's views. bind looks up each required view in source by id, casts it to
 * the field's type and stores it, and for tts_rel it also attaches a click listener; unbind clears
 * every field it set.
 */
package cn.ixlara.com.personaldata;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.ixlara.com.R;

public class TtsSetActivity$$ViewBinder<T extends cn.ixlara.com.personaldata.TtsSetActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    // The description names both the field and the ttsSet method, because this one view backs
    // both.
    view = finder.findRequiredView(source, R.id.tts_rel, "field 'ttsRel' and method 'ttsSet'");
    target.ttsRel = finder.castView(view, R.id.tts_rel, "field 'ttsRel'");
    view.setOnClickListener(
      new TtsSetClickListener2(this, target));
    view = finder.findRequiredView(source, R.id.headset_switch, "field 'headsetSwitch'");
    target.headsetSwitch = finder.castView(view, R.id.headset_switch, "field 'headsetSwitch'");
    view = finder.findRequiredView(source, R.id.headset_rel, "field 'headsetRel'");
    target.headsetRel = finder.castView(view, R.id.headset_rel, "field 'headsetRel'");
    view = finder.findRequiredView(source, R.id.call_switch, "field 'callSwitch'");
    target.callSwitch = finder.castView(view, R.id.call_switch, "field 'callSwitch'");
    view = finder.findRequiredView(source, R.id.call_rel, "field 'callRel'");
    target.callRel = finder.castView(view, R.id.call_rel, "field 'callRel'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the activity's references to the view tree once unbind is
    // called.
    target.toolbar = null;
    target.appBarLayout = null;
    target.ttsRel = null;
    target.headsetSwitch = null;
    target.headsetRel = null;
    target.callSwitch = null;
    target.callRel = null;
    target.content = null;
  }
}
