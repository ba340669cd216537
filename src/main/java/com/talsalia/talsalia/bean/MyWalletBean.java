/*
 * Carries one result object with the balance as a double and the card's bank name, number and
 * mobile as text.
 */
package com.talsalia.talsalia.bean;

/**
 * Answer of my-wallet: the balance and the bound card.
 */
public class MyWalletBean extends CodeBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * A double, so sums like 0.1 + 0.2 give 0.30000000000000004; round before showing or
         * comparing amounts.
         */
        private double balance;
        private String bankName;
        /**
         * Kept as a String so leading zeros and long digit runs survive; it is never parsed as a
         * number here.
         */
        private String bankId;
        private String mobile;

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankId() {
            return bankId;
        }

        public void setBankId(String bankId) {
            this.bankId = bankId;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
