/*
 * Groups four int view-type constants, valued 0 through 3.
 */
package com.tj.tjcircle.square.bean;

public class SquareTypeView {
    public static final int NormalItem = 0;
    public static final int TITLE = 1;
    public static final int HorizontalTWO = 2;
    public static final int HorizontalROlTh = 3;
}
