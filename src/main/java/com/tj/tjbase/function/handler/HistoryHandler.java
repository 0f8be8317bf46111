/*
 * Keeps browsing history as one MyHistoryList serialized to JSON in DataCacheManager. Each change
 * reads the whole list, changes it in memory, and writes the whole list back. addHistory puts new
 * entries first unless an entry with the same content name already exists. getHistory drops blank
 * entries, deteleAll stores an empty list, and deleteChoose removes the first matching entry.
 */
package com.tj.tjbase.function.handler;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tj.tjbase.bean.MyHistoryList;
import com.tj.tjbase.config.datacache.DataCacheManager;
import com.tj.tjbase.function.history.UserHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 处理浏览历史
 */
public class HistoryHandler {

    public static void addHistory(UserHistory history) {
        String[] split = history.getImgurl().split(",");
        List<String> list = new ArrayList<>();
        Collections.addAll(list, split);
        Gson gson = new Gson();
        String historyDataJson = DataCacheManager.getInstance().getHistoryData();
        MyHistoryList myHistory;
        // Unparseable stored JSON is replaced with an empty list, so the old history is lost on
        // the next write.
        try {
            if (TextUtils.isEmpty(historyDataJson)) {
                myHistory = new MyHistoryList();
            } else {
                myHistory = gson.fromJson(historyDataJson, MyHistoryList.class);
            }
        } catch (Exception e) {
            myHistory = new MyHistoryList();
        }
        ArrayList<UserHistory> historyList = myHistory.getList();
        // Duplicates are found by content name, so re-adding "A" keeps the existing "A" where it
        // is and adds nothing.
        boolean hasTitle = hasTitle(historyList, history);
        if (!hasTitle) {
            // Index 0 holds the newest entry.
            historyList.add(0, history);
        }
        // removeIf needs API 24 or higher; on older devices any null entries stay in the stored
        // list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            historyList.removeIf(history1 -> history1 == null);
        }
        myHistory.setList(historyList);
        // The whole list is rewritten on each add.
        DataCacheManager.getInstance().setHistoryData(gson.toJson(myHistory));
    }

    /**
     * 判断列表中是否已存在同名记录
     */
    public static boolean hasTitle(ArrayList<UserHistory> arrayList, UserHistory data) {
        // A null list or entry gives false. Null or unnamed entries in the list are skipped.
        // An entry without a name always counts as new.
        if (arrayList == null || data == null) {
            return false;
        }
        for (int i = 0;
             i < arrayList.size() &&
                     data != null &&
                     !TextUtils.isEmpty(data.getContentname()); i++) {
            if (arrayList.get(i) != null &&
                    data.getContentname().equals(arrayList.get(i).getContentname())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike addHistory, parse errors are not caught here and reach the caller.
     */
    public static List<UserHistory> getHistory() {
        String historyData = DataCacheManager.getInstance().getHistoryData();
        Gson gson = new Gson();
        MyHistoryList myHistory;
        if (TextUtils.isEmpty(historyData)) {
            myHistory = new MyHistoryList();
        } else {
            myHistory = gson.fromJson(historyData, MyHistoryList.class);
        }
        ArrayList<UserHistory> arrayList = myHistory.getList();

        // Below API 24 this filter is skipped, so null or unnamed entries are returned too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            arrayList.removeIf(userHistory -> {
                return userHistory == null || userHistory.getContentname() == null || TextUtils.isEmpty(userHistory.getContentname());
            });
        }

        return arrayList;
    }

    public static void deteleAll() {
        // Stores an empty list's JSON rather than clearing the cached value.
        MyHistoryList history = new MyHistoryList();
        Gson gson = new Gson();
        DataCacheManager.getInstance().setHistoryData(gson.toJson(history));
    }

    public static void deleteChoose(UserHistory userHistory) {
        Gson gson = new Gson();
        String historyJson = DataCacheManager.getInstance().getHistoryData();
        // Gson returns null for a null string, so with nothing stored this returns at the check
        // below.
        MyHistoryList myHistory = gson.fromJson(historyJson, MyHistoryList.class);
        if (myHistory == null ||
                myHistory.getList() == null ||
                myHistory.getList().isEmpty()) {
            return;
        }
        ArrayList<UserHistory> list = myHistory.getList();
        // Only the first entry matching by id or by name, ignoring case, is removed. For example,
        // with [id 3 "News", id 7 "news"], deleting id 7 "news" removes index 0 because its name
        // matches first.
        for (int i = 0; i < list.size(); i++) {
            int id = list.get(i).getId();
            String contentname = list.get(i).getContentname();
            if (userHistory.getId() == id || userHistory.getContentname().equalsIgnoreCase(contentname)) {
                list.remove(i);
                break;
            }
        }
        DataCacheManager.getInstance().setHistoryData(gson.toJson(myHistory));
    }

}
