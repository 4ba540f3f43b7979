/*
 * Shows BookListEntity items in BookRowHolder rows and reports taps to a BookCollectionView. A row
 * tap builds a ContentEntity of type TYPE_BOOK_LIST and passes it, with the cover image, to
 * onStyleItemClick; the delete button passes the sheet id to onDeleteItemClick. The list given to
 * the constructor is kept and changed in place by addData and removeData, each followed by the
 * matching insert or remove notification.
 */
package cn.ixlara.com.personaldata.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.ixlara.com.R;
import cn.ixlara.com.bean.BookListEntity;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.personaldata.view.BookCollectionView;
import cn.ixlara.com.util.ContentNavigator;

import java.util.ArrayList;

/**
 * The collected book lists; a tap opens the list (as a content item of the book-list type), the
 * button drops it from the collection when the rows are deletable.
 */
public class BookCollectionAdapter extends RecyclerView.Adapter<BookRowHolder> {
    /**
     * The caller's list itself, not a copy: any change made to it outside this adapter also
     * changes the rows, with no notification.
     */
    private final ArrayList<BookListEntity> lists;
    private final boolean deletable;
    private final BookCollectionView view;

    public BookCollectionAdapter(ArrayList<BookListEntity> lists, boolean deletable, BookCollectionView view) {
        this.lists = lists;
        this.deletable = deletable;
        this.view = view;
    }

    public void addData(ArrayList<BookListEntity> more) {
        // start is taken before addAll, so with 10 rows and 5 more, positions 10 to 14 are
        // reported as inserted.
        int start = lists.size();
        lists.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    public void removeData(String sheetId) {
        // Removes only the first row whose sheet id equals sheetId, then stops; an id that matches
        // nothing changes nothing. sheetId must not be null, since equals is called on it.
        for (int i = 0; i < lists.size(); i++) {
            if (sheetId.equals(lists.get(i).getSheet_id())) {
                lists.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public BookRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BookRowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(final BookRowHolder holder, int position) {
        final BookListEntity list = lists.get(position);
        // The time slot gets null, so that line is always hidden; the delete button shows only
        // when deletable is true.
        holder.show(list.getImage_url(), list.getSheet_name(),
                holder.itemView.getResources().getString(R.string.collection_count, list.getCount()),
                list.getSheet_brief(), null, deletable);
        holder.ltSingleImgBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContentEntity entity = new ContentEntity();
                entity.setType(ContentNavigator.TYPE_BOOK_LIST);
                entity.setContent_id(list.getSheet_id());
                entity.setName(list.getSheet_name());
                entity.setImage_url(list.getImage_url());
                // getAdapterPosition is read at tap time, so it gives the row's current position
                // even after removals above it.
                view.onStyleItemClick(0, 0, holder.getAdapterPosition(), entity, holder.imgBookCover);
            }
        });
        holder.btDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set whether or not the button is visible; a hidden button simply cannot be
                // tapped.
                view.onDeleteItemClick(list.getSheet_id());
            }
        });
    }
}
