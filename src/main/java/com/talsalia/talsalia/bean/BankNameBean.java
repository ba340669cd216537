/*
 * Adds the bank name of a card to CodeBean's code and message.
 */
package com.talsalia.talsalia.bean;

/**
 * Answer of bankname: the bank of a card number.
 */
public class BankNameBean extends CodeBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Null when it was never set, and result itself may be null too, so callers check both
         * levels.
         */
        private String bankName;

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }
    }
}
