/*
 * Holds one page of activity results and is filled only through setters. The counts and the list
 * are stored as given, with no check that count matches the list size.
 */
package cn.solmelio.dmggpt.bean;

import java.util.List;

/**
 * One page of the activity list.
 */
public class Huodong {

    private int total;
    private int pageNo;
    private int count;
    private List<HuodongListItem> activityList;

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setActivityList(List<HuodongListItem> activityList) {
        this.activityList = activityList;
    }
}
