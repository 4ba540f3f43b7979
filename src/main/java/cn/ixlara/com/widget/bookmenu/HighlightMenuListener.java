package cn.ixlara.com.widget.bookmenu;

import com.ixlara.reader.model.book.HighLightTextEntity;
import com.ixlara.reader.model.draw.DrawArea;

import java.util.List;

/**
 * What the user does with a text selection (BookSelectedPopupWindow). highLight is the stored
 * highlight the selection is, or null for a new selection.
 */
public interface HighlightMenuListener {

    void onDrawColor(String chapterId, List<DrawArea> selection, int color, HighLightTextEntity highLight);

    void onClearColor(String chapterId, List<DrawArea> selection, HighLightTextEntity highLight);

    void onCopy(String chapterId, String chapterTitle, List<DrawArea> selection);

    void onShare(String chapterId, String chapterTitle, List<DrawArea> selection);
}
