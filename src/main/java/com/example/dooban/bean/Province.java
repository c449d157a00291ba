/*
 * Holds a province name together with its list of city names, for use in region pickers; the list
 * is stored and returned by reference.
 */
package com.example.dooban.bean;

import java.util.ArrayList;

/**
 * 省份及其城市
 */
public class Province {
    private String name;		//省份名称
    private ArrayList<String> citys;		//城市列表

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<String> getCitys() {
        return citys;
    }

    public void setCitys(ArrayList<String> citys) {
        this.citys = citys;
    }
}
