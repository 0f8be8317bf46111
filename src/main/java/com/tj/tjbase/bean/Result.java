package com.tj.tjbase.bean;

/**
 * The envelope of the own backend: suc 1 means success, message is shown on failure.
 */
public class Result {

    private int suc;
    private String msg;

    public boolean isSuccess() {
        return suc == 1;
    }

    public int getSuc() {
        return suc;
    }

    public void setSuc(int suc) {
        this.suc = suc;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
