package cn.ixlara.com.bean;

import com.ixlara.corelibrary.vo.BaseEntity;

import java.util.ArrayList;

/**
 * A group of pages: the store tab (group 1) or the discovery tab (group 6), with the toolbar search
 * its tab shows.
 */
public class GroupEntity extends BaseEntity {
    /** the search switch MainActivity keeps in AppConstants.SEARCH_SWITCH */
    private int search_switch;
    /** the page the search screen opens on */
    private int search_page_id;
    /** the search style MainActivity keeps in AppConstants.SWIPE_SWITCH */
    private int search_style;
    /** the pages of the group, one tab page each */
    private ArrayList<PageEntity> pagelist = new ArrayList<PageEntity>();

    public int getSearch_switch() {
        return search_switch;
    }

    public int getSearch_page_id() {
        return search_page_id;
    }

    public int getSearch_style() {
        return search_style;
    }

    public ArrayList<PageEntity> getPagelist() {
        return pagelist;
    }
}
