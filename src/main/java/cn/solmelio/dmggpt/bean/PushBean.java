/*
 * Carries a push message's extras as a Parcelable. The show type goes first as an int, then five
 * Strings, then the nested OpenAppBean, and the Parcel constructor must read them in that same
 * order. Only openAppBean has a setter, so the other fields get their values only from the Parcel
 * constructor or from direct field filling such as Gson's.
 */
package cn.solmelio.dmggpt.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A push message's extras (read by Gson): how to show it (showType 1 picture, 2 text card), its
 * title, text, source, tag and cover, and what it opens.
 */
public class PushBean implements Parcelable {

    private int showType;
    private String title;
    private String desc;
    private String source;
    private String tag;
    private String coverImg;
    private OpenAppBean openAppBean;

    public PushBean() {
    }

    protected PushBean(Parcel in) {
        showType = in.readInt();
        title = in.readString();
        desc = in.readString();
        source = in.readString();
        tag = in.readString();
        coverImg = in.readString();
        // The OpenAppBean class loader is passed so the nested Parcelable's class can be resolved.
        // A null written by writeParcelable comes back as null, so getOpenAppBean may return null.
        openAppBean = in.readParcelable(OpenAppBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // showType goes first as an int; reading it as a String, or moving it, would corrupt every
        // field after it.
        dest.writeInt(showType);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(source);
        dest.writeString(tag);
        dest.writeString(coverImg);
        // flags are passed on to the nested bean's writeToParcel; OpenAppBean ignores them.
        dest.writeParcelable(openAppBean, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PushBean> CREATOR = new Creator<PushBean>() {
        @Override
        public PushBean createFromParcel(Parcel in) {
            return new PushBean(in);
        }

        @Override
        public PushBean[] newArray(int size) {
            return new PushBean[size];
        }
    };

    public int getShowType() {
        return showType;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getSource() {
        return source;
    }

    public String getTag() {
        return tag;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public OpenAppBean getOpenAppBean() {
        return openAppBean;
    }

    public void setOpenAppBean(OpenAppBean openAppBean) {
        this.openAppBean = openAppBean;
    }
}
