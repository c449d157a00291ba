/*
 * Pairs a month label with one MoneyBean entry so a list can be grouped by month; it is
 * Serializable because its MoneyBean field is too.
 */
package com.example.dooban.bean;

import java.io.Serializable;

/**
 * 资金明细分组项（按月分组）
 */
public class MoneyDeatilBean implements Serializable {
    private String time;		//月份
    private MoneyBean moneyBean;		//明细

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public MoneyBean getMoneyBean() {
        return moneyBean;
    }

    public void setMoneyBean(MoneyBean moneyBean) {
        this.moneyBean = moneyBean;
    }
}
