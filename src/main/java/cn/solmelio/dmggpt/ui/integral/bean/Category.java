package cn.solmelio.dmggpt.ui.integral.bean;

import java.util.List;

/**
 * A points-shop category with its goods count; top-level ones carry their children.
 */
public class Category {
    private int id;
    private String name;
    private int commodityCount;
    private List<Category> childCg;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCommodityCount(int commodityCount) {
        this.commodityCount = commodityCount;
    }

    public void setChildCg(List<Category> childCg) {
        this.childCg = childCg;
    }
}
