/*
 * Looks up each of the activity's ten bound view fields by resource id in the given source, casts
 * it to the field's type and assigns it; unbind clears the same ten fields.
 */
package cn.ixlara.com.personaldata;

import android.view.View;

import cn.ixlara.com.R;

public class PersonalDataActivity$$ViewBinder<T extends cn.ixlara.com.personaldata.PersonalDataActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source, and the quoted field text is the
    // description used in that failure; every field here is required, so the layout must contain
    // all ten ids.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView converts the found View to the declared type of the target field, here Toolbar, and
    // reports the same description if that does not fit.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.personal_headportrait, "field 'personalHeadportrait'");
    target.personalHeadportrait = finder.castView(view, R.id.personal_headportrait, "field 'personalHeadportrait'");
    view = finder.findRequiredView(source, R.id.header_img, "field 'headerImg'");
    target.headerImg = finder.castView(view, R.id.header_img, "field 'headerImg'");
    view = finder.findRequiredView(source, R.id.personal_nickname, "field 'personalNickname'");
    target.personalNickname = finder.castView(view, R.id.personal_nickname, "field 'personalNickname'");
    view = finder.findRequiredView(source, R.id.nickname_bg, "field 'nicknameBg'");
    target.nicknameBg = finder.castView(view, R.id.nickname_bg, "field 'nicknameBg'");
    view = finder.findRequiredView(source, R.id.personal_sex, "field 'personalSex'");
    target.personalSex = finder.castView(view, R.id.personal_sex, "field 'personalSex'");
    view = finder.findRequiredView(source, R.id.sex_bg, "field 'sexBg'");
    target.sexBg = finder.castView(view, R.id.sex_bg, "field 'sexBg'");
    view = finder.findRequiredView(source, R.id.personal_birthday, "field 'personalBirthday'");
    target.personalBirthday = finder.castView(view, R.id.personal_birthday, "field 'personalBirthday'");
    view = finder.findRequiredView(source, R.id.birthday_bg, "field 'birthdayBg'");
    target.birthdayBg = finder.castView(view, R.id.birthday_bg, "field 'birthdayBg'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
  }

  /**
   * Sets each field assigned in bind back to null so the target no longer holds these views; any
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.personalHeadportrait = null;
    target.headerImg = null;
    target.personalNickname = null;
    target.nicknameBg = null;
    target.personalSex = null;
    target.sexBg = null;
    target.personalBirthday = null;
    target.birthdayBg = null;
    target.appBarLayout = null;
  }
}
