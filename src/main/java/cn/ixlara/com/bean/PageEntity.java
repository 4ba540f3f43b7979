package cn.ixlara.com.bean;

import com.ixlara.corelibrary.vo.BaseEntity;

/**
 * One page of a group (a store or discovery tab page): its id, its title and how many blocks one
 * request of the page asks for (pagedeep, the "blocks" of ApiUrls.PageUrl).
 */
public class PageEntity extends BaseEntity {
    /** 页面标识 */
    private int id;
    /** 页面名称 */
    private String name;
    /** 每次请求的栏目数 */
    private int pagedeep;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPagedeep() {
        return pagedeep;
    }
}
