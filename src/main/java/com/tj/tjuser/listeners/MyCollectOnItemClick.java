/*
 * Reports taps on a collected item, one call for opening it and one for deleting it.
 */
package com.tj.tjuser.listeners;

import com.tj.tjbase.bean.UserCollectBean;

public interface MyCollectOnItemClick {
    void onItemClick(UserCollectBean userCollectBean);
    void onItemDeleteClick(UserCollectBean userCollectBean);
}
