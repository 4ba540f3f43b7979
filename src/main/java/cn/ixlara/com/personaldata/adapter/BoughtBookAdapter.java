/*
 * Lists the bought books in the shared BookRowHolder rows, showing author and last change time,
 * and reports a tap to the BoughtView with the book, its current position and its cover image. The
 * constructor keeps the given list, so addData grows the caller's list and notifies RecyclerView
 * only about the appended range.
 */
package cn.ixlara.com.personaldata.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.personaldata.view.BoughtView;

import java.util.ArrayList;

/**
 * The bought books; a tap opens the book's page (BoughtView.onStyleItemClick).
 */
public class BoughtBookAdapter extends RecyclerView.Adapter<BookRowHolder> {
    private final ArrayList<ContentEntity> books;
    private final BoughtView view;

    public BoughtBookAdapter(ArrayList<ContentEntity> books, BoughtView view) {
        this.books = books;
        this.view = view;
    }

    /**
     * With 20 books and 20 more, positions 20 to 39 are announced as inserted.
     */
    public void addData(ArrayList<ContentEntity> more) {
        int start = books.size();
        books.addAll(more);
        notifyItemRangeInserted(start, more.size());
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
        final ContentEntity book = books.get(position);
        // The trailing flag is false here, unlike the bookmark and recent-reading rows.
        holder.show(book.getImage_url(), book.getName(), book.getAuthor(), book.getBrief(), book.getModify_time(), false);
        holder.ltSingleImgBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it follows any rows added since binding.
                view.onStyleItemClick(0, 0, holder.getAdapterPosition(), book, holder.imgBookCover);
            }
        });
    }
}
