/*
 * Holds one commodity category: its id, name, commodity count and child categories.
 * IntegralShopParse fills this class, giving top-level entries a child list while the child
 * entries keep a null childCg.
 */
package com.tj.integralshop.bean;

import java.util.List;

/**
 * A commodity category with its number of commodities; a top-level one may have child categories.
 */
public class Category {

    private int id;
    private String name;
    private int commodityCount;
    /**
     * A list, possibly empty, for top-level categories; null for child categories, because the
     * parser never sets it on them.
     */
    private List<Category> childCg;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCommodityCount() {
        return commodityCount;
    }

    public void setCommodityCount(int commodityCount) {
        this.commodityCount = commodityCount;
    }

    public List<Category> getChildCg() {
        return childCg;
    }

    public void setChildCg(List<Category> childCg) {
        this.childCg = childCg;
    }
}
