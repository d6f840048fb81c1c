/*
 * Holds one comment and its replies as read-only data, except the like count and like flag, which
 * are the only fields with setters. getSecontList hands out the live list, so a caller's additions
 * or removals change the bean itself.
 */
package com.alribex.mamaguangchangwu.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A top-level comment with its like state and its replies.
 */
public class CommentBean {
    private int id;
    private String nickname;
    private String content;
    private String avatar;
    private String created_at;
    private int likes;
    private String islike;
    /**
     * Starts as an empty list, so a constructed bean returns a list to iterate rather than null.
     */
    private List<SecontListBean> secontList = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public String getIslike() {
        return islike;
    }

    public void setIslike(String islike) {
        this.islike = islike;
    }

    public List<SecontListBean> getSecontList() {
        return secontList;
    }

    /**
     * A reply: toId above 0 means it answers another reply, named by toNickname and toUuid.
     */
    public static class SecontListBean {
        private int id;
        /**
         * An int, so an absent value reads 0, which under the class comment's rule means the reply
         * answers no other reply.
         */
        private int toId;
        private String uuid;
        private String content;
        private String nickname;
        private String toNickname;
        private String toUuid;

        public int getId() {
            return id;
        }

        public int getToId() {
            return toId;
        }

        public String getUuid() {
            return uuid;
        }

        public String getContent() {
            return content;
        }

        public String getNickname() {
            return nickname;
        }

        public String getToNickname() {
            return toNickname;
        }

        public String getToUuid() {
            return toUuid;
        }
    }
}
