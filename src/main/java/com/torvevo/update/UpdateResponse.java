/*
 * Plain holder for an update's version data: version code and name, whether the update is forced,
 * its time, the log text, and two URLs. It has no logic of its own; setters fill it and getters
 * read it back.
 */
package com.torvevo.update;

/**
 * The "version" object of the update check, as parseUpdate reads it. Every field keeps its
 * default when the response is missing or malformed.
 */
public class UpdateResponse {
    /**
     * Until a setter runs, the int is 0, the boolean is false and the strings are null.
     */
    private int versionCode;
    private String versionName;
    private boolean forceUpdate;
    private String updateTime;
    private String updateLog;
    private String downloadUrl;
    private String htmlUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * This is false unless setForceUpdate(true) ran, so an update is optional by default.
     */
    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }
}
