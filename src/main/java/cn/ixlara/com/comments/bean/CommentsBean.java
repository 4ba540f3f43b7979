package cn.ixlara.com.comments.bean;

import com.ixlara.corelibrary.vo.BaseEntity;

import java.util.ArrayList;

/**
 * One page of comments: the total and the comments, hot ones (type 1) before the latest (type 2).
 */
public class CommentsBean extends BaseEntity {
    /** 评论总数 */
    private int count;
    private ArrayList<ContentBean> content = new ArrayList<ContentBean>();

    public int getCount() {
        return count;
    }

    public ArrayList<ContentBean> getContent() {
        return content;
    }

    /**
     * One comment; type 1 hot, 2 latest, 3 the list's "no more" end row.
     */
    public static class ContentBean extends BaseEntity {
        private String id;
        private int user_id;
        private String nickname;
        private String avatar;
        private String content;
        /** yyyy-MM-dd HH:mm */
        private String create_time;
        /** 点赞数 */
        private int great_num;
        /** 1 when the user liked it */
        private int is_great;
        private int type;
        /** the nickname of the comment this one replies to */
        private String reply_nickname;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getGreat_num() {
            return great_num;
        }

        public void setGreat_num(int great_num) {
            this.great_num = great_num;
        }

        public int getIs_great() {
            return is_great;
        }

        public void setIs_great(int is_great) {
            this.is_great = is_great;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getReply_nickname() {
            return reply_nickname;
        }
    }
}
