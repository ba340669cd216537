/*
 * Nests a page as result.dataList, one DataListBean per tutor with id, photo, name, title and two
 * counts. TeacherBean extends this class unchanged, so the followed-tutor page parses into the
 * same rows, and a field change here reaches both.
 */
package com.talsalia.talsalia.bean;

import java.util.List;

/**
 * A page of tutors: /m/mentors.
 */
public class TutorListBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Holds the list one level down, unlike LivingListBean, which gives a bare list.
     */
    public static class ResultBean {
        /**
         * Null when the key is missing; a loop over it must guard, since no page and an empty page
         * differ.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {
            /**
             * The tutor's id; 0 when absent.
             */
            private int id;
            private String mentorPhoto;
            private String fullname;
            private String title;
            /**
             * Counts are Strings, so "12" + 1 gives "121"; parse with Integer.parseInt before
             * adding.
             */
            private String praiseCount;
            private String rewardCount;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMentorPhoto() {
                return mentorPhoto;
            }

            public void setMentorPhoto(String mentorPhoto) {
                this.mentorPhoto = mentorPhoto;
            }

            public String getFullname() {
                return fullname;
            }

            public void setFullname(String fullname) {
                this.fullname = fullname;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPraiseCount() {
                return praiseCount;
            }

            public void setPraiseCount(String praiseCount) {
                this.praiseCount = praiseCount;
            }

            public String getRewardCount() {
                return rewardCount;
            }

            public void setRewardCount(String rewardCount) {
                this.rewardCount = rewardCount;
            }
        }
    }
}
