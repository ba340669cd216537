/*
 * Asks for a code to be sent to a phone, with type choosing the purpose.
 */
package com.talsalia.talsalia.bean;

/**
 * Request of an SMS code: type 2 register, 3 password reset, 5 phone binding.
 */
public class ForgetBean {

    private String mobile;
    /**
     * An int, so an unset type is 0, which none of the listed purposes use.
     */
    private int type;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
