/*
 * Holds the answer to a submitted questionnaire: the answer id, its score, the raffle form and
 * raffle id, and whether grading and a draw apply. Every value is filled through its setter, and
 * nothing is derived here.
 */
package com.tj.tjsurvey.bean;

/**
 * 提交答卷的结果（addQuestionAnswer）
 */
public class QuestionAnswerBean {
    private int questionAnswerId;
    private int score;
    private int raffleForm;
    private int raffleId;
    private boolean isGrade;
    private boolean isDrawRaffle;

    public void setQuestionAnswerId(int questionAnswerId) {
        this.questionAnswerId = questionAnswerId;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setRaffleForm(int raffleForm) {
        this.raffleForm = raffleForm;
    }

    public void setRaffleId(int raffleId) {
        this.raffleId = raffleId;
    }

    /**
     * The is-prefixed boolean gets the bean-style setter setGrade, without the prefix.
     */
    public void setGrade(boolean grade) {
        isGrade = grade;
    }

    public void setDrawRaffle(boolean drawRaffle) {
        isDrawRaffle = drawRaffle;
    }
}
