/*
 * Holds two DayRankBean lists, one for day ranks and one for hot words, through plain getters and
 * setters. Either list stays null until it is set.
 */
package cn.solmelio.dmggpt.ui.search.bean;

import java.util.List;

/****
 *
 * 热词
 */
public class RankListResponse {
    private List<DayRankBean> dayRanks;
    private List<DayRankBean> hotWords;

    public List<DayRankBean> getDayRanks() {
        return dayRanks;
    }

    public void setDayRanks(List<DayRankBean> dayRanks) {
        this.dayRanks = dayRanks;
    }

    public List<DayRankBean> getHotWords() {
        return hotWords;
    }

    public void setHotWords(List<DayRankBean> hotWords) {
        this.hotWords = hotWords;
    }
}
