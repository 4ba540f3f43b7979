package cn.ixlara.com.bean;

import com.ixlara.corelibrary.vo.BaseEntity;

/**
 * The long recommendation that a block's content list may carry above its books.
 */
public class LongRecommendEntity extends BaseEntity {
    /** 长推荐语 */
    private String long_recommend_words;

    public String getLong_recommend_words() {
        return long_recommend_words;
    }
}
