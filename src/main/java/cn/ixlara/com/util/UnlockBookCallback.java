/*
 * Handles the chapter-list answer for one book. Each entry's cid is passed with bookId to
 * ReaderHelper.unLockCatalog, in list order. Every failure is only logged, and no caller is told
 * of either outcome.
 */
package cn.ixlara.com.util;

import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * After a whole book was bought (ReaderHelper.unLockBook): marks every chapter of its chapter list
 * unlocked in the book's catalog table.
 */
final class UnlockBookCallback implements JsonResultListener {
    private final String bookId;

    UnlockBookCallback(String bookId) {
        this.bookId = bookId;
    }

    @Override
    public void onSuccess(int requestId, JSONObject obj) {
        JSONArray chapters = obj.optJSONArray("content");
        // The null check sits in the loop condition, so a missing or non-array content ends the
        // loop at once and unlocks nothing.
        for (int i = 0; chapters != null && i < chapters.length(); i++) {
            ReaderHelper.unLockCatalog(chapters.optJSONObject(i).optString("cid"), bookId);
        }
    }

    @Override
    public void onErrorMsg(int requestId, ErrorVo error) {
        Logger.e("unlock book %s: %s", bookId, error.getError_msg());
    }

    @Override
    public void onNetError(int requestId, String message) {
        Logger.e("unlock book %s: %s", bookId, message);
    }

    @Override
    public void onJsonError(int requestId, Object content) {
        Logger.e("unlock book %s: bad answer", bookId);
    }
}
