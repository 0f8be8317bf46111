package cn.solmelio.dmggpt.bean;

/**
 * One line of the points log: what earned or spent points, when, and how many.
 */
public class Integral {

    private String content;
    private String creation_time;
    private String score;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreation_time() {
        return creation_time;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
