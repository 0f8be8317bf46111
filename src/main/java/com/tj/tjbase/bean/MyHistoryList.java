/*
 * Wraps a list of UserHistory entries; when none is set getList returns a new empty list that is
 * never stored, so additions to it are lost.
 */
package com.tj.tjbase.bean;

import com.tj.tjbase.function.history.UserHistory;

import java.util.ArrayList;

public class MyHistoryList {

    private ArrayList<UserHistory> list;

    public ArrayList<UserHistory> getList() {
        if (null == list) {
            return new ArrayList<UserHistory>();
        }
        return list;
    }

    public void setList(ArrayList<UserHistory> list) {
        this.list = list;
    }
}
