/*
 * Names of font files that FontsManage loads from the app's fonts/ asset folder; each value must
 * match its asset file name exactly, extension case included.
 */
package com.tj.tjbase.font;

public class FontConfig {
    public static final String SourceHanSerifCN = "SourceHanSerifCN-Medium.ttf";
    public static final String SourceHanSerifCNSemiBold = "SourceHanSerifCN-SemiBold.ttf";
    public static final String SIMLI = "SIMLI.TTF";
    public static final String STXING_KA = "STXINGKA.TTF";
    public static final String FZSTK = "FZSTK.TTF";
    public static final String FZYTK = "FZYTK.TTF";
    public static final String STHUPO = "STHUPO.TTF";
    public static final String BRUSHSCI = "BRUSHSCI.TTF";
    public static final String SIMYOU = "SIMYOU.TTF";
    public static final String FZZYS = "FZZhunYS-YS.ttf";
    /**
     * Points to an .otf file, unlike the other constants.
     */
    public static final String AN_QING = "SourceHanSerifCN-Regular.otf";
    public static final String FANG_SONG = "fangsong.TTF";
    public static final String SIMKAI = "simkai.ttf";
}
