package cn.ixlara.com.bean;

import com.ixlara.corelibrary.db.orm.annotation.Table;

/**
 * The reading history of one book: where the reader last stood (chapter_id, chapter_offset) and
 * when (mark_time). One row per book (content_id). It holds the same columns as a bookmark.
 */
@Table(name = "BookReadEntity")
public class BookReadEntity extends BookMarkEntity {
}
