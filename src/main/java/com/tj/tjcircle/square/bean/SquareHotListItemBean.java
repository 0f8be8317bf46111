package com.tj.tjcircle.square.bean;

/**
 * Item of SquareHotBean's list; no member of it is read.
 */
public class SquareHotListItemBean {
}
