/*
 * A tree node for an expandable list. Each node holds an id, a name, a depth level, a selection
 * flag and a list of child nodes of the same type, which getChildNode hands to the node-based
 * adapter library as its children. Other fields carry tenant, icon, intro, type and an error code
 * and message. Expansion is tracked twice: once by the library's expanded state set in two
 * constructors, and once by a separate isExpend flag that nothing here links to it.
 */
package com.tj.tjfusionsub.bean;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

public class FusionSubMoreTitleResponse extends BaseExpandNode {

    private int level = 0;
    private String id;
    private String name;
    private boolean select = false;
    private List<FusionSubMoreTitleResponse> mpData;

    /**
     * Starts collapsed, with level 0 and no id.
     */
    public FusionSubMoreTitleResponse(String name) {
        setExpanded(false);
        this.name = name;
    }

    public FusionSubMoreTitleResponse(String id, String name, int level) {
        this.name = name;
        this.id = id;
        this.level = level;
        setExpanded(false);
    }

    /**
     * Does not call setExpanded, so the expanded state stays at the BaseExpandNode default, unlike
     * the other two constructors.
     */
    public FusionSubMoreTitleResponse() {
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // Builds a new list on every call by copying from getMpData. A node with null mpData
        // therefore reports no children rather than null, and edits to the returned list never
        // change mpData.
        List<BaseNode> childNodes = new ArrayList<>();
        childNodes.addAll(getMpData());
        return childNodes;
    }

    private String tenantId;//租户id
    private int errCode;
    private String errMsg;//错误提示
    private String settledInfo;//入驻机构

    private String icon;
    private String intro;
    private int type;


    /**
     * Independent of the base class expanded state; setExpend does not call setExpanded, and
     * setExpanded does not change this flag.
     */
    private boolean isExpend = false;

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<FusionSubMoreTitleResponse> getMpData() {
        return mpData == null ? new ArrayList<>() : mpData;
    }

    public void setMpData(List<FusionSubMoreTitleResponse> mpData) {
        this.mpData = mpData;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getSettledInfo() {
        return settledInfo;
    }

    public void setSettledInfo(String settledInfo) {
        this.settledInfo = settledInfo;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public boolean isExpend() {
        return isExpend;
    }

    public void setExpend(boolean expend) {
        isExpend = expend;
    }
}
