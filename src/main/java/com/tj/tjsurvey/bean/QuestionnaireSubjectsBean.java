/*
 * Holds one questionnaire subject with its options. That covers the id, title and type, the
 * picture, option-count, word-count and score settings, the filling title and JSON text, and a
 * list of OptionsBean. Every field, in the subject and in each option, is written through a
 * setter, and no value is checked or derived here.
 */
package com.tj.tjsurvey.bean;

import java.util.List;

/**
 * 问卷的一道题及其选项（getQuestionnaireSubjects）
 */
public class QuestionnaireSubjectsBean {
    private int anwserNum;
    private int subjectId;
    private String title;
    private int type;
    private int questionnaireId;
    private boolean supportPicture;
    /**
     * Unlike the bean convention, its setter keeps the is prefix (setIsAnswer).
     */
    private boolean isAnswer;
    private int mostOptions;
    private int maxWordcount;
    private int minWordcount;
    private int score;
    private String fillingTitle;
    /**
     * Stored as raw text; nothing here parses it.
     */
    private String fillingJson;
    /**
     * Stays null until setOptions is called.
     */
    private List<OptionsBean> options;

    public void setAnwserNum(int anwserNum) {
        this.anwserNum = anwserNum;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setQuestionnaireId(int questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    public void setSupportPicture(boolean supportPicture) {
        this.supportPicture = supportPicture;
    }

    public void setIsAnswer(boolean isAnswer) {
        this.isAnswer = isAnswer;
    }

    public void setMostOptions(int mostOptions) {
        this.mostOptions = mostOptions;
    }

    public void setMaxWordcount(int maxWordcount) {
        this.maxWordcount = maxWordcount;
    }

    public void setMinWordcount(int minWordcount) {
        this.minWordcount = minWordcount;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setFillingTitle(String fillingTitle) {
        this.fillingTitle = fillingTitle;
    }

    public void setFillingJson(String fillingJson) {
        this.fillingJson = fillingJson;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    /**
     * 一个选项：序号、字母、文字与图片
     */
    public static class OptionsBean {
        /**
         * OptionsBean is static, so an option can be created without an enclosing subject
         * instance.
         */
        private int anwserNum;
        private int itemId;
        private String itemTitle;
        private int dataResourceid;
        /**
         * Kept as given, next to dataResourceid; nothing here resolves or validates the path.
         */
        private String dataPath;
        private String questChar;

        public void setAnwserNum(int anwserNum) {
            this.anwserNum = anwserNum;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        public void setDataResourceid(int dataResourceid) {
            this.dataResourceid = dataResourceid;
        }

        public void setDataPath(String dataPath) {
            this.dataPath = dataPath;
        }

        public void setQuestChar(String questChar) {
            this.questChar = questChar;
        }
    }
}
