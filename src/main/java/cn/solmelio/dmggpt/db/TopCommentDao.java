/*
 * Stores the ids of comments liked on this device in the top_comment table of the app's xUtils
 * database, and reads them back.
 */
package cn.solmelio.dmggpt.db;

import cn.solmelio.dmggpt.bean.TopComment;

import com.tj.tjbase.TJBase;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import java.util.List;

/**
 * The comments liked on this device.
 */
public class TopCommentDao {

    private DbManager db;

    public TopCommentDao() {
        db = x.getDb(TJBase.getInstance().getDaoConfig());
    }

    /**
     * True when at least one row has this id. addTopComment does no check of its own, so calling
     * exist first is what keeps duplicate rows out.
     */
    public boolean exist(String commentId) throws DbException {
        return db.selector(TopComment.class).where("commentId", "=", commentId).findFirst() != null;
    }

    public void addTopComment(TopComment topComment) throws DbException {
        db.save(topComment);
    }

    /**
     * null when none is kept.
     */
    public List<TopComment> queryAll() throws DbException {
        return db.findAll(TopComment.class);
    }
}
