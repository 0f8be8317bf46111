/*
 * Integer codes for search content kinds. The values are not contiguous and one is negative, so
 * they cannot be used as array indexes.
 */
package cn.solmelio.dmggpt.ui.search.bean;

public class SearchConstant {

    public static final int contentTypeNormal    = 0;
    public static final int contentTypeShortVideo = 14;
    public static final int contentTypeTOPIC      = 21;
    public static final int contentTypeLive       = 4;
    public static final int contentTypeNews       = 5;
    public static final int contentTypeBB         = -1;
    public static final int contentTypeFusion     = 20;
    public static final int contentPushCircle = 6;

}
