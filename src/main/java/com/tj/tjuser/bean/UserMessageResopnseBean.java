package com.tj.tjuser.bean;

import java.util.List;

/**
 * Root of the listInformationClient answer (read by Gson): one page of messages, the total count,
 * and the server time used as the sync point when the page is empty.
 */
public class UserMessageResopnseBean {

    private List<UserMessageBean> list;
    private int total;
    private String timestamp;

    public List<UserMessageBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
