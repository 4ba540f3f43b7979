/*
 * Handles a click on a candidate tag in MyTagActivity. When the selected tag list already holds 10
 * or more child views, it shows a limit toast instead of adding. For example, with 9 tags the tag
 * is added, and with 10 it is refused.
 */
package cn.ixlara.com.personaldata;

import cn.ixlara.com.R;

import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.widget.tag.OnTagClickListener;
import com.ixlara.corelibrary.widget.tag.Tag;
import com.ixlara.corelibrary.widget.tag.TagView;

final class MyTagAddListener implements OnTagClickListener {
    final MyTagActivity activity;

    MyTagAddListener(MyTagActivity activity) {this.activity = activity;}

    @Override
    public final void onTagClick(TagView tv, Tag tag) {
        if (activity.selectorTaglistView.getChildCount() >= 10) {
            ToastUtil.showToast(R.string.user_tag_more_then);
            return;
        }
        activity.presenter.addTagData(tag);
    }
}
