/*
 * Stores and queries two kinds of UserHistory rows in one xUtils table, telling them apart by the
 * history column: HISTORY (1) for browsing records and COLLECTION (2) for saved items. saveData
 * stamps the current time and routes to saveHistory or saveCollection. Each of those removes any
 * row of the same kind and contentid before inserting, so a content id keeps one row per kind.
 * Lookups and deletes filter on contentid or contenttype plus the kind. A DbException is printed
 * and swallowed, so query methods return null and write methods return quietly on failure.
 */
package com.tj.tjbase.function.history;

import android.util.Log;

import com.tj.tjbase.TJBase;

import java.util.Date;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class HistoryDao {


    /**
     * Opened once per instance from the shared DaoConfig held by TJBase.
     */
    private DbManager db;
    public static final String TAG = "HistoryDao";

    /**
     * Values written to the history column; because both kinds share the table, every
     * kind-specific query adds this filter.
     */
    public final static int HISTORY = 1;
    public final static int COLLECTION = 2;


    public HistoryDao() {
        db = x.getDb(TJBase.getInstance().getDaoConfig());
    }

    //******************************************** History operation ***********************************************

    public void saveHistory(UserHistory history) {
        // Delete-then-insert keeps one history row per contentid, and the re-saved row carries the
        // new time set by saveData, so it moves to the front of getHistoryList.
        try {
            UserHistory oneUserHistory = getOneUserHistory(history.getContentid());
            if (oneUserHistory != null) {
                deleteHistory(history.getContentid());
                history.setHistory(HISTORY);
                db.save(history);
            } else {
                history.setHistory(HISTORY);
                db.save(history);
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public List<UserHistory> getHistoryList() {
        try {
            // orderBy with true sorts descending, newest time first; the collection list is
            // returned without ordering.
            return db.selector(UserHistory.class).where("history", "=", HISTORY).orderBy("time", true)
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<UserHistory> getHistoryListByType(int contenttype) {
        try {
            // Same kind filter as getHistoryList, narrowed to one contenttype and unordered.
            return db.selector(UserHistory.class).where("contenttype", "=", contenttype).and("history", "=", HISTORY)
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }


    public void deleteHistory(int contentid) {
        try {
            x.Ext.setDebug(TJBase.getInstance().isDebug());
            WhereBuilder b = WhereBuilder.b(
                    "contentid", "=", contentid
            ).and("history", "=", HISTORY);
            // Logs the built where clause, for example contentid 42 and history 1.
            Log.i(TAG, "deleteHistory"+b.toString());
            db.delete(UserHistory.class, b);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void deteleChooseAll(List<UserHistory> list) {
        try {
            // Removes exactly the given entities, matched by their primary key, whatever their
            // kind.
            db.delete(list);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void deteleAll() {
        try {
            // No where clause: clears every row of the table, history and collection alike.
            db.delete(UserHistory.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null both when no row matches and when the query throws.
     */
    public UserHistory getOneUserHistory(int id) {
        try {
            UserHistory userhistory = db.selector(UserHistory.class).where("contentid", "=", id)
                    .and("history", "=", HISTORY)
                    .findFirst();
            return userhistory;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }


    public void saveCollection(UserHistory history) {
        try {
            // Mirrors saveHistory with the COLLECTION kind, so a collection row and a history row
            // for the same contentid can coexist.
            UserHistory oneUserHistory = getOneUserCollection(history.getContentid());
            if (oneUserHistory != null) {
                deleteCollection(history.getContentid());
                history.setHistory(COLLECTION);
                db.save(history);
            } else {
                history.setHistory(COLLECTION);
                db.save(history);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public List<UserHistory> getCollectionList() {
        try {
            return db.selector(UserHistory.class).where("history", "=", COLLECTION).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<UserHistory> getCollectionListByType(int contenttype) {
        try {
            return db.selector(UserHistory.class).where("contenttype", "=", contenttype).and("history", "=", COLLECTION)
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void deleteCollection(int contentid) {
        try {
            x.Ext.setDebug(TJBase.getInstance().isDebug());
            WhereBuilder b = WhereBuilder.b(
                    "contentid", "=", contentid
            ).and("history", "=", COLLECTION);
            db.delete(UserHistory.class, b);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    public UserHistory getOneUserCollection(int id) {
        try {
            UserHistory userhistory = db.selector(UserHistory.class).where("contentid", "=", id)
                    .and("history", "=", COLLECTION)
                    .findFirst();
            return userhistory;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * @param usedtype  =true 是历史记录、=false是收藏
     * @param history
     */
    public void saveData(boolean usedtype, UserHistory history) {
        // Time is set here and not in saveHistory or saveCollection, so calling those directly
        // keeps whatever time the caller set.
        history.setTime(new Date().getTime());
        if (usedtype) {
            saveHistory(history);
        } else {
            saveCollection(history);
        }

    }

    public void saveLive(boolean usedtype, int id, String contentname, String img) {
    }

    public void saveTuan(boolean usedtype, UserHistory history) {

    }

    public void saveSeller(boolean usedtype, UserHistory history) {

    }

}
