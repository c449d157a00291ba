/*
 * Fields for the invoice itself, its mailing address, a running total and a nested list of
 * invoices share one class. Any one payload therefore fills only some of them and leaves the rest
 * null or 0. Because the class is Serializable, the nested list is written out along with its
 * owner.
 */
package com.example.dooban.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 发票记录（也用于未开票金额汇总和上次开票地址）
 */
public class InvoiceBean implements Serializable {
    /**
     * The key is a String here, unlike the Long ids of the other beans.
     */
    private String pkId;		//主键ID
    /**
     * A Double wrapper, so an unset amount reads as null. Being binary floating point, 0.1 + 0.2
     * gives 0.30000000000000004 rather than 0.3.
     */
    private Double amount;		//开票金额
    /**
     * The status is a text code, not a number, so compare it as a string; nothing restricts it to
     * the listed values.
     */
    private String status;		//状态 1开票中/3已寄出
    private String createTime;		//申请时间
    private String sendTime;		//寄出时间
    private String expressId;		//快递单号
    private String companyName;		//发票抬头
    private String certNum;		//税号
    private String receiverName;		//收件人
    private String receiverPhone;		//收件人电话
    /**
     * The address parts are separate strings, and no full address is assembled here.
     */
    private String receiverProvince;		//省
    private String receiverCity;		//市
    private String receiverCounty;		//区县
    private String receiverAddress;		//详细地址
    /**
     * A primitive double, so it reads 0.0 when never set, and an absent total cannot be told apart
     * from a real zero.
     */
    private double totalNotInvoiceMoney;		//未开票金额总计
    /**
     * A nested list of the same class. The getter returns the stored list itself, and entries may
     * carry their own listInvoice, so code that walks it recursively must stop at entries whose
     * list is null.
     */
    private List<InvoiceBean> listInvoice;		//发票列表

    public String getPkId() {
        return pkId;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getExpressId() {
        return expressId;
    }

    public void setExpressId(String expressId) {
        this.expressId = expressId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCertNum() {
        return certNum;
    }

    public void setCertNum(String certNum) {
        this.certNum = certNum;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getReceiverProvince() {
        return receiverProvince;
    }

    public void setReceiverProvince(String receiverProvince) {
        this.receiverProvince = receiverProvince;
    }

    public String getReceiverCity() {
        return receiverCity;
    }

    public void setReceiverCity(String receiverCity) {
        this.receiverCity = receiverCity;
    }

    public String getReceiverCounty() {
        return receiverCounty;
    }

    public void setReceiverCounty(String receiverCounty) {
        this.receiverCounty = receiverCounty;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public double getTotalNotInvoiceMoney() {
        return totalNotInvoiceMoney;
    }

    public void setTotalNotInvoiceMoney(double totalNotInvoiceMoney) {
        this.totalNotInvoiceMoney = totalNotInvoiceMoney;
    }

    public List<InvoiceBean> getListInvoice() {
        return listInvoice;
    }

    public void setListInvoice(List<InvoiceBean> listInvoice) {
        this.listInvoice = listInvoice;
    }
}
