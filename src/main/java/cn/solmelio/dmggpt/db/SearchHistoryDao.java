package cn.solmelio.dmggpt.db;

import cn.solmelio.dmggpt.bean.KeyWord;

import com.tj.tjbase.TJBase;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

import java.util.List;

/**
 * The search words typed, newest first; a word searched again moves to the top.
 */
public class SearchHistoryDao {

    private DbManager db;

    public SearchHistoryDao() {
        db = x.getDb(TJBase.getInstance().getDaoConfig());
    }

    public void addKeyWord(KeyWord keyWord) throws DbException {
        deteleKeyWord(keyWord.getWord());
        db.save(keyWord);
    }

    /**
     * null when nothing was searched yet.
     */
    public List<KeyWord> getHistories() throws DbException {
        return db.selector(KeyWord.class).orderBy("time", true).findAll();
    }

    public void deteleKeyWord(String word) throws DbException {
        db.delete(KeyWord.class, WhereBuilder.b("word", "=", word));
    }

    public void deteleAll() throws DbException {
        db.delete(KeyWord.class);
    }
}
