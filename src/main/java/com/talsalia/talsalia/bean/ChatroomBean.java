/*
 * Returns the chat room id as the plain string result, beside CodeBean's code and message.
 */
package com.talsalia.talsalia.bean;

/**
 * Answer of /m/live/create: the new live's chat room id.
 */
public class ChatroomBean extends CodeBean {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
