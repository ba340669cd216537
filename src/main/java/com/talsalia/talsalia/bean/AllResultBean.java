package com.talsalia.talsalia.bean;

/**
 * An answer read only for its code: the CodeBean envelope.
 */
public class AllResultBean extends CodeBean {
}
