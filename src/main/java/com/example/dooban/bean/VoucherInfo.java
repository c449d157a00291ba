/*
 * Holds a discount voucher's address and its type code; by the field note, the type "1" marks an
 * electronic voucher.
 */
package com.example.dooban.bean;

/**
 * 贴现凭证
 */
public class VoucherInfo {
    private String url;		//凭证地址
    private String voucherType;		//凭证类型 1电子凭证/2

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVoucherType() {
        return voucherType;
    }

    public void setVoucherType(String voucherType) {
        this.voucherType = voucherType;
    }
}
