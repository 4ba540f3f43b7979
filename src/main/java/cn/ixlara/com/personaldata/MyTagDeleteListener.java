/*
 * Handles a click on a selected tag in MyTagActivity by asking the presenter to delete it; unlike
 * adding, no count check is made.
 */
package cn.ixlara.com.personaldata;

import com.ixlara.corelibrary.widget.tag.OnTagClickListener;
import com.ixlara.corelibrary.widget.tag.Tag;
import com.ixlara.corelibrary.widget.tag.TagView;

final class MyTagDeleteListener implements OnTagClickListener {
    final MyTagActivity activity;

    MyTagDeleteListener(MyTagActivity activity) {this.activity = activity;}

    @Override
    public final void onTagClick(TagView tv, Tag tag) {
        activity.presenter.deleteTagData(tag);
    }
}
