package com.tj.tjvideo.bean;

/**
 * A section header row of a video list.
 */
public class VideoSectionBean {

    private String sectionName;

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }
}
