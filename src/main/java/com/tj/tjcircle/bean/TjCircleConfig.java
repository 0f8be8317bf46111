/*
 * Declares an empty class with no fields or methods.
 */
package com.tj.tjcircle.bean;

public class TjCircleConfig {
}
