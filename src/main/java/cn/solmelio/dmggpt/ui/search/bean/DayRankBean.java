/*
 * Plain data holder for one ranked search entry. The rank adapter reads only name.
 */
package cn.solmelio.dmggpt.ui.search.bean;

public class DayRankBean {
    public String name;
    public String viewNum;
    public String source;
    public String link;
    public int type;
}
