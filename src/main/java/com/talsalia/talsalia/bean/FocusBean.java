/*
 * Exposes the result string held by BaseBean; the field itself is declared there.
 */
package com.talsalia.talsalia.bean;

/**
 * Answer of the tutor praise and follow calls.
 */
public class FocusBean extends BaseBean {

    public String getResult() {
        return result;
    }
}
