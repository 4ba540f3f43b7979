package cn.ixlara.com.bean;

/**
 * A chapter of a book's catalogue. ReaderHelper.unLockCatalog keeps the unlocked chapters, one row a
 * chapter id (cid), in the book's own table book_catalog_&lt;book id&gt;.
 */
public class CatalogEntity {
    int id;
    /** the chapter id */
    String cid;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
