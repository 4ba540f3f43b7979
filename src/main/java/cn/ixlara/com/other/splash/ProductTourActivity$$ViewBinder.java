/*
 * ButterKnife binder for ProductTourActivity: bind finds the pager and the dot container by id,
 * casts them and stores them in the activity's fields, and unbind clears both fields so the
 * activity stops holding those views.
 */
package cn.ixlara.com.other.splash;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.ixlara.com.R;

public class ProductTourActivity$$ViewBinder<T extends ProductTourActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The label string names the field in the error that is reported if the view is missing.
        view = (View) finder.findRequiredView(source, R.id.pager, "field 'pager'");
        target.pager = (ViewPager) finder.castView(view, R.id.pager, "field 'pager'");
        view = (View) finder.findRequiredView(source, R.id.circles, "field 'circles'");
        target.circles = (LinearLayout) finder.castView(view, R.id.circles, "field 'circles'");
    }

    @Override
    public void unbind(T target) {
        target.pager = null;
        target.circles = null;
    }
}
