package cn.ixlara.com.bean.cm;

import java.util.List;

/**
 * What a locked chapter or book costs, as the pay endpoints (and the chapter loader) answer it:
 * names, prices, the order address (its price_type=1 or 2 tells whole-book from per-chapter), the
 * server's purchase and balance messages, the batch offers and, for China Mobile whole-book
 * purchases, a picture quiz (a question picture and four answer pictures, Base64 encoded).
 * cmccNewType 1 means the chapter is sold under China Mobile's new rule, through its web page.
 */
public class CMPayEntity {
    String name;
    String chapterName;
    int cmccNewType;
    String orderUrl;
    String marketPrice;
    String marketVipPrice;
    String buyMsg;
    String orderMsg;
    String buyTenMsg;
    String buyTwentyMsg;
    String tenPrice;
    String twentyPrice;
    String verifyCodePicUrl;
    List<Answer> answerList;

    /** One answer picture of the quiz; the n-th answer carries its picture as picUrl&lt;n&gt;. */
    public static class Answer {
        String picUrl1;
        String picUrl2;
        String picUrl3;
        String picUrl4;

        public String getPicUrl1() {
            return picUrl1;
        }

        public String getPicUrl2() {
            return picUrl2;
        }

        public String getPicUrl3() {
            return picUrl3;
        }

        public String getPicUrl4() {
            return picUrl4;
        }
    }

    public String getName() {
        return name;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getCmccNewType() {
        return cmccNewType;
    }

    public String getOrderUrl() {
        return orderUrl;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getMarketVipPrice() {
        return marketVipPrice;
    }

    public String getBuyMsg() {
        return buyMsg;
    }

    public String getOrderMsg() {
        return orderMsg;
    }

    public String getBuyTenMsg() {
        return buyTenMsg;
    }

    public String getBuyTwentyMsg() {
        return buyTwentyMsg;
    }

    public String getTenPrice() {
        return tenPrice;
    }

    public String getTwentyPrice() {
        return twentyPrice;
    }

    public String getVerifyCodePicUrl() {
        return verifyCodePicUrl;
    }

    public List<Answer> getAnswerList() {
        return answerList;
    }
}
