/*
 * Flattens a list of money records into rows for a sectioned list, where each row is either a
 * SECTION header holding a month key or an ITEM holding one record. getData groups the records by
 * the month of their creation time, keeping the order in which each month first appears, then
 * emits each header followed by its items. The result is also kept in the public list field.
 */
package com.example.dooban.bean;

import android.util.Log;

import com.example.dooban.util.DateParserHelper;
import com.example.dooban.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MoneyItemBean implements Serializable {
    //类型：数据、头部
    public static final int ITEM = 0;
    public static final int SECTION = 1;

    private String TAG = "MoneyItemBean";
    //类型 数据、头部
    public int type;
    public String time;
    //数据实体
    public MoneyDeatilBean detailBean;
    //所属分组位置
    public int sectionPosition;
    //所属分组里位置
    public int listPosition;

    public MoneyItemBean() {
    }

    public MoneyItemBean(int type, MoneyDeatilBean detailBean) {
        this.type = type;
        this.detailBean = detailBean;
    }

    public MoneyItemBean(int type, MoneyDeatilBean detailBean, int sectionPosition, int listPosition) {
        this.type = type;
        this.detailBean = detailBean;
        this.sectionPosition = sectionPosition;
        this.listPosition = listPosition;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }


    public int getSectionPosition() {
        return sectionPosition;
    }

    public void setSectionPosition(int sectionPosition) {
        this.sectionPosition = sectionPosition;
    }

    public int getListPosition() {
        return listPosition;
    }

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }

    public ArrayList<MoneyItemBean> list;

    @Override
    public String toString() {
        return time;
    }

    /**
     * Consecutive records from the same month reuse one key object, and a change of month creates
     * a new key, so obList should keep each month's records adjacent. A month that reappears later
     * gets a fresh key, and whether it joins the earlier group depends on MoneyDeatilBean
     * equality. Example: months A, A, B give SECTION A, ITEM, ITEM, SECTION B, ITEM. Empty input
     * returns an empty list, and a null obList throws NullPointerException.
     */
    public ArrayList<MoneyItemBean> getData(List<MoneyBean> obList, int page, int size) {
        Log.e(TAG, "getData");
        list = new ArrayList<>();
        Map<MoneyDeatilBean, List<MoneyDeatilBean>> map = new LinkedHashMap<>();
        MoneyDeatilBean temp = new MoneyDeatilBean();

        for (MoneyBean bean : obList) {
            long timestamp = DateParserHelper.switchTimeToLong(bean.getCreateTime());
            String tMonth = DateParserHelper.switchTime(timestamp, "yyyy年MM月");
            Log.e(TAG, "获取时间：" + bean.getCreateTime());
            Log.e(TAG, "时间戳：" + timestamp);
            Log.e(TAG, "时间  " + DateParserHelper.switchTime(timestamp, "yyyy年MM月dd日 HH:mm:ss"));
            Log.e(TAG, "key  " + tMonth);


            //判断是否要new detailBean
            if (!StringUtil.empty(temp.getTime())) {
                Log.e(TAG, "判断是否new detailBean  " + temp.getTime());
                boolean flag = !tMonth.equals(temp.getTime());
                Log.e(TAG, "Key对象有没有生成  " + flag);
                if (flag) {
                    temp = new MoneyDeatilBean();
                }
            }

            temp.setTime(tMonth);
            List<MoneyDeatilBean> voList = map.get(temp);
            if (voList == null) {
                voList = new ArrayList<>();
            }

            MoneyDeatilBean bean1 = new MoneyDeatilBean();
            bean1.setTime(tMonth);
            bean1.setMoneyBean(bean);
            voList.add(bean1);
            // Putting an existing key again replaces its value with the same, now longer list.
            map.put(temp, voList);
        }
        for (Map.Entry<MoneyDeatilBean, List<MoneyDeatilBean>> entry : map.entrySet()) {
            MoneyDeatilBean withdrawalDetailBean = entry.getKey();
            Log.e(TAG, "list对象SECTION  " + withdrawalDetailBean.getTime());
            // Rows use the two-argument constructor, so sectionPosition, listPosition and time
            // keep their defaults, and toString returns null for these rows.
            list.add(new MoneyItemBean(MoneyItemBean.SECTION, withdrawalDetailBean));
            for (MoneyDeatilBean item : entry.getValue()) {
                list.add(new MoneyItemBean(MoneyItemBean.ITEM, item));
            }
        }
        Log.e(TAG, "返回list: " + list.size());
        return list;
    }
}
