/*
 * Shows the recently read books in BookRowHolder rows, with the chapter reached and the author,
 * and reports taps to a NearestReadView. The list passed in is kept and edited in place: addData
 * appends a page and removeData takes one book out, each notifying RecyclerView of the affected
 * positions only. A row tap reports the cover and the book, and the delete button reports the book
 * alone, leaving the view to decide how to remove it.
 */
package cn.ixlara.com.personaldata.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.ixlara.com.bean.BookReadEntity;
import cn.ixlara.com.personaldata.view.NearestReadView;

import java.util.List;

/**
 * The recently read books: the book and the chapter reached; a tap opens it, the button drops it.
 */
public class NearestReadAdapter extends RecyclerView.Adapter<BookRowHolder> {
    private final List<BookReadEntity> books;
    private final NearestReadView view;

    public NearestReadAdapter(List<BookReadEntity> books, NearestReadView view) {
        this.books = books;
        this.view = view;
    }

    /**
     * Existing rows keep their positions; with 20 rows and 20 more, positions 20 to 39 are
     * inserted.
     */
    public void addData(List<BookReadEntity> more) {
        int start = books.size();
        books.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    public void removeData(BookReadEntity book) {
        // Equality decides the match; a book not found (-1) is ignored and only the first equal
        // entry goes.
        int position = books.indexOf(book);
        if (position >= 0) {
            books.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    @Override
    public BookRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BookRowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(final BookRowHolder holder, int position) {
        final BookReadEntity book = books.get(position);
        holder.show(book.getImage_url(), book.getName(), book.getChapter_name(), book.getAuthor(), book.getMark_time(), true);
        // Set on each bind since holders are reused; each listener closes over the book bound this
        // time.
        holder.ltSingleImgBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.onItemClick(holder.bookCoverView, book);
            }
        });
        holder.btDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.onDeleteClick(book);
            }
        });
    }
}
