/*
 * Wraps a list of MyCollectionCache entries; getList returns a new empty list when none is set,
 * without storing it, so items added to it are lost.
 */
package com.tj.tjbase.bean;

import java.util.ArrayList;

public class MyCollectionList {

    private ArrayList<MyCollectionCache> list;

    public ArrayList<MyCollectionCache> getList() {
        if (null == list) {
            return new ArrayList<MyCollectionCache>();
        }
        return list;
    }

    public void setList(ArrayList<MyCollectionCache> list) {
        this.list = list;
    }
}
