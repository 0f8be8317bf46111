package com.tj.tjbase.upfile.ben;

/**
 * A video on the file server (the data of httpUploadServlet); sent on as JSON when it is saved or
 * published, with the program fields set by PushFileManager.
 */
public class UpFileVideoData {

    private int type;
    private int fromType;
    private String enterpriseCode;
    private String title;
    private String description;
    private long size;
    private long fileSize;
    /** Where the file server keeps the video; carried on to the save or publish call. */
    private String fileRealpath;

    public void setType(int type) {
        this.type = type;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setEnterpriseCode(String enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getFileSize() {
        return fileSize;
    }
}
