/*
 * Stand-in for NetEase QiYu's visitor identity (not served by any registry): the app's user id and
 * the visitor's details as a JSON array of {key, value}.
 */
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
