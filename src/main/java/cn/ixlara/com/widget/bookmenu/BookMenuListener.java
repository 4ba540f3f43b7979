package cn.ixlara.com.widget.bookmenu;

import android.view.View;
import android.widget.SeekBar;

import cn.ixlara.com.bean.BookMarkEntity;

/**
 * What the user does in the reading menu (BookMenuWidget). The reading screen acts on it.
 */
public interface BookMenuListener {

    void onBackClick(View view);

    /** A chapter of the catalog; needLogin when it is locked. */
    void onChapterClick(View view, String chapterId, int chapterIndex, boolean needLogin);

    void onBookmarkClick(View view, BookMarkEntity mark);

    void onBookmarkNeedLogin(View view);

    /** Adds (isAdd) or removes the mark of the page shown in chapter chapterId. */
    void onMarkClick(View view, boolean isAdd, String chapterId);

    void onPreChapterClick(View view);

    void onNextChapterClick(View view);

    void onChapterProgressChange(SeekBar seekBar, int progress, boolean fromUser);

    /** Theme position: 0 default, 1 brown, 2 green, 4 night, 5 the user's own colours. */
    void onThemeClick(View view, int position);

    void onThemeEditClick(View view);

    void onFontChange(View view, int fontIndex);

    void onPaibanChange(View view, int paibanIndex);

    void onTextSizeChange(SeekBar seekBar, int progress, boolean fromUser);

    void onBrightChange(SeekBar seekBar, int progress, boolean fromUser);

    void onFlipTypeChange(View view, int flipType);

    /** 0 the free chapters, 1 the whole book. */
    void onDownloadClick(View view, int downloadType);

    void onBtnCommentClick(View view);

    void onBtnMoreClick(View view);

    void onShareClick(View view);

    void onBookDetailClick(View view);

    void onAutoReadClick(View view);

    void onListenClick(View view);

    /** An ad of the menu's ad bar; url is its link. */
    void onAdClick(View view, String url);
}
