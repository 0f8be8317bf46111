/*
 * Parsed reply of the member activity-list call. Only activityList has a getter, which
 * UserHuodongActivity reads; total, pageNo and count are stored through setters alone.
 */
package com.tj.tjuser.bean;

import java.util.List;

/**
 * The activities the user took part in (listActivitiesByMemberId): the list and its counts.
 */
public class UserHuodong {

    private int total;
    private int pageNo;
    private int count;
    /**
     * May be null when the reply lacks it; UserHuodongActivity treats null and empty alike as no
     * data.
     */
    private List<UserHuodongEntitytem> activityList;

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<UserHuodongEntitytem> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<UserHuodongEntitytem> activityList) {
        this.activityList = activityList;
    }
}
