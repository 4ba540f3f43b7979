package cn.ixlara.com.widget;

/**
 * The listener a BookCoverView tells when its open animation has ended and the book is to be
 * read: a {@link ReadStartListener} under the name the shelf uses.
 */
public interface BookViewListener extends ReadStartListener {
}
