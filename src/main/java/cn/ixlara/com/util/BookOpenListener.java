/*
 * Callback contract for loading a book's opening chapter, with one method for each outcome:
 * content ready, login required, payment required, described error and unknown error.
 */
package cn.ixlara.com.util;

import cn.ixlara.com.bean.BookDetailEntity;
import cn.ixlara.com.bean.cm.CMLoginEntity;
import cn.ixlara.com.bean.cm.CMPayEntity;

import com.ixlara.corelibrary.vo.ErrorVo;

public interface BookOpenListener {

	void onSuccess(BookDetailEntity bookDetail);

	void onLogin(CMLoginEntity login);

	void onNeedPay(CMPayEntity pay);

	void onError(ErrorVo code);

	void unKnowError();
}
