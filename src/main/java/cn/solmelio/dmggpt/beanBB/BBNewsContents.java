package cn.solmelio.dmggpt.beanBB;

import java.util.ArrayList;
import java.util.List;

/**
 * A content item of the BB host (read by Gson): its ids, type name (see BBTypeBean), title,
 * covers or album pictures, external link, publish time, media account, video and body text.
 */
public class BBNewsContents {

    private String trueId;
    private String compositeId;
    private String topId;
    private String type;
    private String title;
    private List<String> covers = new ArrayList<>();
    private List<AlbumsBean> albums = new ArrayList<>();
    private String externalUrl;
    private long publishedAt;
    private String mpName;
    private String mpIcon;
    private String transCodingObjKey;
    private int duration;
    /** 1: a vertical video. */
    private int vShowStyle;
    private int sourceId;
    private String detail;

    public String getTrueId() {
        return trueId;
    }

    public String getCompositeId() {
        return compositeId;
    }

    public String getTopId() {
        return topId;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getCovers() {
        return covers;
    }

    public List<AlbumsBean> getAlbums() {
        return albums;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public long getPublishedAt() {
        return publishedAt;
    }

    public String getMpName() {
        return mpName;
    }

    public String getMpIcon() {
        return mpIcon;
    }

    public String getTransCodingObjKey() {
        return transCodingObjKey;
    }

    public int getDuration() {
        return duration;
    }

    public int getVShowStyle() {
        return vShowStyle;
    }

    public int getSourceId() {
        return sourceId;
    }

    public String getDetail() {
        return detail;
    }

    /**
     * A picture of an album, by its object key (its url).
     */
    public static class AlbumsBean {

        private String objKey;

        public String getObjKey() {
            return objKey;
        }
    }
}
