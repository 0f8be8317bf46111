/*
 * Holds a column name, a nested list of the same type and two boolean flags that both start false,
 * with plain accessors.
 */
package com.tj.tjfusionsub.bean;

import java.util.List;

public class FusionTopFollowBean {
    private String colunmName;
    private List<FusionTopFollowBean> mList;
    private boolean hadViewSub = false;
    private boolean isSub = false;

    public String getColunmName() {
        return colunmName;
    }

    public void setColunmName(String colunmName) {
        this.colunmName = colunmName;
    }

    /**
     * Returns the raw list, which stays null until setmList is called.
     */
    public List<FusionTopFollowBean> getmList() {
        return mList;
    }

    public void setmList(List<FusionTopFollowBean> mList) {
        this.mList = mList;
    }

    public boolean isSub() {
        return isSub;
    }

    public void setSub(boolean sub) {
        isSub = sub;
    }

    public boolean isHadViewSub() {
        return hadViewSub;
    }

    public void setHadViewSub(boolean hadViewSub) {
        this.hadViewSub = hadViewSub;
    }
}
