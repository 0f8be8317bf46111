package cn.solmelio.dmggpt.bean;

import java.io.Serializable;

/**
 * An ad placed in content: what kind it is (Type), its title and picture, and the link, rich text
 * or content it opens.
 */
public class Ad implements Serializable {

    /**
     * Values of type: INNER_LINK (7) opens in-app content, Link a web page, RichText the ad text.
     */
    public interface Type {
        int Link = 1;
        int RichText = 2;
        int INNER_LINK = 7;
    }

    private int id;
    private int type;
    private String title;
    private String imgUrl;
    private String pictureFlag;
    private String link;
    private String adText;
    private Content content;
    private int topCount;
    private String shareUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPictureFlag() {
        return pictureFlag;
    }

    public void setPictureFlag(String pictureFlag) {
        this.pictureFlag = pictureFlag;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAdText() {
        return adText;
    }

    public void setAdText(String adText) {
        this.adText = adText;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
