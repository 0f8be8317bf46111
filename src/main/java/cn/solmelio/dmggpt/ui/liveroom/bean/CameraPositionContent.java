package cn.solmelio.dmggpt.ui.liveroom.bean;

/**
 * One camera position (机位) of a multi-camera live room: its label, stream url and cover. The
 * default position (isDefault 1) is the one shown as selected.
 */
public class CameraPositionContent {
    private String label;
    private String url;
    private int isDefault;
    private int coverResourceId;
    private String coverResourceUrl;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setCoverResourceId(int coverResourceId) {
        this.coverResourceId = coverResourceId;
    }

    public String getCoverResourceUrl() {
        return coverResourceUrl;
    }

    public void setCoverResourceUrl(String coverResourceUrl) {
        this.coverResourceUrl = coverResourceUrl;
    }
}
