/*
 * Data holder for a paged list of collected entries: an outer code and message, a ResultBean with
 * paging counters, and a list of DataListBean records. Every member is a plain getter or setter;
 * setters store values as given and getters return them unchanged, with no validation or
 * conversion. Nested classes are static, so each level can be built and filled on its own.
 */
package com.talsalia.talsalia.bean;

import java.util.List;

public class CollectBean {

    /**
     * Plain int, 0 until set.
     */
    private int code;
    /**
     * Null until setMessage is called.
     */
    private String message;

    /**
     * Null until setResult is called, so callers of getResult must check for null before reading
     * paging data or the list.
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
     * Static nested class, so it can be created without an enclosing CollectBean instance.
     */
    public static class ResultBean {
        /**
         * Paging values are stored as given; nothing checks that pageNumber is within totalPage or
         * that count matches the size of dataList.
         */
        private int pageNumber;
        private int count;
        private int totalPage;

        /**
         * Holds the caller's list reference from setDataList, so later changes to that list are
         * seen through getDataList; null until set.
         */
        private List<DataListBean> dataList;

        /**
         * Returns the stored page number, 0 until set.
         */
        public int getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Returns the stored total page count, 0 until set.
         */
        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * May return null, so iterating it without a check fails when no list was set.
         */
        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * Static nested record for one list entry; fields mix typed values with fields declared as
         * Object.
         */
        public static class DataListBean {
            /**
             * Fields declared as Object can hold a value of any type, so code reading them must
             * check the runtime type before casting.
             */
            private Object activityName;
            private Object activity_id;
            private Object address;
            private Object audit;
            private Object audit_history;
            private Object begin_time;
            /**
             * String fields default to null until set.
             */
            private String body;
            /**
             * Int fields default to 0 until set, which cannot be told apart from a stored 0.
             */
            private int city_id;
            private Object city_name;
            private Object content;
            /**
             * Held as a long, the only 64-bit field here, so it is not narrowed to int anywhere in
             * this class.
             */
            private long created;
            private Object creater;
            private Object div_class;
            private Object end_time;
            private int favType;
            private Object flag;
            private String footer;
            /**
             * Stored as int rather than boolean; no range is enforced, so any int value can be
             * set.
             */
            private int hasFav;
            private int hasPraise;
            private int hasReward;
            private int id;
            private Object img_banner;
            private String img_list;
            private String img_top;
            private Object img_top_banner;
            private Object img_url;
            private Object img_url_thumbnail;
            private Object img_urls;
            /**
             * Boolean field; its getter follows the bean pattern and is named isIs_keepsake.
             */
            private boolean is_keepsake;
            private Object is_top_banner;
            private Object modified;
            private Object modifier;
            private Object original;
            /**
             * The String praiseNum and the int praise_num are separate fields; setting one leaves
             * the other unchanged, and the same holds for replyNum with reply_num and rewardNum
             * with reward_num.
             */
            private String praiseNum;
            private int praise_num;
            private String replyNum;
            private int reply_num;
            private String rewardNum;
            private int reward_num;
            private String showTime;
            private Object sunvId;
            private String sunv_title;
            private Object synopsis;
            private Object title;
            private int uid;
            private Object video_cover;
            private Object video_url;
            private String weixin_headimgurl;
            private Object weixin_sn;
            private String weixin_title;

            /**
             * Returns the int id, 0 until setId is called.
             */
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

            /**
             * Returns Object, unlike sunv_title and weixin_title which are typed String, so a cast
             * or toString is needed to use it as text.
             */
            public Object getTitle() {
                return title;
            }

            public void setTitle(Object title) {
                this.title = title;
            }

            public String getSunv_title() {
                return sunv_title;
            }

            public void setSunv_title(String sunv_title) {
                this.sunv_title = sunv_title;
            }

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

            /**
             * Boolean getter named with the is prefix before the field name, giving isIs_keepsake.
             */
            public boolean isIs_keepsake() {
                return is_keepsake;
            }

            public void setIs_keepsake(boolean is_keepsake) {
                this.is_keepsake = is_keepsake;
            }

            /**
             * Returns Object; its runtime type is whatever was passed to setActivity_id.
             */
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
             * Int form of the praise count; getPraiseNum returns the independent String field
             * instead.
             */
            public int getPraise_num() {
                return praise_num;
            }

            public void setPraise_num(int praise_num) {
                this.praise_num = praise_num;
            }

            /**
             * Int form of the reward count; getRewardNum returns the separate String field.
             */
            public int getReward_num() {
                return reward_num;
            }

            public void setReward_num(int reward_num) {
                this.reward_num = reward_num;
            }

            /**
             * Int form of the reply count; getReplyNum returns the separate String field.
             */
            public int getReply_num() {
                return reply_num;
            }

            public void setReply_num(int reply_num) {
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

            public String getImg_top() {
                return img_top;
            }

            public void setImg_top(String img_top) {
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

            /**
             * Returns the stored body text, or null when none was set.
             */
            public String getBody() {
                return body;
            }

            public void setBody(String body) {
                this.body = body;
            }

            /**
             * Returns Object rather than String, unlike body and footer.
             */
            public Object getContent() {
                return content;
            }

            public void setContent(Object content) {
                this.content = content;
            }

            public String getFooter() {
                return footer;
            }

            public void setFooter(String footer) {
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
             * Returns the long value exactly as stored; no unit or conversion is applied here.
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
             * Returns img_list as one String, unlike img_urls, which is kept as Object.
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
             * Int city id, while getCity_name returns Object, so the two are not tied to each
             * other.
             */
            public int getCity_id() {
                return city_id;
            }

            public void setCity_id(int city_id) {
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

            /**
             * Returns the stored showTime String as given; it is not derived from created.
             */
            public String getShowTime() {
                return showTime;
            }

            public void setShowTime(String showTime) {
                this.showTime = showTime;
            }

            /**
             * String form of the praise count, separate from getPraise_num.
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
             * Returns the int exactly as set; any value, not only 0 or 1, can be stored.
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

            public Object getSunvId() {
                return sunvId;
            }

            public void setSunvId(Object sunvId) {
                this.sunvId = sunvId;
            }

            /**
             * Returns the int exactly as set.
             */
            public int getFavType() {
                return favType;
            }

            public void setFavType(int favType) {
                this.favType = favType;
            }
        }
    }
}
