package cn.solmelio.dmggpt.ui.huodong.bean;

/**
 * The vote attached to an activity ("vote" in the activity detail).
 */
public class HuodongVote {
    private int voteId;
    private int voteRaffleId;

    public void setVoteId(int voteId) {
        this.voteId = voteId;
    }

    public void setVoteRaffleId(int voteRaffleId) {
        this.voteRaffleId = voteRaffleId;
    }
}
