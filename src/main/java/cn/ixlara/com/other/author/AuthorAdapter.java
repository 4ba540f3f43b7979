/*
 * Adapter for the author's book list, built on the swipe-menu adapter. It keeps its own copy of
 * the entities and takes each row's view type from the entity's type. It inflates the book row
 * layout for type 1 and an empty layout for any other type. Only book rows are filled, with cover,
 * name, author and brief, plus click listeners that report to the AuthorContentView.
 */
package cn.ixlara.com.other.author;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixlara.com.R;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.widget.BookCoverView;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.IntUtil;
import com.ixlara.corelibrary.widget.swipemenu.SwipeAdapter;

import java.util.ArrayList;

public class AuthorAdapter extends SwipeAdapter<AuthorAdapter.ViewHolder> {
    /**
     * The given lists are copied in here, so later additions to or removals from the caller's list
     * do not reach the adapter; addData appends to this list.
     */
    private ArrayList<ContentEntity> mList = new ArrayList<>();
    private AuthorContentView mBaseView;

    public AuthorAdapter(ArrayList<ContentEntity> data, AuthorContentView baseView) {
        mList.addAll(data);
        mBaseView = baseView;
    }

    public void addData(ArrayList<ContentEntity> data) {
        mList.addAll(data);
        // The whole list is redrawn after an append, not only the inserted range.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The entity's type serves as the view type, so one number both picks the layout in
        // onSwipeCreateViewHolder and decides in onSwipeBindViewHolder whether the row is filled.
        // For example, type 1 gets layout_neares_read_item, while type 0 or 2 gets item_emity.
        return mList.get(position).getType();
    }

    @Override
    public int getSwipeItemCount() {
        return mList.size();
    }

    @Override
    public void onSwipeBindViewHolder(ViewHolder holder, int position) {
        // Only a book row (type 1) holds the views to fill.
        if (getItemViewType(position) == 1) {
            holder.setContent(mList.get(position), mBaseView);
        }
    }

    @Override
    public ViewHolder onSwipeCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_neares_read_item, parent, false);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emity, parent, false);
                break;
        }
        return new ViewHolder(view);
    }

    @Override
    public boolean setSwipe() {
        return false;
    }

    public class ViewHolder extends com.ixlara.corelibrary.widget.swipemenu.viewholder.SwipeViewHolder {
        @Bind(R.id.img_book_cover)
        ImageView imgBookCover;
        @Bind(R.id.book_cover_view)
        BookCoverView bookCoverView;
        @Bind(R.id.book_name)
        TextView bookName;
        @Bind(R.id.author)
        TextView author;
        @Bind(R.id.intro)
        TextView intro;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.lt_single_img_book)
        LinearLayout ltSingleImgBook;
        @Bind(R.id.smContentView)
        LinearLayout smContentView;
        @Bind(R.id.btDelete)
        TextView btDelete;

        public ViewHolder(View view) {
            super(view);
            // The empty row (item_emity) has none of the bound views.
            if (view.findViewById(R.id.lt_single_img_book) != null) {
                ButterKnife.bind(this, view);
            }
        }

        public void setContent(ContentEntity entity, AuthorContentView baseView) {
            // The cover is loaded into imgBookCover, the same view that the row click later hands
            // on as the shared element.
            HttpFactory.getInstance().loadImg(entity.getImage_url(), imgBookCover);
            bookName.setText(entity.getName());
            author.setText(entity.getAuthor());
            time.setVisibility(View.GONE);
            // The brief is passed through IntUtil.filterCharacter before display. An empty brief
            // clears the text.
            if (!TextUtils.isEmpty(entity.getBrief())) {
                intro.setText(IntUtil.filterCharacter(entity.getBrief()));
            } else {
                intro.setText("");
            }
            time.setVisibility(View.GONE);
            // The listeners are replaced on every bind, so a recycled holder always reports the
            // entity it currently shows.
            ltSingleImgBook.setOnClickListener(new AuthorItemClickListener(this, baseView, entity));
            btDelete.setOnClickListener(new AuthorDeleteClickListener(this, baseView, entity));
        }


    }


}
