/*
 * Serves as the base that other answer types extend when they add their own result.
 */
package com.talsalia.talsalia.bean;

/**
 * A server answer read only for its code and message.
 */
public class CodeBean {

    /**
     * Reads 0 until set; this class gives no meaning to any value.
     */
    private int code;
    private String message;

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
}
