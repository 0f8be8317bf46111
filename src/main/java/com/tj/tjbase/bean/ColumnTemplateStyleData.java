/*
 * Serializable holder for a column's style settings: one string per content kind (news, gallery,
 * video, ad, special, vote, activity, live, raffle, audio, recommend) plus a flag for the
 * recommendation logic. Every value is stored exactly as set, without parsing or checks, and the
 * strings stay null until set.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 *  栏目样式数据
 */

public class ColumnTemplateStyleData implements Serializable {

    /**
     * Each string holds the style value for the content kind it is named after; this class only
     * stores them.
     */
    private String news;
    private String gallery;
    private String video;
    private String ad;
    private String special;
    private String vote;
    private String activity;
    private String live;
    private String raffle;
    private String audio;
    private String recommend;


    /**
     * 是否显示推荐逻辑
     */
    private boolean isDisplayRecommended;

    /**
     * The accessor pair keeps the field name behind the prefix, giving isIsDisplayRecommended and
     * setIsDisplayRecommended, which bean-style tools read as a property called
     * isDisplayRecommended.
     */
    public boolean isIsDisplayRecommended() {
        return isDisplayRecommended;
    }

    public void setIsDisplayRecommended(boolean isDisplayRecommended) {
        this.isDisplayRecommended = isDisplayRecommended;
    }

    public String getNews() {
        return news;
    }
    public void setNews(String news) {
        this.news = news;
    }
    public String getGallery() {
        return gallery;
    }
    public void setGallery(String gallery) {
        this.gallery = gallery;
    }
    public String getVideo() {
        return video;
    }
    public void setVideo(String video) {
        this.video = video;
    }
    public String getAd() {
        return ad;
    }
    public void setAd(String ad) {
        this.ad = ad;
    }
    public String getSpecial() {
        return special;
    }
    public void setSpecial(String special) {
        this.special = special;
    }
    public String getVote() {
        return vote;
    }
    public void setVote(String vote) {
        this.vote = vote;
    }
    public String getActivity() {
        return activity;
    }
    public void setActivity(String activity) {
        this.activity = activity;
    }
    public String getLive() {
        return live;
    }
    public void setLive(String live) {
        this.live = live;
    }
    public String getRaffle() {
        return raffle;
    }
    public void setRaffle(String raffle) {
        this.raffle = raffle;
    }
    public String getAudio() {
        return audio;
    }
    public void setAudio(String audio) {
        this.audio = audio;
    }
    public String getRecommend() {
        return recommend;
    }
    public void  setRecommend(String recommend) {
        this.recommend = recommend;
    }

}
