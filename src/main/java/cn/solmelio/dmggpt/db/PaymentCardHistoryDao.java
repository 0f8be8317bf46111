package cn.solmelio.dmggpt.db;

import cn.solmelio.dmggpt.ui.payment.bean.PaymentQuery;

import com.tj.tjbase.TJBase;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import java.util.List;

/**
 * The payment cards (electricity, water, gas, cable TV) a user has bound, kept on the device.
 */
public class PaymentCardHistoryDao {

    private DbManager db;

    public PaymentCardHistoryDao() {
        db = x.getDb(TJBase.getInstance().getDaoConfig());
    }

    public void addPaymentCard(PaymentQuery query) throws DbException {
        db.save(query);
    }

    /**
     * The card with that number, null when none is bound.
     */
    public PaymentQuery exist(String feeUserNo) throws DbException {
        return db.selector(PaymentQuery.class).where("feeUserNo", "=", feeUserNo).findFirst();
    }

    /**
     * The user's cards of that type, null when there are none.
     */
    public List<PaymentQuery> getPaymentCard(int userId, int type) throws DbException {
        return db.selector(PaymentQuery.class).where("userId", "=", userId).and("type", "=", type).findAll();
    }
}
