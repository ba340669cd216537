package com.talsalia.talsalia.bean;

/**
 * The feedback answer, read for its code.
 */
public class TickBean extends CodeBean {
}
