/*
 * Reads, counts, replaces and deletes short-video drafts in the xUtils database built from
 * TJBase's dao config. Each method catches DbException, prints it, and falls back to null, zero,
 * false or doing nothing, so callers learn of failures only through those return values.
 */
package com.tj.tjbase.db;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.ShortDraftBean;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class ShortVideoDraftDao {
    /**
     * Opened when the DAO is constructed, so TJBase must already be set up by then.
     */
    private DbManager db = x.getDb(TJBase.getInstance().getDaoConfig());

    public List<ShortDraftBean> getShortDraftList() {
        List<ShortDraftBean> list = null;
        try {
            // Sorted on the time column in descending order; after a DbException the method
            // returns null, so callers must check it.
            list = db.selector(ShortDraftBean.class).orderBy("time", true).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Counts by loading every row; a null list or a DbException both give 0.
     */
    public int getShortDraftCount() {
        List<ShortDraftBean> list = null;
        try {
            list = db.selector(ShortDraftBean.class).orderBy("time", true).findAll();
            if (list==null)return  0;
        } catch (DbException e) {
            e.printStackTrace();
            return 0;
        }
        return list.size();
    }

    public ShortDraftBean getExitShortDraft(int id) {
        try {
            ShortDraftBean draft = db.selector(ShortDraftBean.class).where("id", "=", id).findFirst();
            return draft;
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean saveShortDraft(ShortDraftBean draft) {
        try {
            // Replaces a draft by deleting the row whose id column equals draft.get_id() and then
            // saving the new bean; deleteShortDraft swallows its own errors, so the save still
            // runs if that delete fails.
            ShortDraftBean exitShortDraft = getExitShortDraft(draft.get_id());
            if (exitShortDraft != null) {
                deleteShortDraft(exitShortDraft.get_id());
                db.save(draft);
            }else {
                db.save(draft); }
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void deleteShortDraft(int id) {
        try {
            x.Ext.setDebug(TJBase.getInstance().isDebug());
            WhereBuilder builder = WhereBuilder.b("id", "=", id);
            db.delete(ShortDraftBean.class, builder);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
