package cn.solmelio.dmggpt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A part of a video with its own title and bit rates.
 */
public class Segment implements Serializable {

    private String title;
    private List<Stream> streamList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Stream> getStreamList() {
        return streamList;
    }

    public void setStreamList(List<Stream> streamList) {
        this.streamList = streamList;
    }
}
