/*
 * Table-mapped record, via the ORM @Table annotation named BookAutoPayEntity, that pairs a book_id
 * and source_id with an int is_auto_pay flag and an int id; its fields are package-private with
 * plain unchecked getters and setters.
 */
package cn.ixlara.com.bean;

import com.ixlara.corelibrary.db.orm.annotation.Table;

/**
 * 这本书是否自动购买
 */

@Table(name = "BookAutoPayEntity")
public class BookAutoPayEntity {
    int is_auto_pay;
    String book_id;
    String source_id;
    int id;

    public String getBook_id() {
        return book_id;
    }

    public int getId() {
        return id;
    }

    public int getIs_auto_pay() {
        return is_auto_pay;
    }

    public String getSource_id() {
        return source_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_auto_pay(int is_auto_pay) {
        this.is_auto_pay = is_auto_pay;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }
}
