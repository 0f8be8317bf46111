package com.tj.tjbase.pagingList;

import java.util.List;

/**
 * Description:列表数据 {"list":[..],"total":..}
 */
public class CommomResultList<T> {

    private List<T> list;
    /**
     * Count of all items on the server, not of this page; the paging wrap turns it into pages.
     */
    private String total;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
