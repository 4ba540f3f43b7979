/*
 * Looks up each view of the payment screen by id, casts it to the type of the matching field on
 * the activity and stores it there. It also attaches a listener to the ten views that the
 * activity's @OnClick annotation lists. bind must run before the activity reads any of these
 * fields, because they stay null until then. unbind sets the same thirty-two fields back to null,
 * so code that runs afterwards sees null fields; initPayView checks payPhone for exactly this
 * case.
 */
package cn.ixlara.com.cmpay;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixlara.com.R;

/**
 * Typed on T so one binder serves CMPayMentActivity and any subclass; every field it writes is
 * assigned directly, so each must be visible from this package.
 */
public class CMPayMentActivity$$ViewBinder<T extends CMPayMentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are looked up in, and finder decides how that lookup is done. A
   * missing id makes findRequiredView throw, with the quoted description naming what was absent,
   * so a layout lacking any of these ids fails here rather than at first use.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener must come straight after
    // the lookup of its own id; placed below the next lookup, it would attach to the wrong view.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView returns the view as the field's declared type, inferred from the assignment; a
    // layout view of another class fails at this step instead of when the field is first used.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.book_name, "field 'bookName'");
    target.bookName = finder.castView(view, R.id.book_name, "field 'bookName'");
    view = finder.findRequiredView(source, R.id.book_msg, "field 'bookMsg'");
    target.bookMsg = finder.castView(view, R.id.book_msg, "field 'bookMsg'");
    view = finder.findRequiredView(source, R.id.pay_ment_bg, "field 'payMentBg'");
    target.payMentBg = finder.castView(view, R.id.pay_ment_bg, "field 'payMentBg'");
    view = finder.findRequiredView(source, R.id.txt_maney, "field 'txtManey'");
    target.txtManey = finder.castView(view, R.id.txt_maney, "field 'txtManey'");
    view = finder.findRequiredView(source, R.id.pay_balance, "field 'payBalance'");
    target.payBalance = finder.castView(view, R.id.pay_balance, "field 'payBalance'");
    view = finder.findRequiredView(source, R.id.pay_zfb, "field 'payZfb' and method 'onClick'");
    target.payZfb = finder.castView(view, R.id.pay_zfb, "field 'payZfb'");
    // The listener is built from both this binder and the target; the same pattern repeats for
    // every clickable id below, with one listener class per view.
    view.setOnClickListener(new CMPayMentClickListener(this, target));
    view = finder.findRequiredView(source, R.id.pay_phone, "field 'payPhone'");
    target.payPhone = finder.castView(view, R.id.pay_phone, "field 'payPhone'");
    // The row background, not the payPhone text view, is the touch target here.
    view = finder.findRequiredView(source, R.id.pay_phone_bg, "field 'payPhoneBg' and method 'onClick'");
    target.payPhoneBg = finder.castView(view, R.id.pay_phone_bg, "field 'payPhoneBg'");
    view.setOnClickListener(new PayPhoneBgClickListener(this, target));
    view = finder.findRequiredView(source, R.id.pay_phone_other, "field 'payPhoneOther'");
    target.payPhoneOther = finder.castView(view, R.id.pay_phone_other, "field 'payPhoneOther'");
    view = finder.findRequiredView(source, R.id.pay_to_phone_other, "field 'payToPhoneOther'");
    target.payToPhoneOther = finder.castView(view, R.id.pay_to_phone_other, "field 'payToPhoneOther'");
    view = finder.findRequiredView(source, R.id.pay_phone_other_bg, "field 'payPhoneOtherBg' and method 'onClick'");
    target.payPhoneOtherBg = finder.castView(view, R.id.pay_phone_other_bg, "field 'payPhoneOtherBg'");
    view.setOnClickListener(new PayPhoneOtherBgClickListener(this, target));
    // Both pay buttons get a listener; the activity later sets the second one's label and
    // visibility from the batch purchase messages.
    view = finder.findRequiredView(source, R.id.btn_to_pay, "field 'btnToPay' and method 'onClick'");
    target.btnToPay = finder.castView(view, R.id.btn_to_pay, "field 'btnToPay'");
    view.setOnClickListener(new BtnToPayClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_to_pay_tw, "field 'btnToPayTw' and method 'onClick'");
    target.btnToPayTw = finder.castView(view, R.id.btn_to_pay_tw, "field 'btnToPayTw'");
    view.setOnClickListener(new BtnToPayTwClickListener(this, target));
    view = finder.findRequiredView(source, R.id.pay_to_phone, "field 'payToPhone'");
    target.payToPhone = finder.castView(view, R.id.pay_to_phone, "field 'payToPhone'");
    view = finder.findRequiredView(source, R.id.question, "field 'question' and method 'onClick'");
    target.question = finder.castView(view, R.id.question, "field 'question'");
    view.setOnClickListener(new QuestionClickListener(this, target));
    // The four answer images follow the same pattern; the activity's onClick tells them apart by
    // view id and records 1 to 4 in selectedAnswer.
    view = finder.findRequiredView(source, R.id.answer_one, "field 'answerOne' and method 'onClick'");
    target.answerOne = finder.castView(view, R.id.answer_one, "field 'answerOne'");
    view.setOnClickListener(new AnswerOneClickListener(this, target));
    view = finder.findRequiredView(source, R.id.answer_two, "field 'answerTwo' and method 'onClick'");
    target.answerTwo = finder.castView(view, R.id.answer_two, "field 'answerTwo'");
    view.setOnClickListener(new AnswerTwoClickListener(this, target));
    view = finder.findRequiredView(source, R.id.answer_three, "field 'answerThree' and method 'onClick'");
    target.answerThree = finder.castView(view, R.id.answer_three, "field 'answerThree'");
    view.setOnClickListener(new AnswerThreeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.answer_four, "field 'answerFour' and method 'onClick'");
    target.answerFour = finder.castView(view, R.id.answer_four, "field 'answerFour'");
    view.setOnClickListener(new AnswerFourClickListener(this, target));
    // From here on the views are only stored, with no listener: these are containers and labels
    // that the activity shows, hides or highlights.
    view = finder.findRequiredView(source, R.id.ques_ans, "field 'quesAns'");
    target.quesAns = finder.castView(view, R.id.ques_ans, "field 'quesAns'");
    view = finder.findRequiredView(source, R.id.ask_rel1, "field 'askRel1'");
    target.askRel1 = finder.castView(view, R.id.ask_rel1, "field 'askRel1'");
    view = finder.findRequiredView(source, R.id.ask_rel2, "field 'askRel2'");
    target.askRel2 = finder.castView(view, R.id.ask_rel2, "field 'askRel2'");
    view = finder.findRequiredView(source, R.id.ask_rel3, "field 'askRel3'");
    target.askRel3 = finder.castView(view, R.id.ask_rel3, "field 'askRel3'");
    view = finder.findRequiredView(source, R.id.ask_rel4, "field 'askRel4'");
    target.askRel4 = finder.castView(view, R.id.ask_rel4, "field 'askRel4'");
    view = finder.findRequiredView(source, R.id.hint_coll, "field 'hintColl'");
    target.hintColl = finder.castView(view, R.id.hint_coll, "field 'hintColl'");
    view = finder.findRequiredView(source, R.id.txt_coll, "field 'txtColl'");
    target.txtColl = finder.castView(view, R.id.txt_coll, "field 'txtColl'");
    view = finder.findRequiredView(source, R.id.pay_info, "field 'payInfo'");
    target.payInfo = finder.castView(view, R.id.pay_info, "field 'payInfo'");
    view = finder.findRequiredView(source, R.id.lt_pay_zfb, "field 'ltPayZfb'");
    target.ltPayZfb = finder.castView(view, R.id.lt_pay_zfb, "field 'ltPayZfb'");
    view = finder.findRequiredView(source, R.id.bt_pay_bg, "field 'btPayBg'");
    target.btPayBg = finder.castView(view, R.id.bt_pay_bg, "field 'btPayBg'");
    view = finder.findRequiredView(source, R.id.lt_btn_to_pay_tw, "field 'ltBtnToPayTw'");
    target.ltBtnToPayTw = finder.castView(view, R.id.lt_btn_to_pay_tw, "field 'ltBtnToPayTw'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
  }

  /**
   * Clears the fields in the same order bind set them; the views and their listeners are left as
   * they are, and a later bind simply overwrites the fields.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.bookName = null;
    target.bookMsg = null;
    target.payMentBg = null;
    target.txtManey = null;
    target.payBalance = null;
    target.payZfb = null;
    target.payPhone = null;
    target.payPhoneBg = null;
    target.payPhoneOther = null;
    target.payToPhoneOther = null;
    target.payPhoneOtherBg = null;
    target.btnToPay = null;
    target.btnToPayTw = null;
    target.payToPhone = null;
    target.question = null;
    target.answerOne = null;
    target.answerTwo = null;
    target.answerThree = null;
    target.answerFour = null;
    target.quesAns = null;
    target.askRel1 = null;
    target.askRel2 = null;
    target.askRel3 = null;
    target.askRel4 = null;
    target.hintColl = null;
    target.txtColl = null;
    target.payInfo = null;
    target.ltPayZfb = null;
    target.btPayBg = null;
    target.ltBtnToPayTw = null;
    target.appBarLayout = null;
  }
}
