/*
 * Defines REFRESH_LIST, an event key formed from BASE followed by "resh_list".
 */
package com.tj.tjcircle.event;

public class CircleMessageEvent {

    private static String BASE = "tjcircle";
    public static String REFRESH_LIST = BASE + "resh_list";
}
