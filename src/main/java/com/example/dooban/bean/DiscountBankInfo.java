/*
 * Describes one sign-up entry of a discount account with a bank or channel: codes and names,
 * display data, the sign-up status with its messages and time, and a detail object. It is
 * Serializable together with its nested ChannelConfig, and DiscountAcctInfo keeps three lists of
 * it. No value is computed; each accessor stores or returns its field as is.
 */
package com.example.dooban.bean;

import java.io.Serializable;

/**
 * 贴现账户的银行/通道签约信息
 */
public class DiscountBankInfo implements Serializable {
    private Long id;		//主键ID
    /**
     * The bank and channel code/name pairs sit side by side; the class does not require either
     * pair to be filled.
     */
    private String bankCode;		//银行编码
    private String bankName;		//银行名称
    private String channelCode;		//通道编码
    private String channelName;		//通道名称
    /**
     * A logo appears both here and inside creditChannel; the two are separate fields and are not
     * kept in sync.
     */
    private String channelLogo;		//通道logo(svg)地址
    private ChannelConfig channelConfig;		//通道展示配置
    private CreditChannel creditChannel;		//签约通道
    /**
     * status holds the code and statusStr its text; they are set separately and can disagree.
     */
    private String status;		//签约状态
    private String statusStr;		//签约状态描述
    /**
     * exceptionMsg and rejectMsg are separate; setting one does not clear the other.
     */
    private String exceptionMsg;		//异常信息
    private String rejectMsg;		//驳回信息
    private String creditTime;		//签约时间
    private DiscountBankSubInfo bankSubDto;		//银行签约明细

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelLogo() {
        return channelLogo;
    }

    public void setChannelLogo(String channelLogo) {
        this.channelLogo = channelLogo;
    }

    public ChannelConfig getChannelConfig() {
        return channelConfig;
    }

    public void setChannelConfig(ChannelConfig channelConfig) {
        this.channelConfig = channelConfig;
    }

    public CreditChannel getCreditChannel() {
        return creditChannel;
    }

    public void setCreditChannel(CreditChannel creditChannel) {
        this.creditChannel = creditChannel;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getExceptionMsg() {
        return exceptionMsg;
    }

    public void setExceptionMsg(String exceptionMsg) {
        this.exceptionMsg = exceptionMsg;
    }

    public String getRejectMsg() {
        return rejectMsg;
    }

    public void setRejectMsg(String rejectMsg) {
        this.rejectMsg = rejectMsg;
    }

    public String getCreditTime() {
        return creditTime;
    }

    public void setCreditTime(String creditTime) {
        this.creditTime = creditTime;
    }

    public DiscountBankSubInfo getBankSubDto() {
        return bankSubDto;
    }

    public void setBankSubDto(DiscountBankSubInfo bankSubDto) {
        this.bankSubDto = bankSubDto;
    }

    /**
     * 通道展示配置
     */
    public static class ChannelConfig implements Serializable {
        /**
         * The upper-case name is kept in the field and in its accessor suffix, so both bean-style
         * and field-based mapping see the property as LIST_BG_COLOR. Renaming it changes the key
         * that is read.
         */
        private String LIST_BG_COLOR;		//列表背景色

        public String getLIST_BG_COLOR() {
            return LIST_BG_COLOR;
        }

        public void setLIST_BG_COLOR(String LIST_BG_COLOR) {
            this.LIST_BG_COLOR = LIST_BG_COLOR;
        }
    }
}
