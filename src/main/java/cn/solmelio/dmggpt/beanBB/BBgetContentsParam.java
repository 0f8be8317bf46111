/*
 * Gathers the fields of a BB content-list query: the caller's key and user, the list key, the
 * action, the cover type and the page window. It has setters only, so the values are read by
 * whatever sends the query.
 */
package cn.solmelio.dmggpt.beanBB;

/**
 * Query of the BB content list: who asks, which list, and which page.
 */
public class BBgetContentsParam {

    private String appKey;
    private String userId;
    private String rpKey;
    private int action;
    private int coverType;
    /**
     * offset and limit together pick the page; both stay zero unless they are set.
     */
    private int offset;
    private int limit;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRpKey(String rpKey) {
        this.rpKey = rpKey;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setCoverType(int coverType) {
        this.coverType = coverType;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
