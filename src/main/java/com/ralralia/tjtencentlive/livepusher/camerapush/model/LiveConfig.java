/*
 * Holds the settings for one live broadcast (id, title, camera flags, camera side, screen
 * orientation, quality index and push URL) and carries them between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two must always change
 * together. Booleans travel as single bytes.
 */
package com.ralralia.tjtencentlive.livepusher.camerapush.model;

import android.os.Parcel;
import android.os.Parcelable;

/*
    此类保存直播基本的信息，将直播所必须的信息封装成一个pojo，Intent传参用
 */
public class LiveConfig implements Parcelable {
    public static final String TAG = "LiveConfig";


    private int liveId;//直播的ID
    private String liveName;//直播的标题，名字

    //摄像头配置
    private boolean isFlash;
    private boolean isPrueAudio;
    private boolean isBeauty;
    public static int CAMERA_TYPE_BACK = 1;
    public static int CAMERA_TYPE_FRONT = 0;
    /**
     * Starts as the back camera (1), and setCameraType stores any int without checking it against
     * the two constants.
     */
    private int cameraType = CAMERA_TYPE_BACK;

    //屏幕方向
    public static int SCREEN_V = 1;
    public static int SCREEN_H = 0;
    /**
     * Starts as vertical (SCREEN_V, 1), and setScreenOrientation accepts any int.
     */
    private int screenOrientation = SCREEN_V;

    //直播视频质量
    private int qualityPosition = 2;

    //腾讯直播推流地址
    private String pushUrl;


    /**
     * The Parcelable mechanism looks up this static field to rebuild single LiveConfig objects and
     * arrays from a Parcel.
     */
    public static final Creator<LiveConfig> CREATOR = new Creator<LiveConfig>() {
        @Override
        public LiveConfig createFromParcel(Parcel in) {
            return new LiveConfig(in);
        }

        @Override
        public LiveConfig[] newArray(int size) {
            return new LiveConfig[size];
        }
    };

    /**
     * Leaves the declared defaults in place: back camera, vertical screen, quality 2, all flags
     * false and both strings null.
     */
    public LiveConfig(){}


    /**
     * readString gives back null where null was written, so liveName and pushUrl may come back
     * null.
     */
    protected LiveConfig(Parcel in) {
        liveId = in.readInt();
        liveName = in.readString();
        // Any nonzero byte reads as true, and writeToParcel only ever writes 0 or 1.
        isFlash = in.readByte() != 0;
        isPrueAudio = in.readByte() != 0;
        isBeauty = in.readByte() != 0;
        cameraType = in.readInt();
        screenOrientation = in.readInt();
        qualityPosition = in.readInt();
        pushUrl = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(liveId);
        dest.writeString(liveName);
        dest.writeByte((byte) (isFlash ? 1 : 0));
        dest.writeByte((byte) (isPrueAudio ? 1 : 0));
        dest.writeByte((byte) (isBeauty ? 1 : 0));
        dest.writeInt(cameraType);
        dest.writeInt(screenOrientation);
        dest.writeInt(qualityPosition);
        dest.writeString(pushUrl);
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public boolean isFlash() {
        return isFlash;
    }

    public void setFlash(boolean flash) {
        isFlash = flash;
    }

    public boolean isBeauty() {
        return isBeauty;
    }

    public void setBeauty(boolean beauty) {
        isBeauty = beauty;
    }

    public int getCameraType() {
        return cameraType;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public int getQualityPosition() {
        return qualityPosition;
    }

    public void setQualityPosition(int qualityPosition) {
        this.qualityPosition = qualityPosition;
    }

    public boolean isPrueAudio() {
        return isPrueAudio;
    }

    public void setPrueAudio(boolean prueAudio) {
        isPrueAudio = prueAudio;
    }

    @Override
    public String toString() {
        return "LiveConfig{" +
                "liveId=" + liveId +
                ", liveName='" + liveName + '\'' +
                ", isFlash=" + isFlash +
                ", isPrueAudio=" + isPrueAudio +
                ", isBeauty=" + isBeauty +
                ", cameraType=" + cameraType +
                ", screenOrientation=" + screenOrientation +
                ", qualityPosition=" + qualityPosition +
                ", pushUrl='" + pushUrl + '}';
    }
}
