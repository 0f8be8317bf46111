/*
 * Turns points-shop response strings into beans. Each method first takes the payload with
 * BaseJsonParser.filterData. Categories and pictures are then read by hand with org.json, while
 * the commodity and the orders are read with Gson. An exception at any step is printed and the
 * method returns null, so callers must check for null rather than catch.
 */
package com.tj.integralshop.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tj.integralshop.bean.Category;
import com.tj.integralshop.bean.Product;
import com.tj.integralshop.bean.UserOrder;
import com.tj.tjbase.http.BaseJsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the points shop's responses.
 */
public class IntegralShopParse {

    /**
     * data.list holds the top-level categories (count in "commodityTotal") with their "children"
     * (count in "commodityCount"). Null when the response cannot be read.
     */
    public static List<Category> getCommodityCate(String json) {
        try {
            // A missing "list" makes getJSONArray throw, so the result becomes null rather than an
            // empty list.
            JSONArray array = BaseJsonParser.filterData(json).getJSONArray("list");
            List<Category> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // The same helper reads both levels; only the count key differs: "commodityTotal"
                // for top-level entries and "commodityCount" for children.
                Category category = category(item, "commodityTotal");
                List<Category> children = new ArrayList<>();
                // optJSONArray gives null when "children" is absent, and the loop condition allows
                // that, so the category gets an empty child list.
                JSONArray childArray = item.optJSONArray("children");
                for (int k = 0; childArray != null && k < childArray.length(); k++) {
                    children.add(category(childArray.getJSONObject(k), "commodityCount"));
                }
                category.setChildCg(children);
                list.add(category);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Missing fields fall back to optInt and optString defaults: 0 for id and count, and an empty
     * string for name.
     */
    private static Category category(JSONObject item, String countKey) {
        Category category = new Category();
        category.setId(item.optInt("id"));
        category.setName(item.optString("name"));
        category.setCommodityCount(item.optInt(countKey));
        return category;
    }

    /**
     * The commodity in data; its "pics" entries are objects whose "picUrl" is kept. Null when the
     * response cannot be read.
     */
    public static Product getCommodityDetailed(String json) {
        try {
            JSONObject data = BaseJsonParser.filterData(json);
            List<String> pics = new ArrayList<>();
            // "pics" is removed before Gson runs, because its entries are objects while
            // Product.pics is a list of strings. If it is absent, remove returns null and the loop
            // is skipped. If it is not an array, the cast throws and the method returns null.
            JSONArray array = (JSONArray) data.remove("pics");
            for (int i = 0; array != null && i < array.length(); i++) {
                String picUrl = array.getJSONObject(i).optString("picUrl");
                // Entries without a picUrl are dropped, so pics can be shorter than the array, or
                // empty.
                if (!TextUtils.isEmpty(picUrl)) {
                    pics.add(picUrl);
                }
            }
            Product product = new Gson().fromJson(data.toString(), Product.class);
            // The list replaces whatever Gson produced, so a parsed product always has a non-null
            // pics list.
            product.setPics(pics);
            return product;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * data.list of the member's orders; null when the response cannot be read.
     */
    public static List<UserOrder> getUserOrders(String json) {
        try {
            // Gson maps each order by field name into UserOrder; a missing "list" throws and gives
            // null.
            return new Gson().fromJson(BaseJsonParser.filterData(json).getJSONArray("list").toString(),
                    new TypeToken<List<UserOrder>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
