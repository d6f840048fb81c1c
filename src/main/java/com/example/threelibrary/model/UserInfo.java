/*
 * Mutable holder with a getter and a setter for each of four strings: id, nickname, phone number
 * and avatar address. It does no checking, so any field may be null or empty.
 */
package com.example.threelibrary.model;

/**
 * The signed-in user's profile; a null uuid means nobody is signed in.
 */
public class UserInfo {
    private String uuid;
    private String nickname;
    private String tel;
    private String avatar;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
