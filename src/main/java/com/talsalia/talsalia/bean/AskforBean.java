/*
 * Adds the last application, with its details and status, to CodeBean's code and message.
 */
package com.talsalia.talsalia.bean;

/**
 * The last keepsake application and its status: "10" none, "11" approved, "12" rejected,
 * "13" under review.
 */
public class AskforBean extends CodeBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Inherits the applicant fields of AskforpersonBean, so one object holds both what was sent
     * and how it was judged.
     */
    public static class ResultBean extends AskforpersonBean {
        private String details;
        /**
         * Kept as a String, so checks must use the quoted codes such as "11", not numbers. It is
         * null when unset.
         */
        private String status;

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
