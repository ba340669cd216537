package com.talsalia.talsalia.bean;

/**
 * An answer read only for its message: the CodeBean envelope.
 */
public class SuccessBean extends CodeBean {
}
