/*
 * Holds three integer counters inside a nested object so they can pass between Android components
 * through a Parcel. The outer object parcels only its nested counters. The nested type writes and
 * reads its three ints in one fixed order, so the writer and the reader must stay in step.
 */
package com.tj.tjfusionsub.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FusionDetailCountResponse implements Parcelable {

    /**
     * May be null; writeParcelable then writes a null marker, and readParcelable returns null on
     * the receiving side.
     */
    private CountResponse data;

    public CountResponse getData() {
        return data;
    }

    public void setData(CountResponse data) {
        this.data = data;
    }

    public static class CountResponse implements Parcelable {

        private int contentCount;
        private int reading;
        private int totalUser;

        public int getContentCount() {
            return contentCount;
        }

        public void setContentCount(int contentCount) {
            this.contentCount = contentCount;
        }

        public int getReading() {
            return reading;
        }

        public void setReading(int reading) {
            this.reading = reading;
        }

        public int getTotalUser() {
            return totalUser;
        }

        public void setTotalUser(int totalUser) {
            this.totalUser = totalUser;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here must match the Parcel constructor exactly (contentCount, reading,
            // totalUser), because Parcel ints carry no names and a swap would silently mix up the
            // counters.
            dest.writeInt(this.contentCount);
            dest.writeInt(this.reading);
            dest.writeInt(this.totalUser);
        }

        public CountResponse() {
        }

        protected CountResponse(Parcel in) {
            this.contentCount = in.readInt();
            this.reading = in.readInt();
            this.totalUser = in.readInt();
        }

        public static final Parcelable.Creator<CountResponse> CREATOR = new Parcelable.Creator<CountResponse>() {
            @Override
            public CountResponse createFromParcel(Parcel source) {
                return new CountResponse(source);
            }

            @Override
            public CountResponse[] newArray(int size) {
                return new CountResponse[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the fields, so the reader needs a class
        // loader that can find CountResponse.
        dest.writeParcelable(this.data, flags);
    }

    public FusionDetailCountResponse() {
    }

    protected FusionDetailCountResponse(Parcel in) {
        // Uses the class loader of CountResponse so the nested CREATOR can be found when the
        // Parcel is read.
        this.data = in.readParcelable(CountResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<FusionDetailCountResponse> CREATOR = new Parcelable.Creator<FusionDetailCountResponse>() {
        @Override
        public FusionDetailCountResponse createFromParcel(Parcel source) {
            return new FusionDetailCountResponse(source);
        }

        @Override
        public FusionDetailCountResponse[] newArray(int size) {
            return new FusionDetailCountResponse[size];
        }
    };
}
