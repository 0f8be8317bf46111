// Stand-in for MagicIndicator (not the library): where one title sits in the navigator, in pixels.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * mLeft..mBottom are the title view's bounds; mContent* the bounds of its content (equal to the
 * bounds here, the stand-in does not measure text inside a title).
 */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;
}
