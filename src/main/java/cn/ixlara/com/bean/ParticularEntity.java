package cn.ixlara.com.bean;

/**
 * One entry of the account's statement: what was recharged or spent, the amount, and when. A row
 * of view_type 2 is the list's footer and holds nothing else.
 */
public class ParticularEntity {
    /** what the entry was for, e.g. a recharge or a book */
    String title;
    /** the amount, as the server words it */
    String price;
    /** when, as the server words it */
    String create_time;
    /** 0: an entry; 2: the footer */
    int view_type;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getView_type() {
        return view_type;
    }

    public void setView_type(int view_type) {
        this.view_type = view_type;
    }
}
