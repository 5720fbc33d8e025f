/*
 * Holds a user profile as plain data: name, nickname, phone, password, avatar, birthday, city,
 * gender, piano fields and level codes. Each field has one setter that stores the argument
 * unchanged and one getter that returns it, with no validation. The nested Organ class holds a
 * list of id strings on its own and is not reached from any UserEntity field.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Every field is a String or an int, so serializing a profile pulls in no other classes.
 */
public class UserEntity implements Serializable {
    private String autograph; // 个性签名
    private String avatarUrl; // 头像
    /**
     * Kept as a String that is never parsed, so its format is whatever the caller set.
     */
    private String birthday; //生日
    /**
     * Gender, studentLevel and subject are int codes whose values are not defined here; an unset
     * one reads 0, the same as a stored 0.
     */
    private int gender; //性别
    private String mzlqjt;
    private String name;
    private String phone;
    private String nickname;
    private String pianoPurpose;// 钢琴目的
    private String pianoTime;// 钢琴时间
    private int studentLevel;
    private int subject;
    private String password;
    private String city;

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setMzlqjt(String mzlqjt) {
        this.mzlqjt = mzlqjt;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPianoPurpose(String pianoPurpose) {
        this.pianoPurpose = pianoPurpose;
    }

    public void setPianoTime(String pianoTime) {
        this.pianoTime = pianoTime;
    }

    public void setStudentLevel(int studentLevel) {
        this.studentLevel = studentLevel;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public String getPassword() {
        return password;
    }

    public String getAutograph() {
        return autograph;
    }

    public String getCity() {
        return city;
    }

    public String getPianoTime() {
        return pianoTime;
    }

    public String getPianoPurpose() {
        return pianoPurpose;
    }

    public String getMzlqjt() {
        return mzlqjt;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSubject() {
        return subject;
    }

    public int getStudentLevel() {
        return studentLevel;
    }

    public int getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Because Organ is static, it can be created without a UserEntity. Its setter keeps the very
     * list it is given, so later changes the caller makes to that list show through getOrgIdsList.
     * An unset list is null rather than empty.
     */
    public static class Organ {
        private List<String> orgIdsList;

        public void setOrgIdsList(List<String> orgIdsList) {
            this.orgIdsList = orgIdsList;
        }

        public List<String> getOrgIdsList() {
            return orgIdsList;
        }
    }
}
