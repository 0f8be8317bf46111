package cn.solmelio.dmggpt.ui.video.bean;

/**
 * The data of listContentByEssenceChannel as a Gson type; the related videos themselves are read
 * by JsonParser.getColumnHomePageData2.
 */
public class ListContentByEssenceChannel {
}
