package com.tj.tjbase.upfile.ben;

/**
 * An image on the file server (the data of httpUploadPicture), saved on the backend next.
 */
public class UpFileImageData {

    private String fileName;
    private long size;
    private String fileRealpath;
    private int height;
    private int width;
    private String picUrl;

    public String getFileName() {
        return fileName;
    }

    public long getSize() {
        return size;
    }

    public String getFileRealpath() {
        return fileRealpath;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
