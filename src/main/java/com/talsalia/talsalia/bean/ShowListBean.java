/*
 * Mirrors a paged list response as public fields with no accessors. The envelope holds a code, a
 * message and one ResultBean, which carries page totals and a list of DataListBean rows. Callers
 * read and write the fields directly, and nothing keeps the paging numbers consistent with the
 * size of dataList.
 */
package com.talsalia.talsalia.bean;

import java.util.List;

public class ShowListBean {

    public int code;
    public String message;
    public ResultBean result;

    public static class ResultBean {

        /**
         * totalPage, pageNumber and count are independent ints defaulting to 0; none is computed
         * from another.
         */
        public int totalPage;
        public int pageNumber;
        public int count;
        public List<DataListBean> dataList;

        public static class DataListBean {

            public int id;
            public int uid;
            public Object weixin_sn;
            public String weixin_title;
            public String weixin_headimgurl;
            public Object title;
            public String sunv_title;
            public Object activity_id;
            public String body;
            public Object content;
            public String footer;
            public Object synopsis;
            public Object begin_time;
            public Object end_time;
            public Object flag;
            public Object audit;
            public Object audit_history;
            public long created;
            public Object creater;
            public Object modified;
            public Object modifier;
            public Object is_top_banner;
            public Object img_top_banner;
            public Object img_banner;
            public int city_id;
            public Object original;
            /**
             * Counts appear twice per row: as int here and as Strings in praiseNum, rewardNum and
             * replyNum below. Nothing keeps the two forms linked.
             */
            public int praise_num;
            public int reward_num;
            public int reply_num;
            public Object video_url;
            public Object video_cover;
            public Object address;
            public String img_top;
            public Object img_url;
            public Object img_url_thumbnail;
            public String img_list;
            public String showTime;
            public Object city_name;
            public String praiseNum;
            public String rewardNum;
            public String replyNum;
            public Object activityName;
            /**
             * hasPraise, hasReward and hasFav are ints rather than booleans, so any value can be
             * stored, not just 0 or 1.
             */
            public int hasPraise;
            public int hasReward;
            public int hasFav;
            public Object img_urls;
            public Object div_class;
            public boolean is_keepsake;
            public int sunvId;
        }
    }
}
