package com.tj.tjbase.function.top;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Top;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * Local record of what this device has liked, in TJBase's database. A Top row is keyed by its
 * content id, content type and kind (content or comment).
 */
public class TopDao {

    private DbManager db;

    public TopDao() {
        db = x.getDb(TJBase.getInstance().getDaoConfig());
    }

    public boolean exist(Top top) throws DbException {
        return db.selector(Top.class)
                .where("contentId", "=", top.getContentId())
                .and("contentType", "=", top.getContentType())
                .and("type", "=", top.getType())
                .findFirst() != null;
    }

    public void addTop(Top top) throws DbException {
        db.save(top);
    }

    /**
     * Removes every like record of the content id, whatever its type.
     */
    public void deteleTop(int contentId) throws DbException {
        db.delete(Top.class, WhereBuilder.b("contentId", "=", String.valueOf(contentId)));
    }
}
