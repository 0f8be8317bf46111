/*
 * Declares an empty class with no fields or methods.
 */
package cn.solmelio.dmggpt.ui.liveroom.widget;

public class LiveTopView  {
}
