package cn.ixlara.com.bean;

import com.ixlara.corelibrary.vo.BaseEntity;

import java.util.ArrayList;

/**
 * A book list (书单): its header, its collect and comment state, and one page of its books.
 */
public class BookListEntity extends BaseEntity {
    /** 书单标识 */
    private String sheet_id;
    private String sheet_name;
    private String sheet_brief;
    private String image_url;
    private String share_url;
    /** 1 when the user has collected the list */
    private int collection;
    /** 0 hides the comments */
    private int review_status;
    private int review_num;
    /** comment type of the list */
    private int type;
    /** 收藏人数 */
    private String collect_uv;
    /** 书籍数量 */
    private int count;
    /** yyyyMMddHHmmss */
    private String modify_time;
    /** 书单里的书 */
    private ArrayList<ContentEntity> content = new ArrayList<ContentEntity>();

    public String getSheet_id() {
        return sheet_id;
    }

    public String getSheet_name() {
        return sheet_name;
    }

    public String getSheet_brief() {
        return sheet_brief;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public int getCollection() {
        return collection;
    }

    public int getReview_status() {
        return review_status;
    }

    public int getReview_num() {
        return review_num;
    }

    public int getType() {
        return type;
    }

    public String getCollect_uv() {
        return collect_uv;
    }

    public int getCount() {
        return count;
    }

    public String getModify_time() {
        return modify_time;
    }

    public ArrayList<ContentEntity> getContent() {
        return content;
    }
}
