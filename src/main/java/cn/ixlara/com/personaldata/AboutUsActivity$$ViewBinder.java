/*
 * Binds AboutUsActivity's views by id for ButterKnife and wires the three clickable rows to click
 * listeners built with the binder and the activity. findRequiredView fails binding with the given
 * description when an id is missing, and castView turns the view into the field's type. unbind
 * clears the same six fields that bind set, so the activity holds no views afterwards.
 */
package cn.ixlara.com.personaldata;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.ixlara.com.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.about_version, "field 'aboutVersion'");
    target.aboutVersion = finder.castView(view, R.id.about_version, "field 'aboutVersion'");
    // This description names both the field and the click method, because this view gets a
    // listener as well as a field.
    view = finder.findRequiredView(source, R.id.about_official, "field 'aboutOfficial' and method 'official'");
    target.aboutOfficial = finder.castView(view, R.id.about_official, "field 'aboutOfficial'");
    view.setOnClickListener(new AboutUsOfficialClickListener(this, target));
    view = finder.findRequiredView(source, R.id.about_user, "field 'aboutUser' and method 'user'");
    target.aboutUser = finder.castView(view, R.id.about_user, "field 'aboutUser'");
    view.setOnClickListener(new AboutUsUserClickListener(this, target));
    view = finder.findRequiredView(source, R.id.about_welcome, "field 'aboutWelcome' and method 'welcome'");
    target.aboutWelcome = finder.castView(view, R.id.about_welcome, "field 'aboutWelcome'");
    view.setOnClickListener(new AboutUsWelcomeClickListener(this, target));
  }

  @Override public void unbind(T target) {
    // Clears the fields in the same order bind set them.
    target.toolbar = null;
    target.appBarLayout = null;
    target.aboutVersion = null;
    target.aboutOfficial = null;
    target.aboutUser = null;
    target.aboutWelcome = null;
  }
}
