/*
 * Plain holder for one vote, filled by setters from parsed JSON and read back by the vote screens.
 * Of its state, type, multiselectNumber, isAllowVote and isUserVoted decide what
 * VoteDetailActivity lets the member do, and count is the base for each option's percent.
 */
package com.tj.tjvote;

import java.util.List;

/**
 * A vote (投票): its texts, times, state and options. status: 1 running, 0 not started, -1 ended.
 * A multiple-choice vote allows up to multiselectNumber options.
 */
public class Vote {
    /**
     * Decides whether VoteDetailActivity keeps one option checked or allows several.
     */
    public enum Type {
        single, multiple
    }

    private int id;
    private String title;
    private String image;
    private String desc;
    private String question;
    private String startTime;
    private String endTime;
    private int status;
    private int total;
    /**
     * The number of votes cast; VoteDetailActivity divides each option's amount by it to get that
     * option's percent.
     */
    private int count;
    /**
     * Defaults to single, so a vote whose type is never set behaves as single choice.
     */
    private Type type = Type.single;
    /**
     * Upper bound of checked options for a multiple-choice vote; 0 or less means no bound is
     * enforced.
     */
    private int multiselectNumber;
    private int drawRaffleId;
    /**
     * True while voting is open; VoteDetailActivity sets it from the response's status, with a
     * missing status counting as open.
     */
    private boolean isAllowVote;
    /**
     * Together with isAllowVote, decides whether the detail screen offers check boxes or shows
     * percentages.
     */
    private boolean isUserVoted;
    /**
     * The options in server order; VoteDetailActivity's parser always sets a non-null list,
     * possibly empty.
     */
    private List<VoteItem> voteItems;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public int getMultiselectNumber() {
        return multiselectNumber;
    }

    public void setMultiselectNumber(int multiselectNumber) {
        this.multiselectNumber = multiselectNumber;
    }

    public void setDrawRaffleId(int drawRaffleId) {
        this.drawRaffleId = drawRaffleId;
    }

    public boolean isAllowVote() {
        return isAllowVote;
    }

    public void setIsAllowVote(boolean isAllowVote) {
        this.isAllowVote = isAllowVote;
    }

    public boolean isUserVoted() {
        return isUserVoted;
    }

    public void setIsUserVoted(boolean isUserVoted) {
        this.isUserVoted = isUserVoted;
    }

    public List<VoteItem> getVoteItems() {
        return voteItems;
    }

    public void setVoteItems(List<VoteItem> voteItems) {
        this.voteItems = voteItems;
    }
}
