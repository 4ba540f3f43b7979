/*
 * ButterKnife view binder for SplashActivity. bind looks up each of the seven annotated views by
 * id in the source and casts it to the field's type, and unbind nulls the same seven fields.
 * findRequiredView fails when an id is absent from the layout, and the quoted field name appears
 * in that error. Adding or renaming a bound field in SplashActivity needs a matching line in both
 * methods.
 */
package cn.ixlara.com.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixlara.com.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.bg = finder.castView((View) finder.findRequiredView(source, R.id.bg, "field 'bg'"), R.id.bg, "field 'bg'");
        target.time = finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
        target.skipLl = finder.castView((View) finder.findRequiredView(source, R.id.skip_ll, "field 'skipLl'"), R.id.skip_ll, "field 'skipLl'");
        target.notTiaoguoTv = finder.castView((View) finder.findRequiredView(source, R.id.not_tiaoguo_tv, "field 'notTiaoguoTv'"), R.id.not_tiaoguo_tv, "field 'notTiaoguoTv'");
        target.advBtn = finder.castView((View) finder.findRequiredView(source, R.id.adv_btn, "field 'advBtn'"), R.id.adv_btn, "field 'advBtn'");
        target.splashContainer = finder.castView((View) finder.findRequiredView(source, R.id.splash_container, "field 'splashContainer'"), R.id.splash_container, "field 'splashContainer'");
        target.splashImageview = finder.castView((View) finder.findRequiredView(source, R.id.splash_imageview, "field 'splashImageview'"), R.id.splash_imageview, "field 'splashImageview'");
    }

    @Override
    public void unbind(T target) {
        // After unbinding, every bound field is null, so later users such as the countdown timer
        // have to check them.
        target.bg = null;
        target.time = null;
        target.skipLl = null;
        target.notTiaoguoTv = null;
        target.advBtn = null;
        target.splashContainer = null;
        target.splashImageview = null;
    }
}
