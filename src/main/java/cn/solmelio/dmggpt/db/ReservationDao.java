package cn.solmelio.dmggpt.db;

import cn.solmelio.dmggpt.bean.Reservation;

import com.tj.tjbase.TJBase;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * TV programme reminders, one per channel and start time.
 */
public class ReservationDao {

    private DbManager db;

    public ReservationDao() {
        db = x.getDb(TJBase.getInstance().getDaoConfig());
    }

    /**
     * The reminder on that channel at that start time (ms), null when there is none.
     */
    public Reservation isReservated(int channelId, long time) throws DbException {
        return db.selector(Reservation.class)
                .where("channle_id", "=", channelId)
                .and("reservationtime", "=", time)
                .findFirst();
    }

    /**
     * Saved with its new id set on it.
     */
    public void addReservation(Reservation reservation) throws DbException {
        db.saveBindingId(reservation);
    }

    public void deteleReservation(int id) throws DbException {
        db.deleteById(Reservation.class, id);
    }
}
