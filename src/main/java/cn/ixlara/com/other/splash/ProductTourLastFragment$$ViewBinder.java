/*
 * ButterKnife binder for the reading-preference page. bind finds each required view by id, stores
 * nine of them in the fragment's fields, and attaches click listeners that send each option's
 * checkbox, button and row to the same handler, plus one listener for the start button. unbind
 * nulls the nine fields but leaves the listeners on the views.
 */
package cn.ixlara.com.other.splash;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.ixlara.com.R;

public class ProductTourLastFragment$$ViewBinder<T extends ProductTourLastFragment> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
		// The highlight images are only stored, not made clickable; selectOption shows one of them
		// and hides the rest.
		view = (View) finder.findRequiredView(source, R.id.boy_color, "field 'boy_color'");
		target.boy_color = (ImageView) finder.castView(view, R.id.boy_color, "field 'boy_color'");
		view = (View) finder.findRequiredView(source, R.id.girl_color, "field 'girl_color'");
		target.girl_color = (ImageView) finder.castView(view, R.id.girl_color, "field 'girl_color'");
		view = (View) finder.findRequiredView(source, R.id.pro_color, "field 'pro_color'");
		target.pro_color = (ImageView) finder.castView(view, R.id.pro_color, "field 'pro_color'");
		view = (View) finder.findRequiredView(source, R.id.other_color, "field 'other_color'");
		target.other_color = (ImageView) finder.castView(view, R.id.other_color, "field 'other_color'");
		// The checkbox is both stored and clickable; its click calls boy_btn, the same handler
		// that the boy button and row below use.
		view = (View) finder.findRequiredView(source, R.id.boy_checkbox, "field 'boy_checkbox' and method 'boy_btn'");
		target.boy_checkbox = (CheckBox) finder.castView(view, R.id.boy_checkbox, "field 'boy_checkbox'");
		view.setOnClickListener(new View.OnClickListener(){
			public void onClick(View p0) {
				target.boy_btn();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.girl_checkbox, "field 'girl_checkbox' and method 'girl_btn'");
		target.girl_checkbox = (CheckBox) finder.castView(view, R.id.girl_checkbox, "field 'girl_checkbox'");
		view.setOnClickListener(new View.OnClickListener(){
			public void onClick(View p0) {
				target.girl_btn();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.pro_checkbox, "field 'pro_checkbox' and method 'pro_btn'");
		target.pro_checkbox = (CheckBox) finder.castView(view, R.id.pro_checkbox, "field 'pro_checkbox'");
		view.setOnClickListener(new View.OnClickListener(){
			public void onClick(View p0) {
				target.pro_btn();
			}
		});
		// The handler for the other option is other_rel, reached from its checkbox, button and
		// row.
		view = (View) finder.findRequiredView(source, R.id.other_checkbox, "field 'other_checkbox' and method 'other_rel'");
		target.other_checkbox = (CheckBox) finder.castView(view, R.id.other_checkbox, "field 'other_checkbox'");
		view.setOnClickListener(new View.OnClickListener(){
			public void onClick(View p0) {
				target.other_rel();
			}
		});
		// Of the four option buttons, only this one is kept in a field; the girl, pro and other
		// buttons below get listeners but no field.
		view = (View) finder.findRequiredView(source, R.id.boy_btn, "field 'boy_btn' and method 'boy_btn'");
		target.boy_btn = (Button) finder.castView(view, R.id.boy_btn, "field 'boy_btn'");
		view.setOnClickListener(new View.OnClickListener(){
			public void onClick(View p0) {
				target.boy_btn();
			}
		});
		// These description strings mention only the method, because the views are bound for
		// clicks alone.
		view = (View) finder.findRequiredView(source, R.id.boy_rel, "method 'boy_btn'");
		view.setOnClickListener(new View.OnClickListener(){
			public void onClick(View p0) {
				target.boy_btn();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.girl_btn, "method 'girl_btn'");
		view.setOnClickListener(new View.OnClickListener(){
			public void onClick(View p0) {
				target.girl_btn();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.girl_rel, "method 'girl_btn'");
		view.setOnClickListener(new View.OnClickListener(){
			public void onClick(View p0) {
				target.girl_btn();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.pro_btn, "method 'pro_btn'");
		view.setOnClickListener(new View.OnClickListener(){
			public void onClick(View p0) {
				target.pro_btn();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.pro_rel, "method 'pro_btn'");
		view.setOnClickListener(new View.OnClickListener(){
			public void onClick(View p0) {
				target.pro_btn();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.other_btn, "method 'other_rel'");
		view.setOnClickListener(new View.OnClickListener(){
			public void onClick(View p0) {
				target.other_rel();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.other_rel, "method 'other_rel'");
		view.setOnClickListener(new View.OnClickListener(){
			public void onClick(View p0) {
				target.other_rel();
			}
		});
		// The start button calls startBtn, which decides where the tour goes next.
		view = (View) finder.findRequiredView(source, R.id.startBtn, "method 'startBtn'");
		view.setOnClickListener(new View.OnClickListener(){
			public void onClick(View p0) {
				target.startBtn();
			}
		});
	}

	/**
	 * Clears the same nine fields that bind filled; the thirteen listeners still refer to target
	 * until the views themselves are discarded.
	 */
	@Override
	public void unbind(T target) {
		target.boy_color = null;
		target.girl_color = null;
		target.pro_color = null;
		target.other_color = null;
		target.boy_checkbox = null;
		target.girl_checkbox = null;
		target.pro_checkbox = null;
		target.other_checkbox = null;
		target.boy_btn = null;
	}
}
