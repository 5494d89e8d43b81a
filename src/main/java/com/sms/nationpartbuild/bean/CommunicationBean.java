/*
 * Carries one post as the server sends it, with a nested Comments type for its comments. Only the
 * praise and attention counts and statuses and the open flag have setters, so those are the values
 * the app can change on an object it already holds; everything else is read-only once the object
 * is filled.
 */
package com.sms.nationpartbuild.bean;

import java.util.List;

/**
 * One community post with the asking user's praise and attention state (0 or 1). mediaType 0 text,
 * 1 pictures, 2 a video (mediaUrls: the video, then its thumbnail); comments come with the detail.
 */
public class CommunicationBean {
    private String infoId;
    private String uid;
    private String nickName;
    private String headPortrait;
    private String text;
    private int mediaType;
    private List<String> mediaUrls;
    private String infoTime;
    private int praiseNum;
    /**
     * Each status and its count are separate fields with separate setters; nothing here keeps them
     * in step, so code that flips a status must also set the matching count.
     */
    private int praiseStatus;
    private int attentionNum;
    private int attentionStatus;
    private int commentNum;
    /**
     * A list of the nested Comments type, one entry per comment or reply.
     */
    private List<Comments> comments;
    /**
     * open is a plain boolean with a setter and is false until set.
     */
    private boolean open;

    public String getInfoId() {
        return infoId;
    }

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getText() {
        return text;
    }

    public int getMediaType() {
        return mediaType;
    }

    public List<String> getMediaUrls() {
        return mediaUrls;
    }

    public String getInfoTime() {
        return infoTime;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public int getPraiseStatus() {
        return praiseStatus;
    }

    public int getAttentionNum() {
        return attentionNum;
    }

    public int getAttentionStatus() {
        return attentionStatus;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public List<Comments> getComments() {
        return comments;
    }

    public boolean isOpen() {
        return open;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setPraiseStatus(int praiseStatus) {
        this.praiseStatus = praiseStatus;
    }

    public void setAttentionNum(int attentionNum) {
        this.attentionNum = attentionNum;
    }

    public void setAttentionStatus(int attentionStatus) {
        this.attentionStatus = attentionStatus;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    /**
     * A comment on the post, or a reply to another user's comment (toUserNickName set).
     */
    public static class Comments {
        /**
         * Comments exposes getters only, so a comment cannot be changed after it is filled;
         * toUserNickName is the field CommentAdapter tests to show or hide its reply label.
         */
        private String commentId;
        private String fromUserId;
        private String fromUserNickName;
        private String toUserNickName;
        private String commentContent;
        private String commentTime;

        public String getCommentId() {
            return commentId;
        }

        public String getFromUserId() {
            return fromUserId;
        }

        public String getFromUserNickName() {
            return fromUserNickName;
        }

        public String getToUserNickName() {
            return toUserNickName;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public String getCommentTime() {
            return commentTime;
        }
    }
}
