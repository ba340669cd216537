/*
 * Adds an EditPersonBean result to CodeBean's code and message. result stays null for answers that
 * carry none.
 */
package com.talsalia.talsalia.bean;

/**
 * Answer of /m/sunv/sunvInfo/{userId}: the profile in result (fullname, weixinSn, sex, mobile,
 * city). The praise and favourite calls read it only for code, message and a printed result.
 */
public class IdcarepersonBean extends CodeBean {

    private EditPersonBean result;

    public EditPersonBean getResult() {
        return result;
    }

    public void setResult(EditPersonBean result) {
        this.result = result;
    }
}
