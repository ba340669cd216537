/*
 * Mutable holder of profile values: user and sunv ids, a sex code, city, avatar, WeChat fields,
 * mobile, synopsis, referral, names, a hasSunv flag, lifePhoto and birthday. Setters store values
 * as given and getters return them unchanged, with no checks; toString renders every field for
 * logging in declaration order.
 */
package com.talsalia.talsalia.bean;

public class EditPersonBean {

    /**
     * Int fields start at 0 and String fields at null until their setters are called.
     */
    private int userId;
    private int sunvId;
    /**
     * Stored as an int code; every getSex overload returns this same field.
     */
    private int sex;
    private String city;
    private String avatar;
    private String weixinSn;
    private String weixinTitle;
    private String mobile;
    private String synopsis;
    private String referral;
    private String fullname;
    private String nickName;
    /**
     * False until setHasSunv(true) is called; read through isHasSunv.
     */
    private boolean hasSunv;
    private String lifePhoto;
    private String birthday;

    /**
     * Returns the stored birthday String, null until setBirthday is called.
     */
    public String getBirthday(String timeBean) {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Returns the stored sex value, the same as getSex().
     */
    public int getSex(int sexBean) {
        return sex;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public String getLifePhoto() {
        return lifePhoto;
    }

    public void setLifePhoto(String lifePhoto) {
        this.lifePhoto = lifePhoto;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getSunvId() {
        return sunvId;
    }

    public void setSunvId(int sunvId) {
        this.sunvId = sunvId;
    }

    /**
     * Returns the stored sex value, the same as the other getSex overloads.
     */
    public int getSex(String sexName) {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }



    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getWeixinSn() {
        return weixinSn;
    }

    public void setWeixinSn(String weixinSn) {
        this.weixinSn = weixinSn;
    }

    public String getWeixinTitle() {
        return weixinTitle;
    }

    public void setWeixinTitle(String weixinTitle) {
        this.weixinTitle = weixinTitle;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getReferral() {
        return referral;
    }

    public void setReferral(String referral) {
        this.referral = referral;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isHasSunv() {
        return hasSunv;
    }

    public void setHasSunv(boolean hasSunv) {
        this.hasSunv = hasSunv;
    }

    /**
     * String fields are wrapped in single quotes and nulls print as the text null, so userId 7
     * with no city set gives EditPersonBean{userId=7, sunvId=0, sex=0, city='null', and so on.
     */
    @Override
    public String toString() {
        return "EditPersonBean{" +
                "userId=" + userId +
                ", sunvId=" + sunvId +
                ", sex=" + sex +
                ", city='" + city + '\'' +
                ", avatar='" + avatar + '\'' +
                ", weixinSn='" + weixinSn + '\'' +
                ", weixinTitle='" + weixinTitle + '\'' +
                ", mobile='" + mobile + '\'' +
                ", synopsis='" + synopsis + '\'' +
                ", referral='" + referral + '\'' +
                ", fullname='" + fullname + '\'' +
                ", nickName='" + nickName + '\'' +
                ", hasSunv=" + hasSunv +
                ", lifePhoto='" + lifePhoto + '\'' +
                ", birthday='" + birthday + '\'' +
                '}';
    }
}
