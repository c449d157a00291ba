/*
 * Holds one platform notice as fetched data: its id, title, HTML body, publish time, read flag and
 * click count. The id and the count are boxed types, so they can be null when a value is absent,
 * unlike a primitive long or int.
 */
package com.example.dooban.bean;

/**
 * 平台公告
 */
public class NoticeBean {
    private Long noticeId;		//公告ID
    private String title;		//标题
    /**
     * Holds HTML markup rather than plain text, so showing it as-is would display the raw tags.
     */
    private String noticeInfo;		//内容（HTML）
    private String noticeTime;		//发布时间
    /**
     * By the field note, both "0" and an empty value mean unread, so a check should treat null, ""
     * and "0" alike.
     */
    private String readFlag;		//已读标识 0/空未读
    private Integer clickAmount;		//点击量

    public Long getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(Long noticeId) {
        this.noticeId = noticeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNoticeInfo() {
        return noticeInfo;
    }

    public void setNoticeInfo(String noticeInfo) {
        this.noticeInfo = noticeInfo;
    }

    public String getNoticeTime() {
        return noticeTime;
    }

    public void setNoticeTime(String noticeTime) {
        this.noticeTime = noticeTime;
    }

    public String getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }

    public Integer getClickAmount() {
        return clickAmount;
    }

    public void setClickAmount(Integer clickAmount) {
        this.clickAmount = clickAmount;
    }
}
