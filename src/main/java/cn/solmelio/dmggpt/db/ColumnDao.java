/*
 * Writes the user's column list to the app's xUtils database, inserting new rows and updating the
 * ones already stored.
 */
package cn.solmelio.dmggpt.db;

import cn.solmelio.dmggpt.bean.Column;

import com.tj.tjbase.TJBase;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import java.util.List;

/**
 * The columns with the user's subscriptions and order.
 */
public class ColumnDao {

    private DbManager db;

    public ColumnDao() {
        db = x.getDb(TJBase.getInstance().getDaoConfig());
    }

    public void saveOrUpdate(List<Column> columns) {
        try {
            db.saveOrUpdate(columns);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
