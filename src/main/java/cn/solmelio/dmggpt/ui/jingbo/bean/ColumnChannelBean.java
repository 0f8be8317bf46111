/*
 * Plain data holder for one column or channel entry: an id, a name, a type string, a channel flag,
 * two key strings, a flag named isBStand and a TemplateStyleBean. The four type checks compare the
 * stored type against fixed strings held in instance fields, and the rest are plain getters and
 * setters.
 */
package cn.solmelio.dmggpt.ui.jingbo.bean;

import com.tj.tjbase.bean.TemplateStyleBean;

public class ColumnChannelBean {
    private int id;
    private String name;
    private String type;
    private boolean isChannel;
    private String rpKey;
    private String rpListKey;

    /**
     * These four fields hold the literal type values the checks compare against. Each check calls
     * equals on the constant rather than on type, so a null type gives false instead of throwing.
     */
    private String LiveRoomType = "live";    //直播间
    private String ShortVideoType = "shortVideo";   //短视频
    private String H5Type = "h5";   //H5
    private String video = "video";

    /**
     * Starts false until setBStand is called.
     */
    private boolean isBStand = false;
    private TemplateStyleBean templateStyle;

    public boolean isLiveRoomType(){
        return LiveRoomType.equals(type);
    }

    public boolean isShortVideoType(){
        return ShortVideoType.equals(type);
    }

    public boolean isH5Type(){
        return H5Type.equals(type);
    }

    public boolean isVideoType(){
        return video.equals(type);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isIsChannel() {
        return isChannel;
    }

    public void setIsChannel(boolean isChannel) {
        this.isChannel = isChannel;
    }

    public boolean isBStand() {
        return isBStand;
    }

    public void setBStand(boolean BStand) {
        isBStand = BStand;
    }

    public String getRpKey() {
        return rpKey;
    }

    public void setRpKey(String rpKey) {
        this.rpKey = rpKey;
    }

    public String getRpListKey() {
        return rpListKey;
    }

    public void setRpListKey(String rpListKey) {
        this.rpListKey = rpListKey;
    }

    public TemplateStyleBean getTemplateStyle() {
        return templateStyle;
    }

    public void setTemplateStyle(TemplateStyleBean templateStyle) {
        this.templateStyle = templateStyle;
    }
}
