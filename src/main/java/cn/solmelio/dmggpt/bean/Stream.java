package cn.solmelio.dmggpt.bean;

import java.io.Serializable;

/**
 * One bit rate of a channel, programme or segment: its name, type, play url and whether it plays by
 * default.
 */
public class Stream implements Serializable {

    private String bitStreamName;
    private String bitStreamType;
    private String playUrl;
    private boolean isdefault;

    public void setBitStreamName(String bitStreamName) {
        this.bitStreamName = bitStreamName;
    }

    public void setBitStreamType(String bitStreamType) {
        this.bitStreamType = bitStreamType;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setIsdefault(boolean isdefault) {
        this.isdefault = isdefault;
    }
}
