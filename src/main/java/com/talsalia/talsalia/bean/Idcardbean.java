/*
 * Holds one person's profile record behind plain getters and setters with no checks or
 * conversions. The record covers two ids, an optional sex, city, photo link, nickname, mobile
 * number, birthday and the two weixin values.
 */
package com.talsalia.talsalia.bean;

public class Idcardbean {

    /**
     * Primitive, so it reads false until setHasSunv is called; its getter follows the boolean isX
     * naming, giving isHasSunv.
     */
    private boolean hasSunv;
    private int sunvId;
    private int uid;
    /**
     * Boxed Integer, unlike the int ids above, so an unset sex stays null. Callers that unbox it
     * into an int must check for null first.
     */
    private Integer sex;
    private String city;
    private String lifePhoto;
    private String nickName;
    private String mobile;
    private String weixinSn;
    private String weixinTitle;


    /**
     * Kept as a String exactly as assigned; this class does no date parsing or format check.
     */
    private String birthday;

    public String getLifePhoto() {
        return lifePhoto;
    }

    public void setLifePhoto(String lifePhoto) {
        this.lifePhoto = lifePhoto;
    }

    public String getBirthday() {
        return birthday;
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

    public String getBirthday(String substring) {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public boolean isHasSunv() {
        return hasSunv;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setHasSunv(boolean hasSunv) {
        this.hasSunv = hasSunv;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSunvId() {
        return sunvId;
    }

    public void setSunvId(int sunvId) {
        this.sunvId = sunvId;
    }


    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
