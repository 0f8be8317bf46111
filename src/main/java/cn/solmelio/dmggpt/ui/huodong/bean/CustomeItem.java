package cn.solmelio.dmggpt.ui.huodong.bean;

/**
 * One custom form field of a join-list entry. value is a String for customType 1-3, a
 * List&lt;String&gt; for 4 and a List&lt;CustomeItemFile&gt; for 5.
 */
public class CustomeItem {
    private Object value;
    private String customUUID;
    private String displayName;
    private int customType;

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setCustomUUID(String customUUID) {
        this.customUUID = customUUID;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setCustomType(int customType) {
        this.customType = customType;
    }
}
