package com.tj.tjuser.listeners;

import com.tj.tjbase.function.history.UserHistory;

/**
 * Click callbacks for a reading-history item: one opens it, the other selects it for deleting.
 */
public interface MyHistoryOnItemClick {
    void onItemClick(UserHistory history);
    void onItemDeleteClick(UserHistory history);
}
