package com.talsalia.talsalia.bean;

/**
 * Answer of /m/live/del-appointment: its code.
 */
public class OrderDeleteResultBean extends CodeBean {
}
