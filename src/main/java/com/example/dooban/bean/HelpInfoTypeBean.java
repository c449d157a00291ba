/*
 * Describes one help-topic category by id and name, with the number of entries it holds.
 */
package com.example.dooban.bean;

import java.io.Serializable;

public class HelpInfoTypeBean implements Serializable {

    /**
     * These fields have package-private access, so classes in this package can read or write them
     * directly without the accessors.
     */
    Integer helpInfoCount;

    String helpInfoTypeName;

    Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHelpInfoTypeName() {
        return helpInfoTypeName;
    }

    public void setHelpInfoTypeName(String helpInfoTypeName) {
        this.helpInfoTypeName = helpInfoTypeName;
    }

    public Integer getHelpInfoCount() {
        return helpInfoCount;
    }

    public void setHelpInfoCount(Integer helpInfoCount) {
        this.helpInfoCount = helpInfoCount;
    }

}
