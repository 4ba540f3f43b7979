/*
 * Handles the actions of the text-selection popup in the reader: clearing, copying, coloring and
 * sharing the selected words. Each action runs only when the activity's reading view exists, and
 * each takes the selection as a list of DrawArea items. Highlight changes are written to the
 * activity's database, after which the chapter's highlight list is reloaded through the presenter
 * and the view is repainted.
 */
package cn.ixlara.com.other.bookcontent;

import cn.ixlara.com.R;
import cn.ixlara.com.util.FileUtils;
import cn.ixlara.com.util.ShareHelper;
import cn.ixlara.com.util.SqlBuilder;
import cn.ixlara.com.widget.bookmenu.HighlightMenuListener;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.reader.model.book.HighLightTextEntity;
import com.ixlara.reader.model.draw.DrawArea;
import com.ixlara.reader.model.draw.TextWord;

import java.util.Iterator;
import java.util.List;

final class HighlightMenuHandler implements HighlightMenuListener {
    final BookContentActivity activity;

    HighlightMenuHandler(BookContentActivity bookContentActivity) {
        activity = bookContentActivity;
    }

    /**
     * Removes the color from each selected word, then deletes the stored highlight matched by
     * book, chapter and the first item's global index; with an empty list, start stays 0.
     */
    @Override
    public void onClearColor(String chapter_id, List<DrawArea> actives, HighLightTextEntity entity) {
        if (activity.readContentView != null) {
            Logger.w("onClearColor");
            int start = 0;
            int i = 0;
            while (i < actives.size()) {
                DrawArea da = actives.get(i);
                if (i == 0) {
                    start = da.getGlobalIndex();
                }
                if (da instanceof TextWord) {
                    activity.readContentView.clearSelectColor((TextWord) da);
                }
                i++;
            }
            // The delete must come before the reload below, so that the removed highlight is not
            // fetched back into the view.
            activity.database.deleteByWhere(HighLightTextEntity.class, SqlBuilder.sqlDelHighLight(activity.bookDetail.getBook_id(), chapter_id, start));
            activity.readContentView.updateHighLightList(activity.presenter.getHighLightList(chapter_id));
            activity.readContentView.repaint();
            activity.selectedPopup.dismiss();
        }
    }

    /**
     * Dismisses the popup first, joins the selection's text, and copies it along with a
     * confirmation message string.
     */
    @Override
    public void onCopy(String chapter_id, String chapter_title, List<DrawArea> actives) {
        if (activity.readContentView != null) {
            activity.selectedPopup.dismiss();
            String text = BookContentActivity.extractText(actives);
            FileUtils.copy(activity.context, text, activity.getResources().getString(R.string.bookcontent_copy_ok));
            activity.readContentView.updateOfPopupDismiss();
        }
    }

    /**
     * Colors the selection and saves it as a highlight, updating an existing record instead of
     * adding a duplicate: either the entity passed in, or a stored one whose text matches the
     * selection exactly.
     */
    @Override
    public void onDrawColor(String chapter_id, List<DrawArea> actives, int color, HighLightTextEntity entity) {
        boolean isUpdate = false;
        if (activity.readContentView != null) {
            String selectedSection = BookContentActivity.extractText(actives);
            HighLightTextEntity hl;
            if (entity == null) {
                hl = new HighLightTextEntity();
                Logger.w("oldEntity init new ");
                // reuse a stored highlight with the same text, if any
                Iterator it = activity.database.findAllByWhere(HighLightTextEntity.class, SqlBuilder.sqlWhereWithText(selectedSection)).iterator();
                while (it.hasNext()) {
                    HighLightTextEntity db_hl = (HighLightTextEntity) it.next();
                    if (db_hl.getText().equals(selectedSection)) {
                        isUpdate = true;
                        hl = db_hl;
                    }
                }
            } else {
                hl = entity;
                isUpdate = true;
            }
            // These fields are set on new and reused records alike, so a reused record takes the
            // current chapter, color and time.
            hl.setBook_id(activity.bookDetail.getBook_id());
            hl.setChapter_id(chapter_id);
            hl.setColor(color);
            hl.setTimestemp(System.currentTimeMillis());
            hl.setText(BookContentActivity.extractText(actives));
            // The start and end indexes come from the first and last items; a single word at index
            // 40 gives 40..40, and an empty list sets neither.
            for (int i = 0; i < actives.size(); i++) {
                DrawArea da = actives.get(i);
                if (i == 0) {
                    int indexStar = da.getGlobalIndex();
                    hl.setStart_index(indexStar);
                }
                if (i == actives.size() - 1) {
                    int indexEnd = da.getGlobalIndex();
                    hl.setEnd_index(indexEnd);
                }
                if (da instanceof TextWord) {
                    activity.readContentView.setHighlightColor((TextWord) da, color);
                }
            }
            // Updates match rows by the selected text, not by an id.
            if (isUpdate) {
                activity.database.update(hl, SqlBuilder.sqlWhereWithText(selectedSection));
            } else {
                activity.database.save(hl);
            }
            activity.readContentView.updateHighLightList(activity.presenter.getHighLightList(chapter_id));
            activity.readContentView.clearHandWords();
            activity.readContentView.repaint();
        }
    }

    /**
     * Dismisses the popup, then shares the chapter title with the selected text and the book's
     * cover and share URL, passing a fixed "5" to ShareHelper.
     */
    @Override
    public void onShare(String chapter_id, String chapter_title, List<DrawArea> actives) {
        if (activity.readContentView != null) {
            activity.selectedPopup.dismiss();
            new ShareHelper(activity, "5", activity.bookDetail.getBook_id()).shareMethods(chapter_title, BookContentActivity.extractText(actives), activity.bookDetail.getBig_coverlogo(), activity.bookDetail.getShare_url());
            activity.readContentView.updateOfPopupDismiss();
        }
    }
}
