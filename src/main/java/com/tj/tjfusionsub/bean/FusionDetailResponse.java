/*
 * Carries a profile made of text fields, a type code and a list of matrix entries, and moves them
 * across Android components as a Parcelable. The getters for icon, name, intro and the list turn
 * null into an empty string or a fresh empty list, so callers need no null checks. settledInfo and
 * the nested entry getters return raw values, which may be null. writeToParcel and the Parcel
 * constructor must list the fields in the same order, including the typed list written in the
 * middle.
 */
package com.tj.tjfusionsub.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FusionDetailResponse implements Parcelable {

    private String mpIcon;
    private String mpName;
    private String mpIntro;
    private String settledInfo;
    private int matrixMpType;

    public String getSettledInfo() {
        return settledInfo;
    }

    public void setSettledInfo(String settledInfo) {
        this.settledInfo = settledInfo;
    }

    public int getMatrixMpType() {
        return matrixMpType;
    }

    public void setMatrixMpType(int matrixMpType) {
        this.matrixMpType = matrixMpType;
    }

    private List<MatrixMpsResponse> matrixMps;

    public String getMpIcon() {
        // Null maps to "" only on read; the raw field, null or not, is what gets parcelled.
        return mpIcon == null ? "" : mpIcon;
    }

    public void setMpIcon(String mpIcon) {
        this.mpIcon = mpIcon;
    }

    public String getMpName() {
        return mpName == null ? "" : mpName;
    }

    public void setMpName(String mpName) {
        this.mpName = mpName;
    }

    public String getMpIntro() {
        return mpIntro == null ? "" : mpIntro;
    }

    public void setMpIntro(String mpIntro) {
        this.mpIntro = mpIntro;
    }

    public List<MatrixMpsResponse> getMatrixMps() {
        // A new list is returned on each call while the field is null, so adding to it stores
        // nothing; use setMatrixMps to keep entries.
        return matrixMps == null ? new ArrayList<>() : matrixMps;
    }

    public void setMatrixMps(List<MatrixMpsResponse> matrixMps) {
        this.matrixMps = matrixMps;
    }

    /**
     * One entry of the matrix list, parcelled as four strings and then one int; readString gives
     * back null for a string that was written as null.
     */
    public static class MatrixMpsResponse implements Parcelable {

        private String id;
        private String name;
        private String icon;
        private String tenantId;
        private int type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order must match the Parcel constructor: id, name, icon, tenantId, type.
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.icon);
            dest.writeString(this.tenantId);
            dest.writeInt(this.type);
        }

        public MatrixMpsResponse() {
        }

        protected MatrixMpsResponse(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.icon = in.readString();
            this.tenantId = in.readString();
            this.type = in.readInt();
        }

        public static final Parcelable.Creator<MatrixMpsResponse> CREATOR = new Parcelable.Creator<MatrixMpsResponse>() {
            @Override
            public MatrixMpsResponse createFromParcel(Parcel source) {
                return new MatrixMpsResponse(source);
            }

            @Override
            public MatrixMpsResponse[] newArray(int size) {
                return new MatrixMpsResponse[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mpIcon);
        dest.writeString(this.mpName);
        dest.writeString(this.mpIntro);
        dest.writeString(this.settledInfo);
        // writeTypedList writes a length (-1 for a null list) and then each element's fields
        // without class names, so the reader must supply MatrixMpsResponse.CREATOR.
        dest.writeTypedList(this.matrixMps);
        dest.writeInt(this.matrixMpType);
    }

    public FusionDetailResponse() {
    }

    protected FusionDetailResponse(Parcel in) {
        this.mpIcon = in.readString();
        this.mpName = in.readString();
        this.mpIntro = in.readString();
        this.settledInfo = in.readString();
        // createTypedArrayList returns null when -1 was written, so a null list stays null after
        // the round trip; getMatrixMps still hides that from callers.
        this.matrixMps = in.createTypedArrayList(MatrixMpsResponse.CREATOR);
        // matrixMpType is written after the list, so it must be read after it too; moving only one
        // of the two lines shifts every later value.
        this.matrixMpType = in.readInt();
    }

    public static final Parcelable.Creator<FusionDetailResponse> CREATOR = new Parcelable.Creator<FusionDetailResponse>() {
        @Override
        public FusionDetailResponse createFromParcel(Parcel source) {
            return new FusionDetailResponse(source);
        }

        @Override
        public FusionDetailResponse[] newArray(int size) {
            return new FusionDetailResponse[size];
        }
    };
}
