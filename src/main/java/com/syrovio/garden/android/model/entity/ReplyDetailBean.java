/*
 * Carries one reply's display data: nickname, user logo, text, status, creation date, a numeric id
 * and a commentId string. The only constructor takes the nickname and text, so there is no no-arg
 * constructor. Every other field stays null, or 0 for id, until its setter runs.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;

public class ReplyDetailBean implements Serializable {

    private String nickName;
    private String userLogo;
    /**
     * id is an int while commentId is a String, so the two identifiers cannot be compared directly
     * without converting one.
     */
    private int id;
    private String commentId;
    private String content;
    private String status;
    private String createDate;

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public int getId() {
        return id;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getStatus() {
        return status;
    }

    public String getCreateDate() {
        return createDate;
    }

    /**
     * The first argument is stored as nickName; setters can overwrite either value later.
     */
    public ReplyDetailBean(String name, String content) {
        this.nickName = name;
        this.content = content;
    }

}
