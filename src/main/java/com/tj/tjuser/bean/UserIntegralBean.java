package com.tj.tjuser.bean;

/**
 * One row of the points detail (scoreDetails): what it was for, the change (e.g. "+5") and when.
 */
public class UserIntegralBean {

    private String content;
    private String score;
    private String creation_time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCreation_time() {
        return creation_time;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }
}
