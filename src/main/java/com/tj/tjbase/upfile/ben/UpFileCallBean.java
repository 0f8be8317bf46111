/*
 * Holds an upload result, namely an integer Id, a Url string and an UpFileVideoData, behind plain
 * getters and setters with no logic.
 */
package com.tj.tjbase.upfile.ben;

public class UpFileCallBean {

    private int Id;
    private String Url;
    private UpFileVideoData videoJson;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public UpFileVideoData getVideoJson() {
        return videoJson;
    }

    public void setVideoJson(UpFileVideoData videoJson) {
        this.videoJson = videoJson;
    }
}
