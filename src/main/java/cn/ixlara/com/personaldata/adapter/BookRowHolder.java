/*
 * Holds the views of one layout_neares_read_item row, found once in the constructor, and fills
 * them through show. show hides each optional line whose text is empty and hides the delete button
 * when deletion is off. create inflates the row into its parent without attaching it.
 */
package cn.ixlara.com.personaldata.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixlara.com.R;
import cn.ixlara.com.widget.BookCoverView;

import com.ixlara.corelibrary.http.HttpFactory;

/**
 * A row of the personal book lists (layout_neares_read_item): cover, name, a second line, the
 * brief, a time, and a delete button that only lists with deletion show.
 */
final class BookRowHolder extends RecyclerView.ViewHolder {
    final ImageView imgBookCover;
    final BookCoverView bookCoverView;
    final TextView bookName;
    final TextView author;
    final TextView intro;
    final TextView time;
    final LinearLayout ltSingleImgBook;
    final TextView btDelete;

    BookRowHolder(View view) {
        super(view);
        imgBookCover = (ImageView) view.findViewById(R.id.img_book_cover);
        bookCoverView = (BookCoverView) view.findViewById(R.id.book_cover_view);
        bookName = (TextView) view.findViewById(R.id.book_name);
        author = (TextView) view.findViewById(R.id.author);
        intro = (TextView) view.findViewById(R.id.intro);
        time = (TextView) view.findViewById(R.id.time);
        ltSingleImgBook = (LinearLayout) view.findViewById(R.id.lt_single_img_book);
        btDelete = (TextView) view.findViewById(R.id.btDelete);
    }

    static BookRowHolder create(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // the layout params.
        return new BookRowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_neares_read_item, parent, false));
    }

    /**
     * Fills the row; an empty line is hidden.
     */
    void show(String imageUrl, String name, String second, String brief, String when, boolean deletable) {
        // Without a URL the old drawable is cleared, so a recycled row does not keep the previous
        // book's cover.
        if (!TextUtils.isEmpty(imageUrl)) {
            HttpFactory.getInstance().loadImg(imageUrl, imgBookCover);
        } else {
            imgBookCover.setImageDrawable(null);
        }
        bookName.setText(name);
        line(author, second);
        line(intro, brief);
        line(time, when);
        // GONE, not INVISIBLE, so a hidden button takes no space in the row.
        btDelete.setVisibility(deletable ? View.VISIBLE : View.GONE);
    }

    /**
     * The text is set even when the view is hidden, so a recycled row keeps no stale text.
     */
    private static void line(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
