/*
 * Carries an app-open request between Android components as a Parcelable of seven Strings.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, because a
 * Parcel has no field names and a mismatch would put each value into the wrong field. Null Strings
 * travel as null. title has no setter, so it gets a value only through the Parcel constructor or
 * direct field filling.
 */
package cn.solmelio.dmggpt.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What to open when the app is started from outside (a push, a deep link, WeChat): the content
 * type and id, its list key, a url, where it came from and its start time.
 */
public class OpenAppBean implements Parcelable {

    private String id;
    private String type;
    private String rpKey;
    private String url;
    private String source;
    private String startTime;
    private String title;

    public OpenAppBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. When adding a field, add it at
     * the same position in both methods, or every later field shifts by one.
     */
    protected OpenAppBean(Parcel in) {
        id = in.readString();
        type = in.readString();
        rpKey = in.readString();
        url = in.readString();
        source = in.readString();
        startTime = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire order: id, type, rpKey, url, source, startTime, title.
        // writeString accepts null and readString returns it as null.
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(rpKey);
        dest.writeString(url);
        dest.writeString(source);
        dest.writeString(startTime);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        // 0 means the Parcel carries no file descriptors, which holds because every field is a
        // String.
        return 0;
    }

    /**
     * Android finds this factory by the exact name CREATOR when rebuilding the object; newArray
     * only allocates an array of nulls of the requested size.
     */
    public static final Creator<OpenAppBean> CREATOR = new Creator<OpenAppBean>() {
        @Override
        public OpenAppBean createFromParcel(Parcel in) {
            return new OpenAppBean(in);
        }

        @Override
        public OpenAppBean[] newArray(int size) {
            return new OpenAppBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRpKey() {
        return rpKey;
    }

    public void setRpKey(String rpKey) {
        this.rpKey = rpKey;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getTitle() {
        return title;
    }
}
