package cn.solmelio.dmggpt.bean;

import com.tj.tjvote.Vote;

import java.io.Serializable;
import java.util.List;

/**
 * A survey attached to an article: its questions are votes.
 */
public class Survey implements Serializable {

    private int id;
    private String title;
    private List<Vote> votes;

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVotes(List<Vote> votes) {
        this.votes = votes;
    }
}
