/*
 * Holds the reply for a single record: a code and a message plus one ResultBean, with private
 * fields behind public getters and setters. ResultBean has the same field names as ShowListBean's
 * DataListBean, but several types differ. For example, praise_num, reward_num, reply_num and
 * city_id are Object here but int there, so a value copied between the two needs a cast or
 * conversion. No accessor validates or converts anything; each getter returns exactly what its
 * setter stored.
 */
package com.talsalia.talsalia.bean;

public class ShowSuccessBean {

    private int code;
    private String message;
    /**
     * Null until setResult is called; unlike ShowListBean, this reply carries one ResultBean, not
     * a paged list.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so instances need no enclosing ShowSuccessBean and can be built on their own.
     */
    public static class ResultBean {

        /**
         * id and uid are primitive ints, so a missing value reads 0 rather than null.
         */
        private int id;
        private int uid;
        /**
         * Object-typed fields such as this one accept any value, including a String, a number or
         * null. Their getters return it as Object, so readers must check the runtime type with
         * instanceof before casting.
         */
        private Object title;
        private String sunv_title;
        private String weixin_title;
        private int sunvId;
        private Object weixin_sn;
        private String weixin_headimgurl;
        /**
         * Primitive boolean, false until set. Its getter is isIs_keepsake, which JavaBeans
         * introspection maps to the property name is_keepsake.
         */
        private boolean is_keepsake;
        private Object activity_id;
        private Object original;
        /**
         * praise_num, reward_num and reply_num are Object here, while praiseNum, rewardNum and
         * replyNum below hold String forms. The two sets are stored separately, and nothing here
         * keeps them in step.
         */
        private Object praise_num;
        private Object reward_num;
        private Object reply_num;
        private Object video_url;
        private Object img_banner;
        private Object img_top;
        private Object img_url;
        private Object img_url_thumbnail;
        /**
         * body is a String, while content, footer and synopsis next to it are Object, so only body
         * can be used as text without a type check.
         */
        private String body;
        private Object content;
        private Object footer;
        private Object synopsis;
        /**
         * begin_time and end_time are plain Objects, not Date values, so no date handling happens
         * on read or write.
         */
        private Object begin_time;
        private Object end_time;
        private Object flag;
        private Object audit;
        private Object audit_history;
        /**
         * Primitive long, the only non-int number field, so an unset value reads 0 rather than
         * null.
         */
        private long created;
        private Object creater;
        private Object modified;
        private Object modifier;
        private Object is_top_banner;
        private Object img_top_banner;
        private String img_list;
        private Object video_cover;
        private Object address;
        private Object city_id;
        /**
         * showTime is a String kept apart from created; this class does not format one from the
         * other.
         */
        private String showTime;
        private Object city_name;
        private Object activityName;
        /**
         * hasPraise, hasReward and hasFav are int, default to 0 and accept any int, not only 0 and
         * 1.
         */
        private int hasPraise;
        private int hasReward;
        private int hasFav;
        /**
         * img_urls and div_class are Object and may hold any structure assigned to them; the class
         * does not inspect it.
         */
        private Object img_urls;
        private Object div_class;
        private String praiseNum;
        private String replyNum;
        private String rewardNum;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public Object getTitle() {
            return title;
        }

        /**
         * Setters store the given reference directly with no copying, so a mutable object passed
         * in stays shared with the caller.
         */
        public void setTitle(Object title) {
            this.title = title;
        }

        public String getSunv_title() {
            return sunv_title;
        }

        public void setSunv_title(String sunv_title) {
            this.sunv_title = sunv_title;
        }

        /**
         * Getter names keep the underscores of their fields, so bean introspection derives
         * property names such as weixin_sn that match the field names one for one.
         */
        public Object getWeixin_sn() {
            return weixin_sn;
        }

        public void setWeixin_sn(Object weixin_sn) {
            this.weixin_sn = weixin_sn;
        }

        public String getWeixin_title() {
            return weixin_title;
        }

        public void setWeixin_title(String weixin_title) {
            this.weixin_title = weixin_title;
        }

        public String getWeixin_headimgurl() {
            return weixin_headimgurl;
        }

        public void setWeixin_headimgurl(String weixin_headimgurl) {
            this.weixin_headimgurl = weixin_headimgurl;
        }

        public boolean isIs_keepsake() {
            return is_keepsake;
        }

        public void setIs_keepsake(boolean is_keepsake) {
            this.is_keepsake = is_keepsake;
        }

        public Object getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(Object activity_id) {
            this.activity_id = activity_id;
        }

        public Object getOriginal() {
            return original;
        }

        public void setOriginal(Object original) {
            this.original = original;
        }

        /**
         * Returns the stored Object as is. A caller needing a number must check whether it holds
         * an Integer, a Long, a String or null before converting.
         */
        public Object getPraise_num() {
            return praise_num;
        }

        public void setPraise_num(Object praise_num) {
            this.praise_num = praise_num;
        }

        public Object getReward_num() {
            return reward_num;
        }

        public void setReward_num(Object reward_num) {
            this.reward_num = reward_num;
        }

        public Object getReply_num() {
            return reply_num;
        }

