/*
 * Carries a topic page's title, summary, picture, share link, publish time and the columns it
 * lists, and acts as the Shareable the share dialog reads. The share getters return the same
 * fields as the plain getters, so a change to title, summary or imgUrl also changes what is
 * shared.
 */
package cn.solmelio.dmggpt.bean;

import java.util.List;

/**
 * A special (topic page): title, summary, picture and share link, and its columns with how many
 * items each shows.
 */
public class Special implements Shareable {

    private int id;
    private String title;
    private String summary;
    private String imgUrl;
    private String shareUrl;
    private String publishTime;
    /**
     * How many items each column shows; as an int it is zero until setPageSize is called.
     */
    private int pageSize;
    private List<Column> columns;

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * The shared link comes only from shareUrl, which has no default and stays null until
     * setShareUrl is called.
     */
    @Override
    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<Column> getColumns() {
        return columns;
    }

    public void setColumns(List<Column> columns) {
        this.columns = columns;
    }

    /**
     * Shared as its title, summary and picture.
     */
    @Override
    public String getShareTitle() {
        return title;
    }

    @Override
    public String getShareSubTitle() {
        return summary;
    }

    @Override
    public String getShareImg() {
        return imgUrl;
    }
}
