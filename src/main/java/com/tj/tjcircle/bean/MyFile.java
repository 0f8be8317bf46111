/*
 * Extends File so a file on disk can also serve as a multi-type adapter item (MultiItemEntity).
 * The type passed to each constructor is what getItemType reports, and it selects the item layout.
 * Alongside the path it carries a span size, a result id, an image order, a TextView reference and
 * a JSON string, which callers set and read without checks. getFileType(File) maps a name suffix
 * to one of the type constants and leaves this object unchanged.
 */
package com.tj.tjcircle.bean;

import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;
import java.net.URI;

public class MyFile extends File implements MultiItemEntity {

    public static final int SPAN_SIZE_ONE = 1;
    public static final int SPAN_SIZE_THREE = 2;

    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_VIDEO = 3;

    private static final long serialVersionUID = 1L;

    private int fileType;
    private int spanSize;
    private int resultId;

    public int getImgSort() {
        return imgSort;
    }

    public void setImgSort(int imgSort) {
        this.imgSort = imgSort;
    }

    private int imgSort;

    public TextView getTvBar() {
        return tvBar;
    }

    public void setTvBar(TextView tvBar) {
        this.tvBar = tvBar;
    }

    private TextView tvBar;

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public MyFile(File parent, String child, int type) {
        super(parent, child);
        this.fileType = type;
    }

    public MyFile(String parent, String child, int type) {
        super(parent, child);
        this.fileType = type;
    }

    public MyFile(String pathname, int type) {
        super(pathname);
        this.fileType = type;
    }

    /**
     * Only the absolute path of the given file is kept, so a relative file turns into an absolute
     * one here.
     */
    public MyFile(File file, int type) {
        super(file.getAbsolutePath());
        this.fileType = type;
    }

    public MyFile(URI uri, int type) {
        super(uri);
        this.fileType = type;
    }

    /**
     * Suffixes are tested in order against the name only and endsWith is case-sensitive: "a.jpg"
     * gives TYPE_IMAGE and "clip.mp4" gives TYPE_VIDEO, while "a.png" or "A.JPG" gives -1.
     */
    public int getFileType(File f) {
        if (f.getName().endsWith("userphone_login_icon.png")) {
            return TYPE_IMAGE;
        } else if (f.getName().endsWith(".jpg")) {
            return TYPE_IMAGE;
        } else if (f.getName().endsWith(".mp4")) {
            return TYPE_VIDEO;
        }  else if (f.getName().endsWith(".amr")) {
            return TYPE_AUDIO;
        }else {
            return -1;
        }
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    /**
     * The adapter uses this value as the view type, so it returns the type stored at construction
     * instead of recomputing it from the name.
     */
    @Override
    public int getItemType() {
        return fileType;
    }

    public int getResultId() {
        return resultId;
    }

    public void setResultId(int resultId) {
        this.resultId = resultId;
    }

    String streamJson;

    public String getStreamJson() {
        return streamJson;
    }

    public void setStreamJson(String streamJson) {
        this.streamJson = streamJson;
    }
}
