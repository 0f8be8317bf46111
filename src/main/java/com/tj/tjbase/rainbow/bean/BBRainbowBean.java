/*
 * Carries four string fields passed through from BB alongside a content item, attached to a
 * RainbowBean via setBbRainbowBean; because it implements Serializable, any field added here must
 * also be serializable.
 */
package com.tj.tjbase.rainbow.bean;

import java.io.Serializable;

/**
 * bb透传到爆火的扩展字段
 *
 */

public class BBRainbowBean implements Serializable {

    private String externalUrl;
    private String rpKey;
    private String interruptId;
    private String topId;

    public String getExternalUrl() {
        return externalUrl;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    public String getRpKey() {
        return rpKey;
    }

    public void setRpKey(String rpKey) {
        this.rpKey = rpKey;
    }

    public String getInterruptId() {
        return interruptId;
    }

    public void setInterruptId(String interruptId) {
        this.interruptId = interruptId;
    }

    public String getTopId() {
        return topId;
    }

    public void setTopId(String topId) {
        this.topId = topId;
    }
}
