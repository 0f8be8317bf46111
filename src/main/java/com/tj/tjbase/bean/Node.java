/*
 * Holds a node's code, display name and two mms strings through plain getters and setters.
 * ConfigKeep saves a Node as Gson JSON under key_node and reads it back, so renaming a field makes
 * saved nodes lose that value.
 */
package com.tj.tjbase.bean;

/**
 * A city/site node of the backend (listNode); its code goes with most requests as nodeCode.
 */
public class Node {

    private String nodeCode;
    private String name;
    private String mmsUrl;
    private String mmsToken;

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMmsUrl() {
        return mmsUrl;
    }

    public void setMmsUrl(String mmsUrl) {
        this.mmsUrl = mmsUrl;
    }

    public String getMmsToken() {
        return mmsToken;
    }

    public void setMmsToken(String mmsToken) {
        this.mmsToken = mmsToken;
    }
}
