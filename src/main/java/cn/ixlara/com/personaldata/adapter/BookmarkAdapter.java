/*
 * Shows the user's bookmarks as rows in a RecyclerView and passes taps back to a BookmarkView. The
 * list given to the constructor is kept and changed in place by addData and removeData, and each
 * change sends RecyclerView only the positions it touched. Binding fills a shared BookRowHolder
 * with the bookmark's chapter and text and sets two listeners: the row opens the mark, and the
 * button reports the mark for deletion.
 */
package cn.ixlara.com.personaldata.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.ixlara.com.bean.BookMarkEntity;
import cn.ixlara.com.personaldata.view.BookmarkView;

import java.util.List;

/**
 * The bookmark rows: the book, the marked chapter and text; a tap opens it, the button deletes it.
 */
public class BookmarkAdapter extends RecyclerView.Adapter<BookRowHolder> {
    /**
     * Held, not copied, so the caller's list and the rows stay the same list.
     */
    private final List<BookMarkEntity> marks;
    private final BookmarkView view;

    public BookmarkAdapter(List<BookMarkEntity> marks, BookmarkView view) {
        this.marks = marks;
        this.view = view;
    }

    /**
     * Appends one page and notifies only the new range: with 20 rows and 20 more, positions 20 to
     * 39 are inserted.
     */
    public void addData(List<BookMarkEntity> more) {
        int start = marks.size();
        marks.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    public void removeData(BookMarkEntity mark) {
        // indexOf matches by equals; a mark not in the list gives -1 and nothing changes, and only
        // the first equal mark is removed.
        int position = marks.indexOf(mark);
        if (position >= 0) {
            marks.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        return marks.size();
    }

    @Override
    public BookRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BookRowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(final BookRowHolder holder, int position) {
        final BookMarkEntity mark = marks.get(position);
        // The trailing flag is true here, as for recent reading, and false for bought books.
        holder.show(mark.getImage_url(), mark.getName(), mark.getChapter_name(), mark.getBrief(), mark.getMark_time(), true);
        // Listeners are set again on every bind because the holder is recycled for other marks.
        holder.ltSingleImgBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.onItemClick(holder.bookCoverView, mark);
            }
        });
        holder.btDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the row's place now, after inserts or removals, and can
                // be RecyclerView.NO_POSITION while the row is leaving.
                view.onDeleteClick(mark, holder.getAdapterPosition());
            }
        });
    }
}
