/*
 * Binds comment rows into RecyclerView holders and keeps its own copy of the entries, so callers
 * add and remove through this adapter. Colours follow IMReadApplication.darkTheme at bind time.
 * The end row only gets its tip colour, while comment rows wire like, reply and a more button to
 * the CommentsView2 callbacks. sectionKeys derives the hot and latest section titles from the
 * entries' types, and notifyDataChange rebuilds them for a FloatingItemDecoration after a removal,
 * so the titles stay on the right positions. Both addData and notifyDataChange call
 * notifyDataSetChanged, which redraws the whole list.
 */
package cn.ixlara.com.comments.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.comments.CommentsEditActivity;
import cn.ixlara.com.comments.bean.CommentsBean;
import cn.ixlara.com.comments.view.CommentsView2;
import cn.ixlara.com.util.logininterceptor.LoginInterceptor;
import cn.ixlara.com.widget.FloatingItemDecoration;

import com.ixlara.corelibrary.http.HttpFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The comments of one content item: each with its author, time, text and likes, with reply,
 * report and (for one's own comment) delete; a row of type 3 ends the list with "no more".
 */
public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.CommentHolder> {
    /**
     * Entry type that marks the end row; getItemViewType maps every other type, 1 and 2 included,
     * to 0.
     */
    private static final int TYPE_END = 3;

    private final Context context;
    /**
     * Filled by copying the constructor's list into a new ArrayList, so the caller's list object
     * is not shared.
     */
    private final ArrayList<CommentsBean.ContentBean> mList = new ArrayList<>();
    /**
     * When false, the reply button is hidden on every row.
     */
    private final boolean canReply;
    private final CommentsView2 view;
    /**
     * listType, contentId and resourceId are only passed on, unchanged, in the reply screen's
     * bundle.
     */
    private final String listType;
    private final String contentId;
    private final String resourceId;

    public CommentsAdapter(Context context, ArrayList<CommentsBean.ContentBean> list, boolean canReply, CommentsView2 view,
                           String listType, String contentId, String resourceId) {
        this.context = context;
        this.mList.addAll(list);
        this.canReply = canReply;
        this.view = view;
        this.listType = listType;
        this.contentId = contentId;
        this.resourceId = resourceId;
    }

    /**
     * The position where each section starts with the section's title: the hot comments (type 1)
     * and the latest ones (type 2).
     */
    public static Map<Integer, String> sectionKeys(Context context, List<CommentsBean.ContentBean> list) {
        // LinkedHashMap keeps the titles in position order.
        Map<Integer, String> keys = new LinkedHashMap<>();
        int lastType = -1;
        for (int i = 0; i < list.size(); i++) {
            int type = list.get(i).getType();
            // A title goes only where the type changes into 1 or 2; e.g. types 1,1,2,2,3 give {0:
            // hot, 2: latest}, and the end row gets none.
            if (type != lastType && (type == 1 || type == 2)) {
                keys.put(i, context.getString(type == 1 ? R.string.comments_hot : R.string.comments_new));
            }
            // lastType follows every entry, other types included, so the types 1,3,1 give a title
            // at 0 and again at 2.
            lastType = type;
        }
        return keys;
    }

    /**
     * Returns the live list, not a copy; changes made through it are not followed by any notify
     * call.
     */
    public ArrayList<CommentsBean.ContentBean> getmList() {
        return mList;
    }

    /**
     * Appends in order. Section keys are not rebuilt here, so a caller using a decoration updates
     * it itself.
     */
    public void addData(ArrayList<CommentsBean.ContentBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Drops a deleted comment and moves the section titles after it.
     */
    public void notifyDataChange(CommentsBean.ContentBean comment, FloatingItemDecoration decoration) {
        // Removes by the bean's equals. If nothing matches, the keys and the list are still
        // refreshed.
        mList.remove(comment);
        if (decoration != null) {
            // Keys are rebuilt from the shortened list, so every title after the removed row moves
            // up one position.
            decoration.setKeys(sectionKeys(context, mList));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only TYPE_END or 0 is returned, so onCreateViewHolder chooses between just two layouts.
        return mList.get(position).getType() == TYPE_END ? TYPE_END : 0;
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_END ? R.layout.item_comments_end : R.layout.item_comments;
        return new CommentHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {
        // Colours are read on every bind, so a theme change shows once the rows are bound again.
        boolean dark = IMReadApplication.darkTheme;
        int textColor = context.getResources().getColor(dark ? R.color.font_color_dark : R.color.font_color);
        int tipColor = context.getResources().getColor(dark ? R.color.font_tip_color_dark : R.color.font_tip_color);
        if (getItemViewType(position) == TYPE_END) {
            ((TextView) holder.itemView).setTextColor(tipColor);
            return;
        }
        final CommentsBean.ContentBean comment = mList.get(position);
        // The position is captured at bind time; if rows move without a rebind, the callbacks
        // still report this earlier index.
        final int index = position;
        HttpFactory.getInstance().loadImg(comment.getAvatar(), holder.avatar, R.mipmap.left_def_touxiang);
        holder.nickname.setText(comment.getNickname());
        holder.nickname.setTextColor(tipColor);
        holder.time.setText(comment.getCreate_time());
        holder.time.setTextColor(tipColor);
        // With a reply target, the text reads: the reply word, a space, the target's nickname, a
        // colon and space, then the comment.
        if (TextUtils.isEmpty(comment.getReply_nickname())) {
            holder.content.setText(comment.getContent());
        } else {
            holder.content.setText(context.getString(R.string.reply) + " " + comment.getReply_nickname() + ": " + comment.getContent());
        }
        holder.content.setTextColor(textColor);
        holder.zanNum.setText(String.valueOf(comment.getGreat_num()));
        holder.zanNum.setTextColor(tipColor);
        // is_great 1 means liked; any other value shows the normal icon.
        holder.zan.setImageResource(comment.getIs_great() == 1 ? R.drawable.icon_zan_selected : R.drawable.icon_zan_normal);
        View.OnClickListener zanClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the view to like when the comment is not liked and to unlike when it is.
                // The adapter does not change the bean itself, so the icon only changes on a later
                // rebind.
                view.zanData(comment.getIs_great() != 1, comment.getId(), index);
            }
        };
        holder.zan.setOnClickListener(zanClick);
        holder.zanNum.setOnClickListener(zanClick);
        holder.reply.setVisibility(canReply ? View.VISIBLE : View.GONE);
        holder.reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("intent_type", listType);
                bundle.putString("content_id", contentId);
                bundle.putString("intent_resource", resourceId);
                bundle.putString("intent_comments", comment.getId());
                bundle.putString("intent_nickname", comment.getNickname());
                // 440 is stored under LOGIN_BUNDLE_KEY and also passed to LoginInterceptor as the
                // request code.
                bundle.putInt(AppConstants.LOGIN_BUNDLE_KEY, 440);
                // The adapter's context must be an Activity for this cast to hold.
                LoginInterceptor.interceptor((Activity) context, CommentsEditActivity.class.getName(), bundle, 440);
            }
        });
        // A comment counts as the user's own only when a current user exists, has a non-empty
        // token and has the same user id as the comment.
        final boolean own = IMReadApplication.currentUser != null && !TextUtils.isEmpty(IMReadApplication.currentUser.getToken())
                && IMReadApplication.currentUser.getUser_id() == comment.getUser_id();
        holder.more.setText(own ? R.string.comments_delete : R.string.comments_report);
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (own) {
                    // Deleting is left to the view, which gets the comment, the index captured at
                    // bind time and the current row count.
                    view.delComments(comment, index, mList.size());
                } else {
                    showReportDialog(comment.getId());
                }
            }
        });
    }

    /**
     * Lists the reasons from the comments_report_reasons array. Picking one sends its code and the
     * comment id to the view; cancel sends nothing.
     */
    private void showReportDialog(final String commentId) {
        new AlertDialog.Builder(context).setTitle(R.string.comments_report)
                .setItems(R.array.comments_report_reasons, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The reason's code is its place in the list, counted from 1.
                        view.report(String.valueOf(which + 1), commentId);
                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Looks each row's views up once, when the holder is made, so binding does not repeat the
     * lookups.
     */
    static final class CommentHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView nickname;
        TextView time;
        TextView content;
        ImageView zan;
        TextView zanNum;
        TextView reply;
        TextView more;

        CommentHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.comments_avatar);
            nickname = (TextView) itemView.findViewById(R.id.comments_nickname);
            time = (TextView) itemView.findViewById(R.id.comments_time);
            content = (TextView) itemView.findViewById(R.id.comments_content);
            zan = (ImageView) itemView.findViewById(R.id.comments_zan);
            zanNum = (TextView) itemView.findViewById(R.id.comments_zan_num);
            reply = (TextView) itemView.findViewById(R.id.comments_reply);
            more = (TextView) itemView.findViewById(R.id.comments_more);
        }
    }
}
