/*
 * Holds one picture URL in a public field, which getUrl returns as is.
 */
package com.talsalia.talsalia.bean;

/**
 * One picture of a show's img_list / img_cover.
 */
public class ImageListBean {

    /**
     * Public and without a setter, so it is written directly.
     */
    public String url;

    public String getUrl() {
        return url;
    }
}
