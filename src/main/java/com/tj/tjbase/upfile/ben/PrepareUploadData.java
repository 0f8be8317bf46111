package com.tj.tjbase.upfile.ben;

/**
 * The answer of prepareUpload: the source id the video upload is sent under.
 */
public class PrepareUploadData {

    private String sourceid;

    public String getSourceid() {
        return sourceid;
    }
}
