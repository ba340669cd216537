/*
 * Response shell with a status code, a message and a raw result string.
 */
package com.talsalia.talsalia.bean;

public class BaseBean {
    public int code;
    public String message;
    public String result;
}
