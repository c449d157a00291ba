/*
 * A plain holder for the fields of a business-licence OCR result. Every value, including the
 * capital and the validity period, is kept as a String exactly as received, and the accessors
 * neither parse nor check anything.
 */
package com.example.dooban.aliocr;

/**
 * 营业执照识别结果（字段名与OCR返回一致）
 */
public class BusinessLicenseBean {
    private String reg_num;		//注册号
    private String name;		//公司名称
    private String address;		//地址
    private String business;		//经营范围
    private String capital;		//注册资本
    /**
     * Text only; a caller that needs a date must parse the yyyyMMdd form itself.
     */
    private String valid_period;		//营业期限 yyyyMMdd

    public String getReg_num() {
        return reg_num;
    }

    public void setReg_num(String reg_num) {
        this.reg_num = reg_num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getCapital() {
        return capital;
    }

    public void setCapital(String capital) {
        this.capital = capital;
    }

    public String getValid_period() {
        return valid_period;
    }

    public void setValid_period(String valid_period) {
        this.valid_period = valid_period;
    }
}
