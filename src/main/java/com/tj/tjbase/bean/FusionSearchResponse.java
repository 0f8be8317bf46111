/*
 * Parcelable search result holding two names, a fusion type code, the search keyword and a tenant
 * id, so it can be passed between Android components. writeToParcel and the Parcel constructor
 * must keep the same field order, and getFirstName turns null into an empty string.
 */
package com.tj.tjbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FusionSearchResponse implements Parcelable {

    private String firstName;
    /**
     * 搜索的关键词
     */
    private String searchKey;
    private String secondName;
    private int fusionType;

    private String tenantId;

    public String getFirstName() {
        // Null is returned as "" so callers can use the value without a null check; the stored
        // field stays null.
        return firstName == null ? "" : firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getSecondName() {
        return secondName;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    public int getFusionType() {
        return fusionType;
    }

    public void setFusionType(int fusionType) {
        this.fusionType = fusionType;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (firstName, secondName, fusionType, searchKey, tenantId) differs from
        // the field order and must match the reads in the Parcel constructor exactly, or the
        // values shift into the wrong fields.
        dest.writeString(this.firstName);
        dest.writeString(this.secondName);
        dest.writeInt(this.fusionType);
        dest.writeString(this.searchKey);
        dest.writeString(this.tenantId);
    }

    public FusionSearchResponse() {
    }

    protected FusionSearchResponse(Parcel in) {
        this.firstName = in.readString();
        this.secondName = in.readString();
        this.fusionType = in.readInt();
        this.searchKey = in.readString();
        this.tenantId = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to create typed arrays.
     */
    public static final Creator<FusionSearchResponse> CREATOR = new Creator<FusionSearchResponse>() {
        @Override
        public FusionSearchResponse createFromParcel(Parcel source) {
            return new FusionSearchResponse(source);
        }

        @Override
        public FusionSearchResponse[] newArray(int size) {
            return new FusionSearchResponse[size];
        }
    };
}
