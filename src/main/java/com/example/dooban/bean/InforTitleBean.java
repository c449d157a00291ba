/*
 * Summarises one information item with an id, a follow flag, a title, a type code with its display
 * text, and a main image link, each behind a plain getter and setter.
 */
package com.example.dooban.bean;

import java.io.Serializable;

/**
 * 首页InforFragment 上次更新时，网络拉取下来的概览Title的JavaBean
 * */
public class InforTitleBean implements Serializable {
    /**
     * Primitives default to 0 and false, so an unset id or follow flag cannot be told apart from a
     * real 0 or an unfollowed item.
     */
    private long infoId;
    private boolean ifFollow;//是否关注
    private String title;//消息标题

    /**
     * The type code and its description are separate fields with nothing keeping them in step, so
     * setting one does not update the other.
     */
    private String infoType;//消息类型
    private String mainIco;//消息配图连接地址
    private String infoTypeText;//消息类型描述

    public long getInfoId() {
        return infoId;
    }

    public void setInfoId(long infoId) {
        this.infoId = infoId;
    }

    public boolean isIfFollow() {
        return ifFollow;
    }

    public void setIfFollow(boolean ifFollow) {
        this.ifFollow = ifFollow;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getMainIco() {
        return mainIco;
    }

    public void setMainIco(String mainIco) {
        this.mainIco = mainIco;
    }

    public String getInfoTypeText() {
        return infoTypeText;
    }

    public void setInfoTypeText(String infoTypeText) {
        this.infoTypeText = infoTypeText;
    }
}
