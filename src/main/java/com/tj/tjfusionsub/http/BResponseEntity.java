/*
 * Gson fills only the keys present in a given reply, so each getter returns null for every key
 * that reply lacks. The caller must read the key its endpoint uses. setMpData is the only setter,
 * for building such a list by hand.
 */
package com.tj.tjfusionsub.http;

import java.util.List;

/**
 * BB 服务的列表应答（Gson）。各接口把列表放在不同的键下：融合号在 mpData / mps / mpRecommends，
 * 内容在 contents 或 data，其他 id 在 list。
 */
public class BResponseEntity<T> {
    private List<T> mpData;
    private List<T> mps;
    private List<T> mpRecommends;
    private List<T> contents;
    private List<T> data;
    private List<T> list;

    public List<T> getMpData() {
        return mpData;
    }

    public void setMpData(List<T> mpData) {
        this.mpData = mpData;
    }

    public List<T> getMps() {
        return mps;
    }

    public List<T> getMpRecommends() {
        return mpRecommends;
    }

    public List<T> getContents() {
        return contents;
    }

    public List<T> getData() {
        return data;
    }

    public List<T> getList() {
        return list;
    }
}
