/*
 * Carries the app version string and whether the update is forced; forceUpdate is a primitive
 * boolean, so it is false unless it is set.
 */
package com.example.dooban.bean;

import java.io.Serializable;

/**
 * APP版本信息
 */
public class VersionBean implements Serializable {
    private String version;		//版本号
    private boolean forceUpdate;		//是否强制更新

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