        public void setReply_num(Object reply_num) {
            this.reply_num = reply_num;
        }

        public Object getVideo_url() {
            return video_url;
        }

        public void setVideo_url(Object video_url) {
            this.video_url = video_url;
        }

        public Object getImg_banner() {
            return img_banner;
        }

        public void setImg_banner(Object img_banner) {
            this.img_banner = img_banner;
        }

        public Object getImg_top() {
            return img_top;
        }

        public void setImg_top(Object img_top) {
            this.img_top = img_top;
        }

        public Object getImg_url() {
            return img_url;
        }

        public void setImg_url(Object img_url) {
            this.img_url = img_url;
        }

        public Object getImg_url_thumbnail() {
            return img_url_thumbnail;
        }

        public void setImg_url_thumbnail(Object img_url_thumbnail) {
            this.img_url_thumbnail = img_url_thumbnail;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public Object getContent() {
            return content;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public Object getFooter() {
            return footer;
        }

        public void setFooter(Object footer) {
            this.footer = footer;
        }

        public Object getSynopsis() {
            return synopsis;
        }

        public void setSynopsis(Object synopsis) {
            this.synopsis = synopsis;
        }

        public Object getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(Object begin_time) {
            this.begin_time = begin_time;
        }

        public Object getEnd_time() {
            return end_time;
        }

        public void setEnd_time(Object end_time) {
            this.end_time = end_time;
        }

        public Object getFlag() {
            return flag;
        }

        public void setFlag(Object flag) {
            this.flag = flag;
        }

        public Object getAudit() {
            return audit;
        }

        public void setAudit(Object audit) {
            this.audit = audit;
        }

        public Object getAudit_history() {
            return audit_history;
        }

        public void setAudit_history(Object audit_history) {
            this.audit_history = audit_history;
        }

        /**
         * Returns 0 when no value was set, which callers cannot tell apart from an explicit 0.
         */
        public long getCreated() {
            return created;
        }

        public void setCreated(long created) {
            this.created = created;
        }

        public Object getCreater() {
            return creater;
        }

        public void setCreater(Object creater) {
            this.creater = creater;
        }

        public Object getModified() {
            return modified;
        }

        public void setModified(Object modified) {
            this.modified = modified;
        }

        public Object getModifier() {
            return modifier;
        }

        public void setModifier(Object modifier) {
            this.modifier = modifier;
        }

        public Object getIs_top_banner() {
            return is_top_banner;
        }

        public void setIs_top_banner(Object is_top_banner) {
            this.is_top_banner = is_top_banner;
        }

        public Object getImg_top_banner() {
            return img_top_banner;
        }

        public void setImg_top_banner(Object img_top_banner) {
            this.img_top_banner = img_top_banner;
        }

        /**
         * One of the few String-typed fields; returned exactly as stored, with no splitting.
         */
        public String getImg_list() {
            return img_list;
        }

        public void setImg_list(String img_list) {
            this.img_list = img_list;
        }

        public Object getVideo_cover() {
            return video_cover;
        }

        public void setVideo_cover(Object video_cover) {
            this.video_cover = video_cover;
        }

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        /**
         * Object here but int in ShowListBean's rows, so copying between the two needs an explicit
         * conversion and a null check.
         */
        public Object getCity_id() {
            return city_id;
        }

        public void setCity_id(Object city_id) {
            this.city_id = city_id;
        }

        public Object getImg_urls() {
            return img_urls;
        }

        public void setImg_urls(Object img_urls) {
            this.img_urls = img_urls;
        }

        public Object getDiv_class() {
            return div_class;
        }

        public void setDiv_class(Object div_class) {
            this.div_class = div_class;
        }

        public String getShowTime() {
            return showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        /**
         * String form kept next to the Object-typed praise_num; setting one does not update the
         * other.
         */
        public String getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(String praiseNum) {
            this.praiseNum = praiseNum;
        }

        public String getRewardNum() {
            return rewardNum;
        }

        public void setRewardNum(String rewardNum) {
            this.rewardNum = rewardNum;
        }

        public String getReplyNum() {
            return replyNum;
        }

        public void setReplyNum(String replyNum) {
            this.replyNum = replyNum;
        }

        public Object getCity_name() {
            return city_name;
        }

        public void setCity_name(Object city_name) {
            this.city_name = city_name;
        }

        public Object getActivityName() {
            return activityName;
        }

        public void setActivityName(Object activityName) {
            this.activityName = activityName;
        }

        /**
         * Returns the raw int; the class gives no meaning to its values.
         */
        public int getHasPraise() {
            return hasPraise;
        }

        public void setHasPraise(int hasPraise) {
            this.hasPraise = hasPraise;
        }

        public int getHasReward() {
            return hasReward;
        }

        public void setHasReward(int hasReward) {
            this.hasReward = hasReward;
        }

        public int getHasFav() {
            return hasFav;
        }

        public void setHasFav(int hasFav) {
            this.hasFav = hasFav;
        }

        /**
         * sunvId is an int and reads 0 when unset, the same value an explicit id of 0 would give.
         */
        public int getSunvId() {
            return sunvId;
        }

        public void setSunvId(int sunvId) {
            this.sunvId = sunvId;
        }
    }
}
