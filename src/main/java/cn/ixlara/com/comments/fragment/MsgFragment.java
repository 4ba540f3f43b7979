package cn.ixlara.com.comments.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.comments.CommentsListActivity;
import cn.ixlara.com.util.ApiUrls;
import cn.ixlara.com.util.ContentNavigator;

import org.json.JSONObject;

/**
 * The praise messages (ApiUrls.getNoticeMsgUrl): who liked which of the user's comments. A tap
 * opens that comment in its list. Once the messages have shown, the server is told to stop
 * prompting (getNoPrompt) and the menu's dot goes.
 */
public class MsgFragment extends NoticeFragment {

    @Override
    String listUrl(int page) {
        return ApiUrls.getNoticeMsgUrl(page, PAGE_SIZE);
    }

    @Override
    void bindRow(JSONObject row, TextView title, TextView content, TextView time, ImageView unread) {
        title.setText(getString(R.string.praise_title, row.optString("nickname")));
        content.setText(row.optString("content"));
        time.setText(row.optString("create_time"));
        unread.setVisibility(android.view.View.GONE);
    }

    @Override
    void onRowClick(JSONObject row, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("content_id", row.optString("content_id"));
        bundle.putString("intent_type", row.optString("type"));
        bundle.putString("intent_resource", row.optString("resource"));
        bundle.putString("intent_comments", row.optString("comment_id"));
        ContentNavigator.readyGo((Activity) getActivity(), CommentsListActivity.class, bundle);
    }

    @Override
    boolean onRowLongClick(JSONObject row) {
        return false;
    }

    @Override
    void onFirstPageShown() {
        post(ApiUrls.getNoPrompt(), "");
        if (IMReadApplication.currentUser != null) {
            IMReadApplication.currentUser.setPraise_message(0);
        }
    }
}
