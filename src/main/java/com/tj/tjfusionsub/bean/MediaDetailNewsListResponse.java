/*
 * Holds a media account's profile fields, its follow and verification flags, and a list of news
 * items. Each item pairs a BBNewsContents payload with a timestamp and a type string. The nested
 * item reports the same view type to the adapter library for every entry. No getter here
 * substitutes defaults, so strings and the list stay null when they are unset.
 */
package com.tj.tjfusionsub.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tj.tjcircle.bean.BBNewsContents;

import java.util.List;

public class MediaDetailNewsListResponse {

    private int errCode;
    private String mpIcon;
    private String mpId;
    private String mpIntro;
    private String mpName;
    /**
     * Stored as a String at this level, while each nested item keeps its own timestamp as a long.
     */
    private String timeStamp;
    private String settledInfo;//入驻信息
    private int matrixMpType;
    private int settled;
    private boolean followed;
    private String prov;//省市区
    private String domainName;


    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public int getSettled() {
        return settled;
    }

    public void setSettled(int settled) {
        this.settled = settled;
    }

    public int getMatrixMpType() {
        return matrixMpType;
    }

    public void setMatrixMpType(int matrixMpType) {
        this.matrixMpType = matrixMpType;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getMpId() {
        return mpId;
    }

    public void setMpId(String mpId) {
        this.mpId = mpId;
    }

    public String getMpName() {
        return mpName;
    }

    public void setMpName(String mpName) {
        this.mpName = mpName;
    }

    public String getMpIcon() {
        return mpIcon;
    }

    public void setMpIcon(String mpIcon) {
        this.mpIcon = mpIcon;
    }

    public String getMpIntro() {
        return mpIntro;
    }

    public void setMpIntro(String mpIntro) {
        this.mpIntro = mpIntro;
    }

    /**
     * settledEntity and mpIsVerified are declared further down the class; Java lets these
     * accessors refer to them before that point.
     */
    public String getSettledEntity() {
        return settledEntity;
    }

    public void setSettledEntity(String settledEntity) {
        this.settledEntity = settledEntity;
    }

    public String getSettledInfo() {
        return settledInfo;
    }

    public void setSettledInfo(String settledInfo) {
        this.settledInfo = settledInfo;
    }

    public String getProv() {
        return prov;
    }

    public void setProv(String prov) {
        this.prov = prov;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public boolean isMpIsVerified() {
        return mpIsVerified;
    }

    public void setMpIsVerified(boolean mpIsVerified) {
        this.mpIsVerified = mpIsVerified;
    }

    private boolean mpIsVerified;//是否认证
    private String settledEntity;//公司名称
    /**
     * May be null, so callers must check it before iterating.
     */
    private List<MediaDetailNewsResponse> data;

    public List<MediaDetailNewsResponse> getData() {
        return data;
    }

    public void setData(List<MediaDetailNewsResponse> data) {
        this.data = data;
    }



    public static class MediaDetailNewsResponse implements MultiItemEntity {

        private BBNewsContents data;
        private long timestamp;
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public BBNewsContents getData() {
            return data;
        }

        public void setData(BBNewsContents data) {
            this.data = data;
        }

        /**
         * Returns 0 for every entry whatever its type string holds, so the adapter cannot tell
         * entries apart by view type.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }
}
