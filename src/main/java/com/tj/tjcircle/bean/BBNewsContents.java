/*
 * A read-only holder with getters and no setters, so only deserialization fills it. Gson matches
 * JSON keys to these field names, so renaming a field silently drops its value. The class has the
 * implicit no-arg constructor, so Gson runs the field initializers, and the empty lists hold
 * whenever a key is absent. The nested AlbumsBean and EvidenceBean follow the same rules.
 */
package com.tj.tjcircle.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One content item of the BB host (topic articles, fusion feeds, tip-offs), read by Gson. type is
 * the BB type name that BBTypeBean maps to a TypeContent value; publishedAt and createdAt are epoch
 * seconds, duration is in seconds. The lists start empty, since readers iterate them unchecked.
 */
public class BBNewsContents {

    private String id;
    private String trueId;
    private String compositeId;
    private String type;
    private String title;
    private String name;
    /**
     * The default stands only when the key is missing. A JSON null for the key replaces it with
     * null.
     */
    private List<String> covers = new ArrayList<>();
    private List<AlbumsBean> albums = new ArrayList<>();
    private List<EvidenceBean> evidences = new ArrayList<>();
    private String externalUrl;
    private String topId;
    /**
     * Seconds, not milliseconds: a value of 1600000000 must be multiplied by 1000 before it is
     * used as a Java time in milliseconds.
     */
    private long publishedAt;
    private long createdAt;
    private String mpId;
    private String mpName;
    private String mpIcon;
    private String transCodingObjKey;
    private int duration;
    /**
     * Comparisons elsewhere should test for 1, because the field is 0 when the key is absent.
     */
    private int vShowStyle;// 1 竖屏视频
    private int sourceId;
    private String detail;

    public String getId() {
        return id;
    }

    public String getTrueId() {
        return trueId;
    }

    public String getCompositeId() {
        return compositeId;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the list itself, not a copy, so a caller that edits it changes this bean.
     */
    public List<String> getCovers() {
        return covers;
    }

    public List<AlbumsBean> getAlbums() {
        return albums;
    }

    public List<EvidenceBean> getEvidences() {
        return evidences;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public String getTopId() {
        return topId;
    }

    public long getPublishedAt() {
        return publishedAt;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getMpId() {
        return mpId;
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
     * 图集的一张图
     */
    public static class AlbumsBean {
        /**
         * The album picture's key; this is the only field, so a picture needs more than this key
         * to be shown.
         */
        private String objKey;

        public String getObjKey() {
            return objKey;
        }
    }

    /**
     * 报料的一个文件。fileType: 0 文本, 1 图片, 2 视频
     */
    public static class EvidenceBean {
        private String fileName;
        private int fileType;
        private String fileUrl;
        private String thumbnailUrl;
        private String videoCoverUrl;
        /**
         * Zero when the key is missing, as with every int field here; zero also fits text and
         * picture files.
         */
        private int duration;

        public String getFileName() {
            return fileName;
        }

        public int getFileType() {
            return fileType;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public String getVideoCoverUrl() {
            return videoCoverUrl;
        }

        public int getDuration() {
            return duration;
        }
    }
}
