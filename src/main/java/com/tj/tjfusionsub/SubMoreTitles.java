/*
 * Builds a new list of the local left-hand categories for the all-fusion page. "地域" carries its
 * three children here, and "矩阵" starts with no children.
 */
package com.tj.tjfusionsub;

import com.tj.tjfusionsub.bean.FusionSubMoreTitleResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部融合号页左侧的本地默认分类。"我的"排第二（SubMoreActivity 按位置 1 打开它）；"地域"的二级
 * 在这里给出（id 为租户id），"矩阵"的二级由 getMatrixClasses 填入；其余分类的 id 是融合号类型。
 * Every call builds a new list, so the caller may change it.
 */
public class SubMoreTitles {

    public static List<FusionSubMoreTitleResponse> getTitles() {
        List<FusionSubMoreTitleResponse> titles = new ArrayList<>();
        // The third argument is 0 for the top-level typed entries and 1 for the region children;
        // names-only entries use the one-argument constructor.
        titles.add(new FusionSubMoreTitleResponse("0", "推荐", 0));
        titles.add(new FusionSubMoreTitleResponse("我的"));

        FusionSubMoreTitleResponse region = new FusionSubMoreTitleResponse("地域");
        List<FusionSubMoreTitleResponse> regions = new ArrayList<>();
        regions.add(new FusionSubMoreTitleResponse("region_province", "省直", 1));
        regions.add(new FusionSubMoreTitleResponse("region_city", "市州", 1));
        regions.add(new FusionSubMoreTitleResponse("region_county", "县区", 1));
        // The three region entries are attached as the children of "地域" before it is added, so its
        // place in the list stays third.
        region.setMpData(regions);
        titles.add(region);

        titles.add(new FusionSubMoreTitleResponse("矩阵"));
        // Type ids run "1", "2", then "6" and are passed on as given.
        titles.add(new FusionSubMoreTitleResponse("1", "政务", 0));
        titles.add(new FusionSubMoreTitleResponse("2", "媒体", 0));
        titles.add(new FusionSubMoreTitleResponse("6", "机构", 0));
        return titles;
    }
}
