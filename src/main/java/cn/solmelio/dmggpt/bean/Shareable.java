package cn.solmelio.dmggpt.bean;

/**
 * What the share dialog needs of an item: title, subtitle, image and link.
 */
public interface Shareable {

    String getShareTitle();

    String getShareSubTitle();

    String getShareImg();

    String getShareUrl();
}
