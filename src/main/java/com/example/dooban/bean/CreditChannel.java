/*
 * Pairs a channel's description with its logo location; a small Serializable holder nested in
 * orders and bank sign-up records.
 */
package com.example.dooban.bean;

import java.io.Serializable;

/**
 * 签约通道信息
 */
public class CreditChannel implements Serializable {
    private String channelDesc;		//通道描述
    /**
     * Stored as given; nothing checks that it is a usable location.
     */
    private String channelLogo;		//通道logo地址

    public String getChannelDesc() {
        return channelDesc;
    }

    public void setChannelDesc(String channelDesc) {
        this.channelDesc = channelDesc;
    }

    public String getChannelLogo() {
        return channelLogo;
    }

    public void setChannelLogo(String channelLogo) {
        this.channelLogo = channelLogo;
    }
}
