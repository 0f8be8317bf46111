/*
 * Bundles the columns subscribed on the network with those subscribed locally, plus an edit flag
 * that starts false. Both lists are returned as stored, so callers share and can change the same
 * list instances.
 */
package cn.solmelio.dmggpt.bean;

import java.util.List;

/**
 * 网络接口栏目实体
 */
public class NetColumnDataBean {

    private List<ColumnBean> netSubscribeColumnList;//网络订阅
    private List<ColumnBean> localSubscirbeColumnList; //本地订阅
    private boolean isEdit = false;


    public List<ColumnBean> getNetSubscribeColumnList() {
        return netSubscribeColumnList;
    }

    public void setNetSubscribeColumnList(List<ColumnBean> netSubscribeColumnList) {
        this.netSubscribeColumnList = netSubscribeColumnList;
    }

    public List<ColumnBean> getLocalSubscirbeColumnList() {
        return localSubscirbeColumnList;
    }

    public void setLocalSubscirbeColumnList(List<ColumnBean> localSubscirbeColumnList) {
        this.localSubscirbeColumnList = localSubscirbeColumnList;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}
