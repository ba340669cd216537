/*
 * Collects the fields of one show record through setters only; the class itself has no getters, so
 * within it values can only be written. Most numbers and flags use boxed Integer, Boolean and Date
 * types. A field that was never set therefore stays null rather than 0 or false, which keeps unset
 * apart from an explicit zero.
 */
package com.talsalia.talsalia.bean;

import java.util.Date;

public class SendShowBean {
    /**
     * Boxed Boolean, like is_top_banner, so it has three states: true, false and unset null.
     */
    private Boolean is_keepsake;
    private Integer activity_id;
    private Integer original;
    private Integer praise_num;
    private Integer reward_num;
    private Integer reply_num;
    /**
     * java.util.Date is mutable and the setters store the caller's reference as is. Changing that
     * Date afterwards also changes what this bean holds, and the same goes for end_time, modified
     * and created.
     */
    private Date begin_time;
    private Date end_time;
    private Integer flag;
    /**
     * A String, while flag beside it is an Integer; neither is checked against any set of values
     * here.
     */
    private String audit;
    private Date modified;
    private Integer modifier;
    private String img_top_banner;
    /**
     * Held as one String; this class does not split or join it.
     */
    private String img_list;
    private String video_cover;
    private String img_banner;
    private String address;
    private Date created;
    private String weixin_title;
    private String title;
    private String weixin_sn;
    private Integer city_id;
    private String sunv_title;
    private Integer creater;

    private String weixin_headimgurl;

    /**
     * uid and the other Integer ids accept null, which an int field could not hold.
     */
    private Integer uid;
    private String video_url;
    private String img_top;
    private String img_url;
    private String img_url_thumbnail;
    private String body;
    private String content;
    private String footer;
    private String synopsis;
    private Boolean is_top_banner;
    /**
     * Like audit, a free String with no check on its content.
     */
    private String audit_history;

    /**
     * Setters need no particular order and each overwrites only its own field, so calling one
     * twice keeps the last value.
     */
    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSunv_title(String sunv_title) {
        this.sunv_title = sunv_title;
    }

    public void setWeixin_sn(String weixin_sn) {
        this.weixin_sn = weixin_sn;
    }

    public void setWeixin_title(String weixin_title) {
        this.weixin_title = weixin_title;
    }

    public void setWeixin_headimgurl(String weixin_headimgurl) {
        this.weixin_headimgurl = weixin_headimgurl;
    }

    public void setIs_keepsake(Boolean is_keepsake) {
        this.is_keepsake = is_keepsake;
    }

    public void setActivity_id(Integer activity_id) {
        this.activity_id = activity_id;
    }

    public void setOriginal(Integer original) {
        this.original = original;
    }

    public void setPraise_num(Integer praise_num) {
        this.praise_num = praise_num;
    }

    public void setReward_num(Integer reward_num) {
        this.reward_num = reward_num;
    }

    public void setReply_num(Integer reply_num) {
        this.reply_num = reply_num;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setImg_banner(String img_banner) {
        this.img_banner = img_banner;
    }

    public void setImg_top(String img_top) {
        this.img_top = img_top;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setImg_url_thumbnail(String img_url_thumbnail) {
        this.img_url_thumbnail = img_url_thumbnail;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public void setBegin_time(Date begin_time) {
        this.begin_time = begin_time;
    }

    public void setEnd_time(Date end_time) {
        this.end_time = end_time;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public void setAudit(String audit) {
        this.audit = audit;
    }

    public void setAudit_history(String audit_history) {
        this.audit_history = audit_history;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public void setCreater(Integer creater) {
        this.creater = creater;
    }

    public void setModified(Date modified) {
        this.modified = modified;
    }

    public void setModifier(Integer modifier) {
        this.modifier = modifier;
    }

    public void setIs_top_banner(Boolean is_top_banner) {
        this.is_top_banner = is_top_banner;
    }

    public void setImg_top_banner(String img_top_banner) {
        this.img_top_banner = img_top_banner;
    }

    public void setImg_list(String img_list) {
        this.img_list = img_list;
    }

    public void setVideo_cover(String video_cover) {
        this.video_cover = video_cover;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Accepts null, which leaves city_id unset like the other boxed fields here.
     */
    public void setCity_id(Integer city_id) {
        this.city_id = city_id;
    }

}
