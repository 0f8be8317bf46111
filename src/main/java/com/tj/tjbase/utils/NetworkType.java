package com.tj.tjbase.utils;

/**
 * The kind of network the device is on (Utils.getNetworkType).
 */
public enum NetworkType {
    NONE, WIFI, MOBILE
}
