/*
 * Pairs one information post (its id, owner, text, time and address) with one review of it,
 * identified by review id and the reviewer's nickname, head photo and company. It also carries a
 * user id and a count. Every field has a plain getter and setter with no checks or derived values.
 */
package com.example.dooban.bean;

import java.io.Serializable;

/**
 * 首页，快信详情界面 Infor评论盒子 开历史记录的gson类
 * */
public class InforComment implements Serializable{
    /**
     * Primitive int, so an instance whose count was never set reads 0, not null, and cannot tell a
     * missing value from zero.
     */
    private int count;
    private String userId;
    /**
     * The post and review ids are int while userId is a String, so ids beyond int range cannot be
     * held here.
     */
    private int informationId;
    private String informationOwner;
    private String informationText;
    /**
     * The time is kept as raw text; no date parsing or format check happens in this class.
     */
    private String informationTime;
    private String informationAddress;
    private int reviewId;
    private String reviewerNickname;
    /**
     * Stores whatever string is given for the head photo; nothing here loads or validates it.
     */
    private String reviewerHeadPhoto;
    private String reviewerCompanyName;


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getInformationId() {
        return informationId;
    }

    public void setInformationId(int informationId) {
        this.informationId = informationId;
    }

    public String getInformationOwner() {
        return informationOwner;
    }

    public void setInformationOwner(String informationOwner) {
        this.informationOwner = informationOwner;
    }

    public String getInformationText() {
        return informationText;
    }

    public void setInformationText(String informationText) {
        this.informationText = informationText;
    }

    public String getInformationTime() {
        return informationTime;
    }

    public void setInformationTime(String informationTime) {
        this.informationTime = informationTime;
    }

    public String getInformationAddress() {
        return informationAddress;
    }

    public void setInformationAddress(String informationAddress) {
        this.informationAddress = informationAddress;
    }

    public int getReviewId() {
        return reviewId;
    }

    public void setReviewId(int reviewId) {
        this.reviewId = reviewId;
    }

    public String getReviewerNickname() {
        return reviewerNickname;
    }

    public void setReviewerNickname(String reviewerNickname) {
        this.reviewerNickname = reviewerNickname;
    }

    public String getReviewerHeadPhoto() {
        return reviewerHeadPhoto;
    }

    public void setReviewerHeadPhoto(String reviewerHeadPhoto) {
        this.reviewerHeadPhoto = reviewerHeadPhoto;
    }

    public String getReviewerCompanyName() {
        return reviewerCompanyName;
    }

    public void setReviewerCompanyName(String reviewerCompanyName) {
        this.reviewerCompanyName = reviewerCompanyName;
    }
}
