/*
 * Declares an empty class with no fields or methods.
 */
package com.tj.tjfusionsub.bean;

public class FusionNewestListBean {
}
