package com.tj.tjuser.db;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjuser.bean.UserMessageBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * User messages in the local database, through the xUtils DbManager of the shared TJBase dao
 * config. Server messages belong to the member they were loaded for (messageType 0); push
 * notifications are kept as messageType 1. Database errors are printed and answered with
 * false / null / an empty result.
 */
public class UserMessageDao {

    private DbManager db = x.getDb(TJBase.getInstance().getDaoConfig());

    /**
     * Stores a server message for the current member. A message already stored for that member
     * (same server id) is not stored again, so its read state stays; false then.
     */
    public boolean saveUserMessage(UserMessageBean bean) {
        try {
            int memberId = User.getInstance().getUserId();
            UserMessageBean stored = db.selector(UserMessageBean.class).where("memberId", "=", memberId)
                    .and("messageType", "=", 0).and("id", "=", bean.getId()).findFirst();
            if (stored != null) {
                return false;
            }
            bean.setMemberId(memberId);
            bean.setMessageType(0);
            db.save(bean);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Stores a push notification message.
     */
    public boolean saveMessage(UserMessageBean bean) {
        try {
            db.save(bean);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The member's server messages, newest first.
     */
    public List<UserMessageBean> getUserMessageList(int memberId) {
        try {
            List<UserMessageBean> list = db.selector(UserMessageBean.class).where("memberId", "=", memberId)
                    .and("messageType", "=", 0).orderBy("timeStamp", true).findAll();
            if (list != null) {
                return list;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * The push notification messages, newest first.
     */
    public List<UserMessageBean> getPushMessageList() {
        try {
            List<UserMessageBean> list = db.selector(UserMessageBean.class).where("messageType", "=", 1)
                    .orderBy("timeStamp", true).findAll();
            if (list != null) {
                return list;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Writes the bean's read state.
     */
    public boolean updateUserMessage(UserMessageBean bean) {
        try {
            db.update(bean, "status");
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Marks every message with this title read; true when one or more rows changed.
     */
    public boolean markUserMessageByTitle(String title) {
        try {
            return db.update(UserMessageBean.class, WhereBuilder.b("title", "=", title), new KeyValue("status", 1)) > 0;
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
    }

    public UserMessageBean getExitMessageByNotificationId(int notificationId) {
        try {
            return db.selector(UserMessageBean.class).where("notificationId", "=", notificationId)
                    .and("messageType", "=", 1).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Number of the member's unread server messages.
     */
    public int getUserMessageUnReadCount(int memberId) {
        try {
            return (int) db.selector(UserMessageBean.class).where("memberId", "=", memberId)
                    .and("messageType", "=", 0).and("status", "=", 0).count();
        } catch (DbException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
