/*
 * Describes one information item: its id, follow state, title and image or video media, source,
 * release and end times, comment and view counts, type fields and a version string. Apart from the
 * accessors, only toString does work, building a one-line summary from five of the fields.
 * Primitive fields default to 0 or false when absent, while pageview and the two media lists stay
 * null.
 */
package com.example.dooban.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页InforFragment 上次更新时，网络拉取下来的详情Infor 的JavaBean
 * */
public class InforItemBean implements Serializable {
    /**
     * long, so an unset id reads 0, and code treating 0 as a real id cannot tell it from a missing
     * one.
     */
    private long infoId;

    private boolean ifFollow;//是否关注
    private String title;//消息标题
    private String endTime;
    /**
     * Only the sign matters: values of 3 and 1 both mean related data exists, while 0 and negative
     * values mean none.
     */
    private int numOfRefData;//是否有相关数据 ,大于0为有
    private String titleIco;//消息配图连接地址
    private String titleIcoFile;//图片大图
    private String infoSource;//消息来源
    private String releaseTime;//发布时间
    private int commentCount;//评论次数
    private int count;//评论总人数
    /**
     * Boxed Long unlike the other counters, so it can be null, and unboxing a missing view count
     * throws NullPointerException.
     */
    private Long pageview;//浏览次数
    private String msgType;//消息类型
    private String titleType;//标题类型
    /**
     * A single video link is kept alongside titleVideoUrlList as an independent field, so setting
     * one leaves the other unchanged.
     */
    private String titleVideoUrl;//视频地址链接
    private List<String> titleImageUrlList;//图片地址集合
    private List<String> titleVideoUrlList;//视频地址集合
    private String version;//消息版本号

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

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getNumOfRefData() {
        return numOfRefData;
    }

    public void setNumOfRefData(int numOfRefData) {
        this.numOfRefData = numOfRefData;
    }

    public String getTitleIco() {
        return titleIco;
    }

    public void setTitleIco(String titleIco) {
        this.titleIco = titleIco;
    }

    public String getTitleIcoFile() {
        return titleIcoFile;
    }

    public void setTitleIcoFile(String titleIcoFile) {
        this.titleIcoFile = titleIcoFile;
    }

    public String getInfoSource() {
        return infoSource;
    }

    public void setInfoSource(String infoSource) {
        this.infoSource = infoSource;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Long getPageview() {
        return pageview;
    }

    public void setPageview(Long pageview) {
        this.pageview = pageview;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getTitleType() {
        return titleType;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }

    public String getTitleVideoUrl() {
        return titleVideoUrl;
    }

    public void setTitleVideoUrl(String titleVideoUrl) {
        this.titleVideoUrl = titleVideoUrl;
    }

    /**
     * Returns the list as stored, null if never set, and it is the same object the setter
     * received, so edits through either reference are shared.
     */
    public List<String> getTitleImageUrlList() {
        return titleImageUrlList;
    }

    public void setTitleImageUrlList(List<String> titleImageUrlList) {
        this.titleImageUrlList = titleImageUrlList;
    }

    public List<String> getTitleVideoUrlList() {
        return titleVideoUrlList;
    }

    public void setTitleVideoUrlList(List<String> titleVideoUrlList) {
        this.titleVideoUrlList = titleVideoUrlList;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Reports only infoId, titleIcoFile, infoSource, releaseTime and ifFollow. For example, id
        // 7 with nothing else set prints "infoId:7 titleIcoFile:null InfoSource:null
        // releaseTime:null ifFollow:false", since null Strings concatenate as the text null.
        return "infoId:" + getInfoId() + " titleIcoFile:" + titleIcoFile + " InfoSource:" + infoSource + " releaseTime:" + releaseTime + " ifFollow:" + isIfFollow();
    }
}
