/*
 * Holds the follow check as a string rather than a boolean, so a check compares result with the
 * text "1", not true.
 */
package com.talsalia.talsalia.bean;

/**
 * Answer of /m/live/hasFocused: "1" when the user follows the anchor, else "0".
 */
public class LiveHasFocusedBean extends CodeBean {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
